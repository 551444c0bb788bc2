/*
 * Handles the reply to an add-friend request made from DoctDetailActivity by checking each result
 * in the returned list. A successful add or an existing friendship opens a ChatActivity with the
 * doctor. Any other status shows a fixed toast and moves on to the next result. A failed call is
 * only logged.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;

import com.jiongbull.jlog.JLog;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendStatus;
import com.tencent.TIMValueCallBack;
import com.elsaria.mobilehosp.im.activity.ChatActivity;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

import java.util.List;

class AddFriendCallback
    implements TIMValueCallBack<List<TIMFriendResult>>
{
    final DoctDetailActivity activity;

    AddFriendCallback(DoctDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s)
    {
        JLog.e((new StringBuilder()).append("addFriend failed: ").append(i).append(" desc").toString());
    }

    @Override
    public void onSuccess(List<TIMFriendResult> list)
    {
        for (TIMFriendResult result : list)
        {
            JLog.e((new StringBuilder()).append("--3->>").append(result.getStatus()).toString());
            // Both success and already-friend count as usable, because in either case the chat
            // peer exists.
            if (result.getStatus() != TIMFriendStatus.TIM_FRIEND_STATUS_SUCC && result.getStatus() != TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND)
            {
                UiUtils.showToast(activity.activity, "\u8BE5\u533B\u751F\u4E1A\u52A1\u7E41\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u62E8\uFF01");
                continue;
            }
            Intent intent = new Intent(activity.activity, ChatActivity.class);
            // A ChatActivity already in the task is reused, and activities above it are finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The chat peer id is the doctor id with "ys_" in front, so doctId 42 gives "ys_42".
            // ChatActivity gets it as userName together with the doctor's name as userNick.
            intent.putExtra("userName", (new StringBuilder()).append("ys_").append(activity.doctId).toString());
            intent.putExtra("itemPos", 0);
            intent.putExtra("userNick", activity.doctInfo.getDoctName());
            activity.startActivity(intent);
        }
    }
}
