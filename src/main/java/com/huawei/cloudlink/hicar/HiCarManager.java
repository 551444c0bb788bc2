/*
 * Turns conference JSON passed to handleConfInfo into up to three cards: an in-meeting card, a
 * card for the first listed conference starting less than four hours from now or already started,
 * and one for the next such conference. Each command updates the held entries and calls
 * updateCards, which closes the saved cards and then shows either the in-meeting or the
 * before-meeting card. Card creation is asynchronous: the CardCallback records and persists the
 * new id, then restarts a ten-second timer whose runs update those cards in place. Listener events
 * deliver speaker names and a reset, and card buttons become local broadcasts.
 */
package com.huawei.cloudlink.hicar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.cloudlink.commonmodule.util.DateUtils;
import com.huawei.cloudlink.commonmodule.util.TaskTimer;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.hicarsdk.exception.CardException;
import com.huawei.weLink.AppContext;
import com.huawei.weLink.ViewDataListener;
import com.huawei.weLink.util.PreferenceUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HiCarManager implements ViewDataListener {
    /**
     * Written by getInstance under the class lock; volatile so the unlocked null check there sees
     * a reference written by another thread.
     */
    private static volatile HiCarManager instance;
    /**
     * Only read by isStarted and to seed muted, so muted starts as false.
     */
    private Boolean started = false;
    private HiCarCardManager cardService = null;
    /**
     * Conference list from the latest cmd 2 message, in the order received; both card-selection
     * loops scan it front to back and stop at the first match.
     */
    private List<ConferenceCardData> cards = new ArrayList<>();
    /**
     * Non-null while a meeting is held; updateCards and each timer run branch on it to choose the
     * in-meeting path over the before-meeting path.
     */
    private ConferenceCardData inMeetingConf = null;
    /**
     * Conference chosen for the before-meeting card on the last pass; its id decides between
     * updating the existing card and creating a new one.
     */
    private ConferenceCardData beforeMeetingConf = null;
    /**
     * Same role as beforeMeetingConf, for the other-conference card.
     */
    private ConferenceCardData otherConf = null;
    private TaskTimer updateTimer = null;
    private TaskTimer backupTimer = null;
    /**
     * While true, the card-showing methods return before creating a card; only the creation
     * callbacks and resetState set it back to false.
     */
    private boolean busy = false;
    /**
     * 4 * 60 * 60 * 1000 = 14,400,000 ms; a conference qualifies for a card only when its start is
     * less than this far ahead.
     */
    private final long refreshIntervalMillis = 4 * 60 * 60 * 1000;
    /**
     * Card id 0 means no card: closeCard ignores it, and speaker and mute updates return early
     * while inMeetingCardId is 0.
     */
    private int defaultCardId = 0;
    private int inMeetingCardId = defaultCardId;
    private int beforeMeetingCardId = defaultCardId;
    private int otherConfCardId = defaultCardId;
    /**
     * The conference-id fields are the receivers of equals calls against incoming ids, so this
     * default must not be null.
     */
    private String defaultConfId = "";
    private String inMeetingConfId = defaultConfId;
    private String beforeMeetingConfId = defaultConfId;
    private String otherConfId = defaultConfId;
    /**
     * Last mute state from a cmd 3 message; seeds the mute flag of each newly created in-meeting
     * card.
     */
    private  Boolean muted = started;

    public HiCarManager() {
    }

    /**
     * Runs on listener event 100017: drops the in-meeting entry and closes its card, unsubscribes
     * this manager, then rebuilds through updateCards, which now takes the no-meeting branch.
     * inMeetingCardId is left as is here; updateCards zeroes it only when the list is non-empty.
     */
    private void resetCards() {
        inMeetingConf = null;
        closeCard(inMeetingCardId);
        inMeetingConfId = defaultConfId;
        unregisterListeners();
        updateCards();
    }

    /**
     * Closes cards by the ids saved in preferences by the creation callbacks rather than the
     * in-memory fields. The refresh timer is stopped first and is restarted only after a new card
     * is created or when no conference qualifies.
     */
    private void clearCards() {
        stopTimer();
        LogUI.i("HiCarManager hicar: clearCards! ");
        int savedInCardId = PreferenceUtil.readInt("HiCarManager",
                "mInCardId", defaultCardId);
        LogUI.i("HiCarManager hicar: mInCardId: " + savedInCardId);
        int savedBeforeCardId = PreferenceUtil.readInt("HiCarManager",
                "mBeforeCardId", defaultCardId);
        LogUI.i("HiCarManager hicar: mBeforeCardId: " + savedBeforeCardId);
        int savedOtherConfCardId = PreferenceUtil.readInt("HiCarManager",
                "mOtherCardId", defaultCardId);
        LogUI.i("HiCarManager hicar: mOtherCardId: " + savedOtherConfCardId);

        // During a meeting the saved in-meeting card is kept so a list refresh does not close the
        // live call card; otherwise it is closed and its saved ids reset.
        if (inMeetingConf == null) {
            closeCard(savedInCardId);
            PreferenceUtil.saveInt("HiCarManager", "mInCardId", defaultCardId);
            PreferenceUtil.saveString("HiCarManager", "mInConfId", defaultConfId);
        }

        // The before-meeting and other cards are always closed and their entries nulled, so the
        // next show call sees no old entry and creates a fresh card instead of updating one.
        closeCard(savedBeforeCardId);
        PreferenceUtil.saveInt("HiCarManager", "mBeforeCardId", defaultCardId);
        PreferenceUtil.saveString("HiCarManager", "mBeforeConfId", defaultConfId);
        beforeMeetingConf = null;

        closeCard(savedOtherConfCardId);
        PreferenceUtil.saveInt("HiCarManager", "mOtherCardId", defaultCardId);
        PreferenceUtil.saveString("HiCarManager", "mOtherInConfId", defaultConfId);
        otherConf = null;
    }

    /**
     * Shows at most one card, for the first entry whose start is less than four hours away.
     * Example: a start 90 minutes ahead gives 5,400,000 ms, under 14,400,000, so the card is shown
     * with join disabled; a start 5 minutes ago gives -300,000 ms, which also enables join.
     */
    private void showBeforeMeetingCard() {
        LogUI.i("HiCarManager showBeforeMeetingCard" + busy);
        if (busy) {
            return;
        }
        // Entry from the previous pass; a matching conference id means the existing card can be
        // updated rather than recreated.
        ConferenceCardData oldConfInfo = this.beforeMeetingConf;
        int confCounts = cards.size();  // keep the confs count here
        for (int j = 0; j < confCounts; j++) {
            try {
                ConferenceCardData confInfo = cards.get(j);
                final String confId = confInfo.getConferenceId();
                String subject = confInfo.getTitle();
                // A ParseException here ends the whole method, not just this entry, because of the
                // return after the catch blocks.
                long timeStamp = DateUtils.parseTime(confInfo.getStartTimeText(),
                        "yyyy/MM/dd HH:mm");
                String startTime = DateUtils.formatLocal(timeStamp, "HH:mm");
                long nowStamp = System.currentTimeMillis();
                long intervalStamp = timeStamp - nowStamp;
                LogUI.i("HiCarManager"
                        + "hicar: showBeforeMeetingCard intervalStamp: "
                        + intervalStamp);
                boolean isIn4Hour = intervalStamp < refreshIntervalMillis;
                LogUI.i("HiCarManager"
                        + "hicar: showBeforeMeetingCard isIn4Hour: "
                        + isIn4Hour);
                final boolean joinEnable = intervalStamp < 0;
                LogUI.i("HiCarManager"
                        + "hicar: showBeforeMeetingCard canJoin: "
                        + joinEnable);
                // Entries four or more hours away skip the return below, so the loop moves on to
                // the next entry.
                if (!isIn4Hour)continue;

                // Set before the card exists, so the immediate timer run started by the callback
                // finds the same id and takes the update path.
                beforeMeetingConf = confInfo;
                ConferenceCardInfo confInfoModel = ConferenceCardInfo.create()
                        .setConfId(confId).setTitle(subject).setDescription(startTime)
                        .setJoinEnabled(joinEnable);
                if (oldConfInfo != null) {
                    LogUI.i("HiCarManager"
                            + "hicar: showBeforeMeetingCard oldConfInfoModel "
                            + oldConfInfo.toString());

                }
                LogUI.i("HiCarManager" + "hicar: showBeforeMeetingCard confId "
                        + confId);
                // Same conference: refresh the existing card's text and join state, then go on to
                // the other card, whose skip check relies on beforeMeetingConfId stored when this
                // card was created.
                if (oldConfInfo != null
                        && oldConfInfo.getConferenceId().equals(confId)) {
                    cardService.attachMeetingCard(confInfoModel,
                            beforeMeetingCardId, joinEnable);
                    showOtherConfCard();
                } else {
                    // Different conference: the old card is closed before a new one is requested;
                    // the new id arrives only in onCreated.
                    closeCard(beforeMeetingCardId);
                    LogUI.i("HiCarManager"
                            + "hicar: showBeforeMeetingCard startTime "
                            + confInfo.getStartTime());
                    LogUI.i("HiCarManager"
                            + "hicar: showBeforeMeetingCard startStamp "
                            + timeStamp);
                    cardService.showMeetingCard(confInfoModel,
                            new CardCallback() {
                                // Stores and persists the id so clearCards can close the card
                                // later, restarts the timer, and only then shows the other card so
                                // that its loop already skips this conference.
                                @Override
                                public void onCreated(int cardId) {
                                    beforeMeetingCardId = cardId;
                                    beforeMeetingConfId = confId;
                                    PreferenceUtil.saveInt("HiCarManager",
                                            "mBeforeCardId", cardId);
                                    PreferenceUtil.saveString("HiCarManager",
                                            "mBeforeConfId", confId);
                                    busy = false;
                                    LogUI.i("HiCarManager"
                                            + "showBeforeMeetingCard CreateCompleted");
                                    // only start timer when Create complete.
                                    startTimer();
                                    showOtherConfCard();
                                }

                                @Override
                                public void onFailed() {
                                }

                            });
                }
            } catch (ParseException e) {
                LogUI.e("HiCarManager"
                        + "showBeforeMeetingCard ParseException:" + e.getMessage());
            } catch (CardException e) {
                LogUI.e("HiCarManager" + "remoteServiceNotRunning");
            }
            // Reached after the first qualifying entry, whether it was shown or threw, so later
            // entries are never tried in this pass.
            return;
        }
        // No entry qualified: keep the timer polling so a conference that comes within four hours
        // is picked up on a later run.
        if (updateTimer == null) {
            startTimer();
        }


    }

    /**
     * Shows at most one more card, for the first entry within four hours that is neither the
     * in-meeting nor the before-meeting conference. It is called once those cards are settled so
     * their ids are known for the skip.
     */
    private void showOtherConfCard() {
        LogUI.i("HiCarManager showOtherConfCard" + busy);
        if (busy)return;

        ConferenceCardData oldOtherConfInfo = this.otherConf;
        int confCounts = cards.size();  // keep the confs count here
        for (int j = 0; j < confCounts; j++) {
            try {
                ConferenceCardData confInfo = cards.get(j);
                final String confId = confInfo.getConferenceId();
                // Skipping by id keeps one conference from getting two cards.
                if (inMeetingConfId.equals(confId)
                        || beforeMeetingConfId.equals(confId)) {
                    // skip the in-meeting or before-meeting conf
                    LogUI.i("HiCarManager"
                            + "hicar: skip mInConfId & mBeforeConfId");
                    continue;
                }
                String subject = confInfo.getTitle();
                long timeStamp = DateUtils.parseTime(confInfo.getStartTimeText(),
                        "yyyy/MM/dd HH:mm");
                String startTime = DateUtils.formatLocal(timeStamp, "HH:mm");
                long nowStamp = System.currentTimeMillis();
                long intervalStamp = timeStamp - nowStamp;
                LogUI.i("HiCarManager"
                        + "hicar: showOtherConfCard intervalStamp: "
                        + intervalStamp);
                boolean isIn4Hour = intervalStamp < refreshIntervalMillis;
                LogUI.i("HiCarManager"
                        + "hicar: showOtherConfCard isIn4Hour: " + isIn4Hour);
                // A negative interval means the start has passed, which enables the join button;
                // the four-hour rule matches the before-meeting card.
                final boolean joinEnable = intervalStamp < 0;
                if (!isIn4Hour) {
                    // more than 4 hours, skip this conf.
                    continue;
                }
                otherConf = confInfo;
                ConferenceCardInfo confInfoModel = ConferenceCardInfo.create()
                        .setConfId(confId).setTitle(subject).setDescription(startTime)
                        .setJoinEnabled(joinEnable);

                LogUI.i("HiCarManager"
                        + "hicar: showOtherConfCard confId " + confId);
                // Same conference as last pass: update the card in place and stop; nothing is
                // chained after this path.
                if (oldOtherConfInfo != null
                        && oldOtherConfInfo.getConferenceId().equals(confId)) {
                    LogUI.i("HiCarManager"
                            + "showOtherConfCard updateBeforeMeetingCardJoinStatus");

                    cardService.attachMeetingCard(confInfoModel,
                            otherConfCardId, joinEnable);
                    return;
                }
                // reset old cardId first.
                closeCard(otherConfCardId);
                LogUI.i("HiCarManager" + "hicar: showOtherConfCard startTime "
                        + confInfo.getStartTime());
                LogUI.i("HiCarManager"
                        + "hicar: showOtherConfCard startStamp "
                        + timeStamp);


                // Unlike the other creation callbacks, this one stores the id but does not restart
                // the timer.
                cardService.showMeetingCard(confInfoModel,
                        new CardCallback() {
                            @Override
                            public void onCreated(int cardId) {
                                otherConfCardId = cardId;
                                otherConfId = confId;
                                PreferenceUtil.saveInt("HiCarManager",
                                        "mOtherCardId", cardId);
                                PreferenceUtil.saveString(
                                        "HiCarManager", "mOtherConfId", confId);
                                LogUI.i("HiCarManager"
                                        + "showOtherConfCard CreateCompleted");
                                busy = false;
                            }

                            @Override
                            public void onFailed() {
                            }

                        });

            } catch (ParseException e) {
                LogUI.e("HiCarManager"
                        + "showOtherConfCard ParseException:" + e.getMessage());
            } catch (CardException e) {
                LogUI.e("HiCarManager" + "remoteServiceNotRunning");
            }
            // Like the before-meeting loop, returns after the first qualifying entry or the first
            // exception.
            return;
        }

    }

    /**
     * Setting the field to null is what lets showBeforeMeetingCard and showInMeetingCard tell that
     * no refresh loop is running.
     */
    private void stopTimer() {
        LogUI.i("HiCarManager enter stopTimer ");
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer.purge();
            updateTimer = null;
        }

    }

    /**
     * Replaces any existing timer, so calls here never leave two refresh loops; the 0 ms delay and
     * 10,000 ms period make the first refresh happen right away.
     */
    private void startTimer() {
        LogUI.i("HiCarManager enter startTimer ");
        stopTimer();
        updateTimer = new TaskTimer("updateCards");
        updateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUI.i("HiCarManager" + "run "
                        + String.valueOf(inMeetingConf));
                // Each run re-evaluates the held entries: during a meeting it refreshes the
                // elapsed time, otherwise it re-checks which conference is within four hours and
                // whether it can be joined yet.
                if (inMeetingConf != null) {
                    showInMeetingCard();
                    showOtherConfCard();
                } else {
                    showBeforeMeetingCard();
                    showOtherConfCard();
                }
            }
        }, 0, 1000 * 10);
    }

    /**
     * Zeroes every id field and its saved copy, stops the timer and clears busy, but closes no
     * card and keeps inMeetingConf and the conference list.
     */
    public void resetState() {
        inMeetingConfId = defaultConfId;
        inMeetingCardId = defaultCardId;
        beforeMeetingConfId = defaultConfId;
        beforeMeetingCardId = defaultCardId;
        otherConfId = defaultConfId;
        otherConfCardId = defaultCardId;

        PreferenceUtil.saveInt("HiCarManager", "mInCardId", defaultCardId);
        PreferenceUtil.saveString("HiCarManager", "mInConfId", defaultConfId);
        PreferenceUtil.saveInt("HiCarManager", "mBeforeCardId", defaultCardId);
        PreferenceUtil.saveString("HiCarManager", "mBeforeConfId", defaultConfId);
        PreferenceUtil.saveInt("HiCarManager", "mOtherCardId", defaultCardId);
        PreferenceUtil.saveString("HiCarManager", "mOtherInConfId", defaultConfId);

        stopTimer();

        busy = false;
        beforeMeetingConf = null;
        otherConf = null;

    }

    public void updateCards() {
        // first to clear all cards.
        clearCards();

        // An empty list shows nothing and leaves the timer stopped, even while an in-meeting entry
        // is held.
        if (cards.isEmpty()) {
            LogUI.i("HiCarManagerhicar: updateCards no cards! ");
            stopTimer();
        } else {
            if (inMeetingConf != null) {
                // remove beforemeeting cards
                closeCard(beforeMeetingCardId);
                // Resetting beforeMeetingConfId also stops showOtherConfCard from skipping that
                // conference.
                beforeMeetingConfId = defaultConfId;
                beforeMeetingCardId = defaultCardId;
                beforeMeetingConf = null;
                PreferenceUtil
                        .saveInt("HiCarManager", "mBeforeCardId", defaultCardId);
                PreferenceUtil.saveString("HiCarManager", "mBeforeConfId",
                        defaultConfId);

                showInMeetingCard();
            } else {

                // Without a meeting the in-meeting card and ids are cleared, so a later
                // showInMeetingCard finds no matching id and creates a new card.
                closeCard(inMeetingCardId);
                inMeetingConfId = defaultConfId;
                inMeetingCardId = defaultCardId;
                inMeetingConf = null;

                PreferenceUtil.saveInt("HiCarManager", "mInCardId",
                        defaultCardId);
                PreferenceUtil.saveString("HiCarManager", "mInConfId",
                        defaultConfId);

                showBeforeMeetingCard();
            }
        }
    }

    /**
     * Requires inMeetingConf to be non-null. If inMeetingConfId already matches, the card exists
     * and only its text changes; otherwise a new speaker card is requested. Elapsed time is now
     * minus getStartTime, and processInMeetingConf stamps the entry with the receipt time,
     * formatted HH:mm:ss.
     */
    public void showInMeetingCard() {   // in meeting now.
        LogUI.i("HiCarManager" + " showInMeetingCard: " + busy);
        final String confId = inMeetingConf.getConferenceId();
        final String duration = DateUtils.formatUtc(System.currentTimeMillis()
                - inMeetingConf.getStartTime(), "HH:mm:ss");
        // The text update runs even while busy; busy only blocks creating a new card.
        if (inMeetingConfId.equals(confId)) {//update text
            try {
                cardService.updateCardText(inMeetingCardId, duration);
            } catch (CardException e) {
                LogUI.e("HiCarManager remoteServiceNotRunning");
            }
            // Restarts polling when the card remains but the timer was stopped, for example by
            // clearCards.
            if (updateTimer == null) {
                startTimer();
            }
            showOtherConfCard();
        } else {
            if (busy) {
                return;
            }
            closeCard(inMeetingCardId); // close the old card first
            // A new card starts with the last mute state received by processConfMute.
            final InMeetingCardModel inMeetingCardModel = InMeetingCardModel.newInstance()
                    .setElapsedTime(duration)
                    .setConfId("")
                    .setMuted(muted);
            cardService.showSpeakerCard(inMeetingCardModel,
                    new CardCallback() {
                        // Records and persists the id, then restarts the timer, whose immediate
                        // run finds the matching id and switches to text updates.
                        @Override
                        public void onCreated(int cardId) {
                            inMeetingCardId = cardId;
                            inMeetingConfId = confId;
                            PreferenceUtil.saveInt("HiCarManager", "mInCardId", cardId);
                            PreferenceUtil
                                    .saveString("HiCarManager", "mInConfId", confId);
                            LogUI.i("HiCarManager" + "showInMeetingCard onCreateCompleted");
                            busy = false;
                            startTimer();  // only start timer when Create complete.
                            showOtherConfCard();
                        }

                        @Override
                        public void onFailed() {
                        }

                    });
        }
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Double-checked creation; the card service is attached only here, so an object built with the
     * public constructor has a null cardService.
     */
    public static HiCarManager getInstance() {
        if (instance == null)
            synchronized (HiCarManager.class) {
                if (instance == null) {
                    instance = new HiCarManager();
                    instance.cardService = new HiCarCardManager();
                }
            }
        return instance;
    }

    /**
     * Subscribes to event 100044 for speaker info and 100017 for a reset; called each time a new
     * in-meeting conference arrives.
     */
    public void registerListeners() {
        LogUI.i("HiCarManager" + " registerListenerService: " + this);
        AppContext.getInstance().getListenerService().addListener(100044, this);
        AppContext.getInstance().getListenerService().addListener(100017, this);
    }

    @Override
    public void onViewDataChanged(int what, Object param) {
        switch (what) {
            case 100044:
                // The 100044 payload is cast to String before parsing.
                handleSpeakerInfo((String) param);
                break;
            case 100017:
                resetCards();
                break;
            default:
                break;

        }

    }

    /**
     * Expects JSON like {"num_of_speaker":1,"speaker":[{"name":"A"}]}; only the first speaker's
     * name is sent, and a count of 0 sends an empty name. Any failure, such as a non-zero count
     * with an empty array, is caught and logged.
     */
    private void handleSpeakerInfo(String param) {
        LogUI.i("HiCarManager" + "hicar: processSvcSpeakerInfo: ");
        try {
            JSONObject confInfo = new JSONObject(param);
            String subject = "";
            int speakCount = confInfo.getInt("num_of_speaker");
            if (speakCount != 0) {
                JSONArray data = confInfo.getJSONArray("speaker");
                JSONObject info = data.getJSONObject(0);
                subject = info.getString("name");

            } else {
                LogUI.i("HiCarManager" + "hicar: processSvcSpeakerInfo no speaker!");
                subject = "";
            }
            // Parsing runs first, but nothing is sent until an in-meeting card id exists.
            if (inMeetingCardId == 0) {
                return;
            }
            cardService.updateSpeakerCard(inMeetingCardId,subject);
        } catch (Exception e) {
            LogUI.e("HiCarManager" + "hicar: Exception: " + e.toString());
        }
    }

    public void unregisterListeners() {
        // Removes this manager from every event it was added for, undoing both registrations.
        AppContext.getInstance().getListenerService().removeListenerEverywhere(this);
    }

    /**
     * Entry point for conference JSON: cmd 0 is an in-meeting conference, 2 a conference list, 3 a
     * mute state. A missing cmd lands in the catch here; each handler catches its own errors.
     */
    public void handleConfInfo(String p) {
        LogUI.i("HiCarManager" + "hicar: handleConfInfo :::");

        try {
            JSONObject jsonObjectConf = new JSONObject(p);
            int cmd = jsonObjectConf.getInt("cmd");

            switch (cmd) {
                case 0:
                    processInMeetingConf(jsonObjectConf);
                    break;
                case 2:
                    processConfList(jsonObjectConf);
                    break;
                case 3:
                    processConfMute(jsonObjectConf);
                    break;
                default:
                    LogUI.i("HiCarManager" + "hicar: unknow cmd:" + p);
            }

        } catch (JSONException e) {
            LogUI.e("HiCarManager" + "hicar： handleConfInfo JSONException:" + e.getMessage());
        }
    }

    /**
     * The list is cleared before parsing, so a failure leaves it empty or partly filled and, since
     * the exception skips updateCards, existing cards stay. An empty array also drops the
     * in-meeting and before-meeting entries, so updateCards then closes every saved card.
     */
    private void processConfList(JSONObject jsonObjectConf) {

        cards.clear();
        try {
            JSONArray data = jsonObjectConf.getJSONArray("data");
            int confListCount = data.length();
            LogUI.i("HiCarManager" + "hicar: processConfList length: " + confListCount);

            if (confListCount == 0) {
                inMeetingConf = null;
                beforeMeetingConf = null;
            }
            ConferenceCardData[] confCards = new ConferenceCardData[confListCount];
            for (int i = 0; i < confListCount; i++) {

                JSONObject dataItem = data.getJSONObject(i);
                String subject = dataItem.getString("conf_subject");
                String confId = dataItem.getString("conf_id");
                String startTime = dataItem.getString("start_time");
                String endTime = dataItem.getString("end_time");
                long timeLocalStamp = System.currentTimeMillis();
                ConferenceCardData tempConf = new ConferenceCardData();
                tempConf.setTitle(subject).setConferenceId(confId).setStartTime(startTime).
                        setEndTime(endTime).setStartTime(timeLocalStamp);
                confCards[i] = tempConf;
                cards.add(tempConf);
            }
            updateCards();
        } catch (JSONException e) {
            LogUI.e("HiCarManager" + "hicar： processConfList JSONException: " + e.getMessage());
        }
    }
    /**
     * The flag is stored even without a card so a speaker card created later starts in the right
     * state; with a card it is pushed at once.
     */
    private void processConfMute(JSONObject jsonObjectConf) {
        LogUI.i("HiCarManager" + "hicar: processConfMute: ");
        try {
            muted = jsonObjectConf.getBoolean("data");
            if (inMeetingCardId == 0) {
                return;
            }
            LogUI.i("HiCarManager" + "hicar: processConfMute updateInMeetingCard");
            cardService.updateMuteButton(inMeetingCardId, muted);
        } catch (JSONException e) {
            LogUI.e("HiCarManager" + "hicar： processConfMute JSONException:" + e.getMessage());
        } catch (CardException e) {
            LogUI.e("HiCarManager" + "hicar：remoteServiceNotRunning");
        }
    }

    /**
     * A repeat of the current conference id returns early, keeping the existing card and its
     * elapsed-time stamp, which is the receipt time and would otherwise restart at zero. Missing
     * fields throw before any state changes.
     */
    private void processInMeetingConf(JSONObject jsonObjectConf) {
        try {
            LogUI.i("HiCarManager" + "hicar: processInMeetingConf: ");
            JSONObject confInfo = jsonObjectConf.getJSONObject("data");
            String confId = confInfo.getString("conf_id");
            if (inMeetingConf != null && confId.equals(inMeetingConf.getConferenceId())) {
                LogUI.i("HiCarManager"
                        + "hicar: confID is the some as inMeetingConf id");
                return;
            }
            String subject = confInfo.getString("conf_subject");
            String startTime = confInfo.getString("start_time");
            String endTime = confInfo.getString("end_time");
            long timeLocalStamp = System.currentTimeMillis();
            ConferenceCardData tempConf = new ConferenceCardData();
            tempConf.setTitle(subject).setConferenceId(confId).setStartTime(startTime)
                    .setEndTime(endTime).setStartTime(timeLocalStamp);
            inMeetingConf = tempConf;
            // Registration happens here so speaker and reset events are received once a meeting is
            // held.
            registerListeners();
            updateCards();

        } catch (JSONException e) {
            LogUI.e("HiCarManager" + "hicar： processInMeetingConf JSONException : "
                    + e.getMessage());
        }
    }

    /**
     * No-op for id 0; removal failures are logged and swallowed, so callers go on to reset their
     * ids regardless.
     */
    private void closeCard(int cardId) {
        if (cardId != 0) {
            try {
                cardService.removeCard(cardId);
            } catch (CardException e) {
                LogUI.e("remoteServiceNotRunning");
            }
        }
    }
    /**
     * The conference id is taken from the before-meeting card when the ids match and otherwise
     * from the other card; only the join button uses it. Bundle.getInt returns 0 for a missing
     * cardId, which matches beforeMeetingCardId when no before-meeting card exists.
     */
    public void onCardButtonClick(Bundle data) {
        Intent intent;
        int cardId = data.getInt("cardId");
        String confId = null;
        if (cardId == beforeMeetingCardId) {
            confId = beforeMeetingConfId;
        } else {
            confId = otherConfId;
        }


        String ButtonKey = data.getString("ButtonKey");
        LogUI.i(
                "HiCarManager callBackApp, cardId:" + cardId + ", ButtonKey:" + ButtonKey);
        // Needed because switching on a null String throws NullPointerException.
        if (ButtonKey == null) {
            return;
        }
        // Each known key becomes a local broadcast on the app context; only the join action
        // carries the conference id extra.
        switch (ButtonKey) {
            case "InMeetingMuteButton": // mute status changed.
                intent = new Intent("action_hicar_toggle_mute");
                LocalBroadcastManager.getInstance(AppContext.getInstance().context).sendBroadcast(intent);

                break;

            case "InMeetingHangUpButton":
                intent = new Intent("action_hicar_hangup");
                LocalBroadcastManager.getInstance(AppContext.getInstance().context).sendBroadcast(intent);
                break;

            case "BeforeMeetingJoinButton":
                intent = new Intent("action_hicar_join_conf");
                intent.putExtra("confId", confId);
                LocalBroadcastManager.getInstance(
                        AppContext.getInstance().context).sendBroadcast(intent);
                break;

            default:
                LogUI.i("HiCarManager" + "hicar: unknow callBackApp ButtonKey:" + ButtonKey);
        }

    }

    public static boolean isHiCarSupported() {
        return true;
    }
}
