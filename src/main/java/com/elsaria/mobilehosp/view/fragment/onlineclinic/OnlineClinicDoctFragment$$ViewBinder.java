/*
 * Connects each @Bind field of OnlineClinicDoctFragment to its view in the inflated layout, and
 * disconnects them again. ButterKnife.bind(this, rootView) in the fragment's onCreateView finds
 * this class by the fragment's class name plus $$ViewBinder and calls bind, with the root view as
 * source. ButterKnife.unbind in onDestroyView calls unbind. The thirteen fields set in bind are
 * the same thirteen cleared in unbind, so a field added to one method must also be added to the
 * other.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

/**
 * 互联网号源医生详情
 */
public class OnlineClinicDoctFragment$$ViewBinder<T extends OnlineClinicDoctFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps. findRequiredView fails with an exception if the id is absent
        // from the layout, and castView fails if the view it finds is not of the field's type. The
        // quoted text names the field in either error message.
        view = finder.findRequiredView(source, R.id.toolbarOnlineClinicDoct, "field 'toolbarOnlineClinicDoct'");
        target.toolbarOnlineClinicDoct = finder.castView(view, R.id.toolbarOnlineClinicDoct, "field 'toolbarOnlineClinicDoct'");
        view = finder.findRequiredView(source, R.id.imgDoctHead, "field 'imgDoctHead'");
        target.imgDoctHead = finder.castView(view, R.id.imgDoctHead, "field 'imgDoctHead'");
        view = finder.findRequiredView(source, R.id.textDoctName, "field 'textDoctName'");
        target.textDoctName = finder.castView(view, R.id.textDoctName, "field 'textDoctName'");
        view = finder.findRequiredView(source, R.id.textDeptAndTitle, "field 'textDeptAndTitle'");
        target.textDeptAndTitle = finder.castView(view, R.id.textDeptAndTitle, "field 'textDeptAndTitle'");
        view = finder.findRequiredView(source, R.id.textHospName, "field 'textHospName'");
        target.textHospName = finder.castView(view, R.id.textHospName, "field 'textHospName'");
        // These two ids are the ones the ExpandableTextView library uses for its text and toggle
        // children; the fragment writes the specialty to expandableText as well as to
        // expandableTextDoctDetail.
        view = finder.findRequiredView(source, R.id.expandable_text, "field 'expandableText'");
        target.expandableText = finder.castView(view, R.id.expandable_text, "field 'expandableText'");
        view = finder.findRequiredView(source, R.id.expand_collapse, "field 'expandCollapse'");
        target.expandCollapse = finder.castView(view, R.id.expand_collapse, "field 'expandCollapse'");
        view = finder.findRequiredView(source, R.id.expandableTextDoctDetail, "field 'expandableTextDoctDetail'");
        target.expandableTextDoctDetail = finder.castView(view, R.id.expandableTextDoctDetail, "field 'expandableTextDoctDetail'");
        view = finder.findRequiredView(source, R.id.scrollViewDoctInfo, "field 'scrollViewDoctInfo'");
        target.scrollViewDoctInfo = finder.castView(view, R.id.scrollViewDoctInfo, "field 'scrollViewDoctInfo'");
        view = finder.findRequiredView(source, R.id.listViewComment, "field 'listViewComment'");
        target.listViewComment = finder.castView(view, R.id.listViewComment, "field 'listViewComment'");
        view = finder.findRequiredView(source, R.id.LinearLayoutComment, "field 'LinearLayoutComment'");
        target.LinearLayoutComment = finder.castView(view, R.id.LinearLayoutComment, "field 'LinearLayoutComment'");
        view = finder.findRequiredView(source, R.id.textCost, "field 'textCost'");
        target.textCost = finder.castView(view, R.id.textCost, "field 'textCost'");
        view = finder.findRequiredView(source, R.id.LayoutAppoint, "field 'LayoutAppoint'");
        target.LayoutAppoint = finder.castView(view, R.id.LayoutAppoint, "field 'LayoutAppoint'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field once the view is destroyed drops the references to the old views, so
        // code running after onDestroyView sees null here until bind runs again.
        target.toolbarOnlineClinicDoct = null;
        target.imgDoctHead = null;
        target.textDoctName = null;
        target.textDeptAndTitle = null;
        target.textHospName = null;
        target.expandableText = null;
        target.expandCollapse = null;
        target.expandableTextDoctDetail = null;
        target.scrollViewDoctInfo = null;
        target.listViewComment = null;
        target.LinearLayoutComment = null;
        target.textCost = null;
        target.LayoutAppoint = null;
    }
}
