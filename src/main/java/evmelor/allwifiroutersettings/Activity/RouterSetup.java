/*
 * Opens the admin page of the router behind the current Wi-Fi network in a full-screen WebView.
 * onCreate reads a username and password from the RouterSetupPref preferences, with "admin" as the
 * default for each. It sets up the WebView and installs a client that answers HTTP auth prompts
 * with those values only when the host is the gateway. It then turns the DHCP gateway int into an
 * address with Routerc.intToIp and loads it over plain http. gatewayIp is shared by onCreate, the
 * auth callback and otherBrowser, and the banner logic matches the Wi-Fi info screen.
 */
package evmelor.allwifiroutersettings.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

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

public class RouterSetup extends AppCompatActivity {

    Handler handler = new Handler();

    WifiManager wifiManager;
    /**
     * Stays null until onCreate reads the DHCP gateway, and is then the host for both the auth
     * check and otherBrowser.
     */
    String gatewayIp;

    WebView webView  ;
    WebSettings webSettings ;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public InterstitialAd interstitialAdFB;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_setup);

        // FLAG_FULLSCREEN hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdLoadBanner2();

        setTitle("Router Setup");

        sharedPreferences = getSharedPreferences("RouterSetupPref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The credentials are read once into final locals, so the auth callback keeps these values
        // for the life of the activity.
        final String username = sharedPreferences.getString("usernamekey", "admin");
        final String pass = sharedPreferences.getString("passkey", "admin");
        editor.commit();

        webView = (WebView) findViewById(R.id.mainWebView);

        webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new UrlOverrideClient());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Every request this WebView makes carries this fixed desktop-style user agent string.
        webView.getSettings().setUserAgentString( "Mozilla/5.0 (Windows NT x.y; Win64; x64; rv:10.0) Gecko/20100101 Firefox/10.0");


        // answers the router's HTTP auth prompt with the stored credentials
        webView.setWebViewClient(new WebViewClient() {
            public void onReceivedHttpAuthRequest(WebView view,
                                                  HttpAuthHandler handler, String host, String realm) {
                // The credentials go only to the exact gateway host, compared ignoring case, and
                // the null check keeps a prompt arriving before gatewayIp is set from throwing.
                if (gatewayIp != null && gatewayIp.equalsIgnoreCase(host)) {
                    handler.proceed(username, pass);
                } else {
                    // Any other host gets WebViewClient's default auth handling instead of the
                    // stored credentials.
                    super.onReceivedHttpAuthRequest(view, handler, host, realm);
                }
            }
        });

        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // The DHCP gateway is an int, and intToIp turns it into the host string used for the URL
        // and the auth check.
        gatewayIp = Routerc.intToIp(dhcpInfo.gateway);

        webView.loadUrl("http://" + gatewayIp);

    }

    /**
     * Loads every clicked link in the same WebView and returns true, so the system does not hand
     * the URL to another app.
     */
    private class UrlOverrideClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Sends the same gateway URL to the system as an ACTION_VIEW intent, so an external browser
     * app can open it.
     */
    public void otherBrowser(View view) {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://" + gatewayIp)));
    }

    /**
     * Adds a banner only when CheckInternet reports a network, and falls back to StartApp at the
     * bottom of ads2 when the Facebook ad fails.
     */
    private void AdLoadBanner2() {

        if (CheckInternet.isNetworkAvailable(RouterSetup.this)) {
            AdView adView2 = new AdView(this, getResources().getString(R.string.fb_banner2), AdSize.BANNER_HEIGHT_50);
            RelativeLayout adContainer = findViewById(R.id.ads2);
            adContainer.addView(adView2);
            adView2.loadAd();
            adView2.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    super.onError(ad, error);
                    // fall back to a StartApp banner when the Facebook ad fails
                    RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.ads2);
                    Banner startAppBanner = new Banner(RouterSetup.this);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    relativeLayout.addView(startAppBanner, layoutParams);
                }
            });
        }
    }




}
