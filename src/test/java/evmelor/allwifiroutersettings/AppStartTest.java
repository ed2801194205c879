/*
 * Provides helpers that other tests use to reach a screen the way a user would, and tests the home
 * screen's traffic meter. start() finds the single launcher activity through the manifest and
 * builds it under the app's Application. open() sets Wi-Fi as connected, starts the home screen,
 * clicks a menu item and builds whichever activity that click started. The meter tests set
 * TrafficStats byte totals, advance the main looper one second at a time and read the down and up
 * labels.
 */
package evmelor.allwifiroutersettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;
import java.util.List;

import evmelor.allwifiroutersettings.Activity.Home_MainActivity;

/**
 * Starts the app the way Android does: the launcher activity named in the manifest, under
 * MyApplication. Also the live speed on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Same as start() but returns only the activity, for tests that do not drive its lifecycle.
     */
    public static Home_MainActivity launch() throws Exception {
        return start().get();
    }

    /** Resolves the launcher intent through the manifest and starts that activity. */
    public static ActivityController<? extends Home_MainActivity> start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // The manifest must declare exactly one launcher entry, otherwise the test cannot tell
        // which activity the app opens.
        assertEquals(1, launchers.size());
        main.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        // asSubclass throws ClassCastException if the launcher is not a Home_MainActivity, which
        // keeps the return type true.
        Class<? extends Home_MainActivity> launcher = Class.forName(main.getComponent().getClassName()).asSubclass(Home_MainActivity.class);
        // setup() runs create, start, postCreate, resume and visible, so the activity is ready for
        // clicks.
        ActivityController<? extends Home_MainActivity> home = Robolectric.buildActivity(launcher, main).setup();
        shadowOf(home.get()).clearNextStartedActivities(); // the permission request
        return home;
    }

    /** Sets whether Wi-Fi is connected, as the home menu checks it. */
    public static void setWifiConnected(boolean connected) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The state and the detailed state are set to agree, so either check on the NetworkInfo
        // gets the same answer.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** Starts the app and opens the screen behind a home menu item with Wi-Fi connected, as a user would. */
    public static <T extends Activity> T open(int menuItem, Class<T> screen) throws Exception {
        // Set first, because the menu items that need Wi-Fi start nothing while it is
        // disconnected.
        setWifiConnected(true);
        Home_MainActivity home = launch();
        home.findViewById(menuItem).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Fails if the item opens a different screen, and throws NullPointerException if the click
        // started nothing.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The same intent is passed on, so the screen receives whatever extras the menu put in it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void homeShowsBytesMovedEachSecond() throws Exception {
        // These are starting totals; the labels show only the difference per one-second tick.
        ShadowTrafficStats.setTotalRxBytes(1000);
        ShadowTrafficStats.setTotalTxBytes(5000);
        ActivityController<? extends Home_MainActivity> controller = start();
        Home_MainActivity home = controller.get();
        assertTrue(home.getApplication() instanceof MyApplication);
        TextView down = home.findViewById(R.id.tv_down_speed);
        TextView up = home.findViewById(R.id.tv_up_speed);

        ShadowTrafficStats.setTotalRxBytes(1000 + 512);
        // In the first second 512 bytes come in and 1536 KB go out. The up label reads "1 MBs", so
        // the 0.5 MB fraction is dropped.
        ShadowTrafficStats.setTotalTxBytes(5000 + 1536 * 1024);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("512 bytes", down.getText().toString());
        assertEquals("1 MBs", up.getText().toString());

        // The next tick counts from the last one, so only the new traffic shows.
        ShadowTrafficStats.setTotalRxBytes(1000 + 512 + 2048);
        // This tick's differences are 2048 bytes down, shown as "2 KBs", and 1024^3 bytes up,
        // shown as "1 GBs", so units step by 1024.
        ShadowTrafficStats.setTotalTxBytes(5000 + 1536 * 1024 + 1024 * 1024 * 1024);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2 KBs", down.getText().toString());
        assertEquals("1 GBs", up.getText().toString());

        // Leaving the home screen stops the ticks.
        controller.pause().stop().destroy();
        // Once the activity is destroyed, the tick runnable must no longer be queued on the
        // handler.
        assertFalse(home.mHandler.hasCallbacks(home.mRunnable));
    }

    @Test
    public void unsupportedTrafficStatsShowsDialogAndNoTicks() throws Exception {
        // TrafficStats returns -1 (UNSUPPORTED) when the counters are not available. That must
        // bring up the "Uh Oh!" dialog and must not schedule any tick.
        ShadowTrafficStats.setTotalRxBytes(-1);
        Home_MainActivity home = launch();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Uh Oh!", shadowOf(dialog).getTitle().toString());
        assertFalse(home.mHandler.hasCallbacks(home.mRunnable));
    }
}
