// Plain stand-in for the closed ShareSDK one-key-share dialog: keeps what the app sets, shares nowhere.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {
    private boolean silent;
    private boolean dialogMode;
    private boolean ssoDisabled;
    private OnekeyShareTheme theme = OnekeyShareTheme.CLASSIC;
    private String title;
    private String text;
    private String imageUrl;
    private String url;

    public void setSilent(boolean silent) { this.silent = silent; }
    public void setTheme(OnekeyShareTheme theme) { this.theme = theme; }
    public void setDialogMode() { this.dialogMode = true; }
    public void disableSSOWhenAuthorize() { this.ssoDisabled = true; }
    public void setTitle(String title) { this.title = title; }
    public void setText(String text) { this.text = text; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setUrl(String url) { this.url = url; }

    /** The closed SDK opens its platform grid here; the stand-in has no platforms to offer. */
    public void show(Context context) {
    }
}
