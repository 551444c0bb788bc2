/*
 * Shows the online terms layout with a toolbar whose back icon closes the screen through
 * TermsFinishListener.
 */
package com.elsaria.mobilehosp.view.activity.online;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.activity.BaseActivity;

public class OnlineTermsActivity extends BaseActivity {

    private AppCompatActivity activity;
    @Bind(R.id.toolbarOnlineTerms) Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_terms);
        activity = this;
        // Binding must follow setContentView because the toolbar is looked up in the inflated
        // layout; initView then relies on the bound toolbar being non-null.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {

    }

    private void initView() {
        toolbar.setNavigationIcon(R.drawable.btn_back);
        // The listener only calls finish(), so the back icon simply ends this screen.
        toolbar.setNavigationOnClickListener(new TermsFinishListener(this));
    }
}
