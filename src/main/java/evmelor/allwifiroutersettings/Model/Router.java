/*
 * Holds one router login record as four final strings, set once in the constructor and read back
 * through getters; there are no setters, so a record never changes after it is built.
 */
package evmelor.allwifiroutersettings.Model;

/**
 * One router's factory login: brand, model, username and password.
 */
public class Router {

    private final String brand;
    private final String model;
    private final String username;
    private final String password;

    public Router(String brand, String model, String username, String password) {
        this.brand = brand;
        this.model = model;
        this.username = username;
        this.password = password;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
