/*
 * Fills one row of the doctor comment list from a DoctCommentModel. The user's avatar is loaded
 * asynchronously with Picasso, the name and comment text are set, and the comment level picks one
 * of three rating icons. The base CommonAdapter supplies the context and the view holder and calls
 * convert for each row.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.DoctCommentModel;

class DoctCommentAdapter extends CommonAdapter<DoctCommentModel> {

    final DoctDetailActivity activity;

    DoctCommentAdapter(DoctDetailActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, DoctCommentModel doctCommentModel) {
        // 加载用户头像
        ImageView imageView = (ImageView) holder.getView(R.id.imgUserHead);
        // The avatar address goes through ViewHolder.buildImageUrl. The request is tagged with the
        // context so loads can be paused or cancelled together by that tag.
        RequestCreator request = Picasso.with(context).load(ViewHolder.buildImageUrl(doctCommentModel.getUserHeadImg()));
        // The same default image serves while loading and on failure, so a recycled row shows it
        // instead of the previous user's avatar until the new one arrives.
        request.placeholder(R.mipmap.default_image);
        request.error(R.mipmap.default_image);
        request.tag(context);
        request.into(imageView);
        // 填充用户名
        holder.setText(R.id.textUserName, doctCommentModel.getUserName());
        // 填充评论内容
        holder.setText(R.id.textCommentContent, doctCommentModel.getCommentContent());
        // 填充评论表情
        switch (doctCommentModel.getCommentLevel() == null ? "" : doctCommentModel.getCommentLevel()) {
            // A null level is turned into an empty string so the switch on it does not throw; that
            // value and any level other than 1, 2 or 3 set no icon, leaving whatever the reused
            // row view already showed.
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
