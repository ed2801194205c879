/*
 * Shows the details of the current Wi-Fi connection on one screen. onCreate inflates the layout,
 * loads a banner ad and makes the back image close the activity. It then reads the WifiManager
 * connection info and adds SSID, hidden flag, BSSID, RSSI, IP address, link speed and network id
 * to their TextViews. AdLoadBanner2 puts a Facebook banner into the ads2 container and adds a
 * StartApp banner to that container if the Facebook banner reports an error.
 */
package evmelor.allwifiroutersettings.Activity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;

import evmelor.allwifiroutersettings.CheckInternet;
import evmelor.allwifiroutersettings.R;

public class MyWifiInfo extends AppCompatActivity {

    Handler handler = new Handler();

    public InterstitialAd interstitialAdFB;


    ImageView iv_back;

     @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wifi_info);

        // The banner is requested after setContentView because AdLoadBanner2 looks up the ads2
        // container in the inflated layout.
        AdLoadBanner2();
        setTitle("My Wifi Info");

       iv_back = (ImageView) findViewById(R.id.iv_back);
       iv_back.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               finish();
           }
       });

        TextView tvSSID = (TextView) findViewById(R.id.tvSSID);
        TextView tvgetHiddenSSID = (TextView) findViewById(R.id.tvgetHiddenSSID);
        TextView tvgetBSSID = (TextView) findViewById(R.id.tvgetBSSID);
        TextView tvgetRssi = (TextView) findViewById(R.id.tvgetRssi);
        TextView tvgetIpAddress  = (TextView) findViewById(R.id.tvgetIpAddress);
        TextView tvgetLinkSpeed = (TextView) findViewById(R.id.tvgetLinkSpeed);
        TextView tvgetNetworkId = (TextView) findViewById(R.id.tvgetNetworkId);

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // If Wi-Fi is off, or the supplicant state is anything other than COMPLETED, every
        // TextView keeps only the text the layout gave it.
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // only show details once the connection is fully established
            if (String.valueOf(wifiInfo.getSupplicantState()).equals("COMPLETED")) {
                // append adds each value after the label text already in the TextView instead of
                // replacing it.
                tvSSID.append(wifiInfo.getSSID());
                // The hidden-SSID flag is a boolean, so this shows "true" or "false".
                tvgetHiddenSSID.append(String.valueOf(wifiInfo.getHiddenSSID()));
                tvgetBSSID.append(wifiInfo.getBSSID());
                // RSSI, IP address, link speed and network id all come back as ints; only the IP
                // address goes through Routerc.intToIp before display.
                tvgetRssi.append(String.valueOf(wifiInfo.getRssi()));
                tvgetIpAddress.append(Routerc.intToIp(wifiInfo.getIpAddress()));
                tvgetLinkSpeed.append(String.valueOf(wifiInfo.getLinkSpeed()));
                tvgetNetworkId.append(String.valueOf(wifiInfo.getNetworkId()));
            }
        }

    }

    /**
     * Does nothing when CheckInternet reports no network, so the ads2 container stays empty.
     */
    private void AdLoadBanner2() {

        if (CheckInternet.isNetworkAvailable(MyWifiInfo.this)) {
            AdView adView2 = new AdView(this, getResources().getString(R.string.fb_banner2), AdSize.BANNER_HEIGHT_50);
            RelativeLayout adContainer = findViewById(R.id.ads2);
            adContainer.addView(adView2);
            adView2.loadAd();
            // The listener is attached after loadAd, and only its onError callback is overridden.
            adView2.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    super.onError(ad, error);
                    // fall back to a StartApp banner when the Facebook ad fails
                    RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.ads2);
                    Banner startAppBanner = new Banner(MyWifiInfo.this);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The StartApp banner is pinned to the bottom of ads2, and the Facebook AdView
                    // is left in the container beside it.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    relativeLayout.addView(startAppBanner, layoutParams);
                }
            });
        }
    }

}
