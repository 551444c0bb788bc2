package com.elsaria.mobilehosp.view.ui.loadmore;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreListViewTest {
    private LoadMoreListView listView;
    private ArrayAdapter<String> adapter;
    private int requests;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new LoadMoreListView(activity);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requests++;
            }
        });
        adapter.addAll(Arrays.asList("1", "2", "3"));
    }

    private void scrollToEnd() {
        int total = listView.getAdapter().getCount();
        listView.onScroll(listView, 0, total, total);
        listView.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void asksForTheNextPageAtTheEndOnceUntilTheAnswerComes() {
        scrollToEnd();
        scrollToEnd();
        assertEquals(1, requests);

        adapter.addAll(Arrays.asList("4", "5"));
        listView.onLoadComplete(6);
        scrollToEnd();
        assertEquals(2, requests);
    }

    @Test
    public void stopsAskingWhenAllRowsAreLoadedUntilReset() {
        scrollToEnd();
        listView.onLoadComplete(3);
        scrollToEnd();
        assertEquals(1, requests);

        listView.reset();
        scrollToEnd();
        assertEquals(2, requests);
    }

    @Test
    public void asksAgainAfterAFailedPage() {
        scrollToEnd();
        listView.onLoadFailed();
        scrollToEnd();
        assertEquals(2, requests);
    }
}
