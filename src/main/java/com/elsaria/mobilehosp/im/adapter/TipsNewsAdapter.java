/*
 * Binds a list of dated news groups to rows, each row showing one time label above a stack of item
 * views built from the group's entries. On every bind the row's container is cleared and refilled,
 * with one TipsNewsViewModel made per entry and the view its create() returns added in list order.
 */
package com.elsaria.mobilehosp.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.im.model.TipsNewsList;
import com.elsaria.mobilehosp.im.model.TipsNewsModel;
import com.elsaria.mobilehosp.im.model.TipsNewsViewModel;

import java.util.List;

public class TipsNewsAdapter extends BaseAdapter {

    /**
     * Passed to each TipsNewsViewModel so it can build its view.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<TipsNewsList> tipsNewsLists;

    public TipsNewsAdapter(Context context, List<TipsNewsList> tipsNewsLists){
        this.context = context;
        this.tipsNewsLists = tipsNewsLists;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tipsNewsLists.size();
    }

    @Override
    public Object getItem(int position) {
        return tipsNewsLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is given, and the holder tag keeps the
        // two lookups from being repeated.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.layout_item_tips_news, null);
            holder = new ViewHolder();

            holder.textTime = convertView.findViewById(R.id.textTime);
            holder.layoutItem = convertView.findViewById(R.id.layoutNewsContent);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        TipsNewsList tipsNews = tipsNewsLists.get(position);
        holder.textTime.setText(tipsNews.getTime());
        // Recycled rows still hold the previous group's item views, so without this clear, items
        // from several groups would pile up in one row.
        holder.layoutItem.removeAllViews();

        List<TipsNewsModel> tipsNewsModels = tipsNews.getList();
        // An empty group leaves only the time label, while a group of three entries adds three
        // child views in order.
        for (TipsNewsModel tipsNewsModel : tipsNewsModels){
            TipsNewsViewModel viewModel = new TipsNewsViewModel(context, tipsNewsModel);
            holder.layoutItem.addView(viewModel.create());
        }

        return convertView;
    }

    class ViewHolder {
        TextView textTime;
        LinearLayout layoutItem;
    }
}
