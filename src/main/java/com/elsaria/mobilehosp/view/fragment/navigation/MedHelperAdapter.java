/*
 * Binds each cell of the health assistant's type list. A cell gets a remote icon, the type name
 * and a click listener that opens that type.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.MedHelperTypeModel;

class MedHelperAdapter extends CommonAdapter<MedHelperTypeModel> {

    final HealthAssistantFragment fragment;

    MedHelperAdapter(HealthAssistantFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, MedHelperTypeModel item) {
        ImageView imgType = (ImageView) holder.getView(R.id.imgType);
        // Picasso loads the icon URL and shows the default image both while loading and on
        // failure. The request is tagged with the context, so requests sharing that tag can be
        // paused or cancelled together.
        RequestCreator picassoRequest = Picasso.with(context).load(item.getPicWebUrl());
        picassoRequest.placeholder(R.mipmap.default_image);
        picassoRequest.error(R.mipmap.default_image);
        picassoRequest.tag(context);
        picassoRequest.into(imgType);

        holder.setText(R.id.textTypeName, item.getTypeName());

        // A new listener is created on each bind with this row's item, so a recycled view opens
        // the type it shows now.
        holder.setOnClickListener(R.id.layoutMedHelper, new MedHelperClickListener(this, item));
    }
}
