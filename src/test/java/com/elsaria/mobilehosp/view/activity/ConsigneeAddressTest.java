/*
 * Tests the delivery-address screens against the server's addresses table. The region cache is
 * filled first, because the picker reads provinces and cities from it. The list screen is reached
 * logged in from the personal-centre tab. The add and edit forms are ConsigneeDetActivity, reached
 * with MainEntry.next. After each save, the test checks both the list's row count and the server
 * rows of user U1001.
 */
package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.ListView;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.db.dao.ProCityAreaDao;
import com.elsaria.mobilehosp.logic.db.entity.ProCityArea;
import com.elsaria.mobilehosp.logic.service.MyService;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 收货地址 — two addresses added (an empty name refused, a region chosen in the picker; the second made the
 * default), one edited, one deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsigneeAddressTest extends HospitalServerTestBase {

    /**
     * Re-queries the server on each call, so it always reflects the latest saves and deletes.
     */
    private static List<JsonObject> own() {
        return server.rows("addresses").stream().filter(a -> "U1001".equals(a.get("UserId").getAsString())).collect(Collectors.toList());
    }

    /**
     * Returns the first of the user's addresses with this receiver name; it throws
     * NoSuchElementException if there is none.
     */
    private static JsonObject named(String name) {
        return own().stream().filter(a -> name.equals(a.get("ReceiveUser").getAsString())).findFirst().get();
    }

    /** Fills the form and saves it; the list screen reloads when the save is answered. */
    private static void save(ConsigneeActivity list, ConsigneeDetActivity form, String name, String phone, String address, int count) {
        form.editTextConsigneeName.setText(name);
        form.editTextConsigneePhone.setText(phone);
        form.editTextConsigneeAddress.setText(address);
        form.btnActionConsignee.performClick();
        // Waiting for both the form to close and the list to reach the expected count means the
        // test resumes only after the list has reloaded.
        Await.until(() -> form.isFinishing() && list.adapter.getCount() == count);
    }

    /** Taps the row at this position in the region picker's list, once the list shows this region there. */
    private static void pick(ListView regions, int position, String name) {
        // The picker loads each level asynchronously, so this waits until the expected name sits
        // at the position. Without the wait, the click could land on the previous level's row.
        Await.until(() -> regions.getAdapter().getCount() > position
                && name.equals(((ProCityArea) regions.getAdapter().getItem(position)).getAreaName()));
        regions.performItemClick(null, position, position);
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        // the app's start fills the local region lists the picker reads
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        // The service fills the cache asynchronously; two stored children of 350000 show the fill
        // is done.
        ProCityAreaDao regions = new ProCityAreaDao(RuntimeEnvironment.getApplication());
        Await.until(() -> regions.queryByParentId("350000").size() == 2);
        ConsigneeActivity list = MainEntry.openLoggedIn(R.id.foot_bar_personal_center, R.id.layoutGoodsAddress, ConsigneeActivity.class);
        // The seed gives this user one address, 张三, before anything is added.
        Await.until(() -> list.adapter.getCount() == 1);

        list.btnAddConsignee.performClick();
        ConsigneeDetActivity form = MainEntry.next(list, ConsigneeDetActivity.class);
        form.editTextConsigneePhone.setText("13800000002");
        // A save with an empty name is refused with a toast, and the form stays open.
        form.btnActionConsignee.performClick();
        assertEquals("收货人姓名，不能为空！", ShadowToast.getTextOfLatestToast());
        form.textConsigneeProvince.performClick();
        ListView picker = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listViewProCityArea);
        // The picker drills down one level per tap: province, then city, then district.
        pick(picker, 1, "福建省"); // after 北京市
        pick(picker, 1, "厦门市");
        pick(picker, 0, "思明区"); // asked of the server
        // The chosen names are joined with "-".
        assertEquals("福建省-厦门市-思明区", form.textConsigneeProvince.getText().toString());
        save(list, form, "李四", "13800000002", "湖滨路5号1-201", 2);
        JsonObject li = named("李四");
        // CityCode is the code of the chosen city. FullAddress is the region text, a "-", then the
        // street line.
        assertEquals("350200", li.get("CityCode").getAsString());
        assertEquals("福建省-厦门市-思明区-湖滨路5号1-201", li.get("FullAddress").getAsString());

        list.btnAddConsignee.performClick();
        form = MainEntry.next(list, ConsigneeDetActivity.class);
        // Ticking the default box makes 王五 the default, and 张三, the earlier default, becomes "N".
        form.checkboxIsDefaultAddress.performClick();
        save(list, form, "王五", "13800000003", "江滨路9号", 3);
        assertEquals("Y", named("王五").get("IsDefault").getAsString());
        assertEquals("N", named("张三").get("IsDefault").getAsString());

        // the default comes first, then 张三, then 李四
        list.adapter.getView(2, null, list.listViewConsignee).findViewById(R.id.buttonConsigneeEdit).performClick();
        // Row 2 is 李四, and the form opens filled with its region and street.
        form = MainEntry.next(list, ConsigneeDetActivity.class);
        assertEquals("福建省-厦门市-思明区", form.textConsigneeProvince.getText().toString());
        assertEquals("湖滨路5号1-201", form.editTextConsigneeAddress.getText().toString());
        save(list, form, "李四", "13900000002", "湖滨路6号", 3);
        assertEquals("13900000002", named("李四").get("ReceivePhone").getAsString());
        assertEquals("福建省-厦门市-思明区-湖滨路6号", named("李四").get("FullAddress").getAsString());

        // Row 1 is 张三. Deleting asks for confirmation, and the positive button confirms it.
        list.adapter.getView(1, null, list.listViewConsignee).findViewById(R.id.buttonConsigneeDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> list.adapter.getCount() == 2);
        assertEquals(2, own().size());
        assertTrue(own().stream().noneMatch(a -> "张三".equals(a.get("ReceiveUser").getAsString())));
    }
}
