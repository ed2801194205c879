package evmelor.allwifiroutersettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import evmelor.allwifiroutersettings.Activity.AppSettings;
import evmelor.allwifiroutersettings.Activity.RouterSetup;

/** The router admin page and the app settings that give it its login. */
@RunWith(RobolectricTestRunner.class)
public class RouterSetupTest {

    /** Records how the page's client answers an HTTP login request. */
    static class Answer extends HttpAuthHandler {
        /**
         * Stays null until the client calls proceed or cancel, so a client that does neither
         * leaves it null.
         */
        String given;

        public void proceed(String username, String password) {
            given = username + ":" + password;
        }

        public void cancel() {
            given = "cancelled";
        }
    }

    @Before
    public void gatewayOnThisMachine() {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F; // 127.0.0.1, low byte first
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setDhcpInfo(dhcp);
    }

    private static String answer(RouterSetup page, String host) {
        WebView webView = page.findViewById(R.id.mainWebView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        Answer answer = new Answer();
        // Calls the client directly with the host, as the WebView would when a page asks for an
        // HTTP login.
        client.onReceivedHttpAuthRequest(webView, answer, host, "router");
        return answer.given;
    }

    @Test
    public void savedLoginSignsInToTheGateway() throws Exception {
        AppSettings settings = AppStartTest.open(R.id.openAppSettings, AppSettings.class);
        ((EditText) settings.findViewById(R.id.etUsername)).setText("root");
        ((EditText) settings.findViewById(R.id.etPassword)).setText("s3cret");
        settings.findViewById(R.id.btnChangePass).performClick();
        assertEquals("Password Changed.Now You can Access Router Setup Page. :)", ShadowToast.getTextOfLatestToast());

        // Opened after the save, so the page reads the login that the settings screen stored.
        RouterSetup page = AppStartTest.open(R.id.openAdminWeb, RouterSetup.class);
        assertEquals("http://127.0.0.1", shadowOf((WebView) page.findViewById(R.id.mainWebView)).getLastLoadedUrl());
        assertEquals("root:s3cret", answer(page, "127.0.0.1"));
    }

    @Test
    public void defaultLoginGoesToTheGatewayOnly() throws Exception {
        RouterSetup page = AppStartTest.open(R.id.openAdminWeb, RouterSetup.class);
        assertEquals("admin:admin", answer(page, "127.0.0.1"));
        // localhost names the same machine but does not match the gateway's address text, so the
        // login is refused for it.
        assertEquals("cancelled", answer(page, "localhost"));
    }

    @Test
    public void buttonOpensTheGatewayInAnotherBrowser() throws Exception {
        RouterSetup page = AppStartTest.open(R.id.openAdminWeb, RouterSetup.class);
        WebView webView = page.findViewById(R.id.mainWebView);
        ((ViewGroup) webView.getParent()).getChildAt(0).performClick();
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1", browser.getDataString());
    }
}
