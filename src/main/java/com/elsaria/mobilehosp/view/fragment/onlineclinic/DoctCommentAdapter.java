/*
 * Binds one doctor comment row. Picasso loads the commenter's head image with a default picture
 * used as both placeholder and error image. The row then shows the name, the content and a level
 * icon chosen from the comment level.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.DoctCommentModel;

class DoctCommentAdapter extends CommonAdapter<DoctCommentModel> {
    final OnlineClinicDoctFragment fragment;
    
    DoctCommentAdapter(OnlineClinicDoctFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }
    
    @Override
    protected void convert(ViewHolder holder, DoctCommentModel item) {
        ImageView imageHead = (ImageView) holder.getView(R.id.imgUserHead);
        
        // The image URL is built from the stored head-image value by ViewHolder.buildImageUrl
        // before loading.
        RequestCreator rc = Picasso.with(context).load(ViewHolder.buildImageUrl(item.getUserHeadImg()));
        rc.placeholder(R.mipmap.default_image);
        rc.error(R.mipmap.default_image);
        // Tagging with the context groups every request from this adapter. Picasso can then pause,
        // resume or cancel them together by that tag.
        rc.tag(context);
        rc.into(imageHead);
        
        holder.setText(R.id.textUserName, item.getUserName());
        holder.setText(R.id.textCommentContent, item.getCommentContent());
        
        // Levels 1, 2 and 3 map to best, medium and worst icons; any other value sets no icon, so
        // a recycled row keeps its previous one. A null level is treated as any other value.
        String level = item.getCommentLevel();
        switch (level == null ? "" : level) {
            case "1":
                holder.setImageResource(R.id.imgCommentLevel, R.mipmap.ic_doct_evaluate_level_best);
                break;
            case "2":
                holder.setImageResource(R.id.imgCommentLevel, R.mipmap.ic_doct_evaluate_level_medium);
                break;
            case "3":
                holder.setImageResource(R.id.imgCommentLevel, R.mipmap.ic_doct_evaluate_level_worst);
                break;
        }
    }
}
