/*
 * Shows a list of strings as plain text rows in an ArrayAdapter-backed list. getView hands every
 * position to createRowView, which builds a new padded LinearLayout holding one TextView filled
 * from items. convertView is never reused, so each call returns a new row.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import payment.sdk.util.DensityUtils;

import java.util.List;

public class TextListAdapter extends ArrayAdapter<String> {
    private Context context;
    private List<String> items;

    public TextListAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.context = context;
        this.items = objects;
    }

    public View createRowView(int position) {
        //The ListView calls the adapter to request the display using the callback method getView() to get the Views.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout containerRow = new LinearLayout(context);
        // "#00000000" has zero alpha, so the row is transparent and the list's own background
        // shows through.
        containerRow.setBackgroundColor(Color.parseColor("#00000000"));
        // The same dpToPx(context, 12) value pads all four sides.
        containerRow.setPadding(DensityUtils.dpToPx(context, 12), DensityUtils.dpToPx(context, 12), DensityUtils.dpToPx(context, 12), DensityUtils.dpToPx(context, 12));
        // The row is a direct child of the list view, so it takes AbsListView.LayoutParams.
        containerRow.setLayoutParams(params);

        LinearLayout.LayoutParams textParam =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The row keeps LinearLayout's default horizontal orientation, so weight 1 gives the text
        // the row's remaining width.
        textParam.weight = 1.0f;

        TextView title = new TextView(context);
        // setTextSize with one argument is in scaled pixels, so 16 follows the user's font scale.
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#222222"));
        // items is the same list given to ArrayAdapter, so position must be below its size or get
        // throws IndexOutOfBoundsException.
        title.setText(items.get(position));
        title.setLayoutParams(textParam);

        containerRow.addView(title);

        return containerRow;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createRowView(position);
    }
}
