/*
 * Stores one Order as JSON in app-private SharedPreferences under a fixed key and reads it back
 * with Gson. init must run first, because only the constructor sets the static preferences that
 * the static loadOrder and saveOrder use.
 */
package com.fenbetor.ylzpay.pay;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenbetor.ylzpay.bean.Order;

/**
 * 订单缓存管理
 */
public class OrderCache {

    private Context context;

    /** 订单信息，key */
    private static final String KEY_ORDER = "order_info";

    /** 本类的实例对象 */
    private static OrderCache instance;

    /** 共享数据 */
    private static SharedPreferences preferences;

    private OrderCache(Context context) {
        this.context = context;
        // Each init call builds a new instance and replaces the shared preferences reference.
        preferences = context.getSharedPreferences("jkt_sdk_onepay_sp", Context.MODE_PRIVATE);
    }

    /**
     * 初始化实例对象
     *
     * @param context 上下文对象
     */
    public static void init(Context context) {
        instance = new OrderCache(context);
    }

    /**
     * 读取订单数据缓存
     *
     * @return 返回Order
     */
    public static Order loadOrder() {
        // An absent key comes back as the empty default, so loadOrder returns null instead of
        // parsing.
        String info = preferences.getString(KEY_ORDER, "");
        if (!TextUtils.isEmpty(info)) {
            return new Gson().fromJson(info, Order.class);
        }
        return null;
    }

    /**
     * 缓存订单数据
     *
     * @param order 订单数据
     */
    public static void saveOrder(Order order) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_ORDER, new Gson().toJson(order));
        // apply writes in the background, and each save overwrites the previously stored order.
        editor.apply();
    }
}
