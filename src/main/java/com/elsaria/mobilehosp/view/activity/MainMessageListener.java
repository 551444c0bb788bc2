/*
 * Receives batches of incoming instant-messaging messages for MainActivity. Each call first posts
 * a notification for the first message of a non-empty batch and refreshes the unread badge, then
 * walks every element of every message. Group tips reload the group list, and friend add and
 * delete tips update the contacts held by UserInfoManagerNew. A delete also removes the one-to-one
 * conversation and, when ThisApp.currentActivity is named ChatActivity, shows a dialog that cannot
 * be cancelled. A group-system or profile-tips element ends the scan at once and returns true.
 * Otherwise the result is true only if the batch contained a relationship-tips element.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.Activity;
import android.app.AlertDialog;

import com.jiongbull.jlog.JLog;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMGroupTipsType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMSNSChangeInfo;
import com.tencent.TIMSNSSystemElem;
import com.tencent.TIMSNSSystemType;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.im.utils.PushUtil;

import java.util.List;

/** 主界面消息监听器 */
class MainMessageListener implements TIMMessageListener {
    final MainActivity activity;

    MainMessageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> timMessages) {
        JLog.d("MainActivity 接收到消息");

        // The notification and the badge update both run before the null check. A null batch
        // therefore still refreshes the badge and then returns false.
        if (timMessages != null && timMessages.size() > 0) {
            PushUtil.PushNotify(timMessages.get(0), activity);
        }
        activity.updateUnreadBadge();
        if (timMessages == null) return false;

        boolean handled = false;
        for (TIMMessage message : timMessages) {
            for (int i = 0; i < message.getElementCount(); ++i) {
                JLog.d("消息类型:" + message.getElement(i).getType());
                // Element types not tested here are only logged.
                if (message.getElement(i).getType() == TIMElemType.GroupTips) {
                    TIMGroupTipsElem elem = (TIMGroupTipsElem) message.getElement(i);
                    JLog.d(MainActivity.TAG, "new gourp tips:" + elem.getTipsType() + ":" + elem.getGroupName());
                    // Join, group-info change and quit all trigger the same reload of the group
                    // list from the server. Any other group tip type is ignored.
                    if (elem.getTipsType() == TIMGroupTipsType.Join) {
                        //本地直接刷新群组列表
                        UserInfoManagerNew.getInstance().getGroupListFromServer();
                    } else if (elem.getTipsType() == TIMGroupTipsType.ModifyGroupInfo) {
                        UserInfoManagerNew.getInstance().getGroupListFromServer();
                    } else if (elem.getTipsType() == TIMGroupTipsType.Quit) {
                        UserInfoManagerNew.getInstance().getGroupListFromServer();
                    }
                } else if (message.getElement(i).getType() == TIMElemType.SNSTips) {
                    TIMSNSSystemElem elem = (TIMSNSSystemElem) message.getElement(i);
                    JLog.d(MainActivity.TAG, "snsn tips type:" + elem.getSubType());
                    if (elem.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND) {
                        List<TIMSNSChangeInfo> changes = elem.getChangeInfoList();
                        for (TIMSNSChangeInfo info : changes) {
                            UserInfoManagerNew.getInstance().UpdateContactList(info.getIdentifier());
                        }
                    } else if (elem.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND) {
                        List<TIMSNSChangeInfo> changes = elem.getChangeInfoList();
                        for (TIMSNSChangeInfo info : changes) {
                            // The friend is removed from the cached contacts list, and the
                            // one-to-one conversation with them is deleted, before the contacts
                            // list is requested from the server again.
                            UserInfoManagerNew.getInstance().getContactsList().remove(info.getIdentifier());
                            boolean ret = TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, info.getIdentifier());
                            JLog.d("delete conversition result:" + ret);
                            //本地直接刷新通讯录
                            UserInfoManagerNew.getInstance().getContactsListFromServer();

                            Activity mActivity = ThisApp.currentActivity;
                            // The check compares the simple class name of the screen recorded in
                            // ThisApp. A separate dialog is built for each deleted friend in the
                            // change list.
                            if (mActivity.getClass().getSimpleName().equals("ChatActivity")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                builder.setTitle("本次问诊结束！");
                                // Because the dialog cannot be cancelled, back presses and outside
                                // taps do nothing. The confirm button, handled by
                                // ExitDialogListener with that activity, is the only way to close
                                // it.
                                builder.setCancelable(false);
                                builder.setPositiveButton("确认", new ExitDialogListener(this, mActivity));
                                AlertDialog dialog = builder.create();
                                dialog.show();

                            }
                        }
                    }

                    // Marks the batch as handled; later elements and messages in the batch are
                    // still examined.
                    handled = true;
                } else if (message.getElement(i).getType() == TIMElemType.GroupSystem) {
                    // Stores the conversation's unread count as the system unread number, then
                    // returns at once. Any later elements and messages in the batch are not
                    // examined.
                    UserInfoManagerNew.getInstance().setUnReadSystem(message.getConversation().getUnreadMessageNum());

                    return true;
                } else if (message.getElement(i).getType() == TIMElemType.ProfileTips) {
                    //本地直接刷新通讯录
                    UserInfoManagerNew.getInstance().getContactsListFromServer();
                    // Like the group-system case, this returns true at once, after the contacts
                    // list has been requested from the server.
                    return true;
                }
            }
        }

        return handled;
    }
}
