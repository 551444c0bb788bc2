/*
 * Shows the text messages of one single-chat conversation as a plain string list; the peer account
 * arrives in the launching intent. onCreate binds the views, opens the conversation in initData,
 * sets up the list and scroll handling in initView, then loads the latest page. initData must run
 * before getMessage, or the conversation is null and nothing loads. getMessage refetches the whole
 * range from the newest message and rebuilds the list each time, so loading more means widening
 * mLoadMsgNum rather than asking for an older page. The scroll listener and the fetch callback
 * share mIsLoading, mBMore and mBNerverLoadMore to avoid overlapping loads and to stop once
 * history runs out.
 */
package com.elsaria.mobilehosp.im.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jiongbull.jlog.JLog;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.im.utils.DateHelper;
import com.elsaria.mobilehosp.im.utils.PushUtil;
import com.elsaria.mobilehosp.view.activity.BaseActivity;

import java.util.List;

public class TipsPharmacyActivity extends BaseActivity {
    private static final String TAG = "TipsPharmacyActivity";
    @Bind(R.id.toolbarTipsPharmacy)
    Toolbar toolbarTipsPharmacy;
    @Bind(R.id.listViewTipsPharmacy)
    ListView listViewTipsPharmacy;
    @Bind(R.id.progressBarLoadMore)
    ProgressBar progressBarLoadMore;
    private TIMConversation conversation;//会话
    private CommonAdapter<String> adapter;
    private int itemPos;
    /**
     * Page step: the first load asks for 20 messages and each load-more adds 20, so the second
     * request asks for 40.
     */
    private final int MAX_PAGE_NUM = 20;
    private int mLoadMsgNum = MAX_PAGE_NUM; //加载的消息条数
    private boolean mIsLoading = false; //标记是否正在加载
    private boolean mBMore = true;        //标记是否还有更多记录
    /**
     * While this is true the short-page check in getMessage is skipped, so a first load of fewer
     * than 20 messages still leaves mBMore true.
     */
    private boolean mBNerverLoadMore = true;    //标记是否从未加载过
    private String mStrPeerName;
    /**
     * Registered on the shared manager in initView and removed in onDestroy; it receives every
     * incoming batch, not only this peer's.
     */
    private TIMMessageListener msgListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            JLog.i("new messge listnener:" + list.size());
            // Batches are ignored while another activity is on top. Otherwise the list reloads
            // once if any message in the batch comes from this peer, and the break keeps a batch
            // with several such messages to a single fetch.
            if(!isTopActivity()){
                return false;
            }
            for(TIMMessage message:list){
                if(mStrPeerName.equals(message.getConversation().getPeer())){
                    getMessage();
                    break;
                }
            }
            return false;
        }
    };

    private void SetMessageListener() {
        TIMManager.getInstance().addMessageListener(msgListener);
    }

    /**
     * Requests the newest mLoadMsgNum messages and, in the callback, replaces the adapter contents
     * with their text elements; a null conversation logs and returns without touching the progress
     * bar.
     */
    private void getMessage() {
        JLog.d("getMessage begin");
        if (conversation == null) {
            JLog.e("conversation null");
            return;
        }
        //获取此会话的消息
        conversation.getMessage(mLoadMsgNum,//获取此会话最近的 mLoadMsgNum 条消息,如果指定的 message 不为空,则获取从指定 message 起,以前的 mLoadMsgNum 条消息
                null,//不指定从哪条消息开始获取 - 等同于从最新的消息开始往前
                new TIMValueCallBack<List<TIMMessage>>() {//回调接口
                    @Override
                    public void onError(int code, String desc) {//获取消息失败
                        JLog.e("get msgs failed:" + code + ":" + desc);
                        // Clearing the flag lets the next idle scroll at the top retry, and the
                        // list keeps its previous rows.
                        mIsLoading = false;
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> timMessages) {//获取消息成功
                        JLog.i("getMessage success:" + timMessages.size());
                        if (timMessages.size() > 0) {
                            //将该会话的消息都标为已读
                            conversation.setReadMessage(timMessages.get(0));
                        }
                        //判断是否还有下一页
                        if (!mBNerverLoadMore & timMessages.size() < mLoadMsgNum) {
                            mBMore = false;
                        }
                        // Each reply covers the full range again, so the old rows are dropped to
                        // avoid duplicates.
                        adapter.clear();
                        String str;
                        for (int i = 0; i < timMessages.size(); i++) {//遍历取到的消息
                            TIMMessage msg = timMessages.get(i);
                            for (int j = 0; j < msg.getElementCount(); j++) {//每条消息可以包括很多节点
                                // Null elements and deleted messages are skipped and only text
                                // elements become rows, so a message with two text elements yields
                                // two rows.
                                if(msg.getElement(j) != null && msg.status() != TIMMessageStatus.HasDeleted)
                                    if (msg.getElement(j).getType() == TIMElemType.Text) {//判断类型为text
                                        TIMTextElem elem = (TIMTextElem) msg.getElement(j);//强转为text节点
                                        // The timestamped string is only logged; the row shows the
                                        // bare text.
                                        str = elem.getText() + DateHelper.GetStringFormat(msg.timestamp());//获取内容和时间
                                        JLog.i(str);
                                        adapter.add(elem.getText());//将内容存到list中
                                    }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        listViewTipsPharmacy.setVisibility(View.VISIBLE);
                        // A load-more keeps the view at row 0, where the user scrolled from; any
                        // other load, including a reload for new messages, jumps to the last row.
                        if (listViewTipsPharmacy.getCount() > 1) {
                            if (mIsLoading) {
                                listViewTipsPharmacy.setSelection(0);
                            } else {
                                listViewTipsPharmacy.setSelection(listViewTipsPharmacy.getCount() - 1);
                            }
                        }

                        // Reset last, so the selection step above can still tell a load-more
                        // apart.
                        mIsLoading = false;
                    }
                });
        // Runs right after the request is issued; neither callback touches the bar.
        progressBarLoadMore.setVisibility(View.GONE);
    }

    private void initData() {
        Intent intent = getIntent();            //获取intent对象，事先传过来的
        itemPos = intent.getIntExtra("itemPos", 0);
        mStrPeerName = intent.getStringExtra("userName");
        conversation = TIMManager.getInstance()
                .getConversation(
                        TIMConversationType.C2C,//会话类型：单聊   TIMConversationTypeC2C
                        mStrPeerName);//会话对方用户帐号
    }

    private void initView() {
        toolbarTipsPharmacy.setNavigationIcon(R.drawable.btn_back);
        toolbarTipsPharmacy.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each row shows the message text in the platform's one-line list item layout.
        adapter = new CommonAdapter<String>(this, android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(ViewHolder viewHolder, String s) {
                viewHolder.setText(android.R.id.text1, s);
            }
        };
        listViewTipsPharmacy.setAdapter(adapter);
        listViewTipsPharmacy.setDrawingCacheEnabled(true);
        if (listViewTipsPharmacy.getCount() > 1) {
            listViewTipsPharmacy.setSelection(listViewTipsPharmacy.getCount() - 1);
        }
        SetMessageListener();   //监听新消息

        listViewTipsPharmacy.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {//滚动停止
                    JLog.i(view.getFirstVisiblePosition() + ":" + mIsLoading + ":" + mBMore);
                    // Loads more only when the first row is visible, no load is in flight and the
                    // last reply was not short.
                    if (view.getFirstVisiblePosition() == 0 && !mIsLoading && mBMore) {
                        progressBarLoadMore.setVisibility(View.VISIBLE);
                        // From here on a short reply ends paging, and mIsLoading tells the
                        // callback to keep the view at the top.
                        mBNerverLoadMore = false;
                        mIsLoading = true;
                        // Widens the window by one page, for example from 20 to 40, because
                        // getMessage always starts from the newest message.
                        mLoadMsgNum += MAX_PAGE_NUM;
                        JLog.i("num:" + mLoadMsgNum);
                        getMessage();
                    }
                }
            }
        });
    }

    /**
     * True when the class name of the top activity in the most recently used task contains this
     * class's TAG; getRunningTasks(1) returns at most one entry.
     */
    private boolean isTopActivity() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        boolean result = runningTaskInfos.get(0).topActivity.getClassName().contains(TAG);
        JLog.i("is Top Activity:" + result);
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_pharmacy);
        ButterKnife.bind(this);
        initData();
        initView();
        getMessage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushUtil.cancelAll();
    }

    @Override
    protected void onDestroy() {
        // Removed before super, so the shared manager stops delivering batches that would call
        // getMessage on a destroyed activity.
        TIMManager.getInstance().removeMessageListener(msgListener);
        super.onDestroy();
    }
}
