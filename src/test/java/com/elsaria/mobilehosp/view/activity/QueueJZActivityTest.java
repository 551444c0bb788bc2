/*
 * Signs in as a user with two cards and opens the queue screen from its home tile. Selecting the
 * first card must show one row with the card's queue number and the number now being called.
 * Selecting the second card must swap the list for the no-data layout, so the first card's row is
 * no longer visible.
 */
package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Of a user's two cards, the one in today's queue shows its place; the other, picked next, shows no data instead. */
@RunWith(RobolectricTestRunner.class)
public class QueueJZActivityTest extends HospitalServerTestBase {
    @Test
    public void aCardWithoutQueueReplacesThePreviousCardsQueue() {
        MainActivity main = MainEntry.signIn("13800000009", "654321");
        Intent queue = MainEntry.tap(main, main.findViewById(R.id.layoutMzQueueJZ));
        assertEquals(QueueJZActivity.class.getName(), queue.getComponent().getClassName());
        QueueJZActivity activity = Robolectric.buildActivity(QueueJZActivity.class, queue).setup().get();
        // Three spinner entries for two cards, with the cards at positions 1 and 2 as selected
        // below.
        assertEquals(3, activity.spinner.getCount());

        activity.spinner.setSelection(1);
        Await.until(() -> activity.queueAdapter.getCount() == 1);
        View row = activity.queueAdapter.getView(0, null, activity.listView);
        assertEquals("3号", ((TextView) row.findViewById(R.id.textQueryNoMy)).getText().toString());
        assertEquals("2号", ((TextView) row.findViewById(R.id.textQueryNoNow)).getText().toString());
        assertTrue(activity.listView.isShown());

        activity.spinner.setSelection(2);
        // isShown is false if the view or any ancestor is not visible, so it checks that the list
        // really disappears from the screen.
        Await.until(() -> activity.layoutNoData.getVisibility() == View.VISIBLE);
        assertFalse(activity.listView.isShown());
    }
}
