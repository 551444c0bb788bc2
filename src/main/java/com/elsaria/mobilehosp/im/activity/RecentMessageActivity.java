/*
 * Shows the recent one-to-one conversations, newest first, built from the Tencent IM conversation
 * store and kept current by a message listener. loadRecentContent clears the shared entitys list
 * and, for each non-system conversation, fetches recent messages asynchronously. Each fetched
 * message, like each live message from the listener, goes through ProcessC2CMsg. ProcessC2CMsg
 * replaces an older row for the same peer rather than adding a second one, and inserts the new row
 * in timestamp order through addListItem before refreshing the adapter. The listener also reacts
 * to profile and friend-change tips by reloading contacts or dropping rows for deleted friends.
 */
package com.elsaria.mobilehosp.im.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
import com.tencent.TIMSNSChangeInfo;
import com.tencent.TIMSNSSystemElem;
import com.tencent.TIMSNSSystemType;
import com.tencent.TIMValueCallBack;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.im.adapter.RecentListAdapter;
import com.elsaria.mobilehosp.im.c2c.UserInfo;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.im.model.RecentEntity;
import com.elsaria.mobilehosp.im.utils.PushUtil;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.activity.BaseActivity;
import com.elsaria.mobilehosp.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近联系人界面
 */
public class RecentMessageActivity extends BaseActivity {

    public int backPos = 0;
    @Bind(R.id.toolbarRecentMessage)
    Toolbar toolbarRecentMessage;
    @Bind(R.id.listViewRecentMessage)
    ListView listViewRecentMessage;

    private boolean mHidden = false;

    /**
     * Static, so the count from the latest loadRecentContent is shared by every instance of this
     * activity.
     */
    private static long conversation_num;
    private RecentListAdapter adapter;

    /**
     * Backing list shared with the adapter. It is created once in initView and changed in place,
     * so the adapter shows changes after notifyDataSetChanged; addListItem keeps it ordered newest
     * first.
     */
    private List<RecentEntity> entitys;

    //会话界面消息监听函数，监听新消息
    private TIMMessageListener msgListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            JLog.i("RecentMessageActivity 接收到消息");

