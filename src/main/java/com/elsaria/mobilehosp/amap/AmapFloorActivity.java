/*
 * Entry screen of the floor guide. The toolbar back arrow closes it through
 * AmapFloorFinishListener, and a tap on the floor-detail row opens AmapFloorDetailActivity, which
 * loads and lists the floors itself.
 */
package com.elsaria.mobilehosp.amap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.activity.BaseActivity;

/**
 * 楼层导航: the floor guide's entry; the floors and their departments open from here.
 */
public class AmapFloorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap_floor);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarAmapFloor);
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new AmapFloorFinishListener(this));
        findViewById(R.id.layoutFloorDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed; the detail screen fetches its own data.
                startActivity(new Intent(AmapFloorActivity.this, AmapFloorDetailActivity.class));
            }
        });
    }
}
