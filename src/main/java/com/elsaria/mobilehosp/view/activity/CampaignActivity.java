/*
 * Shows the campaign center screen: it inflates activity_campaign, binds the toolbar, wires its
 * back icon to a finish listener and places a CampaignCenterFragment into R.id.frameCampaign.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.fragment.navigation.CampaignCenterFragment;

public class CampaignActivity extends BaseActivity {

    private AppCompatActivity activity;

    @Bind(R.id.toolbarCampaign)
    Toolbar toolbar;

    private void initView(){
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new CampaignFinishListener(this));
        showCampaignFragment();
    }

    private void initData() {}

    /**
     * 加载活动中心页面
     */
    private void showCampaignFragment() {
        //显示界面
        FragmentTransaction fg = getSupportFragmentManager().beginTransaction();
        // Replaced without a back stack entry, so Back finishes the activity rather than emptying
        // the frame.
        fg.replace(R.id.frameCampaign, new CampaignCenterFragment());
        fg.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign);
        activity = this;
        // Must follow setContentView so the views exist, and must precede initView, which uses
        // toolbar.
        ButterKnife.bind(this);

        initData();
        initView();
    }
}
