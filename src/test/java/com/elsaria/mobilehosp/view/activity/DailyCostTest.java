/*
 * Tests the daily cost screens for an inpatient stay and for an outpatient card. Both use
 * expandable lists: a group is one day, whose name holds that day's sum, and its children are the
 * items. Expanding a group loads its items asynchronously, and tapping an item opens a dialog with
 * its details. The tap helper turns group and child indices into the flat position that
 * performItemClick expects.
 */
package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The daily cost lists of an inpatient stay and of an outpatient card; a day opens its items, an item its details. */
@RunWith(RobolectricTestRunner.class)
public class DailyCostTest extends HospitalServerTestBase {

    /** Taps a row of the list: the group when child is -1, else the group's child. */
    private static void tap(ExpandableListView list, int group, int child) {
        // Flat positions shift as groups expand, so the position is packed first and then mapped
        // against the current expansion. For example, with group 0 expanded and holding 3
        // children, child 1 is flat position 2.
        long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(group) : ExpandableListView.getPackedPositionForChild(group, child);
        list.performItemClick(null, list.getFlatListPosition(packed), 0);
        // Gives the click's handlers two frames to run.
        Await.frames(2);
    }

    private static String shownItemName() {
        // The item dialog is the latest dialog shown.
        Dialog item = ShadowDialog.getLatestDialog();
        return ((TextView) item.findViewById(R.id.textItemName)).getText().toString();
    }

    @Test
    public void aStayOfTheInpatientNumberListsItsDaysAndItems() {
        ZyRecordActivity stays = MainEntry.open(ZyRecordActivity.class, "13800000001", "123456",
                R.id.foot_bar_personal_center, R.id.layoutZyDailyCost);
        Await.until(() -> stays.adapter.getGroupCount() == 1);
        tap(stays.expandableListView, 0, -1);
        assertEquals(3, stays.adapter.getChildrenCount(0)); // header and the two stays of ZY0001, the current one first
        // Child 0 is the header, so child 1 is the first stay listed, the current one.
        tap(stays.expandableListView, 0, 1);

        // The started intent is built into the activity by hand, so the extras it carries reach
        // ZyDialyCostActivity.
        ZyDialyCostActivity cost = Robolectric.buildActivity(ZyDialyCostActivity.class, shadowOf(stays).getNextStartedActivity()).setup().get();
        // The stay's times count, 2, shows the second stay was opened.
        assertEquals("次数：2", cost.textTimes.getText().toString());
        Await.until(() -> cost.adapter.getGroupCount() == 2);
        // A day group's item name holds the sum of that day's costs.
        assertEquals("124.00", cost.dailyCosts.get(1).getItemName()); // the day's sum
        tap(cost.listViewZyDialyCost, 1, -1);
        // Expanding day 1 loads its three items.
        Await.until(() -> cost.adapter.getChildrenCount(1) == 3);
        tap(cost.listViewZyDialyCost, 1, 2);
        assertEquals("头孢克肟片", shownItemName());
    }

    @Test
    public void theOutpatientCardListsItsDaysAndItems() {
        MzDialyCostActivity cost = MainEntry.open(MzDialyCostActivity.class, "13800000001", "123456",
                R.id.foot_bar_home, R.id.layoutMzCost);
        Await.until(() -> cost.dailyCostAdapter.getGroupCount() == 2);
        // The first outpatient day's sum, taken from the group's item name.
        assertEquals("38.50", cost.dailyCosts.get(0).getItemName());
        tap(cost.listViewMzDialyCost, 0, -1);
        Await.until(() -> cost.dailyCostAdapter.getChildrenCount(0) == 3);
        tap(cost.listViewMzDialyCost, 0, 2);
        assertEquals("阿莫西林胶囊", shownItemName());
    }
}
