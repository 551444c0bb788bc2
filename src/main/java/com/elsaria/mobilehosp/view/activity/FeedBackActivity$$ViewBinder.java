/*
 * Binds the feedback screen's five widget fields to their views by resource id, and clears those
 * fields again on unbind.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup uses findRequiredView, so binding fails if the layout lacks any of these
        // ids. The quoted field name is the text used in that failure message, and castView checks
        // that the found view has the field's type.
        target.toolbarFeedBack = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbarFeedBack, "field 'toolbarFeedBack'"), R.id.toolbarFeedBack, "field 'toolbarFeedBack'");
        target.btnSubmit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'"), R.id.btnSubmit, "field 'btnSubmit'");
        target.textContext = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.textContext, "field 'textContext'"), R.id.textContext, "field 'textContext'");
        target.imgAdd = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd'"), R.id.imgAdd, "field 'imgAdd'");
        target.layoutImage = (GridLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutImage, "field 'layoutImage'"), R.id.layoutImage, "field 'layoutImage'");
    }

    @Override
    public void unbind(T target) {
        // Once these fields are nulled the target no longer holds the views, so any later use of
        // them sees null.
        target.toolbarFeedBack = null;
        target.btnSubmit = null;
        target.textContext = null;
        target.imgAdd = null;
        target.layoutImage = null;
    }
}
