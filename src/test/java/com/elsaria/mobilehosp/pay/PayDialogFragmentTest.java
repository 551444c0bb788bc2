package com.elsaria.mobilehosp.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.view.activity.NursingSuccessActivity;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J3: a nursing order is placed for payment offline, and the success screen follows. */
@RunWith(RobolectricTestRunner.class)
public class PayDialogFragmentTest extends HospitalServerTestBase {
    @Before
    public void logIn() {
        UserInfo user = new UserInfo();
        user.setUserId("U1001");
        user.setUserToken("tok-u1001");
        user.setUserName("张三");
        ThisApp.userInfo = user;
    }

    @Test
    public void nursingOrderAwaitsPaymentThenSucceeds() {
        int before = server.rows("nursingOrders").size();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayDialogFragment dialog = PayDialogFragment.newInstance(true, "护理支付", "陪护", "李四",
                "13800001234", "3号楼", "200", "夜间", null);
        dialog.show(activity.getFragmentManager(), "pay");
        Await.frames(2);

        dialog.getDialog().findViewById(R.id.btnConfirmPay).performClick();
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        List<JsonObject> orders = server.rows("nursingOrders");
        assertEquals(before + 1, orders.size());
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("李四", order.get("orderName").getAsString());
        assertEquals("6", order.get("orderStates").getAsString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NursingSuccessActivity.class.getName(), next.getComponent().getClassName());
    }
}