            // Each element is examined on its own, so a message with several ordinary elements
            // reaches ProcessNewMsg once per element; ProcessC2CMsg ignores the repeats because
            // their timestamp is not newer than the row already stored.
            for (TIMMessage msg : msgs) {
                for (int i = 0; i < msg.getElementCount(); ++i) {
                    if (msg.getElement(i).getType() == TIMElemType.ProfileTips) {
                        // A profile change re-fetches the contact list from the server and redraws
                        // the current rows.
                        UserInfoManagerNew.getInstance().getContactsListFromServer();
                        refreshList();
                    } else if (msg.getElement(i).getType() == TIMElemType.SNSTips) {
                        TIMSNSSystemElem snsSystemElem = (TIMSNSSystemElem) msg.getElement(i);
                        JLog.i(TAG, "snsn tips type:" + snsSystemElem.getSubType());
                        if (snsSystemElem.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND) {
                            for (TIMSNSChangeInfo changeInfo : snsSystemElem.getChangeInfoList()) {
                                UserInfoManagerNew.getInstance().UpdateContactList(changeInfo.getIdentifier());
                            }
                        } else if (snsSystemElem.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND) {
                            for (TIMSNSChangeInfo changeInfo : snsSystemElem.getChangeInfoList()) {
                                UserInfoManagerNew.getInstance().getContactsList().remove(changeInfo.getIdentifier());
                                // The conversation is deleted from the IM store first. Only if
                                // that succeeds is the first row with the same peer name removed
                                // and the list redrawn; on failure the row stays.
                                boolean dret = TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, changeInfo.getIdentifier());
                                JLog.i("delete conversition result:" + dret);
                                UserInfoManagerNew.getInstance().getContactsListFromServer();
                                if (dret) {
                                    for (int j = 0; j < entitys.size(); ++j) {
                                        if (entitys.get(j).getName().equals(changeInfo.getIdentifier())) {
                                            entitys.remove(j);
                                            break;
                                        }
                                    }
                                    refreshList();
                                }
                            }
                        }
                        // Moves on to the next element, so elements and messages after an SNS tip
                        // are still processed by this listener.
                        continue;
                    } else {
                        ProcessNewMsg(msg);
                    }
                }
            }
            return false;
        }
    };

    /**
     * 处理新消息
     *
     * @param newMsg 消息
     */
    public void ProcessNewMsg(TIMMessage newMsg) {
        // Messages already marked deleted are dropped before any list row is built.
        if (newMsg.status() == TIMMessageStatus.HasDeleted) return;

        ProcessC2CMsg(newMsg);
    }

    private static String TAG = "RecentMessageActivity";

    /**
     * 处理好友消息
     *
     * @param newMsg 消息
     */
    private void ProcessC2CMsg(TIMMessage newMsg) {
        // Null arrives from loadRecentContent when every fetched message of a conversation was
        // marked deleted.
        if (newMsg == null) return;
        TIMConversation conversation = newMsg.getConversation();
        String chatUser = conversation.getPeer();
        RecentEntity entity = new RecentEntity();
        entity.setMessage(newMsg);
        entity.setName(chatUser);
        entity.setIsGroupMsg(false);
        // Nick and header are copied only when the peer is in the cached contact map; otherwise
        // the row carries only the peer name.
        UserInfo u = (UserInfo) UserInfoManagerNew.getInstance().getContactsList().get(chatUser);
        if (u != null) {
            entity.setNick(u.getNick());
            entity.setHeader(u.getHeader());
        }
        // The unread count is a snapshot taken when this message is processed.
        entity.setCount(conversation.getUnreadMessageNum());
        JLog.i(TAG, "c2c msg:" + chatUser + "|unreadNum:" + conversation.getUnreadMessageNum() + "|entitys size:" + entitys.size());

        // An existing row for the same peer is replaced only by a strictly newer message. An equal
        // or older one, for example the same message seen again for another element or a stale
        // fetch result, leaves the list unchanged and skips the refresh.
        for (int i = 0; i < entitys.size(); ++i) {
            if (entitys.get(i).getName().equals(chatUser)) {
                if (entitys.get(i).getMessage().timestamp() < newMsg.timestamp()) {
                    entitys.remove(i);
                    break;
                } else {
                    return;
                }
            }
        }
        addListItem(entity);
        refreshList();
    }

    /**
     * 设置消息监听
     */
    private void SetMessageListener() {
        TIMManager.getInstance().addMessageListener(msgListener);
    }

    /**
     * Inserts before the first row with an older timestamp, keeping newest first. With timestamps
     * [300, 200, 100], a new 250 goes to index 1. A timestamp equal to an existing row goes after
     * that row, and one older than all rows is appended.
     */
    private void addListItem(RecentEntity entity) {
        for (int i = 0; i < entitys.size(); ++i) {
            if (entity.getMessage().timestamp() > entitys.get(i).getMessage().timestamp()) {
                entitys.add(i, entity);
                return;
            }
        }
        entitys.add(entity);
    }


    private void initView() {
        toolbarRecentMessage.setNavigationIcon(R.drawable.btn_back);
        toolbarRecentMessage.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list starts hidden; refreshList makes it visible once rows are added.
        entitys = new ArrayList<>();
        adapter = new RecentListAdapter(RecentMessageActivity.this, entitys);
        listViewRecentMessage.setAdapter(adapter);
        listViewRecentMessage.setVisibility(View.GONE);
        listViewRecentMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecentEntity entity = (RecentEntity) adapter.getItem(position);
                // The first two characters of the peer name pick the target screen: tx, xt/yt and
                // zj open tip screens, and any other prefix opens ChatActivity, which also
                // receives the nick. substring needs a name of at least two characters.
                String itemType = entity.getName().substring(0, 2);
                if ("tx".equals(itemType)) {
                    Intent intent = new Intent(RecentMessageActivity.this, TipsPharmacyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("userName", entity.getName());
                    intent.putExtra("itemPos", position);
                    startActivity(intent);
                } else if ("xt".equals(itemType)) {
                    Intent intent = new Intent(RecentMessageActivity.this, TipsNewsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("userName", entity.getName());
                    intent.putExtra("itemPos", position);
                    startActivity(intent);
                } else if ("yt".equals(itemType)) {
                    Intent intent = new Intent(RecentMessageActivity.this, TipsNewsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("userName", entity.getName());
                    intent.putExtra("itemPos", position);
                    startActivity(intent);
                } else if ("zj".equals(itemType)) {
                    Intent intent = new Intent(RecentMessageActivity.this, TipsCenterActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("userName", entity.getName());
                    intent.putExtra("itemPos", position);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RecentMessageActivity.this, ChatActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("userName", entity.getName());
                    intent.putExtra("userNick", entity.getNick());
                    intent.putExtra("itemPos", position);
                    startActivity(intent);
                }
            }

        });
        listViewRecentMessage.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, View view, int position, long id) {
                // A long press asks for confirmation, then deletes the conversation together with
                // its local messages. On success, a second dialog reloads the whole list when
                // confirmed; on failure only a toast is shown. Returning true consumes the long
                // press, so the item click does not also fire.
                final RecentEntity entity = (RecentEntity) adapter.getItem(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(RecentMessageActivity.this)
                        .setTitle("提醒")
                        .setMessage("确定删除会话吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C, entity.getName())) {
                                    AlertDialog.Builder b = new AlertDialog.Builder(RecentMessageActivity.this);
                                    b.setTitle("删除成功");
                                    b.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            loadRecentContent();
                                        }
                                    });
                                    AlertDialog dialog1 = b.create();
                                    dialog1.show();
                                } else {
                                    UiUtils.showToast(RecentMessageActivity.this, "删除失败");
                                }
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
                return true;
            }
        });
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // Also makes the list visible, because loadRecentContent hides it while reloading.
        listViewRecentMessage.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载最近联系人内容
     */
    public void loadRecentContent() {
        // Rebuilds from scratch: the list is hidden and cleared, then refilled as the asynchronous
        // callbacks arrive. Rows end up in timestamp order whatever order the callbacks come in,
        // and the list stays hidden if no callback adds a row.
        conversation_num = TIMManager.getInstance().getConversationCount();
        JLog.i(TAG, "loadRecentContent begin:" + conversation_num);
        listViewRecentMessage.setVisibility(View.GONE);
        entitys.clear();
        for (long i = 0; i < conversation_num; ++i) {
            final TIMConversation conversation = TIMManager.getInstance().getConversationByIndex(i);
            JLog.i(TAG, "loadRecentContent:" + i + ":" + conversation.getType() + ":" + conversation.getUnreadMessageNum());
            // System conversations get no row; only their unread count is handed to
            // UserInfoManagerNew.
            if (conversation.getType() == TIMConversationType.System) {
                UserInfoManagerNew.getInstance().setUnReadSystem(conversation.getUnreadMessageNum());
                JLog.i(TAG, "setUnReadSystem:" + conversation.getUnreadMessageNum());
            } else {
                // Requests up to 5 messages with a null starting message. The first message not
                // marked deleted, in the order returned, becomes the conversation's row.
                conversation.getMessage(5, null, new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e(TAG, "get msgs failed");
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> timMessages) {
                        // An empty result adds no row for this conversation.
                        if (timMessages.size() < 1) {
                            return;
                        }
                        TIMMessage last = null;
                        for (TIMMessage msg : timMessages) {
                            if (msg.status() != TIMMessageStatus.HasDeleted) {
                                last = msg;
                                break;
                            }
                        }
                        ProcessC2CMsg(last);
                    }
                });
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_message);
        // Binding must come before initView, which uses the bound toolbar and list. initView must
        // come before SetMessageListener, because the listener writes to entitys and the adapter.
        ButterKnife.bind(this);
        initView();
        SetMessageListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消监听消息
        TIMManager.getInstance().removeMessageListener(msgListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        PushUtil.cancelAll();
        // The list is reloaded on every resume, but only while MainActivity.isRunning is true;
        // otherwise the existing rows, or the hidden empty list on first launch, stay as they are.
        if (MainActivity.isRunning) {
            loadRecentContent();
        }
    }
}
