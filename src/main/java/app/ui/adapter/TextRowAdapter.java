/*
 * Turns each string in an ArrayAdapter's list into its own text row. getView sends each position
 * to createRowView, which builds a new padded, transparent LinearLayout around a single TextView.
 * The passed convertView is ignored, so scrolling always yields newly built rows.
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

public class TextRowAdapter extends ArrayAdapter<String> {
    private Context context;
    private List<String> items;

    public TextRowAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.context = context;
        this.items = objects;
    }

    public View createRowView(int position) {
        //The ListView calls the adapter to request the display using the callback method getView() to get the Views.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout containerRow = new LinearLayout(context);
        // Zero alpha in "#00000000" leaves the row transparent over the list background.
        containerRow.setBackgroundColor(Color.parseColor("#00000000"));
        // Each side gets the same dpToPx(context, 12) padding.
        containerRow.setPadding(DensityUtils.dpToPx(context, 12), DensityUtils.dpToPx(context, 12), DensityUtils.dpToPx(context, 12), DensityUtils.dpToPx(context, 12));
        // The container sits directly in the list view, which is why AbsListView.LayoutParams are
        // used.
        containerRow.setLayoutParams(params);

        LinearLayout.LayoutParams textParam =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // In the default horizontal row, weight 1 lets the title stretch across the leftover
        // width.
        textParam.weight = 1.0f;

        TextView title = new TextView(context);
        // The single-argument setTextSize uses scaled pixels, so 16 scales with the font setting.
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#222222"));
        // position must index into items, the list shared with ArrayAdapter, or get throws
        // IndexOutOfBoundsException.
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
