/*
 * Home screen that shows live per-second download and upload traffic and opens the app's other
 * screens, most of them behind an interstitial ad. mRunnable reads TrafficStats totals once a
 * second and subtracts the previous totals kept in mStartRX and mStartTX. It scales each
 * difference to bytes, KBs, MBs or GBs and reschedules itself on mHandler. onClick maps each
 * button to a target activity: if the matching ad in MyApplication has loaded, it calls the dialog
 * helper and opens the target only when the ad closes; otherwise it opens the target at once and
 * calls StartAppAd.showAd. Most of these clicks also set the static secondfb flag that
 * AllRouterActivity reads.
 */
package evmelor.allwifiroutersettings.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import evmelor.allwifiroutersettings.CheckInternet;
import evmelor.allwifiroutersettings.MyApplication;
import evmelor.allwifiroutersettings.R;

public class Home_MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared with AllRouterActivity, which clears it when its own ad is dismissed. It is set here
     * by the help, admin web, app settings, IP config, Wi-Fi info and router list buttons, but not
     * by back or iv_wifi_list.
     */
    public static boolean secondfb = false;
    public final Runnable mRunnable;
    ImageView help;
    ImageView openAdminWeb;
    ImageView openWifiInfo;
    ImageView openIpConfig;
    ImageView openWifiList;
    ImageView back;
    WifiManager wifi;
    ImageView openAppSettings;
    LinearLayout layout_speed_box;
    LinearLayout layout_speed;
    TextView tv_down_speed;
    TextView tv_up_speed;
    ImageView iv_wifi_list;
    public Handler mHandler;
    /**
     * Traffic totals at the previous tick, so each tick's difference covers about one second.
     */
    public long mStartRX;
    public long mStartTX;

    /**
     * mRunnable is built here but touches tv_down_speed and tv_up_speed, which exist only after
     * bindview runs in onCreate, so it must not be posted before that.
     */
    public Home_MainActivity() {
        this.mHandler = new Handler();
        this.mStartRX = 0;
        this.mStartTX = 0;
        this.mRunnable = new Runnable() {
            public void run() {
                long totalRxBytes = TrafficStats.getTotalRxBytes();
                // Bytes received since the last tick, counted over all network interfaces, not
                // only Wi-Fi.
                long rxBytes = TrafficStats.getTotalRxBytes() - Home_MainActivity.this.mStartRX;
                Home_MainActivity.this.tv_down_speed.setText(rxBytes + " bytes");
                // Each step divides by 1024 with integer truncation and overwrites the label, so
                // the last unit reached wins. For example, 3,500,000 bytes becomes 3417 and then
                // 3, shown as "3 MBs", while 800 bytes stays "800 bytes".
                if (rxBytes >= 1024) {
                    rxBytes /= 1024;

                    Home_MainActivity.this.tv_down_speed.setText(rxBytes + " KBs");

                    if (rxBytes >= 1024) {
                        rxBytes /= 1024;

                        Home_MainActivity.this.tv_down_speed.setText(rxBytes + " MBs");

                        if (rxBytes >= 1024) {
                            rxBytes /= 1024;

                            Home_MainActivity.this.tv_down_speed.setText(rxBytes + " GBs");
                        }
                    }
                }
                // Moves the baseline forward so the next tick measures only the following second.
                Home_MainActivity.this.mStartRX = totalRxBytes;

                long totalTxBytes = TrafficStats.getTotalTxBytes();
                long txBytes = TrafficStats.getTotalTxBytes() - Home_MainActivity.this.mStartTX;
                Home_MainActivity.this.tv_up_speed.setText(txBytes + " bytes");

                // Same scaling as the download side: 2048 bytes divides once to 2, which is below
                // 1024, so the label reads "2 KBs".
                if (txBytes >= 1024) {
                    txBytes /= 1024;

                    Home_MainActivity.this.tv_up_speed.setText(txBytes + " KBs");

                    if (txBytes >= 1024) {
                        txBytes /= 1024;

                        Home_MainActivity.this.tv_up_speed.setText(txBytes + " MBs");

                        if (txBytes >= 1024) {
                            txBytes /= 1024;
                            Home_MainActivity.this.tv_up_speed.setText(txBytes + " GBs");
                        }
                    }
                }


                Home_MainActivity.this.mStartTX = totalTxBytes;
                // Reschedules itself, so the loop runs until onDestroy removes it.
                Home_MainActivity.this.mHandler.postDelayed(Home_MainActivity.this.mRunnable, 1000);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_main);

        // Runs first, apart from the permission check below, so the banner is set up whatever the
        // permission state.
        AdLoadBanner2();
        // Asks for permissions only from API 23 on, where they are granted at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_WIFI_STATE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED)) {
            // The request also asks for ACCESS_FINE_LOCATION, which the check above doesn't test,
            // so it is requested whenever any of the four checked permissions is missing; 10 is
            // the request code.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_WIFI_STATE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 10);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bindview();
        this.wifi = (WifiManager) getSystemService(WIFI_SERVICE);
        // These totals are the first baseline; TrafficStats returns -1 (UNSUPPORTED) when the
        // device can't report them.
        this.mStartRX = TrafficStats.getTotalRxBytes();
        this.mStartTX = TrafficStats.getTotalTxBytes();
        if (this.mStartRX == -1 || this.mStartTX == -1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Uh Oh!");
            builder.setMessage("Your device does not support traffic stat monitoring.");
            builder.show();
            // Returning here skips posting mRunnable, so the speed labels keep their layout text
            // and onDestroy's removeCallbacks has nothing to remove.
            return;
        }
        // First tick comes one second after creation; after that the runnable reposts itself.
        this.mHandler.postDelayed(this.mRunnable, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the self-posting runnable would keep running and keep a reference to the
        // destroyed activity.
        this.mHandler.removeCallbacks(this.mRunnable);
    }

    /**
     * Looks up every view that onClick and mRunnable depend on and routes each button's clicks to
     * this activity's onClick; the two speed layouts are only looked up.
     */
    private void bindview() {
        this.help = (ImageView) findViewById(R.id.help);
        this.help.setOnClickListener(this);
        this.openAdminWeb = (ImageView) findViewById(R.id.openAdminWeb);
        this.openAdminWeb.setOnClickListener(this);
        this.openWifiInfo = (ImageView) findViewById(R.id.openWifiInfo);
        this.openWifiInfo.setOnClickListener(this);
        this.openIpConfig = (ImageView) findViewById(R.id.openIpConfig);
        this.openIpConfig.setOnClickListener(this);
        this.openWifiList = (ImageView) findViewById(R.id.openWifiList);
        this.openWifiList.setOnClickListener(this);
        this.openAppSettings = (ImageView) findViewById(R.id.openAppSettings);
        this.openAppSettings.setOnClickListener(this);

        this.layout_speed_box = (LinearLayout) findViewById(R.id.layout_speed_box);
        this.layout_speed = (LinearLayout) findViewById(R.id.layout_speed);

        this.tv_down_speed = (TextView) findViewById(R.id.tv_down_speed);
        this.tv_up_speed = (TextView) findViewById(R.id.tv_up_speed);

        this.iv_wifi_list = (ImageView) findViewById(R.id.iv_wifi_list);
        this.iv_wifi_list.setOnClickListener(this);
        this.back = (ImageView) findViewById(R.id.back);
        this.back.setOnClickListener(this);
    }

    @SuppressLint({"WrongConstant"})
    public void onClick(View view) {
        // Each case returns directly; ids not listed fall to default and do nothing.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();

                return;
            case R.id.help:
                // Set before the ad check, so the flag holds on both the ad path and the direct
                // path.
                secondfb = true;
                if (MyApplication.mInterstitialAd.isLoaded()) {
                    MyApplication.ADSDialog(Home_MainActivity.this);

                    // setAdListener replaces any listener left by an earlier click, so only the
                    // latest target opens when the ad closes. The reload readies the next ad
                    // before the help screen starts.
                    MyApplication.mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            MyApplication.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            startActivity(new Intent(Home_MainActivity.this, HelpActivity.class));
                        }
                    });
                } else {
                    // No ad was ready, so the help screen opens at once and StartAppAd.showAd is
                    // called right after.
                    startActivity(new Intent(this, HelpActivity.class));
                    StartAppAd.showAd(this);
                }

                return;
            case R.id.iv_wifi_list:
                // Opens the system Wi-Fi picker through its intent action; there is no ad and no
                // change to secondfb.
                startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
                return;
            case R.id.openAdminWeb:
                // This screen opens only while Wi-Fi is connected.
                if (((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
                    secondfb = true;
                    // interstitialAd is shared with the IP config button, so whichever of the two
                    // was clicked last owns the dismiss listener.
                    if (MyApplication.interstitialAd.isAdLoaded()) {
                        MyApplication.FBADSDialog(Home_MainActivity.this);

                        MyApplication.interstitialAd.setAdListener(new AbstractAdListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);
                                MyApplication.interstitialAd.loadAd();
                                // On this branch RouterSetup opens only from the dismiss callback,
                                // so it waits for the ad to close.
                                startActivity(new Intent(Home_MainActivity.this, RouterSetup.class));
                            }
                        });
                    } else {
                        startActivity(new Intent(this, RouterSetup.class));
                        StartAppAd.showAd(this);
                    }

                    return;
                } else {
                    Toast.makeText(this, "Please connect to the wifi first.", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.openAppSettings:
                secondfb = true;
                // mInterstitialAd2 is a separate ad from the help button's mInterstitialAd, so
                // these two flows never replace each other's listeners.
                if (MyApplication.mInterstitialAd2.isLoaded()) {
                    MyApplication.ADSDialog2(Home_MainActivity.this);

                    MyApplication.mInterstitialAd2.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            MyApplication.mInterstitialAd2.loadAd(new AdRequest.Builder().build());
                            startActivity(new Intent(Home_MainActivity.this, AppSettings.class));
                        }
                    });
                } else {
                    startActivity(new Intent(this, AppSettings.class));
                    StartAppAd.showAd(this);
                }

                return;
            case R.id.openIpConfig:
                secondfb = true;
                if (MyApplication.interstitialAd.isAdLoaded()) {
                    MyApplication.FBADSDialog(Home_MainActivity.this);

                    MyApplication.interstitialAd.setAdListener(new AbstractAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            MyApplication.interstitialAd.loadAd();
                            startActivity(new Intent(Home_MainActivity.this, IpConfig.class));
                        }
                    });
                } else {
                    startActivity(new Intent(this, IpConfig.class));
                    StartAppAd.showAd(this);
                }

                return;
            case R.id.openWifiInfo:
                if (((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
                    secondfb = true;
                    // Same Wi-Fi check as the admin screen, but this flow uses interstitialAd1,
                    // which it shares with the router list button.
                    if (MyApplication.interstitialAd1.isAdLoaded()) {
                        MyApplication.FBADSDialog1(Home_MainActivity.this);

                        MyApplication.interstitialAd1.setAdListener(new AbstractAdListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);
                                MyApplication.interstitialAd1.loadAd();
                                startActivity(new Intent(Home_MainActivity.this, MyWifiInfo.class));
                            }
                        });
                    } else {
                        startActivity(new Intent(this, MyWifiInfo.class));
                        StartAppAd.showAd(this);
                    }

                    return;
                } else {
                    Toast.makeText(this, "Please connect to the wifi first.", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.openWifiList:
                secondfb = true;
                // Shares interstitialAd1 with the Wi-Fi info button. Because secondfb is set here,
                // the opened AllRouterActivity can then show its own timed ad.
                if (MyApplication.interstitialAd1.isAdLoaded()) {
                    MyApplication.FBADSDialog1(Home_MainActivity.this);

                    MyApplication.interstitialAd1.setAdListener(new AbstractAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            MyApplication.interstitialAd1.loadAd();
                            startActivity(new Intent(Home_MainActivity.this, AllRouterActivity.class));
                        }
                    });
                } else {
                    startActivity(new Intent(this, AllRouterActivity.class));
                    StartAppAd.showAd(this);
                }

                return;
            default:
                return;
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void AdLoadBanner2() {
        // Does nothing when CheckInternet reports no network, so the ads2 container stays empty
        // offline.
        if (CheckInternet.isNetworkAvailable(Home_MainActivity.this)) {
            // Facebook banner 50 dp high, whose placement id comes from R.string.fb_banner2.
            AdView adView = new AdView(this, this.getResources().getString(R.string.fb_banner2), AdSize.BANNER_HEIGHT_50);
            // Find the Ad Container
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.ads2);
            // Add the ad view to your activity layout
            adContainer.addView(adView);
            adView.loadAd();
            // The listener handles only errors: a failed Facebook banner is followed by a StartApp
            // banner in the same container.
            adView.setAdListener(new AbstractAdListener() {

                @Override
                public void onError(Ad ad, AdError error) {
                    super.onError(ad, error);

                    RelativeLayout layout = (RelativeLayout) findViewById(R.id.ads2);

                    Banner startAppBanner = new Banner(Home_MainActivity.this);
                    RelativeLayout.LayoutParams bannerParameters =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Pins the fallback banner to the bottom of the ads2 container, which still
                    // holds the failed Facebook view.
                    bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layout.addView(startAppBanner, bannerParameters);
                }
            });
        }
    }

}
