/*
 * Static helpers for device state, networking and app lifecycle. getIpAddress picks an address by
 * precedence. A VPN interface from getVpnIpAddress comes first. Otherwise the code that
 * getNetworkType derives through buildConnectionJson, getNetworkTypeName and networkTypeToCode
 * chooses between the Wi-Fi address and the interface scan in getEthernetIp. Every candidate
 * passes isIpv4Address and is logged only through maskIpAddress. Two wake locks live in static
 * fields that only synchronized static methods touch, so the class lock guards them, and each
 * acquire releases the old lock first. Some helpers start activities from the application object;
 * others kill the process, install a downloaded APK or open settings pages.
 */
package com.huawei.weLink.util;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.cloudlink.commonmodule.util.FileUtil;
import com.huawei.cloudlink.commonmodule.util.ZipFileUtils;
import com.huawei.cloudlink.commonmodule.util.StringUtils;
import com.huawei.cloudlink.commonmodule.permission.RomTypeChecker;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.cloudlink.openapi.CordovaAdapter;
import com.huawei.weLink.AppContext;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.UpdateTmpActivity;
import com.huawei.weLink.WeLinkActivity;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtil {
    /**
     * System display density, read once when the class is loaded rather than on each call.
     */
    static final float displayDensity = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Null whenever this class holds no push lock. Only acquirePushWakeLock sets it and only
     * releasePushWakeLock clears it.
     */
    private static PowerManager.WakeLock pushWakeLock = null;
    /**
     * Null whenever this class holds no screen lock. Only keepScreenOn sets it and only
     * releaseScreenWakeLock clears it.
     */
    private static PowerManager.WakeLock screenWakeLock = null;

    /**
     * Returns a constant. getOsVersion and getCpuArch likewise return fixed strings without
     * querying the device.
     */
    public static String getOsName() {
        return "android";
    }

    public static String getOsVersion() {
        return "7.0";
    }

    public static String getCpuArch() {
        return "arm";
    }

    /**
     * WifiInfo packs the address into an int with the low byte first, and intToIpString turns it
     * into dotted form. A value of 0 means no address. Link-local or malformed results also yield
     * an empty string.
     */
    public static String getWifiIp(Context context) {
        LogUI.i("enter getWiFiIP ");
        int ipAddress = ((WifiManager) context.getApplicationContext().getSystemService("wifi")).getConnectionInfo().getIpAddress();
        String intToIpString = intToIpString(ipAddress);
        if (ipAddress != 0 && isIpv4Address(intToIpString)) {
            LogUI.i("getWiFiIP: [" + maskIpAddress(intToIpString) + "]");
            return intToIpString;
        }
        return "";
    }

    /**
     * A null context gives an empty string. Otherwise a VPN IPv4 address wins. Failing that, code
     * 1 (Wi-Fi) uses getWifiIp and code 0 returns empty. Every other code, meaning the mobile
     * codes 2 to 5 and 255 for ethernet, falls through to the interface scan in getEthernetIp. An
     * unknown network type maps to 0 and so also gives an empty string.
     */
    public static String getIpAddress(Context context) {
        if (context == null) {
            LogUI.e("getIpAddress error context is null ");
            return "";
        }
        // Checked before the network type, so an active tun0 or ppp0 address is returned even
        // while Wi-Fi is connected.
        String vpnIpAddress = getVpnIpAddress();
        if (!StringUtils.isEmpty(vpnIpAddress)) {
            LogUI.i("getIpAddress vpn: [" + maskIpAddress(vpnIpAddress) + "]");
            return vpnIpAddress;
        }
        int networkType = getNetworkType(context);
        LogUI.i("getIpAddress current type: " + networkType);
        if (networkType == 1) {
            return getWifiIp(context);
        }
        if (networkType == 0) {
            return "";
        }
        return getEthernetIp();
    }

    /**
     * Walks interfaces in the order NetworkInterface reports them. It returns the first
     * non-loopback IPv4 address on an interface that is up, is not named vmnet0 and has no "wlan"
     * in its display name. A SocketException, no interfaces or no match all give an empty string.
     */
    public static String getEthernetIp() {
        LogUI.i("enter getEthernetIP ");
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces == null) {
                return "";
            }
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface nextElement = networkInterfaces.nextElement();
                LogUI.i("networkInterface displayname: " + nextElement.getDisplayName());
                if (!"vmnet0".equals(nextElement.getDisplayName()) && nextElement.isUp() && !nextElement.getDisplayName().contains("wlan")) {
                    Enumeration<InetAddress> inetAddresses = nextElement.getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress nextElement2 = inetAddresses.nextElement();
                        if (!nextElement2.isLoopbackAddress()) {
                            String hostAddress = nextElement2.getHostAddress();
                            if (isIpv4Address(hostAddress)) {
                                LogUI.i("getEthernetIP ip: " + maskIpAddress(hostAddress));
                                return hostAddress;
                            }
                        }
                    }
                }
            }
        } catch (SocketException e) {
            LogUI.e(e.getMessage());
        }
        return "";
    }

    /**
     * releaseScreenWakeLock always leaves the field null, so the branch below always runs and each
     * call replaces any held lock with a new one tagged "<package>:ScreenOn".
     * ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, rather than only
     * keeping it on.
     */
    public static synchronized void keepScreenOn(Context context) {
        releaseScreenWakeLock();
        if (screenWakeLock == null) {
            LogUI.i("setKeepScreenOn() context = " + context);
            PowerManager powerManager = (PowerManager) context.getSystemService("power");
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(ApplicationManager.getApplication().getPackageName());
            stringBuffer.append(":");
            stringBuffer.append("ScreenOn");
            // No timeout is set, so the lock is held until releaseScreenWakeLock.
            screenWakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, stringBuffer.toString());
            screenWakeLock.acquire();
        }
    }

    /**
     * Follows the same release-then-create pattern as keepScreenOn, with two differences. A null
     * PowerManager leaves no lock. The lock also times out by itself after 600000 ms, i.e. ten
     * minutes, if releasePushWakeLock is never called.
     */
    public static synchronized void acquirePushWakeLock(Context context) {
        releasePushWakeLock();
        if (pushWakeLock == null) {
            LogUI.i("pushWakeup() context = " + context);
            PowerManager powerManager = (PowerManager) context.getSystemService("power");
            if (powerManager != null) {
                pushWakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "DeviceUtil");
                pushWakeLock.acquire(600000L);
            }
        }
    }

    /**
     * Turning reference counting off first makes one release() free the lock however many times it
     * was acquired. The isHeld check skips a lock that is no longer held. Clearing the field lets
     * the next acquire build a fresh lock.
     */
    public static synchronized void releaseScreenWakeLock() {
        LogUI.i("releaseWakeLock " + screenWakeLock);
        if (screenWakeLock != null) {
            screenWakeLock.setReferenceCounted(false);
            if (screenWakeLock.isHeld()) {
                screenWakeLock.release();
            }
            screenWakeLock = null;
        }
    }

    /**
     * Same steps as releaseScreenWakeLock. This matters after the ten-minute timeout too, when the
     * lock is no longer held but the field is still set.
     */
    public static synchronized void releasePushWakeLock() {
        LogUI.i("releasePushWacklock " + pushWakeLock);
        if (pushWakeLock != null) {
            pushWakeLock.setReferenceCounted(false);
            if (pushWakeLock.isHeld()) {
                pushWakeLock.release();
            }
            pushWakeLock = null;
        }
    }

    public static boolean hasActiveSession() {
        return ApplicationManager.getActivityCount() > 0;
    }

    /**
     * The intent is wrapped in a one-shot PendingIntent and sent straight away. NEW_TASK is needed
     * because the start comes from the application context, not an activity. A cancelled
     * PendingIntent is only logged.
     */
    public static void launchUpdateActivity() {
        Intent intent = new Intent(ApplicationManager.getApplication(), UpdateTmpActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent activity = PendingIntent.getActivity(ApplicationManager.getApplication(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
        try {
            activity.send();
        } catch (PendingIntent.CanceledException e) {
            LogUI.e(e.getMessage());
        }
    }

    /**
     * MAIN plus the HOME category resolves to the launcher. NEW_TASK is required when starting
     * from the application context.
     */
    public static void goToHomeScreen() {
        LogUI.i("jump to home screen.");
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApplicationManager.getApplication().startActivity(intent);
    }

    /**
     * Kills the app's own process, so no code after a call to it can be relied on. returnToWeLink
     * and installApk call it right after starting another activity.
     */
    public static void exitApp() {
        LogUI.i("exitSystem kill process, exit CloudLink");
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Reads a ROM version system property through reflection on the hidden
     * android.os.SystemProperties.get. Passing the class as the receiver works because the method
     * is static. Any failure, such as the class or method being unavailable, is logged and gives
     * null.
     */
    @SuppressLint({"PrivateApi"})
    public static String getEmuiVersion() {
        String version;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            version = (String) cls.getDeclaredMethod("get", String.class).invoke(cls, "ro.build.version.emui");
        } catch (Exception e) {
            LogUI.e(e.getMessage());
            version = null;
        }
        return version;
    }

    /**
     * Case-insensitive check. It is true when the manufacturer name contains the vendor string, or
     * when the device name or build fingerprint contains "hw". Empty fields are skipped rather
     * than matched, and a fingerprint containing "HW" matches after lower-casing.
     */
    public static boolean isHuaweiDevice() {
        return (!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase().contains("huawei"))
                || (!TextUtils.isEmpty(Build.DEVICE) && Build.DEVICE.toLowerCase().contains("hw"))
                || (!TextUtils.isEmpty(Build.FINGERPRINT) && Build.FINGERPRINT.toLowerCase().contains("hw"));
    }

    // Runs a test command through su; a missing su or an exit value of 255 means not rooted.
    public static boolean isRooted() {
        boolean rooted = false;
        DataOutputStream dataOutputStream = null;
        try {
            LogUI.i("Root: exec su");
            // Throws IOException when no su binary can be run, and the catch below turns that into
            // false.
            Process exec = Runtime.getRuntime().exec("su");
            LogUI.i("root: exec writeBytes");
            dataOutputStream = new DataOutputStream(exec.getOutputStream());
            dataOutputStream.writeBytes("echo \"Do I have root?\" &gt;/system/sd/temporary.txt\n");
            dataOutputStream.writeBytes("exit\n");
            dataOutputStream.flush();
            dataOutputStream.close();
            // waitFor blocks until the su shell exits after the exit command written above.
            LogUI.i("root: waitFor()#" + exec.waitFor());
            // Only an exit value of 255 counts as not rooted. Any other value sets rooted to true.
            rooted = 255 != exec.exitValue();
            LogUI.i("root: exitValue()" + exec.exitValue());
        } catch (IOException ignored) {
            // su is not available
        } catch (InterruptedException e) {
            // An interrupted wait leaves rooted false.
            LogUI.e("error is" + e.toString());
            LogUI.e("root: InterruptedException");
        } finally {
            // Also runs when writeBytes throws, so the stream is closed on that path too.
            ZipFileUtils.closeQuietly(dataOutputStream);
        }
        LogUI.i("root = " + rooted);
        return rooted;
    }

    // Returns the tun0 address if present, else the ppp0 address.
    private static String getVpnIpAddress() {
        String vpnIp = null;
        String pppIp = null;
        String tunIp = null;
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            // No interfaces gives null rather than an empty string.
            if (networkInterfaces == null) {
                return null;
            }
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface nextElement = networkInterfaces.nextElement();
                Enumeration<InetAddress> inetAddresses = nextElement.getInetAddresses();
                String lowerCase = nextElement.getName().toLowerCase(Locale.ENGLISH);
                // Names are lower-cased with the English locale, so ppp0 and tun0 match in any
                // case. Every other interface is skipped.
                if (!lowerCase.equals("ppp0") && !lowerCase.equals("tun0")) {
                    continue;
                }
                while (inetAddresses.hasMoreElements()) {
                    InetAddress nextElement2 = inetAddresses.nextElement();
                    if (!nextElement2.isLoopbackAddress()) {
                        vpnIp = nextElement2.getHostAddress();
                        // Only IPv4 addresses are recorded. If one interface has several, the last
                        // one read wins.
                        if (isIpv4Address(vpnIp)) {
                            if (lowerCase.equals("ppp0")) {
                                LogUI.d("ppp0 Ip is " + vpnIp);
                                pppIp = vpnIp;
                            } else if (lowerCase.equals("tun0")) {
                                LogUI.d("tun0 Ip is " + vpnIp);
                                tunIp = vpnIp;
                            }
                        }
                    }
                }
            }
        } catch (SocketException e) {
            LogUI.e(e.getMessage());
        }
        if (!StringUtils.isEmpty(tunIp)) {
            vpnIp = tunIp;
        } else if (!StringUtils.isEmpty(pppIp)) {
            vpnIp = pppIp;
        }
        return vpnIp;
    }

    /**
     * Where isHuaweiDevice() is true, the intent targets the vendor's startup manager list
     * activity; elsewhere the component is null. Any exception from startActivity, such as no
     * activity handling the intent, is caught and logged.
     */
    public static void openStartupManager(Context context) {
        Intent intent = new Intent();
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(isHuaweiDevice() ? ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity") : null);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUI.e(e.getLocalizedMessage());
        }
    }

    /**
     * CLEAR_TASK with NEW_TASK starts WeLinkActivity in a fresh task and drops whatever was in it.
     * exitApp runs in every case, even for a null context or a failed start.
     */
    public static void returnToWeLink(Context context) {
        if (context != null) {
            try {
                Intent intent = new Intent(context, WeLinkActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                LogUI.e(e.getMessage());
            }
        }
        exitApp();
    }

    /**
     * Ringing and off-hook both differ from CALL_STATE_IDLE, so either counts as in a call. A null
     * context gives false.
     */
    public static boolean isInCall(Context context) {
        if (context == null) {
            return false;
        }
        if (((TelephonyManager) context.getSystemService("phone")).getCallState() != TelephonyManager.CALL_STATE_IDLE) {
            return true;
        }
        return false;
    }

    public static void installApk(Context context) {
        if (context != null) {
            String filePath = FileUtil.getUpdateFilePath(ApplicationManager.getApplication());
            File file = new File(filePath);
            if (file.exists()) {
                if (!file.isFile()) {
                    file = file.listFiles()[0];
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= 24) {
                    String packageName = ApplicationManager.getApplication().getPackageName();
                    Uri uri = FileProvider.getUriForFile(ApplicationManager.getApplication(), packageName + ".fileprovider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    PackageManager packageManager = context.getPackageManager();
                    // Every activity matching the default category gets read access to
                    // the URI, so whichever installer the user picks can open it.
                    for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                        String str = resolveInfo.activityInfo.packageName;
                        LogUI.i("grantUri packageName: " + str);
                        context.grantUriPermission(str, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                } else {
                    intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
                }
                context.startActivity(intent);
                if (!RomTypeChecker.isSpecialRom()) {
                    exitApp();
                }
            }
        }
    }

    /**
     * FLAG_DEBUGGABLE reflects android:debuggable in the manifest, so this is true for debuggable
     * builds.
     */
    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            // Any exception, such as a null context, yields false.
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                debuggable = true;
            }
            return debuggable;
        } catch (Exception unused) {
            return debuggable;
        }
    }

    public static boolean isIpv4Address(String address) {
        if (TextUtils.isEmpty(address)) {
            LogUI.e("isIPV4Addr ipaddr is empty ");
            return false;
        } else if (Pattern.compile("^((25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])\\.){3}(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])$").matcher(address).matches() && !address.startsWith("169.254")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns three strings: the SIM operator name, the type from buildConnectionJson such as
     * "4g", and the raw lower-cased type name such as "mobile". A null context or no active
     * network gives null. A JSONException leaves the type empty.
     */
    public static String[] getNetworkDetails(Context context) {
        if (context == null) {
            LogUI.e("context is null ");
            return null;
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            LogUI.e("NetworkInfo info is null ");
            return null;
        }
        JSONObject buildConnectionJson = buildConnectionJson(activeNetworkInfo);
        String simOperatorName = ((TelephonyManager) context.getSystemService("phone")).getSimOperatorName();
        String type = "";
        try {
            type = buildConnectionJson.getString("type");
        } catch (JSONException e) {
            LogUI.e("JSONException: " + e.toString());
        }
        return new String[]{simOperatorName, type, activeNetworkInfo.getTypeName().toLowerCase(Locale.US)};
    }

    /**
     * A null active network still works, because buildConnectionJson then reports "none", which
     * maps to 0. For example, a connected Wi-Fi network gives "wifi" and then code 1.
     */
    public static int getNetworkType(Context context) {
        if (context == null) {
            LogUI.e("context is null ");
            return 0;
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        JSONObject buildConnectionJson = buildConnectionJson(activeNetworkInfo);
        try {
            return networkTypeToCode(buildConnectionJson.getString("type"));
        } catch (JSONException e) {
            LogUI.e("JSONException: " + e.toString());
            return 0;
        }
    }

    /**
     * Null, "unknown" and any unlisted string fall to 0, the same code as "none", so getIpAddress
     * returns an empty string for them.
     */
    public static int networkTypeToCode(String type) {
        int i = 0;
        if ("none".equals(type)) {
            return 0;
        }
        if ("wifi".equals(type)) {
            return 1;
        }
        if ("2g".equals(type)) {
            return 2;
        }
        if ("3g".equals(type)) {
            return 3;
        }
        if ("4g".equals(type)) {
            return 4;
        }
        if ("5g".equals(type)) {
            return 5;
        }
        if ("ethernet".equals(type)) {
            i = 255;
        }
        return i;
    }

    /**
     * The type stays "none" unless the network is both connected and available, while extraInfo is
     * read either way. JSONObject.put with a null value removes the key, so a null extraInfo
     * leaves that key out of the object.
     */
    public static JSONObject buildConnectionJson(NetworkInfo networkInfo) {
        String extraInfo;
        String typeName = "none";
        if (networkInfo != null) {
            if (networkInfo.isConnected() && networkInfo.isAvailable()) {
                typeName = getNetworkTypeName(networkInfo);
            }
            extraInfo = networkInfo.getExtraInfo();
        } else {
            extraInfo = "";
        }
        LogUI.i("Connection Type: " + typeName);
        LogUI.i("Connection Extra Info: " + extraInfo);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", typeName);
            jSONObject.put("extraInfo", extraInfo);
        } catch (JSONException e) {
            LogUI.i(e.getLocalizedMessage());
        }
        return jSONObject;
    }

    /**
     * From API 9 the standard app details action with a package: URI is used. Older releases open
     * InstalledAppDetails directly, passing the package under "pkg" on API 8 and under the longer
     * key before that. NEW_TASK allows the call from a non-activity context.
     */
    public static void openAppDetailsSettings(Context context, String packageName) {
        String extraKey;
        Intent intent = new Intent();
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", packageName, null));
        } else {
            if (sdkVersion == 8) {
                extraKey = "pkg";
            } else {
                extraKey = "com.android.settings.ApplicationPkgName";
            }
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra(extraKey, packageName);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String maskIpAddress(String address) {
        if (TextUtils.isEmpty(address) || !isIpv4Address(address)) {
            return "";
        }
        return address.replaceAll("(\\d{1,3}\\.)\\d{1,3}\\.\\d{1,3}(\\.\\d{1,3})", "$1*\\.*$2");
    }

    public static String intToIpString(int i) {
        return (i & 255) + "." + ((i >> 8) & 255) + "." + ((i >> 16) & 255) + "." + ((i >> 24) & 255);
    }

    /**
     * Null gives "none". "wifi" and any name starting with "eth" are returned directly, and names
     * other than mobile or cellular give "unknown". Mobile subtypes are matched exactly after
     * lower-casing, and a subtype on no list falls back to the initial "4g" with a warning. For
     * example, "HSPA+" is not "hspa", so it is treated as 4g rather than 3g.
     */
    public static String getNetworkTypeName(NetworkInfo networkInfo) {
        if (networkInfo != null) {
            String lowerCase = networkInfo.getTypeName().toLowerCase(Locale.US);
            LogUI.i("toLower : " + lowerCase.toLowerCase());
            LogUI.i("getSubtypeName toLower : " + networkInfo.getSubtypeName().toLowerCase(Locale.US));
            String result = "4g";
            if (lowerCase.equals("wifi")) {
                return "wifi";
            }
            if (lowerCase.toLowerCase(Locale.ENGLISH).equals("ethernet") || lowerCase.toLowerCase(Locale.ENGLISH).startsWith("eth")) {
                return "ethernet";
            }
            if (!lowerCase.equals("mobile") && !lowerCase.equals("cellular")) {
                return "unknown";
            }
            String lowerCase2 = networkInfo.getSubtypeName().toLowerCase(Locale.US);
            if (lowerCase2.equals("gsm") || lowerCase2.equals("gprs") || lowerCase2.equals("edge") || lowerCase2.equals("2g")) {
                return "2g";
            }
            if (lowerCase2.startsWith("cdma") || lowerCase2.equals("umts") || lowerCase2.equals("1xrtt") || lowerCase2.equals("ehrpd") || lowerCase2.equals("hsupa") || lowerCase2.equals("hsdpa") || lowerCase2.equals("hspa") || lowerCase2.equals("3g")) {
                return "3g";
            }
            if (!lowerCase2.equals("lte") && !lowerCase2.equals("lte_ca") && !lowerCase2.equals("umb") && !lowerCase2.equals("hspa+") && !lowerCase2.equals("4g")) {
                if (lowerCase2.equals("5g") || lowerCase2.equals("nr")) {
                    result = "5g";
                } else {
                    LogUI.w("unknown type ");
                }
            }
            return result;
        }
        return "none";
    }

    /**
     * A property value containing "5." opens the app details page. Any other non-empty value opens
     * the startup manager, and null or empty does nothing.
     */
    public static void openAppSettingsByEmui(Context context, String packageName) {
        String emuiVersion = getEmuiVersion();
        LogUI.i("emuiVersion : " + emuiVersion);
        if (!TextUtils.isEmpty(emuiVersion)) {
            if (emuiVersion.contains("5.")) {
                openAppDetailsSettings(context, packageName);
            } else {
                openStartupManager(context);
            }
        }
    }

    /**
     * A permission was revoked or the system language changed: a meeting page already loaded is
     * loaded again, so it picks up the new settings.
     */
    public static void handleAppSettingsChanged(Context context) {
        LogUI.i("app settings changed");
        // Nothing is reloaded unless the videoOn flag is set.
        if (!AppContext.getInstance().videoOn) {
            return;
        }
        // Posted to the main looper so loadUrl runs on the UI thread, whatever thread called this
        // method.
        new android.os.Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CordovaAdapter.getInstance().loadUrl("file:///android_asset/www/igcode/mIndex.html");
            }
        });
    }

    /** The battery monitor only logs, so it runs in debuggable builds only. */
    public static boolean isPowerStateMonitorEnabled(Context context) {
        return isDebuggable(context);
    }
}
