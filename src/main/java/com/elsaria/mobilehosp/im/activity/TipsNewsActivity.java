/*
 * Lists news entries carried as custom messages in one C2C conversation, whose peer comes from the
 * intent's userName extra. A message listener, the first onCreate fetch and scroll-to-top paging
 * all call getMessage, which fetches the newest mLoadMsgNum messages and rebuilds the list the
 * adapter shares. Each custom element's raw bytes are stored with the message timestamp in a
 * TipsNewsList for the adapter to use. After each refresh the view stays at the top after a
 * load-more and jumps to the last row otherwise.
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
import com.elsaria.mobilehosp.im.adapter.TipsNewsAdapter;
import com.elsaria.mobilehosp.im.model.TipsNewsList;
import com.elsaria.mobilehosp.im.utils.PushUtil;
import com.elsaria.mobilehosp.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TipsNewsActivity extends BaseActivity {
    private static final String TAG = TipsNewsActivity.class.getSimpleName();
    @Bind(R.id.toolbarTipsNews)
    Toolbar toolbarTipsNews;
    @Bind(R.id.listViewTipsNews)
    ListView listViewTipsNews;
    @Bind(R.id.progressBarLoadMore)
    ProgressBar progressBarLoadMore;
    private List<TipsNewsList> listData;
    private TipsNewsAdapter adapter;
    private final int MAX_PAGE_NUM = 20;
    /**
     * Window size for each fetch: it grows by MAX_PAGE_NUM (20, 40, 60 and so on) with every
     * load-more, and the whole window is fetched again each time.
     */
    private int itemPos, mLoadMsgNum = 20;
    private String mStrPeerName;
    /**
     * mIsLoading marks a pending load-more and also picks the scroll target after it. mBMore ends
     * paging, and mBNerverLoadMore keeps the first window from ending it.
     */
    private boolean mIsLoading = false, mBMore = true, mBNerverLoadMore = true;
    private TIMConversation conversation;

    /**
     * Refetches once per batch when this screen is in front and any message in the batch comes
     * from mStrPeerName.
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

    private void SetMessageListener() {
        TIMManager.getInstance().addMessageListener(msgListener);
    }

    private void getMessage() {
        JLog.d("getMessage begin");
        if (conversation == null) {
            JLog.e("conversation null");
            return;
        }
        // Null anchor plus mLoadMsgNum asks for the newest messages. The callback runs later,
        // after the progress bar below has already been hidden.
        conversation.getMessage(mLoadMsgNum, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                JLog.e("get msgs failed:" + i + ":" + s);
                progressBarLoadMore.setVisibility(View.GONE);
                mIsLoading = false;
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                JLog.d("getMessage success:" + timMessages.size());
                if (timMessages.size() > 0) {
                    conversation.setReadMessage(timMessages.get(0));
                }

                // Example: a load-more asking for 60 that gets 52 back means no older messages
                // remain, so mBMore becomes false.
                if (!mBNerverLoadMore) {
                    if (timMessages.size() < mLoadMsgNum) {
                        mBMore = false;
                    }
                }
                // Each response replaces every row, because it already spans the whole shown
                // range.
                listData.clear();
                for (int i = 0; i < timMessages.size(); ++i) {
                    TIMMessage message = timMessages.get(i);
                    for (int j = 0; j < message.getElementCount(); ++j) {
                        if (message.getElement(j) == null) {
                            continue;
                        }

                        if (message.status() == TIMMessageStatus.HasDeleted) {
                            continue;
                        }

                        // The custom payload is kept as raw bytes and is not decoded here, so a
                        // malformed payload cannot fail at this point. One row is added per custom
                        // element.
                        if (message.getElement(j).getType() == TIMElemType.Custom) {
                            TIMCustomElem elem = (TIMCustomElem) message.getElement(j);
                            TipsNewsList newsList = new TipsNewsList();
                            newsList.setTime(message.timestamp());
                            newsList.setList(elem.getData());
                            listData.add(newsList);

                        }
                    }
                }


                // No other sorting happens here, so the rows end up in the opposite of the order
                // the SDK returned them.
                Collections.reverse(listData);
                JLog.e("listData:" + listData);
                adapter.notifyDataSetChanged();
                listViewTipsNews.setVisibility(View.VISIBLE);
                // With more than one row, a load-more keeps the view at row 0, where the user
                // scrolled to. The first fetch and refreshes from new messages jump to the last
                // row.
                if (listViewTipsNews.getCount() > 1) {
                    if (mIsLoading) {
                        listViewTipsNews.setSelection(0);
                    } else {
                        listViewTipsNews.setSelection(listViewTipsNews.getCount() - 1);
                    }
                }
                // Cleared only after the selection, because the branch above reads it.
                mIsLoading = false;
            }
        });
        progressBarLoadMore.setVisibility(View.GONE);
    }

    private void initData() {
        itemPos = getIntent().getIntExtra("itemPos", 0);
        mStrPeerName = getIntent().getStringExtra("userName");
        // mStrPeerName must be set, since the listener calls equals on it.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, mStrPeerName);
    }

    private void initView() {
        toolbarTipsNews.setNavigationIcon(R.drawable.btn_back);
        toolbarTipsNews.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listData = new ArrayList<TipsNewsList>();
        adapter = new TipsNewsAdapter(TipsNewsActivity.this, listData);
        listViewTipsNews.setAdapter(adapter);
        if (listViewTipsNews.getCount() > 1) {
            listViewTipsNews.setSelection(listViewTipsNews.getCount() - 1);
        }
        SetMessageListener();
        listViewTipsNews.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    JLog.i(view.getFirstVisiblePosition() + ":" + mIsLoading + ":" + mBMore);
                    // Triggers only when scrolling stops at row 0 with no pending fetch and more
                    // history possible. It then widens the window and fetches it again.
                    if (view.getFirstVisiblePosition() == 0 && !mIsLoading && mBMore) {
                        progressBarLoadMore.setVisibility(view.VISIBLE);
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
     * Looks only at the front task, because getRunningTasks(1) returns at most one. Its top
     * activity's class name must contain TAG.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_news);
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
        // Unregisters before teardown, so incoming messages stop starting fetches for this screen.
        TIMManager.getInstance().removeMessageListener(msgListener);
        super.onDestroy();
    }
}
