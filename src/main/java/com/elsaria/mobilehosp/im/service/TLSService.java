package com.elsaria.mobilehosp.im.service;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * Plain stand-in for the Tencent TLS account-login service behind the test login screen (a sign-in service, not
 * rebuilt): it takes the screen's fields and signs no one in.
 */
public class TLSService {
    private static TLSService instance;

    public static TLSService getInstance() {
        if (instance == null) {
            instance = new TLSService();
        }
        return instance;
    }

    public void initAccountLoginService(Activity activity, TextView userName, TextView password, View login) {
    }
}
