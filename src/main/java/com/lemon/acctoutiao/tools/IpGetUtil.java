/*
 * Finds the device's IPv4 address as dotted text. It uses the Wi-Fi address when the active
 * network is Wi-Fi and has one, otherwise the first non-loopback IPv4 address on any interface. It
 * gives null when nothing is connected or found.
 */
package com.lemon.acctoutiao.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's own IPv4 address: the Wi-Fi address on Wi-Fi, otherwise the first non-loopback
 * IPv4 address of any interface. Null when there is no connection.
 */
public class IpGetUtil {

    public static String getIPAddress(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing or unconnected active network ends the search before any interface is
        // examined.
        if (info == null || !info.isConnected()) {
            return null;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo wifiInfo = wifi.getConnectionInfo();
                // An address of 0 means none is assigned, so the interface scan below is tried
                // instead.
                if (wifiInfo != null && wifiInfo.getIpAddress() != 0) {
                    return intIP2StringIP(wifiInfo.getIpAddress());
                }
            }
        }
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Interfaces and addresses are taken in the order the system lists them, and
                    // IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing interfaces is logged and gives null.
            Logger.e("IpGetUtil", "", e);
        }
        return null;
    }

    /**
     * WifiInfo gives the address as a little-endian int.
     */
    private static String intIP2StringIP(int ip) {
        // The low byte is the first part: 0x0101A8C0 gives 192.168.1.1. Masking with 0xFF drops
        // the sign bits the shift copies in.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
