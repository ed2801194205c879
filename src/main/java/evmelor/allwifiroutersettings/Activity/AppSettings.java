/*
 * Lets the user save a username and password into the private "RouterSetupPref" preferences under
 * the keys "usernamekey" and "passkey", next to a banner ad and a back button. Each tap on the
 * button overwrites both stored values with whatever the two fields hold at that moment.
 */
package evmelor.allwifiroutersettings.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import evmelor.allwifiroutersettings.R;

public class AppSettings extends AppCompatActivity {

    Button button;
    EditText usernameEditText,passwordEditText;
    SharedPreferences sharedPreferences;
    public InterstitialAd interstitialAdFB;
    Handler handler = new Handler();
    ImageView iv_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);

        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setTitle("App Settings");

        usernameEditText = (EditText) findViewById(R.id.etUsername);
        passwordEditText = (EditText) findViewById(R.id.etPassword);
        button = (Button) findViewById(R.id.btnChangePass);
        // Any screen that reads these values must open the same preference file name; MODE_PRIVATE
        // keeps the file to this app.
        sharedPreferences = getSharedPreferences("RouterSetupPref", MODE_PRIVATE);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No checks run here, so empty fields store empty strings and replace any earlier
                // values.
                String mUsername = usernameEditText.getText().toString();
                String mPass = passwordEditText.getText().toString();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("usernamekey",mUsername);
                editor.putString("passkey",mPass);
                // commit writes synchronously on the UI thread, so on success the values are
                // stored before the toast appears.
                editor.commit();
                Toast.makeText(AppSettings.this, "Password Changed.Now You can Access Router Setup Page. :)", Toast.LENGTH_LONG).show();
            }
        });
    }
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
