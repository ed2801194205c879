/*
 * Robolectric tests for the router list screen, opened through the home menu. brands() joins each
 * row's brand text into one semicolon-ended string, so a whole list compares as a single value.
 * search() types into the search box and pumps the main looper until the filtered list settles.
 * One test checks the row count against the routersData array and checks one row's four fields;
 * the other checks prefix, non-prefix and empty searches.
 */
package evmelor.allwifiroutersettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import evmelor.allwifiroutersettings.Activity.AllRouterActivity;
import evmelor.allwifiroutersettings.Activity.Home_MainActivity;

/** The router logins list and its brand search. */
@RunWith(RobolectricTestRunner.class)
public class AllRouterTest {

    private static String brands(ListView list) {
        StringBuilder brands = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row each time. Because every
            // brand ends with ';', an empty list gives "" and two matches give "TP-Link;TP-Link;".
            brands.append(((TextView) adapter.getView(i, null, list).findViewById(R.id.txt1)).getText()).append(';');
        }
        return brands.toString();
    }

    private static String search(AllRouterActivity screen, String text) throws Exception {
        ((EditText) screen.findViewById(R.id.etSearch)).setText(text);
        for (int i = 0; i < 50; i++) { // the filter runs on its own thread, then posts to the main one
            // Fifty rounds of 20 ms give the background filter about one second to finish, and
            // each idle runs whatever it has posted to the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return brands((ListView) screen.findViewById(R.id.allRouterData));
    }

    @Test
    public void listsEveryRouterOfTheResource() throws Exception {
        AllRouterActivity screen = AppStartTest.open(R.id.openWifiList, AllRouterActivity.class);
        ListView list = screen.findViewById(R.id.allRouterData);
        // The length of the typed array is the number of entries in the resource, so the list must
        // show every router with none dropped.
        assertEquals(screen.getResources().obtainTypedArray(R.array.routersData).length(), list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Netgear", ((TextView) row.findViewById(R.id.txt1)).getText().toString());
        assertEquals("R6400", ((TextView) row.findViewById(R.id.txt2)).getText().toString());
        assertEquals("admin", ((TextView) row.findViewById(R.id.txt3)).getText().toString());
        assertEquals("password", ((TextView) row.findViewById(R.id.txt4)).getText().toString());

        // Opened from the menu, it asks for its interstitial after four seconds; none is loaded.
        assertTrue(Home_MainActivity.secondfb);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The screen must still be running after the delayed request, so an ad that is not loaded
        // must not close it.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void searchKeepsBrandsStartingWithTheTextIgnoringCase() throws Exception {
        AllRouterActivity screen = AppStartTest.open(R.id.openWifiList, AllRouterActivity.class);
        String all = brands((ListView) screen.findViewById(R.id.allRouterData));
        // Only brands that start with "tp", ignoring case, pass; here that is the two TP-Link
        // rows. "P-Link" occurs inside "TP-Link" but not at its start, so it matches nothing. An
        // empty text brings back the full list.
        assertEquals("TP-Link;TP-Link;", search(screen, "tp"));
        assertEquals("", search(screen, "P-Link"));
        assertEquals(all, search(screen, ""));
    }
}
