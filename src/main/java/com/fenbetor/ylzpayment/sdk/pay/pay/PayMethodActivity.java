/*
 * Screen for choosing how to pay: account balance, the bank cards in bankCards, or another method.
 * onCreate starts QueryBankCardThread, which fills bankCards and posts code 1; handleMessage then
 * builds the whole view tree in code and sets it as the content. Code 98 only shows a toast, so
 * when the query fails buildView never runs, and code 2 closes the screen.
 */
package com.fenbetor.ylzpayment.sdk.pay.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fenbetor.ylzpayment.sdk.ui.BaseActivity;
import com.fenbetor.ylzpayment.sdk.view.NormalBankListView;
import com.fenbetor.ylzpayment.sdk.view.NormalListItemView;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarView;

import app.ui.drawable.shape.ThinGreyShape;

import java.util.HashMap;
import java.util.List;

public class PayMethodActivity extends BaseActivity {
    ScrollView scrollView;
    LinearLayout contentLayout;
    NormalTitleBarView titleBarView;
    NormalBankListView bankListView;
    NormalListItemView balancePayItem,otherPayItem;
    List<HashMap<String,String>> bankCards;
    @Override
    public boolean handleMessage(Message msg) {
        // Code 1 rebuilds and sets the layout from the current bankCards, code 2 finishes, and
        // code 98 casts msg.obj to String for the toast, so it must be a String or null; other
        // codes are ignored.
        switch (msg.what) {
            case 1:
                setContentView(buildView());
                break;
            case 2:
                finish();
                break;
            case 98:
                showToast((String)msg.obj);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bankCards is not saved in the Bundle, so every new instance, including one recreated
        // after rotation, starts a fresh query.
        if(bankCards==null)
            queryBankCards();

    }
    /**
     * Nesting is root LinearLayout, then ScrollView, then vertical contentLayout, since a
     * ScrollView takes only one child; rows go in as title bar, balance row, divider, bank list if
     * present, other-method row, divider.
     */
    public View buildView(){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,0);
        LinearLayout thisLayout = new LinearLayout(this);
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        thisLayout.setLayoutParams(layoutParams);

        scrollView = new ScrollView(this);
        LinearLayout.LayoutParams scollViewParam = new LinearLayout.LayoutParams(0,0);
        scollViewParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        scollViewParam.height = LinearLayout.LayoutParams.MATCH_PARENT;
        scrollView.setBackgroundDrawable(new ThinGreyShape(this));
        scrollView.setLayoutParams(scollViewParam);

        contentLayout = new LinearLayout(this);
        scollViewParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        scollViewParam.height = LinearLayout.LayoutParams.MATCH_PARENT;
        // contentLayout shares the scroll view's LayoutParams object, so later edits to that
        // object affect both views.
        contentLayout.setLayoutParams(scollViewParam);
        contentLayout.setBackgroundDrawable(new ThinGreyShape(this));
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        //建立银行列表
        try {
            // A failure is only logged; when bankListView is still null, the bank section is
            // simply left out below.
            bankListView=new NormalBankListView(this,bankCards,null);
        } catch (Exception e) {
            Log.e("error",e.toString());
            e.printStackTrace();
        }
        //插入标题栏
        HashMap<String,Object> data = new HashMap<>();
        data.put("title","选择付款方式");
        titleBarView = new NormalTitleBarView(this,data);
        contentLayout.addView(titleBarView);
        titleBarView.setBackOnClickListener(new BackClickListener(this));

        //插入账户余额
        HashMap<String,Object> data2 = new HashMap<>();
        data2.put("show","1");
        data2.put("cardTypeName","账户余额付款");

        HashMap<String,String> data3 = new HashMap<>();
        data3.put("type", "1");
        // The row type goes into the third map as a string: "1" here and "3" for the other-method
        // row.
        balancePayItem = new NormalListItemView(this,data2,data3);
        contentLayout.addView(balancePayItem);

        View divider = new View(this);
        LinearLayout.LayoutParams dividerParam = new LinearLayout.LayoutParams(0,0);
        dividerParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Heights in LayoutParams are in pixels, so this divider is one physical pixel tall at any
        // density.
        dividerParam.height = 1;
        divider.setLayoutParams(dividerParam);
        divider.setBackgroundColor(Color.parseColor("#bfbfbf"));
        contentLayout.addView(divider);

        //加入银行卡列表
        if(bankListView!=null)
            contentLayout.addView(bankListView);
        HashMap<String,String> data5 = new HashMap<>();
        data5.put("type", "3");
        otherPayItem = new NormalListItemView(this,new HashMap<String, Object>(),data5);
        contentLayout.addView(otherPayItem);

        View divider2 = new View(this);
        LinearLayout.LayoutParams dividerParam2 = new LinearLayout.LayoutParams(0,0);
        dividerParam2.width = LinearLayout.LayoutParams.MATCH_PARENT;
        dividerParam2.height = 1;
        divider2.setLayoutParams(dividerParam2);
        divider2.setBackgroundColor(Color.parseColor("#bfbfbf"));
        contentLayout.addView(divider2);
        scrollView.addView(contentLayout);
        thisLayout.addView(scrollView);

        return thisLayout;
    }
    public void queryBankCards(){
        // Each call starts a separate thread; nothing here waits for or stops an earlier one.
        Thread thread = new QueryBankCardThread(this);
        thread.start();
    }
}
