// Plain stand-in for the closed ShareSDK one-key-share themes.
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC, SKYBLUE
}
