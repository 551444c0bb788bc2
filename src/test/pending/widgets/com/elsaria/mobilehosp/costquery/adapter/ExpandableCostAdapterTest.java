package com.elsaria.mobilehosp.costquery.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elsaria.mobilehosp.logic.model.CostQueryItemModel;
import com.elsaria.mobilehosp.logic.model.OnlineCostQueryData;
import com.elsaria.mobilehosp.ui.recycler.adapter.entity.MultiItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpandableCostAdapterTest {

    private static OnlineCostQueryData day(String date, String... items) {
        OnlineCostQueryData data = new OnlineCostQueryData();
        data.setSumDate(date);
        for (String name : items) {
            CostQueryItemModel item = new CostQueryItemModel();
            item.setItemName(name);
            data.addSubItem(item);
        }
        return data;
    }

    @Test
    public void aDayRowShowsAndHidesItsCostRows() {
        List<MultiItemType> records = new ArrayList<>();
        OnlineCostQueryData first = day("2020-01-01", "a", "b");
        OnlineCostQueryData second = day("2020-01-02", "c");
        records.add(first);
        records.add(second);
        ExpandableCostAdapter adapter = new ExpandableCostAdapter(null);
        adapter.setData(records);
        assertEquals(2, adapter.getItemCount());

        adapter.expand(0, false);
        assertTrue(first.isExpanded());
        assertEquals(4, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(1));
        assertEquals(second, adapter.getItem(3));

        adapter.collapse(0, false);
        assertFalse(first.isExpanded());
        assertEquals(2, adapter.getItemCount());
        assertEquals(second, adapter.getItem(1));
    }
}
