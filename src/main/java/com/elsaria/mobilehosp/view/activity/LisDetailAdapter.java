/*
 * Fills one row of the report detail list: the result text with a coloured arrow for its level, a
 * row number, the check item, ComValue and unit. The row also shows the raw level, unless the
 * owning activity's lisType is blank or "0".
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.LisDetail;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

class LisDetailAdapter extends CommonAdapter<LisDetail> {
    final ReportDetailLisActivity activity;

    LisDetailAdapter(ReportDetailLisActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity=activity;
    }

    @Override
    protected void convert(ViewHolder holder, LisDetail item) {
        int position = holder.getPosition();

        // A null result is shown as empty text rather than "null"; the text fields set below use
        // the same guard.
        String strResult = (item.getResult() == null) ? "" : item.getResult();

        String sign = "";    //结果符号
        String color = "";    //结果颜色

        if (item.getLevel() != null ) {
            // Levels are upper-cased before matching, so "h" is handled like "H", while the two
            // Chinese level values are matched as written. Any other level, or a null one, leaves
            // sign empty.
            switch (item.getLevel().toUpperCase()) {
                case "H":
                    sign = "↑";
                    color = "#BB2930";
                    break;
                case "L":
                    sign = "↓";
                    color = "#008000";
                    break;
                case "HH":
                    sign = "↑↑";
                    color = "#BB2930";
                    break;
                case "LL":
                    sign = "↓↓";
                    color = "#008000";
                    break;
                case "阳":
                    sign = "↑";
                    color = "#BB2930";
                    break;
                case "阴":
                    sign = "↓";
                    color = "#008000";
                    break;
            }
        }

        TextView textResult = (TextView) holder.getView(R.id.textResult);

        String html = "";
        // Only a matched level uses HTML. A result of 5.6 with level H becomes "<pre>5.6<font
        // color='#BB2930'>↑</font></pre>", which shows the arrow in that colour after the value;
        // otherwise the plain result is set.
        if (!CommonUtils.isBlank(sign)) {
            html = "<pre>" + strResult + "<font color='" + color + "'>" + sign + "</font></pre>";
            textResult.setText(Html.fromHtml(html));
        }
        else
            textResult.setText(strResult);

        // Row 0 shows the text NO instead of a number; later rows show their position, so row 3
        // shows 3.
        holder.setText(R.id.textNo, (position == 0) ? "NO" : String.valueOf(position));
        holder.setText(R.id.textCheckItem, (item.getCheckItem() == null) ? "" : item.getCheckItem());
        holder.setText(R.id.textComValue, (item.getComValue() == null) ? "" : item.getComValue());
        holder.setText(R.id.textUnit, (item.getUnit() == null) ? "" : item.getUnit());

        // The level column is hidden when the activity's lisType is blank or "0", and otherwise
        // shows the raw level string, including values the switch did not match.
        TextView textDesc = (TextView) holder.getView(R.id.textDesc);
        // lisType 0 不显示级别
        if (CommonUtils.isBlank(activity.lisType) || "0".equals(activity.lisType))
            textDesc.setVisibility(View.GONE);
        else {
            textDesc.setVisibility(View.VISIBLE);
            textDesc.setText(item.getLevel());
        }
    }
}
