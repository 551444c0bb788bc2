/*
 * RecyclerView adapter for an expandable cost list with two row types. Type 1 is a dated total,
 * backed by OnlineCostQueryData, and type 2 is a single charge line, backed by CostQueryItemModel.
 * Type 1 rows get an ExpandClickListener that calls back into this adapter's expand and collapse
 * methods.
 */
package com.elsaria.mobilehosp.costquery.adapter;

import android.text.Html;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.ui.recycler.adapter.MultiTypeAdapter;
import com.elsaria.mobilehosp.base.adapter.recycler.ViewHolder;
import com.elsaria.mobilehosp.ui.recycler.adapter.entity.MultiItemType;
import com.elsaria.mobilehosp.logic.model.CostQueryItemModel;
import com.elsaria.mobilehosp.logic.model.OnlineCostQueryData;

import java.util.List;

public class ExpandableCostAdapter extends MultiTypeAdapter<MultiItemType, ViewHolder>
{

    public ExpandableCostAdapter(List<MultiItemType> data)
    {
        super(data);
        addItemType(1, R.layout.item_expandable_lv1);
        addItemType(2, R.layout.item_expandable_lv2);
    }

    // 供同包的点击监听器读取父类的日志标签
    static String getLogTag() {
        // TAG is inherited from MultiTypeAdapter.
        return TAG;
    }

    @Override
    protected void convert(final ViewHolder holder, MultiItemType item) {
        // The view type picks the cast, so a type-1 item must be an OnlineCostQueryData and a
        // type-2 item must be a CostQueryItemModel.
        switch (holder.getItemViewType()) {
            case 1:
                final OnlineCostQueryData entity = (OnlineCostQueryData) item;
                holder.setText(R.id.title, entity.getSumDate());
                // The subtitle shows a fixed label with the total in red. For example, a sumChg of
                // 12.5 shows as "12.5元" in red.
                holder.setText(R.id.sub_title, Html.fromHtml("<span>总费用: <font color='#FF0000'>"+entity.getSumChg()+"元</font>"));
                // The expanded state picks the down icon, and the collapsed state picks the up
                // icon.
                holder.setImageResource(R.id.iv, entity.isExpanded() ? R.mipmap.mz_daily_cost_down : R.mipmap.mz_daily_cost_up);
                // A new listener is made on every bind so it always holds the entity currently
                // shown by this holder.
                holder.itemView.setOnClickListener(new ExpandClickListener(this, holder, entity));
                break;
            case 2:
                CostQueryItemModel model = (CostQueryItemModel) item;
                holder.setText(R.id.tvS,model.getItemName());
                holder.setText(R.id.tvT,model.getItemChg());
                holder.setText(R.id.tvO,model.getItemDept());
                break;
        }
    }

}
