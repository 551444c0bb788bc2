/*
 * Gathers device identifiers and network details on Android: IMEI, serial number, Wi-Fi MAC, the
 * current IPv4 address with its subnet mask, and checks on which kind of connection is up.
 * getIpAddress picks an address by trying VPN interfaces, then Wi-Fi, then any interface, and
 * stores it in the static ip field. getMask then searches the interfaces for that same address, so
 * it gives a useful result only after getIpAddress has run. Every member is static and the private
 * constructor keeps the class from being instantiated.
 */
package com.huawei.tup.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;

public final class NetDeviceManager {
    /**
     * Address last chosen by getIpAddress; getMask matches interface addresses against it.
     */
    private static String ip;

    private NetDeviceManager() {

    }
    public static String getIMEI(Context context) {
        TelephonyManager telephonymanager = (TelephonyManager) context.getSystemService("phone");

        // A null device id is turned into an empty string, so callers never get null from this
        // method.
        String imei = telephonymanager.getDeviceId();
        return imei == null ? "" : imei;
    }

    public static String getIpAddress(Context context) {
        // First Check VPN connection
        ip = getVpnIP();
        // A VPN address, when present, wins over the Wi-Fi and interface lookups below.
        if (ip != null && !ip.isEmpty()) {
            return ip;
        }

        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int intAddr = wifiInfo.getIpAddress();
        ip = intToIp(intAddr);
        Log.d("TSDK_NetDev", "wifi: intAddr[" + intAddr +"],stringAddr[" + ip + "]");
        if (intAddr != 0) {
            return ip;
        }

        // Get ip from NetworkInterface
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            if (en == null) {
                return ip;
            }
            while (en.hasMoreElements()) {
                final NetworkInterface mCursor = en.nextElement();
                final Enumeration<InetAddress> enumIpAddr = mCursor.getInetAddresses();
                final String sTempAdds = mCursor.getName().toLowerCase();
                while (enumIpAddr.hasMoreElements()) {
                    final InetAddress mInetAddress = enumIpAddr.nextElement();
                    if (!mInetAddress.isLoopbackAddress()) {
                        // ip is overwritten by every non-loopback address, so if no IPv4 address
                        // turns up it ends as the last address seen, which may be IPv6.
                        ip = mInetAddress.getHostAddress();
                        if (NetDeviceManager.isIPV4Addr(ip)) {
                            Log.d("TSDK_NetDev", "ip is " + ip);
                            return ip;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
        }
        Log.d("TSDK_NetDev", "wifi:ip[" + ip + "]");
        return ip;
    }

    public static String getMacAddress(Context context) {
        String mac = null;
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Returns null when the Wi-Fi service or its connection info is unavailable.
        if (null != wifi && null != wifi.getConnectionInfo()) {
            WifiInfo wi = wifi.getConnectionInfo();
            mac = wi.getMacAddress();
            return mac;
        }
        return mac;
    }

    public static String getMask() {
        try {
            Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
            NetworkInterface iface = null;
            while (ifaces != null && ifaces.hasMoreElements()) {
                iface = ifaces.nextElement();
                List<InterfaceAddress> addrs = iface.getInterfaceAddresses();
                for (InterfaceAddress ia : addrs) {
                    InetAddress ipAddress = ia.getAddress();
                    // Only the interface address equal to the stored ip is used, so the mask
                    // belongs to the address getIpAddress picked; if ip was never set, the
                    // exception is caught below and null is returned.
                    if (!ipAddress.isLoopbackAddress() && ip.equals(ipAddress.getHostAddress())) {
                        String strAddress = ipAddress.getHostAddress();
                        short netPrefixLength = ia.getNetworkPrefixLength();
                        String mask = toStrMask(netPrefixLength);
                        Log.d("TSDK_NetDev",
                                "ipAddress = " + strAddress + ", mask = " + mask);
                        return mask;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no interface carries the stored address.
        return null;
    }

    /**
     * Finds the interface whose text form contains "HW_VIRTUAL_CARD" and returns the address in
     * that text, or null if none matches or enumeration fails.
     */
    public static String getSVNIP() {
        List<String> ls = new ArrayList<>();

        try {
            Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();

            if (ifaces == null) {
                return null;
            }
            while (ifaces.hasMoreElements()) {
                // Only the string form of each interface is kept; the address is parsed out of
                // that text below.
                ls.add(ifaces.nextElement().toString());
            }
        } catch (SocketException ex) {
        }

        String ip = null;
        for (String saddr : ls) {
            // If several interfaces match, the last one in enumeration order wins.
            if (saddr.contains("HW_VIRTUAL_CARD")) {
                // Takes the text between the last "[/" and the last "]", skipping the two marker
                // characters.
                ip = saddr.substring(saddr.lastIndexOf("[/") + 2, saddr.lastIndexOf("]"));
            }
        }
        Log.d("TSDK_NetDev", "HW_VIRTUAL_CARD ip  = " + ip);
        return ip;
    }

    public static String getSerialNum() {
        String serialNum = null;
        // Build.SERIAL is read only above API level 8; on older levels null is returned.
        if (Build.VERSION.SDK_INT > 8) {
            serialNum = android.os.Build.SERIAL;
        }
        return serialNum;
    }

    // Prefers the tun0 address, then the ppp0 address, then the last non-loopback address seen on either
    private static String getVpnIP() {
        String ip = null;
        String lastIp = null;
        String pppIp = null;
        String tunIp = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en != null && en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                String name = networkInterface.getName().toLowerCase();
                if (name.equals("ppp0") || name.equals("tun0")) {
                    for (; inetAddresses.hasMoreElements(); ) {
                        InetAddress inetAddress = inetAddresses.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            ip = inetAddress.getHostAddress();
                            // lastIp is recorded before the IPv4 check, so the fallback can be an
                            // IPv6 address.
                            lastIp = ip;
                            if (isIPV4Addr(ip)) {
                                if (name.equals("ppp0")) {
                                    Log.d("TSDK_NetDev", "ppp0 Ip is " + ip);
                                    pppIp = ip;
                                } else if (name.equals("tun0")) {
                                    Log.d("TSDK_NetDev", "tun0 Ip is " + ip);
                                    tunIp = ip;
                                }
                            }
                        }
                    }
                }
            }
        }catch(SocketException ex){
        }
        ip = pppIp;

        if (tunIp != null && !tunIp.isEmpty()) {
            ip = tunIp;
        } else if (ip == null || ip.isEmpty()){
            ip = lastIp;
        }

        return ip;
    }

    public static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    private static boolean is3GConnect(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        Log.d("TSDK_NetDev", "info is : " + info);
        if (info != null) {
            // Logs subtype and type, both as numbers and as names, before any decision is made.
            Log.d("TSDK_NetDev", "info typr is : " + "info.getSubtype() : " + info.getSubtype() + "" + "info.getSubtypeName() : " + info.getSubtypeName() + "" + "info.getType() : " + info.getType() + "" + "info.getTypeName() : " + info.getTypeName());
        }

        if (info == null) {
            Log.e("TSDK_NetDev", " MOBILE_TYPE is null  ! ");
            return false;
        } else if (info.getType() == 0) {
            int subType = info.getSubtype();
            Log.d("TSDK_NetDev", "subType is : " + subType);
            if (subType == 4 || subType == 1 || subType == 2 || subType == 7 || subType == 11) {
                Log.i("TSDK_NetDev", "is 2g conect");
                return false;
            } else if (!is3g4gSubType(subType)) {
                return false;
            } else {
                Log.i("TSDK_NetDev", "is 3g / 4g conect");
                return true;
            }

        } else if (info.getTypeName().equalsIgnoreCase("LTE") && info.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isEthernetConnect(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
        // Type 9 is queried directly, so the result does not depend on which network is active.
        NetworkInfo infoEth = connectivity.getNetworkInfo(9);

        if (infoEth != null) {
            Log.d("TSDK_NetDev", infoEth.toString());
            return infoEth.isConnected();
        }

        Log.e("TSDK_NetDev", " TYPE_ETHERNET is null  ! ");
        return false;
    }

    public static boolean isIPV4Addr(String ip) {
        String ipRegex = "^((25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])\\.){3}"
                + "(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])$";
        Pattern p = Pattern.compile(ipRegex);
        return p.matcher(ip).matches();
    }

    /**
     * True only when the active network's type name is "LTE" (case ignored) and it is connected;
     * no active network gives false.
     */
    public static boolean isLTEConnect(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info == null) {
            Log.e("TSDK_NetDev", " MOBILE_TYPE is null  ! ");
            return false;
        } else if (info.getTypeName().equalsIgnoreCase("LTE") && info.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True as soon as any network known to the manager is in the CONNECTED state, whether or not
     * it is the active one.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");

        if (connectivityManager != null) {
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

            if (networkInfo != null) {

                for (int i = 0; i < networkInfo.length; i++) {
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {

                        return true;

                    }
                }

            }

        }
        return false;
    }

    private static boolean isWIFIConnect(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
        // Looks up network type 1 directly rather than the active network.
        NetworkInfo info = connectivity.getNetworkInfo(1);

        return info != null && info.isConnected();
    }

    private static String toStrMask(int netPrefixLength) {
        StringBuffer sb = new StringBuffer();
        int netmask = 0xffffffff << (32 - netPrefixLength);
        int part = 0;
        for (int i = 3; i >= 0; i--) {
            // The int shift keeps the sign, but masking with 0xff leaves only the current octet,
            // so every part falls between 0 and 255.
            part = (netmask >> (i * 8)) & 0xff;
            sb.append(part);
            if (i > 0) {
                sb.append(".");
            }
        }
        return sb.toString();
    }

    /**
     * Subtype values that is3GConnect counts as 3G or 4G; any value outside this set is treated as
     * not 3G/4G.
     */
    private static boolean is3g4gSubType(int subType) {
        return subType == 3 || subType == 8 || subType == 6 || subType == 5 || subType == 12 || subType == 13 || subType == 14 || subType == 10 || subType == 9 || subType == 15;
    }

}
