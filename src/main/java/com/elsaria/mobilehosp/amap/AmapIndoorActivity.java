package com.elsaria.mobilehosp.amap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.view.activity.BaseActivity;
import com.velsanix.navigation.indoor.library.LocatingConfig;
import com.velsanix.navigation.navi.Navigation;

/**
 * 室内导航: brings the hospital building's indoor map data up to date, then opens the indoor
 * map (IndoorNavHandler); closes when the map page returns.
 */
public class AmapIndoorActivity extends BaseActivity {
    /** Request code the map page is opened with. */
    static final int INDOOR_ACTIVITY_ID = 1030;
    /**
     * The hospital building at the indoor map vendor; an intent may name another ("bdid"). Like the
     * vendor's server addresses (Navigation.strMapData*Server) it is not in the source: empty until a run sets it.
     */
    public static String HOSP_BUILDING_ID = "";

    Context context;
    boolean indoorReady = false;
    Navigation navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap_indoor);
        context = this;
        String bdid = getIntent().getStringExtra("bdid");
        navigation = Navigation.getInstance();
        navigation.setIsCrypt(LocatingConfig.mIsCrypt);
        navigation.setActivityId(INDOOR_ACTIVITY_ID);
        navigation.Initialize(this, getString(R.string.app_name), "00100102", ThisApp.userPhone,
                bdid == null || bdid.length() == 0 ? HOSP_BUILDING_ID : bdid, new IndoorNavHandler(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INDOOR_ACTIVITY_ID) {
            finish();
        }
    }
}
