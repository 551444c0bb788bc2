package com.elsaria.mobilehosp;

import com.elsaria.mobilehosp.amap.AmapIndoorActivity;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.google.gson.Gson;
import com.velsanix.navigation.navi.Navigation;
import com.velsanix.navigation.vendor.IndoorMapServer;

import hospitalserver.HospitalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.util.stream.Collectors;

/**
 * Starts the hospital server stand-in on loopback and points the app at it. @BeforeClass runs in the Robolectric
 * sandbox before the Application is created, so ThisApp.onCreate already sees the stand-in's address. Beside it the
 * indoor-map vendor's map-data server stand-in runs, and the app's indoor navigation is pointed at it and its building.
 */
public abstract class HospitalServerTestBase {
    protected static HospitalServer server;
    protected static IndoorMapServer vendor;

    @BeforeClass
    public static void startServer() {
        server = HospitalServer.start();
        ThisApp.serverUrl = server.url();
        ThisApp.fileServerUrl = server.fileUrl();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @BeforeClass
    public static void startVendor() throws Exception {
        vendor = IndoorMapServer.start();
        Navigation.strMapDataVerServer = vendor.version();
        Navigation.strMapDataServer = vendor.data();
        AmapIndoorActivity.HOSP_BUILDING_ID = vendor.building();
    }

    @AfterClass
    public static void stopVendor() {
        vendor.stop();
    }

    /** Logged in as the seed's U1001 with the cards the login's card list gives; returns the user. */
    protected static UserInfo logInWithSeedCards() {
        UserInfo user = new UserInfo();
        user.setUserId("U1001");
        user.setUserToken("tok-u1001");
        user.setIsLoginOut(false);
        ThisApp.userInfo = user;
        UserInfoManagerNew.getInstance().setmCardList(server.rows("userCards").stream()
                .filter(r -> "U1001".equals(r.get("UserId").getAsString()))
                .map(r -> new Gson().fromJson(r, Card.class)).collect(Collectors.toList()));
        return user;
    }
}
