/*
 * Tests the cache fill done at start-up. Building WelcomeActivity starts MyService, which the test
 * then runs by hand. The test waits until four local DAOs hold as many rows as the server's lists.
 * The server is started once for the class, and its URL is put into ThisApp.serverUrl before any
 * activity is built.
 */
package com.elsaria.mobilehosp.logic.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.db.dao.DeptDao;
import com.elsaria.mobilehosp.logic.db.dao.HospDao;
import com.elsaria.mobilehosp.logic.db.dao.ProCityAreaDao;
import com.elsaria.mobilehosp.logic.db.dao.SpecialDeptDao;
import com.elsaria.mobilehosp.view.activity.WelcomeActivity;
import com.elsaria.mobilehosp.view.fragment.Await;

import hospitalserver.HospitalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The start fills the local cache: WelcomeActivity starts MyService, which stores the server's reference lists. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
    private static HospitalServer server;

    @BeforeClass
    public static void startServer() {
        server = HospitalServer.start();
        ThisApp.serverUrl = server.url();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theStartStoresHospitalsDepartmentsRegionsAndSpecialties() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent started = shadowOf(welcome).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records a started service, so the test builds MyService from the
        // recorded intent and runs onStartCommand with flags 0 and startId 1.
        Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);

        HospDao hosps = new HospDao(RuntimeEnvironment.getApplication());
        DeptDao depts = new DeptDao(RuntimeEnvironment.getApplication());
        ProCityAreaDao regions = new ProCityAreaDao(RuntimeEnvironment.getApplication());
        SpecialDeptDao specs = new SpecialDeptDao(RuntimeEnvironment.getApplication());
        // The expected region count is every province plus the rows whose ParentId is 350000 or
        // 350100; no other regions are expected in the cache.
        long loadedRegions = server.rows("regions").stream().filter(r -> "province".equals(r.get("Type").getAsString())
                || Arrays.asList("350000", "350100").contains(r.get("ParentId").getAsString())).count();
        // Storing finishes asynchronously, so this polls until all four tables match at the same
        // moment.
        Await.until(() -> hosps.queryAll().size() == server.rows("hosps").size()
                && depts.queryAll().size() == server.rows("depts").size()
                && regions.queryAll().size() == loadedRegions
                && specs.queryAll().size() == server.rows("specDepts").size());

        // A spot check: looking up the first server hospital by its HospId returns a row with that
        // same id.
        assertEquals(server.rows("hosps").get(0).get("HospId").getAsString(),
                hosps.queryHospByHospID(server.rows("hosps").get(0).get("HospId").getAsString()).get(0).getHospId());
    }
}
