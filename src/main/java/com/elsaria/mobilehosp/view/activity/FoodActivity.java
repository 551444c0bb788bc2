/*
 * Shows the dish menu fetched from the server, lets the user change per-dish quantities and keeps
 * a cart summary bar in sync. onCreate binds the views, builds the adapter and starts the menu
 * request, then wires the toolbar, the list and the checkout bar. Row buttons call
 * changeDishCount, which updates orderList and recomputes the totals across every entry. orderList
 * and dishes are read by the same index, so they must stay aligned entry for entry.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.FoodDishes;
import com.elsaria.mobilehosp.logic.model.FoodOrderChild;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户点餐Activity
 *
 */
public class FoodActivity extends BaseActivity {

    AppCompatActivity activity;

    @Bind(R.id.toolbarFood)
    Toolbar toolbar;
    @Bind(R.id.listViewFood)
    ListView listView;
    @Bind(R.id.imgFoodIcon)
    ImageView imgIcon;
    @Bind(R.id.textFoodPrice)
    TextView textPrice;
    @Bind(R.id.textFoodPrompt)
    TextView textPrompt;
    @Bind(R.id.layoutFoodTo)
    LinearLayout layoutTo;
    @Bind(R.id.textFoodTo)
    TextView textTo;

    CommonAdapter<FoodDishes> adapter;

    List<FoodOrderChild> orderList = new ArrayList<>();
    List<FoodDishes> dishes = new ArrayList<>();

    //总价、总菜数
    double totalPrice = 0;
    int totalCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food);
        activity = this;
        // Binding has to come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        // The adapter is created here so that initView can attach it to listView.
        adapter = new FoodDishesAdapter(this,activity,R.layout.layout_item_food);
        loadDishes();
    }

    private void initView() {
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new FoodCloseListener(this));
        listView.setAdapter(adapter);
        layoutTo.setOnClickListener(new FoodConfirmClickListener(this));
    }

    /**
     * 获取菜单列表
     */
    private void loadDishes() {
        // GetFoodDishes takes no extra parameters; the request is serialized into the single
        // requestData form field, and FoodDishesCallback handles the reply.
        Map<String,Object> exParam = new HashMap<String,Object>();
        RequestBase requestBase = ThisApp.createRequest("GetFoodDishes", exParam);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new FoodDishesCallback(this));
    }

    /**
     * 改变菜品数量，并刷新总价与总菜数
     */
    final int changeDishCount(boolean add,int position) {
        // Counts are stored as strings, so a non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        int count = Integer.valueOf(orderList.get(position).getDishesNum());
        if (add) {
            count++;
        } else {
            count--;
        }
        orderList.get(position).setDishesNum(String.valueOf(count));

        // Totals are rebuilt from scratch on each change rather than adjusted: dishes priced 12.5
        // and 3 with counts 2 and 1 give totalCount 3 and totalPrice 28.0.
        totalPrice = 0;
        totalCount = 0;
        for (int index = 0;index < orderList.size();index++) {
            if (!orderList.get(index).getDishesNum().equals("0")) {
                totalCount += Integer.valueOf(orderList.get(index).getDishesNum());
                totalPrice += Double.valueOf(dishes.get(index).getMoney()) *
                        Integer.valueOf(orderList.get(index).getDishesNum());
            }
        }
        // Rounded to cents, so three dishes at 0.1 give 0.3, not 0.30000000000000004.
        totalPrice = Math.round(totalPrice * 100) / 100.0;

        // An empty cart greys out the icon and the checkout bar and hides the price; otherwise the
        // price shows as, for example, ￥28.0.
        if (totalCount == 0) {
            imgIcon.setImageResource(R.mipmap.ic_food_gray);
            textPrice.setVisibility(View.GONE);
            textPrompt.setText("共0件商品|支持自取");
            layoutTo.setBackgroundResource(R.drawable.bg_food_gray);
        } else {
            imgIcon.setImageResource(R.mipmap.ic_food_color);
            textPrice.setVisibility(View.VISIBLE);
            textPrice.setText("￥" + totalPrice);
            textPrompt.setText("共" + totalCount + "件商品|支持自取");
            layoutTo.setBackgroundResource(R.drawable.bg_food_orange);
        }

        // The caller gets the new count so the row that was tapped can update its own quantity
        // display.
        return count;
    }
}
