package com.elsaria.mobilehosp.view.activity;

/**
 * 在线充值
 *
 */
public class FoodRechargeActivity extends BaseActivity {
}
