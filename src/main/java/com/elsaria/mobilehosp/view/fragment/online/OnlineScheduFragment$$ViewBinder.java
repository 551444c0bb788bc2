/*
 * Wires the views of OnlineScheduFragment's layout into the fragment's fields and clears them
 * again. bind looks up each id under the source view and casts it to the field's declared type.
 * unbind sets the same twenty fields back to null. ButterKnife.bind(this, view) in the fragment
 * reaches bind, so every id listed here must exist in the inflated layout before the fragment's
 * setup code touches these fields.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.elsaria.mobilehosp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The bound on OnlineScheduFragment lets the assignments below reach its package-private view
 * fields, and lets a subclass reuse this binder.
 */
public class OnlineScheduFragment$$ViewBinder<T extends OnlineScheduFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup, and each pair of lines finds a view by id
    // and then casts it.
    View view;
    // findRequiredView throws when the id is absent under source, and the quoted field text
    // appears in that exception. A layout missing toolbarOnlineSchedu therefore stops binding
    // here, before any later field is set.
    view = finder.findRequiredView(source, R.id.toolbarOnlineSchedu, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbarOnlineSchedu, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.textOnlineScheduTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textOnlineScheduTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.imgOnlineScheduDoctHead, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.imgOnlineScheduDoctHead, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.textOnlineScheduHospName, "field 'textHospName'");
    target.textHospName = finder.castView(view, R.id.textOnlineScheduHospName, "field 'textHospName'");
    view = finder.findRequiredView(source, R.id.textOnlineScheduDoctName, "field 'textDoctName'");
    target.textDoctName = finder.castView(view, R.id.textOnlineScheduDoctName, "field 'textDoctName'");
    view = finder.findRequiredView(source, R.id.textOnlineScheduDoctTitle, "field 'textDoctTitle'");
    target.textDoctTitle = finder.castView(view, R.id.textOnlineScheduDoctTitle, "field 'textDoctTitle'");
    view = finder.findRequiredView(source, R.id.textOnlineScheduDeptName, "field 'textDeptName'");
    target.textDeptName = finder.castView(view, R.id.textOnlineScheduDeptName, "field 'textDeptName'");
    // castView casts to the target field's type, so a frameLayoutOnlineSchedu that is not a
    // PtrClassicFrameLayout fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.frameLayoutOnlineSchedu, "field 'mPtrFrame'");
    target.mPtrFrame = finder.castView(view, R.id.frameLayoutOnlineSchedu, "field 'mPtrFrame'");
    view = finder.findRequiredView(source, R.id.recyclerOnlineSchedu, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerOnlineSchedu, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layoutOnlineSchedu, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.layoutOnlineSchedu, "field 'relativeLayout'");
    // The second header group, whose ids end in 2, is bound unconditionally even though the
    // fragment only reveals it for some team entries, so these ids must be present in the layout
    // in every case.
    view = finder.findRequiredView(source, R.id.layoutOnlineSchedu2, "field 'relativeLayout2'");
    target.relativeLayout2 = finder.castView(view, R.id.layoutOnlineSchedu2, "field 'relativeLayout2'");
    view = finder.findRequiredView(source, R.id.imgOnlineScheduDoctHead2, "field 'imgHead2'");
    target.imgHead2 = finder.castView(view, R.id.imgOnlineScheduDoctHead2, "field 'imgHead2'");
    view = finder.findRequiredView(source, R.id.textOnlineScheduDoctName2, "field 'textDoctName2'");
    target.textDoctName2 = finder.castView(view, R.id.textOnlineScheduDoctName2, "field 'textDoctName2'");
    view = finder.findRequiredView(source, R.id.textOnlineScheduTitle2, "field 'textTitle2'");
    target.textTitle2 = finder.castView(view, R.id.textOnlineScheduTitle2, "field 'textTitle2'");
    view = finder.findRequiredView(source, R.id.textOnlineScheduDeptName2, "field 'textDeptName2'");
    target.textDeptName2 = finder.castView(view, R.id.textOnlineScheduDeptName2, "field 'textDeptName2'");
    view = finder.findRequiredView(source, R.id.textOnlineScheduPrice, "field 'textPrice'");
    target.textPrice = finder.castView(view, R.id.textOnlineScheduPrice, "field 'textPrice'");
    view = finder.findRequiredView(source, R.id.scrollViewDoctDesc, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollViewDoctDesc, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.expandableTextDoctDetail, "field 'expandableTextView'");
    target.expandableTextView = finder.castView(view, R.id.expandableTextDoctDetail, "field 'expandableTextView'");
    // expandable_text and expand_collapse are searched in the same source as everything else, so
    // they are found anywhere in the inflated tree, including inside the ExpandableTextView.
    view = finder.findRequiredView(source, R.id.expandable_text, "field 'textExpandable'");
    target.textExpandable = finder.castView(view, R.id.expandable_text, "field 'textExpandable'");
    view = finder.findRequiredView(source, R.id.expand_collapse, "field 'btnExpand'");
    target.btnExpand = finder.castView(view, R.id.expand_collapse, "field 'btnExpand'");
  }

  /**
   * Drops every view reference bound above, in the same order, so the fragment holds no views
   * after its view is torn down. Listeners set on those views are left as they are.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.textTitle = null;
    target.imgHead = null;
    target.textHospName = null;
    target.textDoctName = null;
    target.textDoctTitle = null;
    target.textDeptName = null;
    target.mPtrFrame = null;
    target.recyclerView = null;
    target.relativeLayout = null;
    target.relativeLayout2 = null;
    target.imgHead2 = null;
    target.textDoctName2 = null;
    target.textTitle2 = null;
    target.textDeptName2 = null;
    target.textPrice = null;
    target.scrollView = null;
    target.expandableTextView = null;
    target.textExpandable = null;
    target.btnExpand = null;
  }
}
