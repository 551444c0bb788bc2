/*
 * Binds one doctor review to each list row on the evaluation fragment: the reviewer's avatar
 * loaded by Picasso, either the name or an anonymous label, the review text, and an icon chosen
 * from the rating.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.DoctCommentModel;

/**
 * 医生评价适配器
 */
class DoctCommentAdapter extends CommonAdapter<DoctCommentModel> {

    final AppointDoctEvaluateFragment fragment;

    DoctCommentAdapter(AppointDoctEvaluateFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder viewHolder, DoctCommentModel doctCommentModel) {
        ImageView imgUserHead = (ImageView) viewHolder.getView(R.id.imgUserHead);
        // Picasso shows default_image while loading and on failure. The tag is the adapter's
        // context, so requests can be paused or cancelled together by that tag.
        RequestCreator requestCreator = Picasso.with(context)
                .load(ViewHolder.buildImageUrl(doctCommentModel.getUserHeadImg()));
        requestCreator.placeholder(R.mipmap.default_image);
        requestCreator.error(R.mipmap.default_image);
        requestCreator.tag(context);
        requestCreator.into(imgUserHead);
        viewHolder.setText(R.id.textUserName, doctCommentModel.getUserName());
        viewHolder.setText(R.id.textCommentContent, doctCommentModel.getCommentContent());
        //获取是否匿名，匿名则显示 ·匿名
        viewHolder.setText(
                R.id.textUserName,
                "Y".equalsIgnoreCase(doctCommentModel.getIsHide())
                        ? "匿名"
                        : doctCommentModel.getUserName()
        );
        // A null level becomes an empty string, so the string switch does not throw. Levels 1 and
        // 2 map to the worst icon, 3 and 4 to the medium icon, and 5 to the best icon. Any other
        // value leaves imgCommentLevel as it was.
        switch (doctCommentModel.getCommentLevel() == null ? "" : doctCommentModel.getCommentLevel()) {
            case "1":
            case "2":
                //设置评价
                viewHolder.setImageResource(
                        R.id.imgCommentLevel,
                        R.mipmap.ic_doct_evaluate_level_worst
                );
                break;
            case "3":
            case "4":
                //设置评价
                viewHolder.setImageResource(
                        R.id.imgCommentLevel,
                        R.mipmap.ic_doct_evaluate_level_medium
                );
                break;
            case "5":
                //设置评价
                viewHolder.setImageResource(
                        R.id.imgCommentLevel,
                        R.mipmap.ic_doct_evaluate_level_best
                );
                break;
            default:
                break;
        }
    }
}
