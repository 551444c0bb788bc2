/*
 * Order-placed screen whose only control is a toolbar navigation button, handled by
 * FoodSuccessHomeClickListener; the back key also leads to MainActivity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;

/**
 * 下单成功Activity
 *
 */
public class FoodSuccessActivity extends BaseActivity {

    AppCompatActivity activity;

    @Bind(R.id.toolbarFoodSuccess)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_success);
        activity = this;
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {

    }

    private void initView() {
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new FoodSuccessHomeClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // super closes this screen by default, then MainActivity is started through
        // ThisApp.startActivityChecked with this activity as the context.
        super.onBackPressed();
        ThisApp.startActivityChecked(MainActivity.class,activity);
    }
}
