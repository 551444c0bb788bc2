package com.elsaria.mobilehosp;

import com.elsaria.mobilehosp.app.ThisApp;

import hospitalserver.HospitalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Starts the hospital server stand-in on loopback and points the app at it. @BeforeClass runs in the Robolectric
 * sandbox before the Application is created, so ThisApp.onCreate already sees the stand-in's address.
 */
public abstract class HospitalServerTestBase {
    protected static HospitalServer server;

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
}
