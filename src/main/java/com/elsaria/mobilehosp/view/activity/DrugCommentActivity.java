/*
 * Shows the drug comment screen by inflating activity_drug_comment and does nothing more; it keeps
 * no state and sets no listeners.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;

import com.elsaria.mobilehosp.R;

/**
 * 药品点评
 */
public class DrugCommentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_comment);
    }
}
