package com.elsaria.mobilehosp.amap;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.amap.model.FloorItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M4: the floor guide lists the floors, and a tapped floor its departments. */
@RunWith(RobolectricTestRunner.class)
public class AmapFloorDetailActivityTest {
    static final String REPLY = "{\"Code\":1,\"Msg\":\"\",\"Data\":["
            + "{\"Name\":\"1F\",\"Items\":[{\"Name\":\"挂号收费\"},{\"Name\":\"急诊科\"}]},"
            + "{\"Name\":\"2F\",\"Items\":[{\"Name\":\"内科门诊\"},{\"Name\":\"儿科门诊\"},{\"Name\":\"检验科\"}]}]}";

    @Test
    public void tappedFloorShowsItsDepartments() {
        AmapFloorDetailActivity activity = Robolectric.buildActivity(AmapFloorDetailActivity.class).setup().get();
        new FloorDataCallback(activity).onResponse(REPLY);

        ListView floors = (ListView) activity.findViewById(R.id.listViewFloor);
        assertEquals(2, floors.getAdapter().getCount());
        floors.performItemClick(null, 1, 1);

        ListView depts = (ListView) activity.findViewById(R.id.listViewDept);
        assertEquals(3, depts.getAdapter().getCount());
        assertEquals("检验科", ((FloorItem) depts.getAdapter().getItem(2)).getName());

        floors.performItemClick(null, 0, 0);
        assertEquals(2, depts.getAdapter().getCount());
    }

    @Test
    public void failedReplyLeavesTheFloorListEmpty() {
        AmapFloorDetailActivity activity = Robolectric.buildActivity(AmapFloorDetailActivity.class).setup().get();
        new FloorDataCallback(activity).onResponse("{\"Code\":0,\"Msg\":\"无数据\",\"Data\":null}");
        assertEquals(0, ((ListView) activity.findViewById(R.id.listViewFloor)).getAdapter().getCount());
    }
}
