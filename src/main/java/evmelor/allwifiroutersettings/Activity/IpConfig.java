/*
 * Shows the device's Wi-Fi DHCP details once: its IP address, two DNS servers, gateway, netmask
 * and DHCP server address. onCreate reads them from WifiManager.getDhcpInfo, turns each packed int
 * into text with Routerc.intToIp and appends it to the matching label, so the layout's label text
 * stays as a prefix. The values are not refreshed while the screen stays open. A Facebook banner
 * is added when a network is available, with a StartApp banner as the fallback on error.
 */
package evmelor.allwifiroutersettings.Activity;

import android.net.DhcpInfo;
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

public class IpConfig extends AppCompatActivity {
    public InterstitialAd interstitialAdFB;
    TextView tvDns;
    TextView tvDns2;
    TextView tvGateway;
    TextView tvIp;
    TextView tvNetMask;
    TextView tvServerAddress;
    WifiManager wifiManager;
    ImageView iv_back;
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip_config);

        AdLoadBanner2();

        this.tvIp = (TextView) findViewById(R.id.tvIP);
        this.tvDns = (TextView) findViewById(R.id.tvDNS);
        this.tvDns2 = (TextView) findViewById(R.id.tvDNS2);
        this.tvGateway = (TextView) findViewById(R.id.tvGateway);
        this.tvNetMask = (TextView) findViewById(R.id.tvNetMask);
        this.tvServerAddress = (TextView) findViewById(R.id.tvServerAddress);
        // Taken from the application context, so the manager doesn't hold a reference to this
        // activity.
        this.wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // The values come from the last DHCP lease. When Wi-Fi is off they are usually 0, and each
        // one goes through Routerc.intToIp.
        DhcpInfo dhcp = this.wifiManager.getDhcpInfo();
        // append adds to the text from the layout, so each label keeps its caption and shows the
        // address after it.
        this.tvIp.append(Routerc.intToIp(dhcp.ipAddress));
        this.tvDns.append(Routerc.intToIp(dhcp.dns1));
        this.tvDns2.append(Routerc.intToIp(dhcp.dns2));
        this.tvGateway.append(Routerc.intToIp(dhcp.gateway));
        this.tvNetMask.append(Routerc.intToIp(dhcp.netmask));
        this.tvServerAddress.append(Routerc.intToIp(dhcp.serverAddress));
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void AdLoadBanner2() {
        // Same banner setup as in Home_MainActivity: nothing is added when CheckInternet reports
        // no network.
        if (CheckInternet.isNetworkAvailable(IpConfig.this)) {
            // Needs a RelativeLayout with id ads2 in activity_ip_config; findViewById returns null
            // otherwise, and addView would then throw.
            AdView adView = new AdView(this, this.getResources().getString(R.string.fb_banner2), AdSize.BANNER_HEIGHT_50);
            // Find the Ad Container
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.ads2);
            // Add the ad view to your activity layout
            adContainer.addView(adView);
            adView.loadAd();
            adView.setAdListener(new AbstractAdListener() {

                @Override
                public void onError(Ad ad, AdError error) {
                    super.onError(ad, error);

                    RelativeLayout layout = (RelativeLayout) findViewById(R.id.ads2);

                    Banner startAppBanner = new Banner(IpConfig.this);
                    RelativeLayout.LayoutParams bannerParameters =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    // The StartApp fallback is added beside the failed Facebook view and pinned to
                    // the bottom of the container.
                    layout.addView(startAppBanner, bannerParameters);
                }
            });
        }
    }

}
