/*
 * Creates four interstitial ads when the process starts, two from Google Mobile Ads and two from
 * Facebook, and starts loading each one. It keeps them in public static fields so any activity can
 * use them. Each of the four show methods opens a non-cancelable "Loading Ad..." dialog, waits one
 * second, dismisses the dialog and then calls show() on its own ad. The show methods read the
 * static fields that onCreate filled, and Android creates the Application before any activity.
 */
package evmelor.allwifiroutersettings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's Application: loads the interstitials that the home menu shows, and shows each one
 * behind a short "loading ad" dialog.
 */
public class MyApplication extends Application {

    /**
     * Public and static so screens can show them and tests can replace them; nothing in this class
     * loads them again after onCreate.
     */
    public static InterstitialAd mInterstitialAd;
    public static InterstitialAd mInterstitialAd2;
    public static com.facebook.ads.InterstitialAd interstitialAd;
    public static com.facebook.ads.InterstitialAd interstitialAd1;

    @Override
    public void onCreate() {
        super.onCreate();
        mInterstitialAd = loadAdMobInterstitial(R.string.admob_interstitial);
        mInterstitialAd2 = loadAdMobInterstitial(R.string.admob_interstitial2);
        interstitialAd = loadFBInterstitial(R.string.fb_interstitial);
        interstitialAd1 = loadFBInterstitial(R.string.fb_interstitial1);
    }

    /**
     * The ad unit id comes from a string resource, and loading starts at once so the ad can be
     * ready before a menu item asks for it.
     */
    private InterstitialAd loadAdMobInterstitial(int adUnitId) {
        InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(getString(adUnitId));
        ad.loadAd(new AdRequest.Builder().build());
        return ad;
    }

    private com.facebook.ads.InterstitialAd loadFBInterstitial(int placementId) {
        com.facebook.ads.InterstitialAd ad = new com.facebook.ads.InterstitialAd(this, getString(placementId));
        ad.loadAd();
        return ad;
    }

    public static void ADSDialog(Activity activity) {
        showAfterDialog(activity, new Runnable() {
            public void run() {
                mInterstitialAd.show();
            }
        });
    }

    public static void ADSDialog2(Activity activity) {
        showAfterDialog(activity, new Runnable() {
            public void run() {
                mInterstitialAd2.show();
            }
        });
    }

    public static void FBADSDialog(Activity activity) {
        showAfterDialog(activity, new Runnable() {
            public void run() {
                interstitialAd.show();
            }
        });
    }

    public static void FBADSDialog1(Activity activity) {
        showAfterDialog(activity, new Runnable() {
            public void run() {
                interstitialAd1.show();
            }
        });
    }

    // The callers set the ad's listener right after this returns, so the ad is shown a moment later.
    private static void showAfterDialog(Activity activity, final Runnable showAd) {
        // With setCancelable(false) the back key cannot close the dialog, so it stays up for the
        // full delay.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("Loading Ad...")
                .setCancelable(false)
                .show();
        // new Handler() binds to the calling thread's looper, so callers must be on the main
        // thread or another thread with a looper. After 1000 ms the dialog is closed first and
        // only then is the ad's show run.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
                showAd.run();
            }
        }, 1000);
    }
}
