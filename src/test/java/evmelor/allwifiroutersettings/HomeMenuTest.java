/*
 * Drives the home screen's menu by clicking items and reading the next intent that was started.
 * The tests check where each item leads with Wi-Fi on and off. They also check that a loaded
 * Facebook interstitial shows after its one-second loading dialog and that the chosen screen opens
 * only then. Finally they check the help text and which banners the ads2 container holds online
 * and offline.
 */
package evmelor.allwifiroutersettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import evmelor.allwifiroutersettings.Activity.AllRouterActivity;
import evmelor.allwifiroutersettings.Activity.AppSettings;
import evmelor.allwifiroutersettings.Activity.HelpActivity;
import evmelor.allwifiroutersettings.Activity.Home_MainActivity;
import evmelor.allwifiroutersettings.Activity.IpConfig;
import evmelor.allwifiroutersettings.Activity.MyWifiInfo;
import evmelor.allwifiroutersettings.Activity.RouterSetup;

/** The home menu, the help screen and the banners. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    /**
     * Returns the started activity's class name, or the action for an implicit intent such as the
     * Wi-Fi picker, or null when the click started nothing. getNextStartedActivity also removes
     * the intent, so each click is read only once.
     */
    private static String opened(Home_MainActivity home, int menuItem) {
        home.findViewById(menuItem).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void eachItemOpensItsScreenWhileWifiIsConnected() throws Exception {
        AppStartTest.setWifiConnected(true);
        Home_MainActivity home = AppStartTest.launch();
        assertEquals(RouterSetup.class.getName(), opened(home, R.id.openAdminWeb));
        assertEquals(MyWifiInfo.class.getName(), opened(home, R.id.openWifiInfo));
        assertEquals(IpConfig.class.getName(), opened(home, R.id.openIpConfig));
        assertEquals(AllRouterActivity.class.getName(), opened(home, R.id.openWifiList));
        assertEquals(AppSettings.class.getName(), opened(home, R.id.openAppSettings));
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", opened(home, R.id.iv_wifi_list));
        assertFalse(home.isFinishing());
        // The back item finishes the home screen instead of starting another one.
        home.findViewById(R.id.back).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void wifiScreensWaitForWifi() throws Exception {
        AppStartTest.setWifiConnected(false);
        Home_MainActivity home = AppStartTest.launch();
        // With Wi-Fi off, both Wi-Fi screens start nothing and a toast asks the user to connect.
        assertNull(opened(home, R.id.openAdminWeb));
        assertNull(opened(home, R.id.openWifiInfo));
        assertEquals("Please connect to the wifi first.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadedInterstitialShowsBehindItsDialogThenOpensTheScreen() throws Exception {
        Home_MainActivity home = AppStartTest.launch();
        // The stand-in never loads an ad; this one is loaded and closes as soon as it is shown.
        MyApplication.interstitialAd = new com.facebook.ads.InterstitialAd(home, "test") {
            InterstitialAdListener listener;

            // Keeps the listener the home screen sets, so show() can call it back.
            public void setAdListener(InterstitialAdListener adListener) {
                listener = adListener;
            }

            public boolean isAdLoaded() {
                return true;
            }

            public boolean show() {
                // Dismissing right away triggers the home screen's dismissed callback, and that
                // callback starts the chosen screen.
                listener.onInterstitialDismissed(this);
                return true;
            }
        };
        // The click itself starts nothing; the screen opens only after the dialog's delay and the
        // ad's dismissal.
        assertNull(opened(home, R.id.openIpConfig));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // One second matches the 1000 ms delay in MyApplication, after which the dialog closes and
        // the ad is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(loading.isShowing());
        assertEquals(IpConfig.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpTellsHowToUseTheApp() throws Exception {
        HelpActivity help = AppStartTest.open(R.id.help, HelpActivity.class);
        assertTrue(((TextView) help.findViewById(R.id.tvHelp)).getText().toString().startsWith("How to use this app"));
    }

    @Test
    public void failedBannerFallsBackToStartAppWhileOnline() throws Exception {
        // Online, ads2 holds the Facebook AdView and then a StartApp Banner, which is added after
        // the AdView reports a load error.
        RelativeLayout ads = AppStartTest.launch().findViewById(R.id.ads2);
        assertEquals(2, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertTrue(ads.getChildAt(1) instanceof Banner);

        // With no active network, CheckInternet reports offline and no banner is added.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ads = AppStartTest.launch().findViewById(R.id.ads2);
        assertEquals(0, ads.getChildCount());
    }
}
