/*
 * Fills one campaign row. CampaignCenterFragment creates this adapter with a row layout id, and
 * convert copies one Campaign's image, title, content and creation date into that row's views
 * through the ViewHolder.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.Campaign;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

class CampaignAdapter extends CommonAdapter<Campaign> {
    final CampaignCenterFragment fragment;

    CampaignAdapter(CampaignCenterFragment fragment, Context context, int digestListItemId) {
        super(context, digestListItemId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder helper, Campaign item) {
        ImageView imageView = (ImageView) helper.getView(R.id.imgPcImg);
        // Visibility is set in both branches, so each row shows or hides its image based on this
        // item alone, whatever state the view had before.
        if (CommonUtils.isBlank(item.getPcImg())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // Picasso shows default_image while the image loads and again if the load fails;
            // tagging with the context lets requests from that context be paused or cancelled
            // together.
            RequestCreator creator = Picasso.with(context).load(item.getPcImg());
            creator.placeholder(R.mipmap.default_image);
            creator.error(R.mipmap.default_image);
            creator.tag(context);
            creator.into(imageView);
        }
        // A null title or content becomes an empty string, so the row's text is cleared rather
        // than left as before.
        helper.setText(R.id.textPcTitle, item.getPcTitle() == null ? "" : item.getPcTitle());
        helper.setText(R.id.textPcContent, item.getPcContent() == null ? "" : item.getPcContent());
        // 只显示创建时间中的日期部分
        helper.setText(R.id.textPcCreateDate, item.getPcCreateDate() == null ? "" : item.getPcCreateDate().split(" ")[0]);
    }
}
