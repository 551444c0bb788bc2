/*
 * Shows the user's medical cards in a list and lets the user delete a card or mark one as the
 * default. Each action is a POST to ThisApp.serverUrl, with the request string sent as
 * requestData. loadCardList runs at creation, and its CardListCallback refills cardAdapter.
 * MedCardDataReceiver listens for "broadcast.medcardmz.data.update" while the activity is alive.
 * checkedStates holds one flag per list position marking the default card.
 * SetDefaultCardClickListener changes these flags locally before the server call. Deletion asks
 * for confirmation first.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedCardMzActivity extends BaseActivity
{
    @Bind(R.id.toolbarMedCardManager)
    Toolbar toolbarMedCardManager;
    @Bind(R.id.btnAddCard)
    ImageButton btnAddCard;
    @Bind(R.id.listViewMedCard)
    ListView listViewMedCard;

    AppCompatActivity activity;

    CommonAdapter<Card> cardAdapter;

    /**
     * One flag per list position, where true marks the default card. Its indexes must line up with
     * the adapter positions given to the click listeners.
     */
    List<Boolean> checkedStates = new ArrayList<>();

    /**
     * Registered in initData and unregistered in onDestroy.
     */
    BroadcastReceiver updateReceiver = new MedCardDataReceiver(this);

    private void initData()
    {
        IntentFilter filter = new IntentFilter("broadcast.medcardmz.data.update");
        registerReceiver(updateReceiver, filter);

        //初始化数据适配器
        cardAdapter = new CardAdapter(this, activity, R.layout.layout_item_card);
    }

    private void initView()
    {
        //定制标题栏信息
        toolbarMedCardManager.setNavigationIcon(R.drawable.btn_back);
        toolbarMedCardManager.setNavigationOnClickListener(new MedCardCloseListener(this));
        btnAddCard.setOnClickListener(new MedCardBindClickListener(this));

        listViewMedCard.setDrawingCacheEnabled(true);
        listViewMedCard.setAdapter(cardAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_med_card_mz);
        activity = this;
        // Must run before initView, because initView uses the bound toolbar, button and list
        // fields.
        ButterKnife.bind(this);

        //初始化数据
        initData();

        //初始化视图
        initView();

        //加载就诊卡数据
        loadCardList();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        unregisterReceiver(updateReceiver);
    }

    /**
     * Requests all cards of the logged-in user. CardListCallback clears and refills cardAdapter on
     * success, or shows an error.
     */
    public void loadCardList()
    {
        Map<String, Object> para = new HashMap<>();
        para.put("UserId", ThisApp.userInfo.getUserId());

        RequestBase request = ThisApp.createRequest("GetUserCardList", para);

        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new CardListCallback(this));
    }

    /**
     * Shows a loading dialog, then posts DeleteUserCard. The id and position go to
     * CardDeleteCallback so the reply can be applied to the right row.
     */
    public void deleteCard(String id, int position)
    {
        Map<String, Object> para = new HashMap<>();
        para.put("UserCardId", id);

        RequestBase request = ThisApp.createRequest("DeleteUserCard", para);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new CardDeleteCallback(this,id,position));
    }

    /**
     * Inner class, so it reads the enclosing activity. Clicking opens a confirm dialog, and
     * MedCardDialogClickListener handles the confirm button.
     */
    public class DeleteCardClickListener implements View.OnClickListener
    {
        final MedCardMzActivity activity = MedCardMzActivity.this;
        String cardId;
        int position;

        public DeleteCardClickListener(String id, int position)
        {
            this.cardId = id;
            this.position = position;
        }

        @Override
        public void onClick(View v)
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setTitle("确认删除吗？");
            alertDialog.setPositiveButton("确认", new MedCardDialogClickListener(this));
            alertDialog.setNegativeButton("取消", new DeleteCardDismissListener(this));
            alertDialog.create().show();
        }
    }

    /**
     * Posts UpdateUserCardIsDefault with OpType "0" for this hospital and card number.
     * MedCardDefaultCallback receives the reply together with the position.
     */
    private void setDefaultCard(String hospId, String cardNo, int position)
    {
        Map<String, Object> para = new HashMap<>();
        para.put("HospId", hospId);
        para.put("UserId", ThisApp.userInfo.getUserId());
        para.put("MzCard", cardNo);
        para.put("OpType", "0");

        RequestBase request = ThisApp.createRequest("UpdateUserCardIsDefault", para);

        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);

        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new MedCardDefaultCallback(this,position));
    }

    public class SetDefaultCardClickListener implements View.OnClickListener
    {
        private String hospId, cardNo;
        private int position;

        public SetDefaultCardClickListener(String hospId, String cardNo, int position)
        {
            this.hospId = hospId;
            this.cardNo = cardNo;
            this.position = position;
        }

        @Override
        public void onClick(View v)
        {
            // Does nothing if the tapped card is already the default. Otherwise it clears every
            // flag, marks this one, and sends the request. For example, [true,false,false] with a
            // tap on position 2 becomes [false,false,true].
            if (!checkedStates.get(position))
            {
                for (int i = 0; i < checkedStates.size(); i++)
                {
                    checkedStates.set(i, false);
                }

                checkedStates.set(position, true);
                setDefaultCard(hospId, cardNo, position);
            }
        }
    }
}
