/*
 * Builds car-display cards with the HiCar SDK and adds, updates or removes them by card id, always
 * through the application context. There are two kinds: an in-meeting speaker card with an
 * elapsed-time title, a speaker line and mute and hang-up buttons, and a pre-meeting card with
 * title, description and an optional join button. The show methods add a card and report the
 * SDK-assigned id, or failure, through the caller's CardCallback. The update methods send a
 * partial card holding only the changed fields and let CardException reach the caller. Buttons are
 * told apart by the ButtonKey string in their action bundle.
 */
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
import com.huawei.hicarsdk.card.Card;
import com.huawei.hicarsdk.card.CardBuilder;
import com.huawei.hicarsdk.card.CardFactory;
import com.huawei.hicarsdk.card.CardManager;
import com.huawei.hicarsdk.exception.CardException;
import com.huawei.hicarsdk.style.CardStyle;

/**
 * HiCar卡片创建和更新
 */
public class HiCarCardManager {

    public void showSpeakerCard(InMeetingCardModel cardModel, final CardCallback callback) {
        Context context = ApplicationManager.getApplicationContext();
        Resources res = context.getResources();
        // Tapping the card body opens WeLinkActivity. NEW_TASK is needed because the application
        // context is not an activity.
        Intent intentAllHangUp = new Intent(context, WeLinkActivity.class);
        intentAllHangUp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundleMute = new Bundle();
        bundleMute.putString("ButtonKey", "InMeetingMuteButton");
        // Both mute icons are decoded here. The ternary below picks meeting_mute_selected when not
        // muted and meeting_mute_normal when muted, the same rule updateMuteButton applies.
        Bitmap bmp1 = BitmapFactory.decodeResource(res, R.drawable.meeting_mute_selected);
        Bitmap bmp2 = BitmapFactory.decodeResource(res, R.drawable.meeting_mute_normal);
        Bundle muteButtonParams = new CardBuilder(context).setStyle(CardStyle.StyleValue.WIDGET)
                .setAction(bundleMute)
                .setIcon(!cardModel.isMuted() ? bmp1 : bmp2)
                .setIconColor(0xFFFFFF).setIndex(0).getParams();
        Bundle bundleHangUp = new Bundle();
        bundleHangUp.putString("ButtonKey", "InMeetingHangUpButton");
        Bundle hangUpButtonParams = new CardBuilder(context).setStyle(CardStyle.StyleValue.WIDGET)
                .setAction(bundleHangUp)
                .setIconId(R.drawable.meeting_hang_up_white)
                .setIconColor(0xFFFFFF).setIndex(1).getParams();
        String title = context.getResources().getString(R.string.weLink);
        String speakerGroup = cardModel.getConfId();
        // A null or empty value falls back to the localized no-speakers text.
        if (TextUtils.isEmpty(speakerGroup)) {
            speakerGroup = context.getResources().getString(R.string.conference_nospeakers_now);
        }
        Card curCard = CardFactory.create(context, 0, 0)
                .setSlot(R.mipmap.ic_launcher, title)
                .setTitle(cardModel.getElapsedTime())
                .setIds("[img]" + speakerGroup, new int[]{R.drawable.meeting_speaker})
                .setIntent(intentAllHangUp).addExtras(muteButtonParams, hangUpButtonParams);
        try {
            // Success and failure arrive asynchronously through the SDK callback. They are relayed
            // to the caller's callback only when it is not null.
            CardManager.addCard(context, curCard, new com.huawei.hicarsdk.callback.CardCallback() {
                @Override
                public void onSuccess(int cardId) {
                    if (callback != null) {
                        callback.onCreated(cardId);
                    }
                }

                @Override
                public void onFailed() {
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            });
        } catch (CardException e) {
            // A synchronous CardException is also reported as onFailed, so callers see a single
            // failure path.
            if (callback != null) {
                callback.onFailed();
            }
        }
    }

    /**
     * Sends only the speaker line for an existing card id. Null or empty names show the
     * no-speakers text instead.
     */
    public void updateSpeakerCard(int cardId, String speakerNames) throws CardException {
        Context context = ApplicationManager.getApplicationContext();
        String speakerGroup = speakerNames;
        if (TextUtils.isEmpty(speakerNames)) {
            speakerGroup = context.getResources().getString(R.string.conference_nospeakers_now);
        }
        Card curCard = CardFactory.create(context, 0, 0)
                .setIds("[img]" + speakerGroup, new int[]{R.drawable.meeting_speaker});
        CardManager.updateCard(context, cardId, curCard);
    }

    public void updateCardText(int cardId, String text) throws CardException {
        Context context = ApplicationManager.getApplicationContext();
        // Only the title changes, which is the field the speaker card uses for its elapsed time.
        Card curCard = CardFactory.create(context, 0, 0).setTitle(text);
        CardManager.updateCard(context, cardId, curCard);
    }

    /**
     * Rebuilds just the mute button with the same icon rule as showSpeakerCard and sends it as the
     * card's only extra. For example, isMuted true selects meeting_mute_normal.
     */
    public void updateMuteButton(int cardId, boolean isMuted) throws CardException {
        Context context = ApplicationManager.getApplicationContext();
        Resources res = context.getResources();
        Bundle bundleMute = new Bundle();
        bundleMute.putString("ButtonKey", "InMeetingMuteButton");
        Bitmap bmp1 = BitmapFactory.decodeResource(res, R.drawable.meeting_mute_selected);
        Bitmap bmp2 = BitmapFactory.decodeResource(res, R.drawable.meeting_mute_normal);
        Bundle muteButtonParams = new CardBuilder(context).setStyle(CardStyle.StyleValue.WIDGET)
                .setAction(bundleMute)
                .setIcon(!isMuted ? bmp1 : bmp2)
                .setIconColor(0xFFFFFF).setIndex(0).getParams();
        Card curCard = CardFactory.create(context, 0, 0)
                .addExtras(new Bundle[]{muteButtonParams});
        CardManager.updateCard(context, cardId, curCard);
    }

    /**
     * 展示会议卡片
     *
     * @param cardInfo 卡片信息
     */
    public void showMeetingCard(ConferenceCardInfo cardInfo, final CardCallback callback) {
        Context context = ApplicationManager.getApplicationContext();
        Intent intent = new Intent(context, WeLinkActivity.class);
        // The conference id is carried under two extra keys, confId and BeforeMeetingJoinConfId.
        intent.putExtra("confId", cardInfo.getConfId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("BeforeMeetingJoinConfId", cardInfo.getConfId());
        Bundle joinParams = null;
        // The join button is built only when joinEnabled is set; otherwise joinParams stays null.
        if (cardInfo.isJoinEnabled()) {
            Bundle bundleJoin = new Bundle();
            bundleJoin.putString("ButtonKey", "BeforeMeetingJoinButton");
            String joinText = context.getResources().getString(R.string.meeting_join);
            joinParams = new CardBuilder(context).setStyle(CardStyle.StyleValue.WIDGET)
                    .setAction(bundleJoin).setText(joinText).getParams();
        }
        String title = context.getResources().getString(R.string.weLink);
        Card curCard = CardFactory.create(context, 0, 1)
                .setSlot(R.mipmap.ic_launcher, title)
                .setTitle(cardInfo.getTitle()).setSubtitle(cardInfo.getDescription())
                .setTag(cardInfo.getConfId())
                .setIntent(intent);
        // setExtras runs only when a join bundle exists, so a card without join gets no extras.
        if (joinParams != null) {
            curCard.setExtras(joinParams);
        }
        try {
            CardManager.addCard(context, curCard, new com.huawei.hicarsdk.callback.CardCallback() {
                @Override
                public void onSuccess(int cardId) {
                    if (callback != null) {
                        callback.onCreated(cardId);
                    }
                }

                @Override
                public void onFailed() {
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            });
        } catch (CardException e) {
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
     * @throws CardException 显示异常
     */
    public void attachMeetingCard(ConferenceCardInfo cardInfo, int cardId, boolean visible)
            throws CardException {
        // Builds the same pre-meeting card as showMeetingCard but replaces the card with the given
        // id through updateCard instead of adding one. Its intent carries no confId extras, and
        // the card is marked visible.
        Context context = ApplicationManager.getApplicationContext();
        Intent intent = new Intent(context, WeLinkActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle joinParams = null;
        if (cardInfo.isJoinEnabled()) {
            Bundle bundleJoin = new Bundle();
            bundleJoin.putString("ButtonKey", "BeforeMeetingJoinButton");
            String joinText = context.getResources().getString(R.string.meeting_join);
            joinParams = new CardBuilder(context).setStyle(CardStyle.StyleValue.WIDGET)
                    .setAction(bundleJoin).setText(joinText).getParams();
        }
        String title = context.getResources().getString(R.string.weLink);
        Card curCard = CardFactory.create(context, 0, 1)
                .setSlot(R.mipmap.ic_launcher, title)
                .setTitle(cardInfo.getTitle()).setSubtitle(cardInfo.getDescription())
                .setTag(cardInfo.getConfId())
                .setIntent(intent)
                .setVisible(true);
        if (joinParams != null) {
            curCard.setExtras(joinParams);
        }
        CardManager.updateCard(context, cardId, curCard);
    }

    /**
     * Removes the card with the id the show methods reported; CardException goes to the caller.
     */
    public void removeCard(int cardId) throws CardException {
        CardManager.removeCard(ApplicationManager.getApplicationContext(), cardId);
    }
}
