/*
 * Order confirmation screen: it receives the cart, the dish list and the total from the launching
 * Intent, lists the dishes and pre-fills the delivery phone and address. initData must run before
 * initView, because the adapter it fills is attached to listView there. The confirm button is
 * handled by FoodOrderPayClickListener.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.logic.model.FoodDishes;
import com.elsaria.mobilehosp.logic.model.FoodOrderChild;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.PreferenceHelper;

import java.util.List;

/**
 * 确认订单Activity
 *
 */
public class FoodConfirmActivity extends BaseActivity {

    AppCompatActivity activity;

    @Bind(R.id.toolbarFoodConfirm)
    Toolbar toolbar;
    @Bind(R.id.editFoodConfirmAddress)
    EditText editAddress;
    @Bind(R.id.editFoodConfirmPhone)
    EditText editPhone;
    @Bind(R.id.editFoodConfirmRemark)
    EditText editRemark;
    @Bind(R.id.listViewFoodConfirm)
    ListView listView;
    @Bind(R.id.btnFoodConfirm)
    Button btnConfirm;

    private CommonAdapter<FoodDishes> adapter;
    private List<FoodDishes> dishes;
    List<FoodOrderChild> shopCart;
    double totalPrice;
    String orderAddress = "";
    String orderPhone = "";
    String orderRemark = "";
    StringBuilder sbBuffer = new StringBuilder();
    StringBuilder sbTemp = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_confirm);
        activity = this;
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        //获取购物车数据
        Intent intent = getIntent();
        // These casts are unchecked, so the extras must have been put as serializable lists of
        // these element types under these exact keys.
        shopCart = (List<FoodOrderChild>) intent.getSerializableExtra("shopCart");
        dishes = (List<FoodDishes>) intent.getSerializableExtra("dishesList");
        //总价
        totalPrice = intent.getDoubleExtra("totalPrice", 0);

        adapter = new FoodConfirmAdapter(this,
                activity,R.layout.layout_item_food_confirm);

        //绑定数据源
        adapter.addAll(dishes);
    }

    private void initView() {
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new FoodConfirmCloseListener(this));

        //设置电话号码
        if (!CommonUtils.isBlank(ThisApp.userInfo.getPhone())) {
            editPhone.setText(ThisApp.userInfo.getPhone());
        }
        //设置地址
        if (!CommonUtils.isBlank(
                PreferenceHelper.getInstance().getString("orderAddress", ""))) {
            editAddress.setText(PreferenceHelper.getInstance().getString("orderAddress", ""));
        }

        listView.setAdapter(adapter);
        btnConfirm.setOnClickListener(new FoodOrderPayClickListener(this));
    }
}
