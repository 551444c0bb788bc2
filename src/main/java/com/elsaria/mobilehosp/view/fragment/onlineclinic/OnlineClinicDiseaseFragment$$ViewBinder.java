/*
 * Connects the fragment's fourteen annotated view fields to the views of an inflated layout, and
 * later clears them. bind looks up each id in source through the Finder and casts the result to
 * the field's declared type. unbind sets the same fields back to null, so the fragment keeps no
 * views after its view is gone.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

/**
 * The type parameter is the fragment type, which lets bind and unbind write its package-private
 * view fields directly.
 */
public class OnlineClinicDiseaseFragment$$ViewBinder<T extends com.elsaria.mobilehosp.view.fragment.onlineclinic.OnlineClinicDiseaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. Each pair of calls first finds the view by id and
    // then casts it. The quoted field name becomes part of the error message if the view is
    // missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.toolbarOnlineClinicDisease, "field 'toolbarOnlineClinicDisease'");
    target.toolbarOnlineClinicDisease = finder.castView(view, R.id.toolbarOnlineClinicDisease, "field 'toolbarOnlineClinicDisease'");
    view = finder.findRequiredView(source, R.id.btnUserSexMan, "field 'btnUserSexMan'");
    target.btnUserSexMan = finder.castView(view, R.id.btnUserSexMan, "field 'btnUserSexMan'");
    view = finder.findRequiredView(source, R.id.btnUserSexWonman, "field 'btnUserSexWonman'");
    target.btnUserSexWonman = finder.castView(view, R.id.btnUserSexWonman, "field 'btnUserSexWonman'");
    view = finder.findRequiredView(source, R.id.radioGroupUserSex, "field 'radioGroupUserSex'");
    target.radioGroupUserSex = finder.castView(view, R.id.radioGroupUserSex, "field 'radioGroupUserSex'");
    view = finder.findRequiredView(source, R.id.textPatBirthDay, "field 'textPatBirthDay'");
    target.textPatBirthDay = finder.castView(view, R.id.textPatBirthDay, "field 'textPatBirthDay'");
    view = finder.findRequiredView(source, R.id.textDiseaseDate, "field 'textDiseaseDate'");
    target.textDiseaseDate = finder.castView(view, R.id.textDiseaseDate, "field 'textDiseaseDate'");
    view = finder.findRequiredView(source, R.id.textDesc, "field 'textDesc'");
    target.textDesc = finder.castView(view, R.id.textDesc, "field 'textDesc'");
    view = finder.findRequiredView(source, R.id.textPastHistory, "field 'textPastHistory'");
    target.textPastHistory = finder.castView(view, R.id.textPastHistory, "field 'textPastHistory'");
    view = finder.findRequiredView(source, R.id.textFamilyHistory, "field 'textFamilyHistory'");
    target.textFamilyHistory = finder.castView(view, R.id.textFamilyHistory, "field 'textFamilyHistory'");
    view = finder.findRequiredView(source, R.id.textAllergicHistory, "field 'textAllergicHistory'");
    target.textAllergicHistory = finder.castView(view, R.id.textAllergicHistory, "field 'textAllergicHistory'");
    view = finder.findRequiredView(source, R.id.textPersonHistory, "field 'textPersonHistory'");
    target.textPersonHistory = finder.castView(view, R.id.textPersonHistory, "field 'textPersonHistory'");
    // layoutImages is the row that showImages rebuilds. imgAddImage is bound as well, because the
    // fragment detaches it from that row and re-adds it.
    view = finder.findRequiredView(source, R.id.layoutImages, "field 'layoutImages'");
    target.layoutImages = finder.castView(view, R.id.layoutImages, "field 'layoutImages'");
    view = finder.findRequiredView(source, R.id.imgAddImage, "field 'imgAddImage'");
    target.imgAddImage = finder.castView(view, R.id.imgAddImage, "field 'imgAddImage'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  /**
   * ButterKnife.unbind calls this from onDestroyView. It nulls exactly the fields that bind set,
   * so the views and their context can be freed while the fragment object itself lives on.
   */
  @Override
  public void unbind(T target) {
    target.toolbarOnlineClinicDisease = null;
    target.btnUserSexMan = null;
    target.btnUserSexWonman = null;
    target.radioGroupUserSex = null;
    target.textPatBirthDay = null;
    target.textDiseaseDate = null;
    target.textDesc = null;
    target.textPastHistory = null;
    target.textFamilyHistory = null;
    target.textAllergicHistory = null;
    target.textPersonHistory = null;
    target.layoutImages = null;
    target.imgAddImage = null;
    target.btnSubmit = null;
  }
}
