/*
 * Connects each view field of RechargeActivity to the view with the same id in source during bind,
 * and sets those same fields back to null in unbind. findRequiredView fails when the id is missing
 * from the inflated layout. castView converts the view to the field's declared type, and the
 * quoted field name is used in its error message. Both methods cover the same fourteen fields, so
 * a field added to or removed from one must be changed in the other too.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

/**
 * The type parameter limits this binder to RechargeActivity or a subclass, and the fields it
 * assigns must not be private in that class.
 */
public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
        target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
        view = finder.findRequiredView(source, R.id.toolbarRecharge, "field 'toolbarRecharge'");
        target.toolbarRecharge = finder.castView(view, R.id.toolbarRecharge, "field 'toolbarRecharge'");
        view = finder.findRequiredView(source, R.id.btnToRecord, "field 'btnToRecord'");
        target.btnToRecord = finder.castView(view, R.id.btnToRecord, "field 'btnToRecord'");
        view = finder.findRequiredView(source, R.id.textItemName, "field 'textItemName'");
        target.textItemName = finder.castView(view, R.id.textItemName, "field 'textItemName'");
        // The two spinner ids must resolve to Spinner widgets, because castView converts to the
        // field's type and a different widget class under either id fails at bind time.
        view = finder.findRequiredView(source, R.id.spinnerItemName, "field 'spinnerItemName'");
        target.spinnerItemName = finder.castView(view, R.id.spinnerItemName, "field 'spinnerItemName'");
        view = finder.findRequiredView(source, R.id.textCardName, "field 'textCardName'");
        target.textCardName = finder.castView(view, R.id.textCardName, "field 'textCardName'");
        view = finder.findRequiredView(source, R.id.spinnerMzCard, "field 'spinnerMzCard'");
        target.spinnerMzCard = finder.castView(view, R.id.spinnerMzCard, "field 'spinnerMzCard'");
        view = finder.findRequiredView(source, R.id.textPatName, "field 'textPatName'");
        target.textPatName = finder.castView(view, R.id.textPatName, "field 'textPatName'");
        view = finder.findRequiredView(source, R.id.textLeftMoney, "field 'textLeftMoney'");
        target.textLeftMoney = finder.castView(view, R.id.textLeftMoney, "field 'textLeftMoney'");
        // This id must resolve to an EditText, since payClickListener reads the typed amount from
        // this field.
        view = finder.findRequiredView(source, R.id.textRechargeMoney, "field 'textRechargeMoney'");
        target.textRechargeMoney = finder.castView(view, R.id.textRechargeMoney, "field 'textRechargeMoney'");
        view = finder.findRequiredView(source, R.id.btnRecharge, "field 'btnRecharge'");
        target.btnRecharge = finder.castView(view, R.id.btnRecharge, "field 'btnRecharge'");
        view = finder.findRequiredView(source, R.id.btnOnePay, "field 'btnOnePay'");
        target.btnOnePay = finder.castView(view, R.id.btnOnePay, "field 'btnOnePay'");
        view = finder.findRequiredView(source, R.id.textNotMoney, "field 'textNotMoney'");
        target.textNotMoney = finder.castView(view, R.id.textNotMoney, "field 'textNotMoney'");
        view = finder.findRequiredView(source, R.id.textNeedMoney, "field 'textNeedMoney'");
        target.textNeedMoney = finder.castView(view, R.id.textNeedMoney, "field 'textNeedMoney'");
    }

    @Override
    public void unbind(T target) {
        target.textTitle = null;
        target.toolbarRecharge = null;
        target.btnToRecord = null;
        target.textItemName = null;
        target.spinnerItemName = null;
        target.textCardName = null;
        target.spinnerMzCard = null;
        target.textPatName = null;
        target.textLeftMoney = null;
        target.textRechargeMoney = null;
        target.btnRecharge = null;
        target.btnOnePay = null;
        target.textNotMoney = null;
        target.textNeedMoney = null;
    }
}
