/*
 * Help screen that inflates the activity_help layout and sets the title to "Help"; there is no
 * other logic or state.
 */
package evmelor.allwifiroutersettings.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import evmelor.allwifiroutersettings.R;

/**
 * Tells how to use the app.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        setTitle("Help");
    }
}
