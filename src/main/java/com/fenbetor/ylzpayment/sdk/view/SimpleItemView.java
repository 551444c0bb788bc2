/*
 * Builds, in code, a white list row: a grey header text stacked above a horizontal line that holds
 * a small icon and a title. The constructor runs initLayout once. Callers reach the three child
 * views through the getters to fill in text, show the icon or hide the header.
 */
package com.fenbetor.ylzpayment.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import payment.sdk.util.DensityUtils;
import payment.sdk.util.ResourceLoader;

public class SimpleItemView extends LinearLayout {

    ImageView iconView;
    TextView titleView;
    TextView catalogView;

    public SimpleItemView(Context context) {
        super(context);
        initLayout();
    }

    public void initLayout() {

        // AbsListView.LayoutParams are used so the row can be a child of a list view, such as a
        // row returned from an adapter. Width fills the list and height wraps the children.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(0, 0);
        layoutParams.width = LayoutParams.FILL_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        this.setLayoutParams(layoutParams);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setBackgroundColor(Color.parseColor("#ffffff"));
        this.setOrientation(VERTICAL);

        LinearLayout.LayoutParams llParams = new LayoutParams(0, 0);

        // Header text has a grey background and 5 dp padding on the left, top and bottom, with
        // none on the right. It carries weight 1 inside the vertical parent.
        catalogView = new TextView(getContext());
        llParams.width = LayoutParams.FILL_PARENT;
        llParams.height = LayoutParams.FILL_PARENT;
        llParams.weight = 1;
        catalogView.setLayoutParams(llParams);
        catalogView.setBackgroundColor(Color.parseColor("#E0E0E0"));
        catalogView.setTextColor(Color.parseColor("#454545"));
        catalogView.setPadding(DensityUtils.dpToPx(getContext(), 5), DensityUtils.dpToPx(getContext(), 5), 0, DensityUtils.dpToPx(getContext(), 5));

        LinearLayout itemContainer = new LinearLayout(getContext());
        itemContainer.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        iconView = new ImageView(getContext());
        // The icon is a fixed 25 dp square, centred vertically and inset 5 dp from the left edge.
        LinearLayout.LayoutParams imageParams = new LayoutParams(DensityUtils.dpToPx(getContext(), 25), DensityUtils.dpToPx(getContext(), 25));
        imageParams.gravity = Gravity.CENTER_VERTICAL;
        imageParams.leftMargin = DensityUtils.dpToPx(getContext(), 5);
        iconView.setLayoutParams(imageParams);

        ResourceLoader loader = new ResourceLoader();
        iconView.setImageBitmap(loader.loadBitmap("jktpay_sdk_ylz.png"));
        // The bitmap is loaded, but the icon starts GONE. It takes no space, so the title starts
        // at its own left margin until a caller makes getIcon() visible.
        iconView.setVisibility(View.GONE);
        titleView = new TextView(getContext());
        // Width 0 with weight 1 lets the title take all the horizontal space left after the icon.
        // Its 10 dp top and bottom padding sets the height of the item line.
        LinearLayout.LayoutParams titleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        titleParams.weight = 1;
        titleParams.leftMargin = DensityUtils.dpToPx(getContext(), 5);
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        titleView.setLayoutParams(titleParams);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextColor(Color.parseColor("#336598"));
        titleView.setPadding(0, DensityUtils.dpToPx(getContext(), 10), 0, DensityUtils.dpToPx(getContext(), 10));
        itemContainer.addView(iconView);
        itemContainer.addView(titleView);
        // The order of addView sets the stacking: header first, then the icon-and-title line
        // beneath it.
        this.addView(catalogView);
        this.addView(itemContainer);
    }

    public TextView getCatalog() {
        return catalogView;
    }

    public ImageView getIcon() {
        return iconView;
    }

    public TextView getTitle() {
        return titleView;
    }

    /**
     * Only replaces the reference that getIcon returns; the ImageView already added to the row
     * stays where it is.
     */
    public void setIcon(ImageView iconView) {
        this.iconView = iconView;
    }
}
