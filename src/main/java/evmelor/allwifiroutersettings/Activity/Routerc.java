package evmelor.allwifiroutersettings.Activity;

/**
 * Formats the int IPv4 addresses Android keeps, lowest byte first, as dotted text.
 */
public class Routerc {

    // 0x0101A8C0 becomes "192.168.1.1".
    public static String intToIp(int address) {
        // Mask every byte, since >> copies the sign bit: 0xFE01A8C0 >> 24 alone gives -2, not 254.
        return (address & 0xFF) + "." + ((address >> 8) & 0xFF) + "." + ((address >> 16) & 0xFF) + "." + ((address >> 24) & 0xFF);
    }
}
