package com.huawei.cloudlink.hicar;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.cloudlink.R;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.weLink.WeLinkActivity;

/**
 * HiCar卡片创建和更新
 */
public class HiCarCardManager {

    /**
     * The outcome reaches the callback as a card id or as a failure. A thrown SDK exception is
     * also reported as a failure. The callback may be null.
     */
    public void showSpeakerCard(InMeetingCardModel cardModel, final CardCallback callback) {
        Context context = ApplicationManager.getApplicationContext();
        Resources res = context.getResources();
        Intent intentAllHangUp = new Intent(context, WeLinkActivity.class);
        intentAllHangUp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundleMute = new Bundle();
        // This ButtonKey also tags the button rebuilt in updateMuteButton, so the two strings must
        // stay identical.
        bundleMute.putString("ButtonKey", "InMeetingMuteButton");
        Bitmap bmp1 = BitmapFactory.decodeResource(res, R.drawable.meeting_mute_selected);
        Bitmap bmp2 = BitmapFactory.decodeResource(res, R.drawable.meeting_mute_normal);
        Bundle muteButtonParams = new com.huawei.hicarsdk.a.a_2(context).a(com.huawei.hicarsdk.c.a_2.a_3.WIDGET)
                .a(bundleMute)
                .a(!cardModel.isMuted() ? bmp1 : bmp2)
                .b(0xFFFFFF).c(0).a();
        Bundle bundleHangUp = new Bundle();
        bundleHangUp.putString("ButtonKey", "InMeetingHangUpButton");
        Bundle hangUpButtonParams = new com.huawei.hicarsdk.a.a_2(context).a(com.huawei.hicarsdk.c.a_2.a_3.WIDGET)
                .a(bundleHangUp)
                .a(R.drawable.meeting_hang_up_white)
                .b(0xFFFFFF).c(1).a();
        String title = context.getResources().getString(R.string.weLink);
        // This line shows the conference id and falls back to the no-speakers text when the id is
        // null or empty.
        String speakerGroup = cardModel.getConfId();
        if (TextUtils.isEmpty(speakerGroup)) {
            speakerGroup = context.getResources().getString(R.string.conference_nospeakers_now);
        }
        com.huawei.hicarsdk.a.c_2 curCard = com.huawei.hicarsdk.a.b_2.a(context, 0, 0)
                .a(R.mipmap.ic_launcher, title)
                .a(cardModel.getElapsedTime())
                .a("[img]" + speakerGroup, new int[]{R.drawable.meeting_speaker})
                .a(intentAllHangUp).a(muteButtonParams, hangUpButtonParams);
        try {
            com.huawei.hicarsdk.a.d_2.a(context, curCard, new com.huawei.hicarsdk.e.a_2() {
                @Override
                public void a(int cardId) {
                    if (callback != null) {
                        callback.onCreated(cardId);
                    }
                }

                @Override
                public void a() {
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            });
        } catch (com.huawei.hicarsdk.d.a_2 e) {
            if (callback != null) {
                callback.onFailed();
            }
        }
    }

    /**
     * Null or empty names show the no-speakers text. SDK exceptions propagate to the caller.
     */
    public void updateSpeakerCard(int cardId, String speakerNames) throws com.huawei.hicarsdk.d.a_2 {
        Context context = ApplicationManager.getApplicationContext();
        String speakerGroup = speakerNames;
        if (TextUtils.isEmpty(speakerNames)) {
            speakerGroup = context.getResources().getString(R.string.conference_nospeakers_now);
        }
        com.huawei.hicarsdk.a.c_2 curCard = com.huawei.hicarsdk.a.b_2.a(context, 0, 0)
                .a("[img]" + speakerGroup, new int[]{R.drawable.meeting_speaker});
        com.huawei.hicarsdk.a.d_2.a(context, cardId, curCard);
    }

    /**
     * SDK exceptions propagate to the caller.
     */
    public void updateCardText(int cardId, String text) throws com.huawei.hicarsdk.d.a_2 {
        Context context = ApplicationManager.getApplicationContext();
        com.huawei.hicarsdk.a.c_2 curCard = com.huawei.hicarsdk.a.b_2.a(context, 0, 0).a(text);
        com.huawei.hicarsdk.a.d_2.a(context, cardId, curCard);
    }

    /**
     * Rebuilds only the mute button, using the same key and image choice as showSpeakerCard. SDK
     * exceptions propagate.
     */
    public void updateMuteButton(int cardId, boolean isMuted) throws com.huawei.hicarsdk.d.a_2 {
        Context context = ApplicationManager.getApplicationContext();
        Resources res = context.getResources();
        Bundle bundleMute = new Bundle();
        bundleMute.putString("ButtonKey", "InMeetingMuteButton");
        Bitmap bmp1 = BitmapFactory.decodeResource(res, R.drawable.meeting_mute_selected);
        Bitmap bmp2 = BitmapFactory.decodeResource(res, R.drawable.meeting_mute_normal);
        Bundle muteButtonParams = new com.huawei.hicarsdk.a.a_2(context).a(com.huawei.hicarsdk.c.a_2.a_3.WIDGET)
                .a(bundleMute)
                .a(!isMuted ? bmp1 : bmp2)
                .b(0xFFFFFF).c(0).a();
        com.huawei.hicarsdk.a.c_2 curCard = com.huawei.hicarsdk.a.b_2.a(context, 0, 0)
                .a(new Bundle[]{muteButtonParams});
        com.huawei.hicarsdk.a.d_2.a(context, cardId, curCard);
    }

    /**
     * 展示会议卡片
     *
     * @param cardInfo 卡片信息
     */
    public void showMeetingCard(ConferenceCardInfo cardInfo, final CardCallback callback) {
        Context context = ApplicationManager.getApplicationContext();
        Intent intent = new Intent(context, WeLinkActivity.class);
        // The conference id goes into both the "confId" and "BeforeMeetingJoinConfId" extras of
        // the launch intent.
        intent.putExtra("confId", cardInfo.getConfId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("BeforeMeetingJoinConfId", cardInfo.getConfId());
        // Stays null when join is disabled, so no join button is attached to the card.
        Bundle joinParams = null;
        if (cardInfo.isJoinEnabled()) {
            Bundle bundleJoin = new Bundle();
            bundleJoin.putString("ButtonKey", "BeforeMeetingJoinButton");
            String joinText = context.getResources().getString(R.string.meeting_join);
            joinParams = new com.huawei.hicarsdk.a.a_2(context).a(com.huawei.hicarsdk.c.a_2.a_3.WIDGET)
                    .a(bundleJoin).a(joinText).a();
        }
        String title = context.getResources().getString(R.string.weLink);
        com.huawei.hicarsdk.a.c_2 curCard = com.huawei.hicarsdk.a.b_2.a(context, 0, 1)
                .a(R.mipmap.ic_launcher, title)
                .a(cardInfo.getTitle()).b(cardInfo.getDescription())
                .c(cardInfo.getConfId())
                .a(intent);
        if (joinParams != null) {
            curCard.a(joinParams);
        }
        try {
            com.huawei.hicarsdk.a.d_2.a(context, curCard, new com.huawei.hicarsdk.e.a_2() {
                @Override
                public void a(int cardId) {
                    if (callback != null) {
                        callback.onCreated(cardId);
                    }
                }

                @Override
                public void a() {
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            });
        } catch (com.huawei.hicarsdk.d.a_2 e) {
            if (callback != null) {
                callback.onFailed();
            }
        }
    }

    /**
     * 更新/展示会议卡片
     *
     * @param cardInfo 卡片信息
     * @param cardId   卡片Id
     * @param visible  是否显示
     * @throws com.huawei.hicarsdk.d.a_2 显示异常
     */
    public void attachMeetingCard(ConferenceCardInfo cardInfo, int cardId, boolean visible)
            throws com.huawei.hicarsdk.d.a_2 {
        Context context = ApplicationManager.getApplicationContext();
        // Unlike showMeetingCard, this launch intent carries no conference id extras.
        Intent intent = new Intent(context, WeLinkActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle joinParams = null;
        if (cardInfo.isJoinEnabled()) {
            Bundle bundleJoin = new Bundle();
            bundleJoin.putString("ButtonKey", "BeforeMeetingJoinButton");
            String joinText = context.getResources().getString(R.string.meeting_join);
            joinParams = new com.huawei.hicarsdk.a.a_2(context).a(com.huawei.hicarsdk.c.a_2.a_3.WIDGET)
                    .a(bundleJoin).a(joinText).a();
        }
        String title = context.getResources().getString(R.string.weLink);
        com.huawei.hicarsdk.a.c_2 curCard = com.huawei.hicarsdk.a.b_2.a(context, 0, 1)
                .a(R.mipmap.ic_launcher, title)
                .a(cardInfo.getTitle()).b(cardInfo.getDescription())
                .c(cardInfo.getConfId())
                .a(intent)
                .a(true);
        if (joinParams != null) {
            curCard.a(joinParams);
        }
        com.huawei.hicarsdk.a.d_2.a(context, cardId, curCard);
    }

    /**
     * SDK exceptions propagate to the caller.
     */
    public void removeCard(int cardId) throws com.huawei.hicarsdk.d.a_2 {
        com.huawei.hicarsdk.a.d_2.a(ApplicationManager.getApplicationContext(), cardId);
    }
}
