/*
 * Shows tip messages from one C2C instant-messaging conversation as a list, with the peer name
 * taken from the launching intent. onCreate binds the views, resolves the conversation, installs
 * the adapter, registers an SDK message listener and fetches the first window. The same getMessage
 * call reloads the whole list when a message from that peer arrives while this screen is in front,
 * or when the user scrolls to the top and more history may exist. Each fetch rebuilds listData,
 * which the adapter shares, by parsing JSON custom elements into TipsCenterModel rows.
 */
package com.elsaria.mobilehosp.im.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMValueCallBack;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.im.adapter.TipsCenterAdapter;
import com.elsaria.mobilehosp.im.model.TipsCenterModel;
import com.elsaria.mobilehosp.im.utils.PushUtil;
import com.elsaria.mobilehosp.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TipsCenterActivity extends BaseActivity {
    /**
     * Simple class name that isTopActivity looks for inside the foreground activity's full class
     * name.
     */
    private static final String TAG = TipsCenterActivity.class.getSimpleName();
    @Bind(R.id.toolbarTipsCenter)
    Toolbar toolbarTipsCenter;
    @Bind(R.id.listViewTipsCenter)
    ListView listViewTipsCenter;
    @Bind(R.id.progressBarLoadMore)
    ProgressBar progressBarLoadMore;
    /*视图变量*/
    private List<TipsCenterModel> listData;
    /**
     * Built over listData in initView; listData is only changed in place, and notifyDataSetChanged
     * then makes the adapter redraw.
     */
    private TipsCenterAdapter adapter;
    /*功能变量*/
    private final int MAX_PAGE_NUM = 20;
    /**
     * mLoadMsgNum is the size of the window each fetch asks for: 20 at first, then 40, 60 and so
     * on after each load-more, so every fetch asks again for the whole newest range, not just one
     * extra page.
     */
    private int itemPos, mLoadMsgNum = 20;
    private String mStrPeerName;
    /**
     * mIsLoading blocks a second load-more while one is pending. mBMore turns false once a
     * load-more returns fewer messages than it asked for. mBNerverLoadMore stays true until the
     * first load-more, so a short first window never ends paging.
     */
    private boolean mIsLoading = false, mBMore = true, mBNerverLoadMore = true;
    private TIMConversation conversation;

    /**
     * Reacts only while this activity is in front and at least one message in the batch belongs to
     * mStrPeerName's conversation. One match is enough, so the loop stops there and a single
     * refetch covers the whole batch.
     */
    private TIMMessageListener msgListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> timMessages) {
            JLog.i("new messge listnener:" + timMessages.size());
            if (isTopActivity()) {
                for (TIMMessage message : timMessages) {
                    if (mStrPeerName.equals(message.getConversation().getPeer())) {
                        getMessage();
                        break;
                    }
                }
            }
            return false;
        }
    };

    /**
     * Called from initView and paired with removeMessageListener in onDestroy.
     */
    private void SetMessageListener() {
        TIMManager.getInstance().addMessageListener(msgListener);
    }

    private void getMessage() {
        JLog.d("getMessage begin");
        // Without a conversation nothing is requested, and the loading flag and progress bar are
        // left as they were.
        if (conversation == null) {
            JLog.e("conversation null");
            return;
        }
        // Asks for the newest mLoadMsgNum messages with a null anchor message. The result arrives
        // later in the callback, so the code after this call runs before the list changes.
        conversation.getMessage(mLoadMsgNum, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                // On failure the list keeps its old rows, and clearing mIsLoading lets a later
                // scroll try again.
                JLog.e("get msgs failed:" + i + ":" + s);
                progressBarLoadMore.setVisibility(View.GONE);
                mIsLoading = false;
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                JLog.d("getMessage success:" + timMessages.size());
                if (timMessages.size() > 0) {
                    // Marks the conversation read using the first message returned.
                    conversation.setReadMessage(timMessages.get(0));
                }

                // Example: after one load-more mLoadMsgNum is 40. If only 35 messages come back,
                // the history is used up, mBMore becomes false and scrolling to the top no longer
                // fetches.
                if (!mBNerverLoadMore) {
                    if (timMessages.size() < mLoadMsgNum) {
                        mBMore = false;
                    }
                }
                // The list is rebuilt from scratch because each response already covers every
                // message to be shown.
                listData.clear();
                for (int i = 0; i < timMessages.size(); ++i) {
                    TIMMessage message = timMessages.get(i);
                    for (int j = 0; j < message.getElementCount(); ++j) {
                        if (message.getElement(j) == null) {
                            continue;
                        }

                        // A deleted message adds no row, whichever of its elements is being
                        // checked.
                        if (message.status() == TIMMessageStatus.HasDeleted) {
                            continue;
                        }

                        // Only custom elements become rows and other element types are ignored. A
                        // message with two custom elements gives two rows.
                        if (message.getElement(j).getType() == TIMElemType.Custom) {
                            TIMCustomElem elem = (TIMCustomElem) message.getElement(j);
                            String str = null;
                            // The payload is decoded as UTF-8 JSON into a TipsCenterModel and
                            // stamped with the message timestamp. A payload that fails to decode
                            // or parse is logged and skipped, so one bad message does not drop the
                            // others.
                            try {
                                str = new String(elem.getData(), "UTF-8");
                                JLog.e(str);
                                Gson gson = new Gson();
                                TipsCenterModel model = gson.fromJson(str, TipsCenterModel.class);
                                model.setTime(message.timestamp());
                                listData.add(model);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // sortList reverses listData and Collections.reverse reverses it back, so the rows
                // end up in the order the SDK returned the messages.
                sortList(listData);


                Collections.reverse(listData);
                JLog.e("listData:" + listData);
                adapter.notifyDataSetChanged();
                // Shows the list once data has arrived. mIsLoading is cleared last, so a scroll
                // can start the next load.
                listViewTipsCenter.setVisibility(View.VISIBLE);
                mIsLoading = false;

            }
        });
        progressBarLoadMore.setVisibility(View.GONE);
    }

    private void initData() {
        // userName names the C2C peer and must be present, because the listener calls equals on
        // mStrPeerName.
        itemPos = getIntent().getIntExtra("itemPos", 0);
        mStrPeerName = getIntent().getStringExtra("userName");
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, mStrPeerName);
    }

    private void initView() {
        toolbarTipsCenter.setNavigationIcon(R.drawable.btn_back);
        toolbarTipsCenter.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listData = new ArrayList<TipsCenterModel>();
        adapter = new TipsCenterAdapter(TipsCenterActivity.this, listData);
        listViewTipsCenter.setAdapter(adapter);
        SetMessageListener();
        listViewTipsCenter.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    JLog.i(view.getFirstVisiblePosition() + ":" + mIsLoading + ":" + mBMore);
                    // Load-more starts only when scrolling stops with row 0 at the top, no fetch
                    // is pending and more history may exist.
                    if (view.getFirstVisiblePosition() == 0 && !mIsLoading && mBMore) {
                        progressBarLoadMore.setVisibility(view.VISIBLE);
                        // Clearing mBNerverLoadMore turns on the end-of-history check in
                        // onSuccess.
                        mBNerverLoadMore = false;
                        mIsLoading = true;
                        mLoadMsgNum += MAX_PAGE_NUM;
                        JLog.i("num:" + mLoadMsgNum);
                        getMessage();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * getRunningTasks(1) returns at most the front task. Its top activity's class name, for
     * example com.elsaria.mobilehosp.im.activity.TipsCenterActivity, must contain TAG.
     */
    private boolean isTopActivity() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        String cmpNameTemp = null;

        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);

        if (null != runningTaskInfos) {
            cmpNameTemp = (runningTaskInfos.get(0).topActivity).getClassName();
        }
        boolean is = cmpNameTemp.contains(TAG);
        JLog.i("is Top Activity:" + is);
        return is;
    }

    /**
     * Rewrites listData in reverse order through a temporary copy. The copy is needed because
     * msgList is listData itself at the call site, so clearing first would lose the items. A null
     * or empty list is left as it is.
     */
    private void sortList(List<TipsCenterModel> msgList) {
        if (msgList == null || msgList.size() <= 0) {
            return;
        }
        List<TipsCenterModel> msg = new ArrayList<TipsCenterModel>();
        for (int i = msgList.size() - 1; i >= 0; i--) {
            msg.add(msgList.get(i));
        }
        listData.clear();
        listData.addAll(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_center);
        ButterKnife.bind(this);
        initData();
        initView();
        // Runs after initView, so listData, the adapter and the listener exist before the first
        // callback uses them.
        getMessage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushUtil.cancelAll();
    }

    @Override
    protected void onDestroy() {
        // Removes the listener before the activity goes away, so later messages no longer start
        // fetches on a dead screen.
        TIMManager.getInstance().removeMessageListener(msgListener);
        super.onDestroy();
    }
}
