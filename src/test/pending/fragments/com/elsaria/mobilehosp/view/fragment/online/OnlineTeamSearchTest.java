package com.elsaria.mobilehosp.view.fragment.online;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.stub.HospitalServer;
import com.elsaria.mobilehosp.view.activity.online.OnlineMainActivity;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * J36: the text typed in the online clinic's search box is what the specialty tab sends as
 * SearchKey when the search button is released.
 * Server stand-in API as assumed in HomeFragmentBannerTest, plus requests(opName) = Data maps of
 * every request to that op, oldest first.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTeamSearchTest {
    private HospitalServer server;

    @Before
    public void setUp() throws Exception {
        server = HospitalServer.start();
        ThisApp.serverUrl = server.url();
        UserInfo user = new UserInfo();
        user.setUserId("U1");
        user.setIsLoginOut(false);
        ThisApp.userInfo = user;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void searchButtonSendsTheTypedKey() {
        server.reply("GetConsXKList", "[]");
        OnlineMainActivity activity = Robolectric.buildActivity(OnlineMainActivity.class).setup().get();
        Await.until(() -> !server.requests("GetConsXKList").isEmpty());

        ((EditText) activity.findViewById(R.id.editOnlineSearch)).setText("心内");
        long now = SystemClock.uptimeMillis();
        activity.findViewById(R.id.textOnlineSearchBtn)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));

        Await.until(() -> sentKey("心内"));
        assertTrue(sentKey("心内"));
    }

    private boolean sentKey(String key) {
        for (Map<String, Object> request : server.requests("GetConsXKList")) {
            if ("Dept".equals(request.get("DoctType")) && key.equals(request.get("SearchKey"))) {
                return true;
            }
        }
        return false;
    }
}
