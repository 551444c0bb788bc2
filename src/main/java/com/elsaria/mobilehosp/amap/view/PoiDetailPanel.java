/*
 * A popup panel that lists places, each row showing a title and a snippet, and reports a tapped
 * one to a listener. The constructor builds the list once over the given items, which the inner
 * adapter reads through the panel's items field. The listener may be set or replaced at any time
 * because it is read at tap time; a tap before one is set does nothing.
 */
package com.elsaria.mobilehosp.amap.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.elsaria.mobilehosp.R;

import java.util.List;

/**
 * Side panel listing the places found around the hospital; a tap hands the place and its row
 * to the PoiSelectListener.
 */
public class PoiDetailPanel extends PopupWindow {

    public interface PoiSelectListener {
        void onPoiSelected(PoiItem item, int position);
    }

    final Activity activity;
    final List<PoiItem> items;
    PoiSelectListener poiSelectListener;

    public PoiDetailPanel(Activity activity, List<PoiItem> items) {
        super(activity);
        this.activity = activity;
        this.items = items;
        // Inflated without a parent, since the popup becomes its container.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_poi_detail, null);
        ListView listView = (ListView) contentView.findViewById(R.id.listViewPoi);
        listView.setAdapter(new PoiAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (poiSelectListener != null) {
                    // The click position indexes items directly; the list has no header rows
                    // added, so row and item always match.
                    poiSelectListener.onPoiSelected(PoiDetailPanel.this.items.get(position), position);
                }
            }
        });
        setContentView(contentView);
        // two thirds of the screen width, full height, as the drug store panel
        setWidth(activity.getWindowManager().getDefaultDisplay().getWidth() * 2 / 3);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A transparent background (colour 0) is set; together with focusable and
        // outside-touchable, it lets a tap outside the panel or the back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        // The slide style applies when the panel is shown and when it is dismissed.
        setAnimationStyle(R.style.anim_slide_right);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setPoiSelectListener(PoiSelectListener poiSelectListener) {
        this.poiSelectListener = poiSelectListener;
    }

    class PoiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public PoiItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled; both texts are set on every bind so a reused row never shows
                // another place.
                convertView = LayoutInflater.from(activity).inflate(R.layout.layout_item_poi, parent, false);
            }
            PoiItem item = getItem(position);
            ((TextView) convertView.findViewById(R.id.textPoiTitle)).setText(item.getTitle());
            ((TextView) convertView.findViewById(R.id.textPoiSnippet)).setText(item.getSnippet());
            return convertView;
        }
    }
}
