/*
 * Activity with a single bound toolbar. Both the toolbar's navigation button, through
 * NursingSuccessHomeListener, and the back key lead onward. The back key explicitly starts
 * MainActivity. initData does nothing, so onCreate only sets the layout, binds the toolbar and
 * sets its icon and listener.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;

public class NursingSuccessActivity extends BaseActivity {

    @Bind(R.id.toolbarNursingSuccess)
    Toolbar toolbar;

    AppCompatActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nursing_success);
        activity = this;
        ButterKnife.bind(this);
        initData();
        initView();
    }


    private void initData() {

    }

    private void initView() {
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new NursingSuccessHomeListener(this));
    }

    @Override
    public void onBackPressed() {
        // The inherited back handling runs first. MainActivity is then started, with the stored
        // activity reference as the context.
        super.onBackPressed();
        ThisApp.startActivityChecked(MainActivity.class, activity);
    }
}
