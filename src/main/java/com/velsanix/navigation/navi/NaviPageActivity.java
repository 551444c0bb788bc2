package com.velsanix.navigation.navi;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

/**
 * Hosts the indoor map web pages that Navigation opens (main, map and navigation page); the
 * pages reach the positioning and speech plugins through Cordova.
 */
public class NaviPageActivity extends CordovaActivity {
    public static final String EXTRA_URL = "url";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
