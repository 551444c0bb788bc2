package com.elsaria.mobilehosp.view.fragment.appointment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.model.NumInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NumInfoAdapterTest {

    private static NumInfo num(String no) {
        NumInfo info = new NumInfo();
        info.setNumNo(no);
        info.setClinTime("09:30");
        return info;
    }

    @Test
    public void dataMutatorsFeedTheListRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NumInfoAdapter adapter = new NumInfoAdapter(null, activity, R.layout.layout_item_doct_schedule);
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);

        adapter.addAll(Arrays.asList(num("5"), num("6"), num("7")));
        adapter.remove(0);
        assertEquals(2, listView.getCount());

        View row = adapter.getView(0, null, listView);
        assertEquals("第6号", ((TextView) row.findViewById(R.id.textNumIndex)).getText().toString());
        assertEquals("预约时间：09:30", ((TextView) row.findViewById(R.id.textClinTime)).getText().toString());
        // A recycled row is bound again with the new item.
        View again = adapter.getView(1, row, listView);
        assertEquals(row, again);
        assertEquals("第7号", ((TextView) again.findViewById(R.id.textNumIndex)).getText().toString());

        adapter.clear();
        assertEquals(0, listView.getCount());
    }
}
