/*
 * Shows a searchable list of routers read from resources, and may show a Facebook interstitial a
 * few seconds after each resume. onCreate reads each item of R.array.routersData as a reference to
 * a string array whose first four strings become one Router. It gives the list to AllRouterAdapter
 * and sends every change in the search box to the adapter's filter. onResume builds and loads a
 * new interstitial and posts runnable after 4000 ms; the runnable shows the ad only when
 * Home_MainActivity.secondfb is set and the ad has loaded. Dismissing the ad clears that shared
 * flag, and onPause drops the pending runnable.
 */
package evmelor.allwifiroutersettings.Activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import evmelor.allwifiroutersettings.Adapter.AllRouterAdapter;
import evmelor.allwifiroutersettings.Model.Router;
import evmelor.allwifiroutersettings.R;

public class AllRouterActivity extends AppCompatActivity {
    public AllRouterAdapter listAdapter;
    /**
     * Replaced by a new instance on every onResume, and null until the first one.
     */
    public InterstitialAd interstitialAdFB;
    ImageView iv_back;
    EditText etSearch;
    ListView allRouterData;
    ArrayList<Router> allData = new ArrayList<>();
    private TypedArray routersData;

    Handler handler = new Handler();
    /**
     * Checks the static flag that Home_MainActivity sets when a screen is opened from it, so the
     * ad can appear only after such a visit and not once a dismissal has cleared the flag.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (Home_MainActivity.secondfb){
                showFBInterstitial();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_router);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.allRouterData = (ListView) findViewById(R.id.allRouterData);
        this.etSearch = (EditText) findViewById(R.id.etSearch);
        this.routersData = getResources().obtainTypedArray(R.array.routersData);
        int routerCount = this.routersData.length();
        String[][] arrayOfDataRouters = new String[routerCount][];
        for (int i = 0; i < routerCount; i++) {
            // getResourceId returns the default 0 when an item isn't a resource reference. Such an
            // item only shows an "Error" toast, adds no Router and leaves its row null, so allData
            // can be shorter than routerCount.
            int id = this.routersData.getResourceId(i, 0);
            if (id > 0) {
                arrayOfDataRouters[i] = getResources().getStringArray(id);
                // Each referenced array must hold at least four strings, passed to Router in order
                // 0 to 3; a shorter array throws ArrayIndexOutOfBoundsException here.
                this.allData.add(new Router(arrayOfDataRouters[i][0], arrayOfDataRouters[i][1], arrayOfDataRouters[i][2], arrayOfDataRouters[i][3]));
            } else {
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            }
        }
        // Recycling releases the typed array, so it must come after the loop and routersData can't
        // be read again afterwards.
        this.routersData.recycle();
        listAdapter = new AllRouterAdapter(this, this.allData);
        this.allRouterData.setAdapter(listAdapter);
        this.allRouterData.setTextFilterEnabled(true);
        this.etSearch.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the whole current text on every keystroke; Filter.filter does its work
                // off the UI thread and publishes the narrowed list to the adapter later.
                listAdapter.getFilter().filter(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void loadFBInterstitialAd() {
        this.interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial2));
        this.interstitialAdFB.setAdListener(new InterstitialAdListener() {
            public void onLoggingImpression(Ad ad) {
            }

            public void onInterstitialDisplayed(Ad ad) {
            }

            public void onInterstitialDismissed(Ad ad) {
                // Clearing the shared flag means later resumes show no ad until Home_MainActivity
                // sets it again. The reload keeps an ad ready, and removing callbacks drops any
                // show still pending.
                Home_MainActivity.secondfb = false;
                AllRouterActivity.this.interstitialAdFB.loadAd();
                AllRouterActivity.this.handler.removeCallbacks(AllRouterActivity.this.runnable);
            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
            }

            public void onAdClicked(Ad ad) {
            }
        });
        this.interstitialAdFB.loadAd();
    }

    public void showFBInterstitial() {
        // Does nothing before the first resume or while the ad hasn't loaded, so the timed show is
        // simply skipped in those cases.
        if (this.interstitialAdFB != null && this.interstitialAdFB.isAdLoaded()) {
            this.interstitialAdFB.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFBInterstitialAd();
        // One show attempt four seconds after each resume; onPause removes it, so leaving the
        // screen sooner skips the attempt.
        this.handler.postDelayed(this.runnable, 4000);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.handler.removeCallbacks(this.runnable);
    }

}
