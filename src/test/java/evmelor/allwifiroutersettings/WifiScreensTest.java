/*
 * Tests the IP config and Wi-Fi info screens through the home menu, using DhcpInfo and WifiInfo
 * values placed on Robolectric's WifiManager. connect() builds a WifiInfo with fixed values and a
 * chosen supplicant state, and text() reads a label. The tests check each label against the values
 * that were set and check that the back button finishes the screen. They also check that the Wi-Fi
 * info labels stay bare unless the state is COMPLETED with Wi-Fi enabled.
 */
package evmelor.allwifiroutersettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.DhcpInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

import evmelor.allwifiroutersettings.Activity.IpConfig;
import evmelor.allwifiroutersettings.Activity.MyWifiInfo;

/** The Wi-Fi info and IP config screens. */
@RunWith(RobolectricTestRunner.class)
public class WifiScreensTest {

    /**
     * Values set on this manager's shadow are the ones the screens read in these tests.
     */
    private final WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void connect(SupplicantState state) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(info).setRssi(-50);
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.7"));
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setNetworkId(3);
        // The supplicant state is the only field the tests vary, and the Wi-Fi info screen fills
        // its labels only when it is COMPLETED.
        shadowOf(info).setSupplicantState(state);
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void ipConfigShowsTheDhcpLease() throws Exception {
        DhcpInfo dhcp = new DhcpInfo();
        // Addresses are stored lowest byte first, as Routerc.intToIp reads them: 0x1701A8C0 gives
        // C0.A8.01.17, which is 192.168.1.23.
        dhcp.ipAddress = 0x1701A8C0;
        dhcp.dns1 = 0x0101A8C0;
        dhcp.dns2 = 0x04030201;
        dhcp.gateway = 0xFE01A8C0;
        // Read lowest byte first, 0x00FFFFFF gives 255.255.255.0.
        dhcp.netmask = 0x00FFFFFF;
        dhcp.serverAddress = 0x0201A8C0;
        shadowOf(wifi).setDhcpInfo(dhcp);
        IpConfig screen = AppStartTest.open(R.id.openIpConfig, IpConfig.class);
        assertEquals("IP : 192.168.1.23", text(screen, R.id.tvIP));
        assertEquals("DNS 1 : 192.168.1.1", text(screen, R.id.tvDNS));
        assertEquals("DNS 2 : 1.2.3.4", text(screen, R.id.tvDNS2));
        assertEquals("Gateway : 192.168.1.254", text(screen, R.id.tvGateway));
        assertEquals("Netmask : 255.255.255.0", text(screen, R.id.tvNetMask));
        assertEquals("Server address : 192.168.1.2", text(screen, R.id.tvServerAddress));
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wifiInfoShowsTheCompletedConnection() throws Exception {
        connect(SupplicantState.COMPLETED);
        MyWifiInfo screen = AppStartTest.open(R.id.openWifiInfo, MyWifiInfo.class);
        // The SSID is shown with quotes around it.
        assertEquals("SSID : \"HomeNet\"", text(screen, R.id.tvSSID));
        assertEquals("BSSID : 02:00:00:00:00:01", text(screen, R.id.tvgetBSSID));
        assertEquals("RSSI : -50", text(screen, R.id.tvgetRssi));
        assertEquals("IP address : 127.0.0.7", text(screen, R.id.tvgetIpAddress));
        assertEquals("Link speed : 72", text(screen, R.id.tvgetLinkSpeed));
        assertEquals("Network id : 3", text(screen, R.id.tvgetNetworkId));
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wifiInfoKeepsItsLabelsUntilConnectedWithWifiOn() throws Exception {
        // ASSOCIATING is not a finished connection, so the label keeps only its prefix.
        connect(SupplicantState.ASSOCIATING);
        assertEquals("SSID : ", text(AppStartTest.open(R.id.openWifiInfo, MyWifiInfo.class), R.id.tvSSID));
        connect(SupplicantState.COMPLETED);
        // Even with the connection COMPLETED, turning Wi-Fi off leaves the labels bare.
        wifi.setWifiEnabled(false);
        assertEquals("SSID : ", text(AppStartTest.open(R.id.openWifiInfo, MyWifiInfo.class), R.id.tvSSID));
    }
}
