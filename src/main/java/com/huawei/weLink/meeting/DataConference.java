/*
 * Runs one data-conference session for desktop, whiteboard and auxiliary-stream sharing on top of
 * the native conference SDK, and reports what happens to a ShareListener.
 * requestBestDataMeetingServer picks a route: the stg path, a single SBC, or the best address
 * found by pinging SBC or MCU lists, with results arriving in pingMsgNotify. joinInConference then
 * builds a NewConfMsg and hands it to startJoin. From there a task on a shared 50 ms timer creates
 * the ConfInstance, joins and keeps sending heartbeats. SDK events enter through onEvent, which
 * updates token, attach and whiteboard flags here and in the MeetingShareState singleton.
 * leaveConf queues a release task that frees the conference, exits the SDK, stops the timer and
 * clears all state, including the listener.
 */
package com.huawei.weLink.meeting;

import android.content.res.Resources;
import android.os.Process;
import android.text.TextUtils;

import com.huawei.cloudlink.commonmodule.util.FileUtil;
import com.huawei.cloudlink.commonmodule.util.StringUtils;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.meeting.ActionMessage;
import com.huawei.meeting.AsImageMessage;
import com.huawei.meeting.AsSyncMessage;
import com.huawei.meeting.BaseInfo;
import com.huawei.meeting.ConfBasicMessage;
import com.huawei.meeting.ConfCaptionMessage;
import com.huawei.meeting.ConfEvent;
import com.huawei.meeting.ConfEventListener;
import com.huawei.meeting.ConfInstance;
import com.huawei.meeting.ConfLoadMessage;
import com.huawei.meeting.ConfLockMessage;
import com.huawei.meeting.ConfLogger;
import com.huawei.meeting.ConfUserInfo;
import com.huawei.meeting.Conference;
import com.huawei.meeting.FileMessage;
import com.huawei.meeting.LogCallback;
import com.huawei.meeting.PhoneConfig;
import com.huawei.meeting.PingCallback;
import com.huawei.meeting.UserPresenceInfo;
import com.huawei.weLink.AppContext;
import com.huawei.weLink.CallVideoManager;
import com.huawei.weLink.FloatWindowsManager;
import com.huawei.weLink.VideoEngine;
import com.huawei.weLink.meeting.screenshare.ScreenShareManager;
import payment.sdk.bean.TupConfigBean;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class DataConference implements ConfEventListener, LogCallback, PingCallback {
    /**
     * True only after asAttach for the aux stream returned 0. Each change is copied into
     * MeetingShareState's pending flag, and the aux release token and resetConfState clear it.
     */
    private boolean auxAttached = false;
    /**
     * Set by the aux first-frame event 2163. The aux release path schedules the delayed stop only
     * when it is set.
     */
    private boolean auxDecodeStarted = false;
    /**
     * -1 while no token is held, otherwise the last token type taken in the 3000 handler: 0 aux, 1
     * desktop, 2 whiteboard. Draw data (2808) is forwarded only while it is 2.
     */
    private int currentTokenType = -1;
    /**
     * 0 means no whiteboard document of our own. Event 2801 sets it for documents created by
     * myUserId, and leaveConf deletes the document when the value is non-zero.
     */
    private long currentDocId = 0L;
    private ConfInstance conference;
    private String confId = null;
    private NewConfMsg confMsg = null;
    private TupConfigBean dataInfo;
    private boolean desktopShareReq = false;
    private boolean desktopShareStarted = false;
    private boolean docShareMark = false;
    private ShareListener confNotification;
    /**
     * Single java.util.Timer shared by every scheduleTask call. It is created lazily and discarded
     * by cancelHeartBeat, so a later scheduleTask builds a fresh one. A Timer runs its tasks on
     * one thread, so the init, ping, join and release tasks never run at the same moment.
     */
    private Timer heartBeatTimer = null;
    /**
     * Set by startJoin and consumed by the first heartbeat tick that reaches tryJoinConf, so each
     * startJoin leads to at most one join attempt.
     */
    private boolean joinPending = false;
    /**
     * This field and localUserName both hold the app files directory, read at construction.
     * joinInConference passes them as the conference log path and the temp file log path.
     */
    private String localUserId = FileUtil.getAppFilesPath(ApplicationManager.getApplication());
    private String localUserName = FileUtil.getAppFilesPath(ApplicationManager.getApplication());
    private long myUserId = 0L;
    /**
     * Read once when the instance is created. joinInConference stores it as the message's extra
     * info, which initAnnot later hands to asInitResource.
     */
    private String resourcePath = MeetingShareState.getInstance().getMeetingId();
    private boolean sdkInited = false;
    /**
     * 0 while nobody shares. notifyShareMemberChanged sets it, and leave and offline events
     * compare against it to end a desktop share.
     */
    private long sharingUserId;
    private boolean wbReceiveStarted = false;
    private int wbWidth = 0;
    private int wbHeight = 0;
    /**
     * Roster keyed by user id. Each value is a HashMap holding "userId" and "userName", built on
     * user enter (1109). A repeated enter for the same id replaces the entry.
     */
    private HashMap<Long, Object> memberMap = new HashMap<>();
    private boolean annotInited = false;
    /**
     * While true, heartbeat ticks only send the SDK heartbeat and never try to join. A usable ping
     * result or the direct stg path sets it false.
     */
    private boolean pingBestPending = false;
    /**
     * Ping ids that tell which list a pingMsgNotify result belongs to. 0 means "adopt the next
     * callback's id". -1, set by requestBestSbcServer, means no MCU ping is expected.
     */
    private int pingMcuId = 0;
    private int pingSbcId = 0;
    /**
     * 0 connects to the MCU directly, 1 through an SBC, and 2 is the stg route started with
     * Stg_Start. newConf uses it to choose the address, joinInConference to extend the option
     * bits, and leaveDataConf to stop the stg network.
     */
    private int pingType = 0;
    /**
     * Counts aux owner messages that led to an attach attempt. scheduleStopReceive compares it
     * against lastReceiveSeq, and resetConfState sets it back to 0.
     */
    private int receiveSeq;
    private boolean keyFrameReceived = false;
    /**
     * True while a delayed stop is pending. A second release inside the 500 ms window only
     * refreshes lastReceiveSeq and schedules nothing new.
     */
    private boolean stopReceiving;
    int lastReceiveSeq;

    /**
     * The listener given here is the only one this instance ever gets. resetConf sets the field to
     * null after leaving, and from then on both event handlers ignore every event.
     */
    public DataConference(ShareListener confNotification) {
        LogUI.i("set ConferenceDataNotification start");
        this.confNotification = confNotification;
    }

    // Waits 500 ms and only stops if no new aux stream arrived in the meantime.
    private void scheduleStopReceive() {
        // Example: a release arrives with receiveSeq 3, so lastReceiveSeq becomes 3. If an owner
        // message raises receiveSeq to 4 before the timer fires, the stop is skipped. Otherwise
        // notifyStopBfcp runs. The check runs on a new Timer of its own, not on heartBeatTimer.
        this.lastReceiveSeq = this.receiveSeq;
        if (this.stopReceiving) {
            LogUI.i("is stopping");
        } else {
            this.stopReceiving = true;
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    if (DataConference.this.lastReceiveSeq != DataConference.this.receiveSeq) {
                        LogUI.i("has another receive come");
                    } else {
                        DataConference.this.notifyStopBfcp();
                    }

                    // Cleared in both branches so that the next release can schedule another
                    // check.
                    DataConference.this.stopReceiving = false;
                }
            }, 500L);
        }
    }

    private void notifyStopBfcp() {
        LogUI.i("notify stop bfcp");
        // Once the annot level is 3, further calls do nothing. So the delayed stop and the
        // key-frame handler notify the listener once, until another path such as the aux
        // first-frame handler sets a different level.
        if (MeetingShareState.getInstance().getAnnotLevel() != 3) {
            LogUI.i("isDecode:false");
            this.auxDecodeStarted = false;
            MeetingShareState.getInstance().setAnnotLevel(3);
            this.confNotification.onShareStopNotify();
        }
    }

    private boolean loadComponent() {
        // Loads the component mask kept in confMsg, which joinInConference sets to 547. Returns
        // true only for SDK result 0; the join handler ignores the result.
        int nRet = this.conference.loadComponent(this.confMsg.getComponentFlag());
        LogUI.i("load component result: " + nRet);
        return nRet == 0;
    }

    /**
     * Repeats every 50 ms until the whole timer is cancelled, because it never cancels itself.
     * While a best-server ping is pending it only keeps the SDK alive. After that, each tick calls
     * tryJoinConf.
     */
    private TimerTask heartBeatTask() {
        return new TimerTask() {
            @Override
            public void run() {
                if (DataConference.this.pingBestPending) {
                    Conference.getInstance().confereceHeartBeat(0);
                } else {
                    DataConference.this.tryJoinConf();
                }

            }
        };
    }

    private void initConfSdk() {
        // The flag is set before initSDK runs, so repeated init tasks do nothing until
        // leaveDataConf clears it after exitSDK.
        if (!this.sdkInited) {
            this.sdkInited = true;
            LogUI.i("confInitSDK start.");
            String logPath = FileUtil.getAppFilesPath(ApplicationManager.getApplication()) + "/log/dataconf";
            LogUI.i("confInitSDK path: " + logPath);
            int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
            // Both log path arguments point to the same directory under the app files dir. The
            // system display density is used for both axes.
            Conference.getInstance().setPath(logPath, logPath);
            Conference.getInstance().setLogMaxFileSize(51200);
            Conference.getInstance().setDpi((float)densityDpi, (float)densityDpi);
            Conference.getInstance().setLogLevel(2, 2);
            Conference.getInstance().initSDK(true, 3);
            LogUI.i("confInitSDK end");
        }

    }

    /**
     * Runs once: the cancel() inside run stops the fixed-rate repeat after the first execution.
     * releaseConfTask and pingBestServerTask use the same pattern.
     */
    private TimerTask initSdkTask() {
        return new TimerTask() {
            @Override
            public void run() {
                LogUI.i("init confSDK");
                DataConference.this.initConfSdk();
                this.cancel();
            }
        };
    }

    /**
     * Clears joinPending before doing anything else, so later ticks go straight to the heartbeat.
     * annotInited is reset so that the new conference registers annotation again on its first
     * component load. If the join fails, the listener is told, the conference is left, and a
     * release is queued on the same timer.
     */
    private void tryJoinConf() {
        if (this.joinPending) {
            this.joinPending = false;
            this.annotInited = false;
            this.newConf();
            // Reached only when startJoin was given a null message, in which case newConf built
            // nothing.
            if (this.confMsg == null) {
                return;
            }

            PhoneConfig phoneConfig = new PhoneConfig();
            // The conference id serves as both the user id and the conf id. The terminal type "3"
            // and the timeout "20" are passed as strings.
            phoneConfig.setUserId(this.confMsg.getConfig().getConfId());
            phoneConfig.setConfId(this.confMsg.getConfig().getConfId());
            phoneConfig.setTerminalType("3");
            phoneConfig.setUserName(this.confMsg.getConfig().getUserName());
            phoneConfig.setTimeout("20");
            // The auth token is the conference id (getConfId) followed by getSiteUrl.
            phoneConfig.setAuthToken(this.confMsg.getConfig().getConfId() + this.confMsg.getConfig().getSiteUrl());
            this.conference.setPhoneConfig(phoneConfig);
            int nRet = this.confJoin();
            LogUI.i("confJoin: " + nRet);
            if (nRet != 0) {
                LogUI.i("release conf.");
                this.notifyJoinFailed();
                this.confLeave();
                this.releaseConf();
            }
        }

        // Runs on every tick, whether or not a join happened on it. It does nothing while no
        // conference exists.
        this.stopConfTask();
    }

    /**
     * Sends a heartbeat on the current conference, or does nothing if there is no conference.
     * Every heartbeat tick that is not waiting on a ping ends here.
     */
    private void stopConfTask() {
        if (this.conference != null) {
            this.conference.sendHeartBeat();
        }

    }

    /**
     * Tells the listener, through onShareDataChanged, about a failed join, a failed confNew or an
     * empty ping result. It is skipped once resetConf has nulled the listener.
     */
    private void notifyJoinFailed() {
        LogUI.i("join datameeting fail.");
        if (this.confNotification != null) {
            this.confNotification.onShareDataChanged();
        }
    }

    /**
     * Tears everything down on the timer thread. leaveDataConf frees the conference and the SDK,
     * then cancelHeartBeat stops the timer, which also ends any heartbeat task still repeating.
     */
    private TimerTask releaseConfTask() {
        return new TimerTask() {
            @Override
            public void run() {
                DataConference.this.leaveDataConf();
                DataConference.this.cancelHeartBeat();
                this.cancel();
            }
        };
    }

    private void leaveDataConf() {
        LogUI.i("enter leaveDataConf ");
        if (this.conference != null) {
            this.confRelease();
            this.conference = null;
        }

        if (this.sdkInited) {
            LogUI.i("enter exitSDK ");
            Conference.getInstance().exitSDK();
            this.sdkInited = false;
            LogUI.i("leave exitSDK ");
        }

        // Only the stg route started the stg network with Stg_Start, so only that route stops it.
        if (2 == this.pingType) {
            LogUI.i("enter release conf stg net.");
            Conference.getInstance().confStopStgNet();
            LogUI.i("leave release conf stg net.");
        }

        // resetConf also nulls confNotification and confMsg, so the instance stays silent to any
        // later SDK events.
        this.resetConf();
    }

    /**
     * Each task starts at once and repeats every 50 ms at a fixed rate, so one-shot tasks must
     * cancel themselves. A task queued after cancelHeartBeat goes onto a newly created timer.
     */
    private void scheduleTask(TimerTask timerTask) {
        if (this.heartBeatTimer == null) {
            this.heartBeatTimer = new Timer("ConferenceHeartBeat");
        }

        this.heartBeatTimer.scheduleAtFixedRate(timerTask, 0L, 50L);
    }

    /**
     * Runs once and only starts the ping or the direct SBC join. Ping results arrive later through
     * pingMsgNotify.
     */
    private TimerTask pingBestServerTask() {
        return new TimerTask() {
            @Override
            public void run() {
                LogUI.i(" getPingTask start");
                // Share types 1 and 2 ping the SBC list from getSbcServerAddress. Other types go through
                // the server-name check below. Either way the task runs once.
                if (1 != MeetingShareState.getInstance().getShareType() && 2 != MeetingShareState.getInstance().getShareType()) {
                    MeetingShareState.getInstance().setServerName("Mediax");
                    String serverName = MeetingShareState.getInstance().getServerName();
                    if ("Mediax".equals(serverName)) {
                        DataConference.this.requestBestSbcServer(DataConference.this.dataInfo.getSbcServerAddress());
                        this.cancel();
                    } else {
                        DataConference.this.requestBestMSServer();
                        this.cancel();
                    }

                } else {
                    DataConference.this.requestBestSbcServer(DataConference.this.dataInfo.getSbcServerAddress());
                    this.cancel();
                }
            }
        };
    }

    private long getSharingUserId() {
        return this.sharingUserId;
    }

    private int getCurrentTokenType() {
        return this.currentTokenType;
    }

    private void notifyStopWhiteBoard() {
        if (this.confNotification == null) {
            LogUI.w("notifyStopWhiteBoard confNotification is null");
        } else {
            LogUI.i("enter notifyStopWhiteBoard ");
            this.confNotification.onStopWhiteBoard();
        }
    }

    public ConfInstance getConference() {
        return this.conference;
    }

    /**
     * Passes getPageCount as the frame-rate argument and getPageIndex as both bit-rate arguments
     * of asSetEncodeParams with key 33. newConf calls it right after confNew.
     */
    private void setDataCapability() {
        if (this.conference == null) {
            LogUI.e("setDataCapability conf is null ");
        } else {
            int frameRate = MeetingShareState.getInstance().getPageCount();
            int bitRate = MeetingShareState.getInstance().getPageIndex();
            LogUI.i("setDataCapability maxBitRate: " + bitRate + " encodeVerType: " + frameRate);
            this.conference.asSetEncodeParams(33L, frameRate, bitRate, bitRate);
        }
    }

    /**
     * Needs confMsg and its config to be non-null; otherwise it does nothing and conference keeps
     * its old value. It creates a fresh ConfInstance with this object as event listener and fills
     * ConfUserInfo from the config bean.
     */
    private void newConf() {
        TupConfigBean tupConfigBean;
        LogUI.i("new conf msg:" + this.confMsg);
        if (this.confMsg != null && null != (tupConfigBean = this.confMsg.getConfig())) {
            this.conference = new ConfInstance();
            this.conference.setEventListener(this);
            ConfUserInfo userInfo = new ConfUserInfo();
            this.confId = tupConfigBean.getConfId();
            // The conference id string, parsed as an int, is set as the media type.
            userInfo.setMediaType(StringUtils.toIntOrMinusOne(this.confId));
            userInfo.setProxyUrl(tupConfigBean.getCryptKey());
            userInfo.setRole(this.confMsg.getOption());
            userInfo.setServerUrl(tupConfigBean.getSiteUrl());
            // Data conference user ids are offset by 0x10000.
            long timeStamp = (long)(65536 + StringUtils.toIntOrMinusOne(tupConfigBean.getParticipantId()));
            userInfo.setTimestamp(timeStamp);
            // Example: participant id "12" gives 65548. This value is the source id for token
            // requests, and the 3000 and 2801 handlers use it to recognise our own tokens and
            // documents.
            this.myUserId = timeStamp;
            userInfo.setProxyPassword(tupConfigBean.getHostKey());
            String str = MeetingShareState.getInstance().getMediaUrl();
            if (!StringUtils.isEmpty(str)) {
                String userData = "<UserInfo><BindNum>" + str + "</BindNum></UserInfo>";
                byte[] ret = null;

                try {
                    ret = userData.getBytes("UTF-8");
                    // Null-terminated copy for the native layer.
                    byte[] array = new byte[ret.length + 1];

                    for(int i = 0; i < ret.length; ++i) {
                        array[i] = ret[i];
                    }

                    array[array.length - 1] = 0;
                    // The length counts the trailing zero, so 40 bytes of XML give 41.
                    userInfo.setDataLength(array.length);
                    userInfo.setData(array);
                    LogUI.i("UserInfoLen: " + array.length);
                } catch (UnsupportedEncodingException e) {
                    LogUI.i("failed to byte ");
                }

                // Clearing the bind number means it is sent once. A later newConf without a fresh
                // setMediaUrl sends no user data.
                MeetingShareState.getInstance().setMediaUrl("");
            }

            String mcuServerIp = tupConfigBean.getServerIp();
            LogUI.i("serverIp is: " + mcuServerIp);
            String[] ipList = StringUtils.splitToArray(mcuServerIp);
            if (ipList == null) {
                LogUI.i("mcuServerIp is null.");
                return;
            }

            // Only the first address of the MCU server list is used.
            mcuServerIp = ipList[0];
            LogUI.i("dataConfPingType is: " + this.pingType + "mcuServerIp is: " + mcuServerIp);
            // The direct and stg routes connect to the MCU. The SBC route connects to the SBC from
            // getSbcServerAddress and passes the MCU address as the tag. Any other pingType leaves the
            // address unset.
            if (0 == this.pingType || 2 == this.pingType) {
                userInfo.setIpAddress(mcuServerIp);
                userInfo.setTag("");
            } else if (1 == this.pingType) {
                userInfo.setIpAddress(tupConfigBean.getSbcServerAddress());
                userInfo.setTag(mcuServerIp);
                LogUI.i("sbcServerIp is: " + userInfo.getIpAddress() + "cinfo server interip is: " + userInfo.getTag());
            }

            userInfo.setProxyUser(tupConfigBean.getAccessCode());
            userInfo.setUserName(tupConfigBean.getSiteId());
            userInfo.setDisplayName(tupConfigBean.getUserName());
            userInfo.setDomain(tupConfigBean.getCmAddress());
            userInfo.setCmdType(StringUtils.toByteOrMinusOne("" + tupConfigBean.getM()));
            userInfo.setSubType(StringUtils.toByteOrMinusOne("" + tupConfigBean.getT()));
            int callId = VideoEngine.getInstance().getCallId();
            LogUI.i("newConf set call id: " + callId);
            userInfo.setFlags(callId);
            // setDataCapability and, on the stg route, setServerIpList run on the new instance
            // before the confNew result is checked, so they run even when confNew fails.
            boolean isSuccess = this.confNew(userInfo);
            this.setDataCapability();
            if (2 == this.pingType) {
                LogUI.i("setServerIpList result:" + this.conference.setServerIpList(mcuServerIp));
            }

            // On failure the release is only queued. resetConfState below still runs, and
            // tryJoinConf continues on to set the phone config and join.
            if (!isSuccess) {
                this.notifyJoinFailed();
                this.releaseConf();
            }

            // Starts the new conference with no attach, no decode, no whiteboard or desktop marks,
            // and the shared pending and active flags false.
            this.resetConfState();
        }
    }

    /**
     * Queues the teardown on the heartbeat timer instead of running it on the calling thread.
     */
    private void releaseConf() {
        LogUI.i("release conf begin");
        this.scheduleTask(this.releaseConfTask());
        LogUI.i("release conf end");
    }

    /**
     * Token type back to -1 and recording off. The listener and confMsg are dropped, with
     * confMsg.reset() called before the reference is cleared.
     */
    private void resetConf() {
        this.setCurrentTokenType(-1);
        MeetingShareState.getInstance().setRecording(false);
        this.resetConfState();
        if (this.confNotification != null) {
            this.confNotification = null;
        }

        if (this.confMsg != null) {
            this.confMsg.reset();
            this.confMsg = null;
        }

    }

    /**
     * receiveSeq is zeroed here, so a delayed stop check that is still pending sees a changed
     * sequence only if new owner messages arrive.
     */
    private void resetConfState() {
        this.receiveSeq = 0;
        this.stopReceiving = false;
        this.auxDecodeStarted = false;
        this.resetDataMark();
        this.auxAttached = false;
        MeetingShareState.getInstance().setPendingFlag(this.auxAttached);
        MeetingShareState.getInstance().setDataConfActive(false);
    }

    private void resetDesktopMark() {
        LogUI.i("enter resetDesktopMark");
        this.desktopShareStarted = false;
        this.keyFrameReceived = false;
        this.desktopShareReq = false;
    }

    /**
     * Zeroes currentDocId without deleting the document on the SDK side. Callers that own a
     * document delete it first, as leaveConf and the whiteboard release path do.
     */
    private void resetWhiteBoardMark() {
        LogUI.i("enter resetWhiteBoardMark");
        this.wbReceiveStarted = false;
        this.currentDocId = 0L;
        MeetingShareState.getInstance().setAnnotReady(false);
        MeetingShareState.getInstance().setRecvEnabled(false);
        MeetingShareState.getInstance().setShareWidth(0);
        MeetingShareState.getInstance().setShareHeight(0);
    }

    private void resetDocMark() {
        LogUI.i("enter resetDocMark");
        this.docShareMark = false;
    }

    /**
     * Clears whiteboard, desktop and document marks together. Used when an aux share takes over
     * and when conference state is reset.
     */
    private void resetDataMark() {
        LogUI.i("enter resetDataMark");
        this.resetWhiteBoardMark();
        this.resetDesktopMark();
        this.resetDocMark();
    }

    /**
     * Cancelling the timer ends every task on it, including repeating heartbeat tasks. The null
     * assignment makes the next scheduleTask create a new timer.
     */
    private void cancelHeartBeat() {
        if (this.heartBeatTimer != null) {
            LogUI.i("timerHeartBeat cancel");
            this.heartBeatTimer.cancel();
            this.heartBeatTimer = null;
        }

    }

    /**
     * Returns -1 when no conference exists, otherwise the SDK result, where 0 means success.
     */
    private int confJoin() {
        if (this.conference == null) {
            LogUI.e("confJoin conf is null ");
            return -1;
        } else {
            LogUI.i("call confJoin Thread: " + Process.myTid());
            int nRet = this.conference.confJoin();
            LogUI.i("confJoin  nRet is: " + nRet);
            return nRet;
        }
    }

    private void confRelease() {
        LogUI.i("call confRelease Thread: " + Process.myTid());
        if (this.conference == null) {
            LogUI.e("confRelease conf is null ");
        } else {
            this.conference.confRelease();
            LogUI.i("call confRelease end ");
        }
    }

    private void confLeave() {
        LogUI.i("call confLeave Thread: " + Process.myTid());
        if (this.conference == null) {
            LogUI.e("confLeave conf is null ");
        } else {
            this.conference.leaveConf();
            LogUI.i("call confLeave end ");
        }
    }

    /**
     * Only calls asClose. currentDocId is set later, when a 2801 event for our own user id is
     * handled.
     */
    private void newWBDoc() {
        if (this.conference == null) {
            LogUI.w("newWBDoc conf is null ");
        } else {
            LogUI.i("enter newWBDoc ");
            this.conference.asClose();
        }
    }

    private boolean confNew(ConfUserInfo userInfo) {
        if (this.conference != null && userInfo != null) {
            LogUI.i("call confNew Thread: " + Process.myTid());
            boolean nRet = this.conference.confNew(userInfo);
            LogUI.i("confNew  nRet is: " + nRet);
            return nRet;
        } else {
            LogUI.e("confNew conf or confInfo is null ");
            return false;
        }
    }

    /**
     * Selects page 0 of the document through the cached page call and returns true only on SDK
     * result 0.
     */
    private boolean setWBCurrentDoc(long nDocID, int ucInitSync) {
        if (this.conference == null) {
            LogUI.e("setWBCurrentDoc conf is null ");
            return false;
        } else {
            LogUI.i("setWBCurrentDoc docId: " + nDocID + " isSyn: " + ucInitSync);
            int nRet = this.conference.wbSetCurrentPageCached(nDocID, 0, ucInitSync);
            LogUI.i("nRet is: " + nRet);
            return 0 == nRet;
        }
    }

    private boolean setWBCurrentPage(long nDocID, int nPageID, int ucInitSync) {
        if (this.conference == null) {
            LogUI.e("setWBCurrentPage conf is null ");
            return false;
        } else {
            LogUI.i("setWBCurrentPage docId: " + nDocID + " pageId: " + nPageID + " isSyn: " + ucInitSync);
            int nRet = this.conference.wbSetCurrentPageCached(nDocID, nPageID, ucInitSync);
            return 0 == nRet;
        }
    }

    /**
     * Sets the page background colour with the page id widened to long. Returns true only on
     * result 0.
     */
    private boolean setWBPageBgColor(long nDocID, int nPageID, int uiRGbValue, int ucInitSync) {
        if (this.conference == null) {
            LogUI.e("setWBPageBgColor conf is null ");
            return false;
        } else {
            LogUI.i("setWBPageBgColor docId: " + nDocID + " pageId: " + nPageID + " isSyn: " + ucInitSync);
            int nRet = this.conference.wbSetPageBgColor(nDocID, (long)nPageID, uiRGbValue, ucInitSync);
            return 0 == nRet;
        }
    }

    /**
     * Deletes the document on the SDK side only. currentDocId keeps its value until
     * resetWhiteBoardMark or a new 2801 replaces it.
     */
    private void delWBDoc(long nDocIDl) {
        if (this.conference == null) {
            LogUI.w("delWBDoc conf is null ");
        } else {
            LogUI.i("enter delWBDoc nDocID: " + nDocIDl);
            this.conference.wbDelDoc(nDocIDl);
        }
    }

    /**
     * Stored exactly as given. newWBPage later puts the larger value first.
     */
    public void setWBSize(int width, int height) {
        this.wbHeight = height;
        this.wbWidth = width;
    }

    /**
     * Acts only on flag 0 or 1. Status 0 ends the share, 1 or 2 start or view it, and 3 pauses it.
     * Any other status is ignored.
     */
    private void handleShareState(int flag, int status, long action) {
        if (flag == 0 || flag == 1) {
            LogUI.i("enter handleShareState type: " + flag + " (0: desktop 1: app)  state: " + status);
            switch(status) {
                case 0:
                    LogUI.i("desktop share status is AS_STATE_NULL");
                    this.resetDesktopMark();
                    this.notifyAnnotStateChange(2, 0L);
                    // The listener hears about the stop only when ShareManager reports share type
                    // 2.
                    if (ShareManager.getInstance().getShareType() == 2) {
                        this.confNotification.onStopShareDesktop();
                    }
                    break;
                case 1:
                case 2:
                    LogUI.i("desktop share status is AS_STATE_VIEW or AS_STATE_START");
                    this.desktopShareStarted = true;
                    this.setASBgColor(255);
                    // Only action 512 asks for annotation. If a key frame has already been
                    // received, annotation turns on now; otherwise the key-frame handler (2115)
                    // turns it on later.
                    boolean state = action == 512L;
                    this.desktopShareReq = state;
                    if (this.desktopShareReq) {
                        if (this.keyFrameReceived) {
                            this.notifyAnnotStateChange(2, 1L);
                        }
                    } else {
                        this.notifyAnnotStateChange(2, 0L);
                    }
                    break;
                case 3:
                    this.confNotification.onPauseShareDesktop();
            }

        }
    }

    private void setASBgColor(int ucColor) {
        if (this.conference == null) {
            LogUI.e("setWBPageBgColor conf is null ");
        } else {
            LogUI.i("enter setASBgColor color: " + ucColor);
            this.conference.asSetBgColor(ucColor);
        }
    }

    /**
     * Stores the message and lets the next heartbeat tick do the join on the timer thread. Every
     * call adds one more repeating heartbeat task.
     */
    public void startJoin(NewConfMsg msg) {
        this.confMsg = msg;
        this.joinPending = true;
        this.scheduleTask(this.heartBeatTask());
    }

    /**
     * The current whiteboard document is deleted right away, while the conference still exists.
     * Everything else happens in the queued release task.
     */
    public void leaveConf() {
        LogUI.i("leaveConf begin.");
        if (0L != this.currentDocId) {
            this.delWBDoc(this.currentDocId);
        }

        this.scheduleTask(this.releaseConfTask());
        LogUI.i("leaveConf end.");
    }

    /**
     * Handles conference-level events and token changes that handleShareMsg did not claim. Every
     * event is ignored once the listener is null.
     */
    private void handleConfMsg(ConfEvent msg, BaseInfo extendMsg) {
        if (this.confNotification == null) {
            LogUI.i("confNotification is null, return");
        } else {
            switch(msg.getMsgType()) {
                case 1001:
                    LogUI.i("CONF_MSG_ON_CONFERENCE_JOIN");
                    // A value1 of 0 is a successful join. Any other value reports failure and
                    // queues a full release.
                    if (msg.getValue1() == 0) {
                        LogUI.i("JOIN_CONF_RESULT_SUCCEED loadComponent");
                        this.setCurrentTokenType(-1);
                        MeetingShareState.getInstance().setRecording(true);
                        this.loadComponent();
                        // The web client is told 515 as the loaded components, while loadComponent
                        // used confMsg's flag.
                        this.notifyWebClientLoadComponents(515);
                    } else {
                        this.notifyJoinFailed();
                        this.scheduleTask(this.releaseConfTask());
                    }

                    LogUI.i("JOIN_CONF_RESULT: " + msg.getValue1());
                    break;
                case 1002:
                    LogUI.i("CONF_MSG_ON_CONFERENCE_TERMINATE");
                    // Terminate and leave both end local screen-share state. They differ only in
                    // the reason code given to onCallClosed: 4 for terminate, 3 for leave.
                    this.notifyScreenShareStateChange(0);
                    this.confNotification.onCallClosed(4);
                    break;
                case 1003:
                    LogUI.i("CONF_MSG_ON_CONFERENCE_LEAVE");
                    this.notifyScreenShareStateChange(0);
                    this.confNotification.onCallClosed(3);
                    break;
                case 1004:
                    LogUI.i("CONF_MSG_ON_COM_STATUS_UPDATE");
                    this.confNotification.onComponentChanged(msg.getValue1());
                    break;
                case 1008:
                    LogUI.i("CONF_MSG_ON_MESSAGE_UPADATE");
                    if (extendMsg == null) {
                        LogUI.i("extendMsg is null.");
                    } else {
                        this.onMessageUpdate((ConfBasicMessage)extendMsg);
                    }
                    break;
                case 1031:
                    LogUI.i("CONF_MSG_ON_COMPONENT_LOAD value1: " + msg.getValue1() + " value2: " + msg.getValue2());
                    // value2 carries the component id. initAnnot registers annotation only for
                    // components 1, 2 or 512, and only once per join.
                    this.confNotification.onComponentLoaded((int)msg.getValue2());
                    this.initAnnot((int)msg.getValue2());
                    if (msg.getValue2() == 2L) {
                        if (msg.getValue1() == 0) {
                            this.confNotification.onShareEvent(msg.getValue1());
                        }

                        // Cast without a type check. A null extension is tolerated by the check
                        // that follows.
                        ConfLoadMessage loadInfo = (ConfLoadMessage)extendMsg;
                        if (loadInfo != null && loadInfo.getAsType() == 2) {
                            LogUI.i("CONF_MSG_ON_COMPONENT_LOAD type is CONF_AS_TYPE_SCREENSHARE_EX ");
                        }
                    }
                    break;
                case 1109:
                    LogUI.i("CONF_MSG_USER_ON_ENTER_IND");
                    if (extendMsg == null) {
                        LogUI.i("extendMsg is null.");
                    } else {
                        UserPresenceInfo userInfo = (UserPresenceInfo)extendMsg;
                        LogUI.i("CONF_MSG_USER_ON_ENTER_IND userid : " + userInfo.getUserId());
                        HashMap<String, Object> roster = new HashMap<>();
                        roster.put("userId", userInfo.getUserId());
                        roster.put("userName", userInfo.getUserName());
                        this.memberMap.put(userInfo.getUserId(), roster);
                    }
                    break;
                case 1110:
                    LogUI.i("CONF_MSG_USER_ON_LEAVE_IND userid: " + msg.getValue1());
                    if (extendMsg == null) {
                        LogUI.i("extendMsg is null.");
                    } else {
                        UserPresenceInfo userInfo = (UserPresenceInfo)extendMsg;
                        // A leaving user is dropped from the roster. If they were the current
                        // sharer while ShareManager reports type 2, the desktop share is ended and
                        // the sharer is cleared.
                        this.memberMap.remove(userInfo.getUserId());
                        if (this.getSharingUserId() == userInfo.getUserId() && ShareManager.getInstance().getShareType() == 2) {
                            this.confNotification.onStopShareDesktop();
                            this.setSharingUserId(0L);
                        }
                    }
                    break;
                case 1113:
                    LogUI.i("CONF_MSG_USER_ON_OFFLINE_IND userid: " + msg.getValue1());
                    // Unlike a leave, an offline user is identified by value1 and keeps their
                    // roster entry.
                    if (this.getSharingUserId() == msg.getValue1() && ShareManager.getInstance().getShareType() == 2) {
                        this.confNotification.onStopShareDesktop();
                        this.setSharingUserId(0L);
                    }
                    break;
                case 1233:
                    LogUI.i("recv CONF_MSG_ON_CONF_DATA_CAPINFO_IND " + msg.toString());
                    break;
                case 2160:
                    LogUI.i("COMPT_MSG_AS_ON_XML_GET_PARAM");
                    if (extendMsg == null || !(extendMsg instanceof ConfCaptionMessage)) {
                        return;
                    }

                    ConfCaptionMessage caption = (ConfCaptionMessage)extendMsg;
                    if (!this.desktopShareStarted) {
                        // Listeners registered for 100070 receive null instead of the caption
                        // while no desktop share has started.
                        caption = null;
                    }

                    AppContext.getInstance().getListenerService().notifyListeners(Integer.valueOf(100070), caption);
                    break;
                case 2163:
                    LogUI.i("COMPT_MSG_AS_ON_AUX_DEC_FRIST_FRAME");
                    this.auxDecodeStarted = true;
                    // If sharing is enabled, the data conference is marked active. Otherwise the
                    // annot level is set to 2 and the listener hears that the share was
                    // interrupted.
                    if (MeetingShareState.getInstance().isShareEnabled()) {
                        MeetingShareState.getInstance().setDataConfActive(true);
                    } else {
                        MeetingShareState.getInstance().setAnnotLevel(2);
                        this.confNotification.onShareInterrupted();
                    }
                    break;
                case 3000:
                    if (!(extendMsg instanceof AsSyncMessage)) {
                        LogUI.i("extendMsg not instanceof ConfExtendTokenMsg break");
                    } else {
                        AsSyncMessage tokenMsg = (AsSyncMessage)extendMsg;
                        int msgType = tokenMsg.getMsgType();
                        int tokenType = tokenMsg.getTokenType();
                        int userId = tokenMsg.getUserId();
                        int userType = tokenMsg.getUserType();
                        LogUI.i("COMPT_TOKEN_MSG userType: " + userType);
                        // Only messages with user type 0, or from user id -3, are handled. All
                        // others are logged and dropped.
                        if (userType == 0 || userId == -3) {
                            LogUI.i("COMPT_TOKEN_MSG tokenType: " + tokenType + " (0: aux 1: Desktop 2: WhiteBoard) msgType : " + msgType + " (2: owner 3: release) ");
                            LogUI.i("COMPT_TOKEN_MSG userId: " + userId + " myUserId: " + this.myUserId + " sharingUserId: " + this.getSharingUserId());
                            LogUI.i("COMPT_TOKEN_MSG currentTokenType: " + this.getCurrentTokenType());
                            if (tokenType == 0) {
                                LogUI.i("COMPT_TOKEN_MSG AUX_SHARE_TOKEN");
                                if (msgType == 2) {
                                    if (ScreenShareManager.getInstance().isScreenSharing()) {
                                        this.notifyScreenShareStateChange(0);
                                    }

                                    this.setCurrentTokenType(0);
                                    // A repeated owner message while attached returns early, so
                                    // receiveSeq is not raised and no second attach is made.
                                    if (this.auxAttached) {
                                        LogUI.d("is already Attached");
                                        return;
                                    }

                                    LogUI.i("recevie bfcp");
                                    // Raised before attachAux, so any delayed stop that is pending
                                    // sees a new aux stream and skips its stop.
                                    ++this.receiveSeq;
                                    CallVideoManager.getInstance().initCallVideo(ApplicationManager.getApplication());
                                    this.attachAux();
                                    this.resetDataMark();
                                    // User id 0 with state 0 clears sharingUserId and tells the
                                    // listener that nobody shares.
                                    this.notifyShareMemberChanged(0L, 0, 0);
                                } else if (msgType == 3) {
                                    if (!this.auxAttached) {
                                        LogUI.d("is already detached");
                                        return;
                                    }

                                    LogUI.i("stop bfcp, asDetach");
                                    // Detaches the same aux channel (4) that attachAux attached.
                                    // The delayed stop is scheduled only if decoding had already
                                    // shown a first frame.
                                    this.conference.asDetach(4L);
                                    this.auxAttached = false;
                                    MeetingShareState.getInstance().setPendingFlag(this.auxAttached);
                                    if (this.auxDecodeStarted) {
                                        LogUI.i("stop receive bfcp");
                                        this.scheduleStopReceive();
                                    }
                                }
                            } else if (tokenType == 2) {
                                LogUI.i("COMPT_TOKEN_MSG WB_SHARE_TOKEN");
                                if (msgType == 2) {
                                    if (ScreenShareManager.getInstance().isScreenSharing()) {
                                        this.notifyScreenShareStateChange(0);
                                    }

                                    this.setCurrentTokenType(2);
                                    this.confNotification.onComponentChanged(512);
                                    // Only our own whiteboard token triggers asClose. The document
                                    // itself is handled when event 2801 arrives.
                                    if ((long)userId == this.myUserId) {
                                        this.newWBDoc();
                                    }

                                    this.notifyShareMemberChanged((long)userId, 1, 512);
                                } else if (msgType == 3) {
                                    if ((long)userId == this.myUserId) {
                                        this.stopWhiteBoard();
                                    }

                                    // Checked before notifyShareMemberChanged below resets
                                    // sharingUserId to 0; in the other order the check could never
                                    // match.
                                    if ((long)userId == this.getSharingUserId() && this.getCurrentTokenType() == 2) {
                                        this.setCurrentTokenType(-1);
                                    }

                                    this.resetWhiteBoardMark();
                                    this.notifyStopWhiteBoard();
                                    this.notifyAnnotStateChange(512, 0L);
                                    this.notifyShareMemberChanged((long)userId, 0, 512);
                                }
                            } else if (tokenType == 1) {
                                LogUI.i("COMPT_TOKEN_MSG DATA_SHARE_TOKEN");
                                if (msgType == 2) {
                                    this.setCurrentTokenType(1);
                                    // Taking our own desktop token reports 1 to onPageChanged.
                                    // Another user's token switches the component to 2 and reports
                                    // -1.
                                    if ((long)userId == this.myUserId) {
                                        this.notifyScreenShareStateChange(1);
                                    } else {
                                        this.confNotification.onComponentChanged(2);
                                        this.notifyScreenShareStateChange(-1);
                                    }

                                    this.notifyShareMemberChanged((long)userId, 1, 2);
                                } else if (msgType == 3) {
                                    if ((long)userId == this.myUserId) {
                                        this.notifyScreenShareStateChange(-1);
                                    }

                                    this.resetDesktopMark();
                                    this.confNotification.onStopShareDesktop();
                                    this.notifyShareMemberChanged((long)userId, 0, 2);
                                }
                            }
                        } else {
                            LogUI.w("not DATA_USER and userId is not 0xFFFFFFFD ");
                        }
                    }
                    break;
                case 3001:
                    LogUI.i("COMPT_TRACK_LOG_MSG");
                    // Assumes the extension is an AsImageMessage. The log bytes are turned into a
                    // String with the platform default charset, and listeners for 100091 receive
                    // the raw message.
                    AsImageMessage extendTrackMsg = (AsImageMessage)extendMsg;
                    LogUI.i("rec COMPT_TRACK_LOG_MSG " + new String(extendTrackMsg.getLogContent()) + " " + extendTrackMsg.getLogType());
                    AppContext.getInstance().getListenerService().notifyListeners(Integer.valueOf(100091), extendMsg);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Forwards the value to onPageChanged. The callers pass 1 for our own desktop token, -1 for
     * another user's token or our own release, and 0 on terminate, leave, or when an aux or
     * whiteboard token interrupts local screen sharing.
     */
    private void notifyScreenShareStateChange(int state) {
        if (this.confNotification == null) {
            LogUI.w("confNotification is null");
        } else {
            LogUI.i("enter notifyScreenShareStateChange state: " + state);
            this.confNotification.onPageChanged(state);
        }
    }

    /**
     * State 0 always clears the sharer and reports null member data. A non-zero state records the
     * user as sharer, but the listener is notified only when that user is in the roster.
     */
    private void notifyShareMemberChanged(long userId, int state, int componentId) {
        LogUI.i("notifyShareMemberChanged userId: " + userId + " status: " + state + " shareType: " + componentId);
        if (state == 0) {
            this.setSharingUserId(0L);
            this.confNotification.onSharedMemberChanged(componentId, 0, null);
        } else {
            this.setSharingUserId(userId);
            if (this.memberMap != null && this.memberMap.containsKey(this.getSharingUserId())) {
                this.confNotification.onSharedMemberChanged(componentId, state, (HashMap)this.memberMap.get(this.getSharingUserId()));
            }
        }

    }

    private void notifyAnnotStateChange(int componentId, long annotWBModel) {
        if (this.confNotification == null) {
            LogUI.w("notifyAnnotStateChange confNotification is null");
        } else {
            LogUI.i("enter notifyAnnotStateChange sharedType: " + componentId + " action: " + annotWBModel);
            this.confNotification.onAnnotStateChanged(componentId, annotWBModel);
        }

    }

    /**
     * Returns true for event types it claims, including 2205 and 2210, which it consumes silently.
     * It returns false for all other types, and when no listener is set, so that onEvent passes
     * the event to handleConfMsg.
     */
    private boolean handleShareMsg(ConfEvent msg, BaseInfo extendMsg) {
        if (this.confNotification == null) {
            LogUI.i("confNotification is null, return");
            return false;
        } else {
            switch(msg.getMsgType()) {
                case 2111:
                    LogUI.i("recv COMPT_MSG_AS_ON_SCREEN_DATA isShareDesktopStart: " + this.desktopShareStarted + " isRecvKeyFrame: " + this.keyFrameReceived);
                    // While we share our own screen, incoming screen data only refreshes the
                    // annotation toolbar. Remote screen data is forwarded only after the share has
                    // started and a key frame was accepted.
                    if (ScreenShareManager.getInstance().isScreenSharing()) {
                        FloatWindowsManager.getInstance().updateAnnotationToolbar();
                    } else if (this.desktopShareStarted && this.keyFrameReceived) {
                        this.confNotification.onDesktopDataReceived();
                    }
                    break;
                case 2115:
                    // Only the first accepted key frame counts. If onStartShareDesktop returns
                    // false, the flag stays false and the next key frame tries again.
                    if (!this.keyFrameReceived) {
                        LogUI.i("recv COMPT_MSG_AS_ON_SCREEN_KEYFRAME");
                        this.keyFrameReceived = this.confNotification.onStartShareDesktop();
                        if (this.keyFrameReceived) {
                            this.resetDocMark();
                            this.resetWhiteBoardMark();
                            if (this.desktopShareReq) {
                                this.notifyAnnotStateChange(2, 1L);
                            }

                            // Accepting a desktop key frame ends any aux stream display through
                            // the same path as the delayed aux stop.
                            this.notifyStopBfcp();
                        }
                    }
                    break;
                case 2121:
                    // Without an ActionMessage the action is 0, so handleShareState records the
                    // share as one that does not want annotation.
                    long actionId = 0L;
                    if (extendMsg instanceof ActionMessage) {
                        actionId = ((ActionMessage)extendMsg).getAction();
                    }

                    LogUI.i("COMPT_MSG_AS_ON_SHARING_STATE: " + msg.toString() + " action: " + actionId);
                    this.handleShareState(msg.getValue1(), (int)msg.getValue2(), actionId);
                    break;
                case 2122:
                    LogUI.i("COMPT_MSG_AS_ON_SHARING_SESSION: " + msg.toString());
                    // Only session type 1 with a session state of 0 ends the desktop share.
                    if (msg.getValue1() == 1 && extendMsg != null) {
                        ConfLockMessage sessionMsg = (ConfLockMessage)extendMsg;
                        if (0L == sessionMsg.getSessionState()) {
                            this.confNotification.onStopShareDesktop();
                        }
                    }
                    break;
                case 2205:
                case 2210:
                    break;
                case 2801:
                    LogUI.i("COMPT_MSG_WB_ON_DOC_NEW docID: " + msg.getValue1());
                    if (!(extendMsg instanceof FileMessage)) {
                        LogUI.e("COMPT_MSG_WB_ON_DOC_NEW: confExtendMsg is not a instance of ConfExtendDsDocInfoMsg");
                    } else {
                        FileMessage ConfExtendDsDocInfoMsg = (FileMessage)extendMsg;
                        long userId = ConfExtendDsDocInfoMsg.getUserId();
                        long nDocID = ConfExtendDsDocInfoMsg.getDocId();
                        LogUI.i("COMPT_MSG_WB_ON_DOC_NEW : userId: " + userId + " myUserID: " + this.myUserId + " docId = " + nDocID);
                        // Documents created by other users are ignored. Our previous document is
                        // deleted first, so at most one of our documents stays current.
                        if (userId == this.myUserId) {
                            if (0L != this.currentDocId) {
                                this.conference.wbDelDoc(this.currentDocId);
                            }

                            this.currentDocId = nDocID;
                            // Selects page 0 with sync flag 1, adds a page sized from setWBSize,
                            // tells the web client to switch to the whiteboard tab, and then
                            // enables receiving.
                            this.setWBCurrentDoc(nDocID, 1);
                            this.newWBPage(nDocID);
                            this.notifyWebClientSwitchTab(512, userId, nDocID);
                            this.confNotification.onShareStatusChanged(1);
                            MeetingShareState.getInstance().setRecvEnabled(true);
                        }
                    }
                    break;
                case 2808:
                    LogUI.i("COMPT_MSG_WB_ON_DRAW_DATA_NOTIFY " + msg.toString() + " isRecvWBStart: " + this.wbReceiveStarted + " currentTokenType: " + this.getCurrentTokenType());
                    // A non-positive value2 means the whiteboard stopped, whatever token is
                    // currently held.
                    if ((int)msg.getValue2() <= 0) {
                        LogUI.i("stop wb doc share");
                        this.notifyStopWhiteBoard();
                        this.notifyAnnotStateChange(512, 0L);
                    } else if (this.getCurrentTokenType() != 2) {
                        LogUI.w("currentTokenType not WB_SHARE_TOKEN");
                    } else {
                        // The listener is asked once to start receiving. If it refuses, the next
                        // draw event asks again; a true result also clears document marks and
                        // turns annotation on for component 512.
                        if (!this.wbReceiveStarted) {
                            this.wbReceiveStarted = this.confNotification.onStartRecvWhiteBoard();
                            if (this.wbReceiveStarted) {
                                this.resetDocMark();
                                this.notifyAnnotStateChange(512, 1L);
                            }
                        }

                        this.confNotification.onWhiteBoardChanged();
                    }
                    break;
                case 2803:
                    LogUI.i("COMPT_MSG_WB_ON_PAGE_NEW docId: " + msg.getValue1() + " pageId: " + msg.getValue2() + " myUserID: " + this.myUserId);
                    // New pages are set up only for our current document: the page is made current
                    // and given background colour -1, with all bits set.
                    if (this.currentDocId == msg.getValue1()) {
                        this.setWBCurrentPage(msg.getValue1(), (int)msg.getValue2(), 1);
                        this.setWBPageBgColor(msg.getValue1(), (int)msg.getValue2(), -1, 1);
                    }
                    break;
                case 2805:
                    LogUI.i("COMPT_MSG_WB_ON_CURRENT_PAGE_IND DocId: " + msg.getValue1() + " pageId: " + msg.getValue2());
                    // Document id 0 is skipped. Otherwise the page is made current without the
                    // cache and its page info is requested.
                    if (msg.getValue1() != 0) {
                        this.setWBPage(msg.getValue1(), (int)msg.getValue2());
                        this.getPageInfo(msg.getValue1(), (int)msg.getValue2());
                    }
                    break;
                case 2832:
                    LogUI.i("COMPT_MSG_WB_ANDROID_GETPAGEINFO width: " + msg.getValue1() + " height: " + msg.getValue2());
                    // Stores the page size reported by the SDK in MeetingShareState and tells the
                    // listener the page size changed.
                    MeetingShareState.getInstance().setShareWidth(msg.getValue1());
                    MeetingShareState.getInstance().setShareHeight((int)msg.getValue2());
                    this.confNotification.onPageSizeChange();
                    break;
                default:
                    return false;
            }

            return true;
        }
    }

    private void setCurrentTokenType(int tokenType) {
        LogUI.i("setCurrentTokenType tokenType: " + tokenType);
        this.currentTokenType = tokenType;
    }

    /**
     * Registers the customer type and initialises annotation resources once per join, and only for
     * components 1, 2 or 512. Later calls do nothing until tryJoinConf resets annotInited.
     */
    public void initAnnot(int componentId) {
        LogUI.i("handRegAndInitAnno the value is: " + componentId);
        if ((componentId == 1 || componentId == 2 || componentId == 512) && !this.annotInited) {
            this.annotInited = true;
            this.conference.annotRegCustomerType(componentId);
            LogUI.i("hand Reg And Init AnnoRes: " + this.confMsg.getExtraInfo());
            LogUI.i("annotInitResult is: " + this.conference.asInitResource(this.confMsg.getExtraInfo(), componentId));
        }

    }

    private void notifyWebClientLoadComponents(int componentFlag) {
        if (this.conference == null) {
            LogUI.e("notifyWebClientLoadComponents: conf is null");
        } else {
            LogUI.i("notifyWebClientLoadComponents: components = " + componentFlag);
            // For 515 this sends "<LoadedCom><LoadedCom>515</LoadedCom></LoadedCom>" as UTF-8
            // under the name Param_UpdateLoadedCom.
            String sData = "<LoadedCom><LoadedCom>" + componentFlag + "</LoadedCom>" + "</LoadedCom>";
            this.conference.sendData("Param_UpdateLoadedCom", sData.getBytes(Charset.forName("UTF-8")));
        }
    }

    private void notifyWebClientSwitchTab(int componentId, long userId, long docId) {
        if (this.conference == null) {
            LogUI.e("notifyWebClientSwitchTab: conf is null");
        } else {
            LogUI.i("notifyWebClientSwitchTab component: " + componentId);
            // Example for our document 7 as user 65548:
            // <root><component>512</component><index>7</index><sender>65548</sender><status>1</status><src>2</src></root>.
            String componentStatus = "<root>" + "<component>" + componentId + "</component>" + "<index>" + docId + "</index>" + "<sender>" + userId + "</sender>" + "<status>" + 1 + "</status>" + "<src>2</src>" + "</root>";
            this.conference.sendData("uc_component_status_update", componentStatus.getBytes(Charset.forName("UTF-8")));
        }
    }

    public void annotSetPen(int ciid, int iRgb, int style) {
        LogUI.i("enter annotSetPen ciid: " + ciid + " color: " + iRgb);
        if (this.conference != null) {
            // Sets colour and style on the given annotation id with the fixed arguments 1 and 0.
            // Does nothing without a conference.
            this.conference.annotModifyStyle(ciid, 1, 0, iRgb, style);
        }

    }

    /**
     * Passes the scale and offsets straight through. Does nothing without a conference.
     */
    public void setAnnotZoom(float scale, float offsetX, float offsetY) {
        if (this.conference != null) {
            this.conference.asSetFloatParams(scale, offsetX, offsetY);
        }

    }

    /**
     * Takes an int document id and uses the non-cached page call, unlike setWBCurrentPage.
     */
    private boolean setWBPage(int nDocID, int pageID) {
        if (this.conference == null) {
            LogUI.e("setWBCurrentPage conf is null ");
            return false;
        } else {
            LogUI.i("setWBCurrentPage docId: " + nDocID + " pageId: " + pageID);
            int nRet = this.conference.wbSetCurrentPage(nDocID, pageID);
            LogUI.i("nRet is: " + nRet);
            return 0 == nRet;
        }
    }

    /**
     * Only asks for the page info and returns true when the request result is 0.
     */
    private boolean getPageInfo(long nDocID, int pageID) {
        if (this.conference == null) {
            LogUI.e("getPageInfo conf is null ");
            return false;
        } else {
            LogUI.i("getPageInfo docId: " + nDocID + " pageId: " + pageID);
            int nRet = this.conference.wbGetPageInfo(nDocID, (long)pageID);
            return 0 == nRet;
        }
    }

    /**
     * Needs a live conference. On result 0 it records the attach, copies it into the pending flag
     * and broadcasts the current app state under listener id 100018. On any other result the flag
     * stays false, so the next aux owner message tries again.
     */
    public void attachAux() {
        int nRet = this.conference.asAttach(4L, CallVideoManager.getInstance().getBfcpIndex());
        if (nRet == 0) {
            this.auxAttached = true;
            MeetingShareState.getInstance().setPendingFlag(this.auxAttached);
            int state = AppContext.getInstance().getAppState().getState();
            AppContext.getInstance().getListenerService().notifyListeners(Integer.valueOf(100018), Integer.valueOf(state));
        }

        LogUI.i("asAttach() res: " + nRet);
    }

    /**
     * Returns whether asStop on the conference returned 0.
     */
    public boolean isAttachOk() {
        int nRet = this.conference.asStop();
        return nRet == 0;
    }

    /**
     * Requests token type 2, which the 3000 handler treats as the whiteboard token. myUserId is
     * narrowed to int, which holds 65536 plus a participant id in the int range.
     */
    public boolean requestDataShareToken() {
        LogUI.i("enter requestScreenShareToken ");
        return this.operateConfToken((int)this.myUserId, 1, 2);
    }

    public boolean requestDesktopToken() {
        LogUI.i("enter requestScreenShareToken ");
        return this.operateConfToken((int)this.myUserId, 1, 1);
    }

    public boolean releaseDesktopToken() {
        LogUI.i("enter releaseScreenShareToken ");
        return this.operateConfToken((int)this.myUserId, 0, 1);
    }

    /**
     * Operation 1 requests a token and 0 releases it, as the callers use it. Returns false without
     * a conference, otherwise true only on SDK result 0.
     */
    private boolean operateConfToken(int nSrcID, int ucOperType, int ucTokenType) {
        if (this.conference == null) {
            LogUI.e("operateConfToken: conf is null");
            return false;
        } else {
            LogUI.i("operateConfToken: nSrcID = " + nSrcID + " ucOperType: " + ucOperType + " ucTokenType: " + ucTokenType);
            int nRet = this.conference.operateToken(nSrcID, ucOperType, ucTokenType);
            return 0 == nRet;
        }
    }

    /**
     * With a conference and our own document, it releases the whiteboard token and deletes the
     * document. In both branches the listener gets share status 0. currentDocId is left for
     * resetWhiteBoardMark to clear.
     */
    public void stopWhiteBoard() {
        if (this.conference != null && 0L != this.currentDocId) {
            LogUI.i("stopWhiteBoard mCurrentDocID: " + this.currentDocId);
            this.operateConfToken((int)this.myUserId, 0, 2);
            this.delWBDoc(this.currentDocId);
            this.confNotification.onShareStatusChanged(0);
        } else {
            LogUI.w("stopWhiteBoard conf == null or mCurrentDocID == 0 ");
            this.confNotification.onShareStatusChanged(0);
        }

    }

    /**
     * Only component status updates are acted on. The component travels in ShareSize's width and
     * the status in its height.
     */
    private void onMessageUpdate(ConfBasicMessage msg) {
        ShareInfoBase extendMessage = this.parseUcMessage(msg.getNameSpace(), msg.getValue());
        if (extendMessage != null) {
            if (UcMessage.Type.UC_COMPONENT_STATUS_UPDATE == extendMessage.getShareInfo()) {
                if (extendMessage instanceof ShareSize) {
                    ShareSize msg2 = (ShareSize)extendMessage;
                    int componet = msg2.getWidth();
                    int status = msg2.getHeight();
                    LogUI.i("componet status change. componet: " + componet + ",status: " + status);
                    // A component or status of 0 is ignored, and so is component 1. Any other
                    // component is forwarded to onComponentChanged.
                    if (status == 0 || componet == 0) {
                        LogUI.i("no deal!");
                        return;
                    }

                    if (componet == 1) {
                        return;
                    }

                    this.confNotification.onComponentChanged(componet);
                } else {
                    LogUI.i("msg is not instanceof ComponentStatusUpdateNotifyMsg");
                }
            }

        }
    }

    /**
     * Handles only the uc_component_status_update namespace with a non-null payload. It reads the
     * integers between the component and status tags and returns null for anything else.
     */
    private ShareInfoBase parseUcMessage(String nameSpace, byte[] value) {
        if (TextUtils.isEmpty(nameSpace)) {
            return null;
        } else if ("uc_component_status_update".equals(nameSpace) && value != null) {
            // The payload is decoded with the platform default charset, while outgoing updates are
            // encoded as UTF-8.
            String componentStr = new String(value, Charset.defaultCharset());
            int component = StringUtils.extractIntBetween(componentStr, "<component>", "</component>", 0);
            int status = StringUtils.extractIntBetween(componentStr, "<status>", "</status>", 0);
            ShareInfoBase extendMessage = new ShareSize(component, status);
            extendMessage.setShareInfo(UcMessage.Type.UC_COMPONENT_STATUS_UPDATE);
            return extendMessage;
        } else {
            return null;
        }
    }

    private void newWBPage(long nDocID) {
        if (this.conference == null) {
            LogUI.w("newWBPage conf is null ");
        } else {
            // The larger dimension becomes the width. Example: setWBSize(720, 1280) creates a 1280
            // x 720 page. Before setWBSize is called, both are 0.
            int width = this.wbWidth > this.wbHeight ? this.wbWidth : this.wbHeight;
            int height = this.wbWidth > this.wbHeight ? this.wbHeight : this.wbWidth;
            LogUI.i("newWBPage nDocID: " + nDocID + " width: " + width + " height: " + height);
            this.conference.wbNewPage(nDocID, width, height);
        }
    }

    public long getMyUserId() {
        return this.myUserId;
    }

    public void getDataConfCodeInfo() {
        LogUI.i("Enter getDataConfCodeInfo");
        if (this.conference != null) {
            // Only requests parameter 35 from the conference. Nothing is returned here.
            this.conference.getParam(35L);
        }

    }

    public void setDataCodecVersion() {
        String version = MeetingShareState.getInstance().getShareUrl();
        LogUI.i("enter setDataCodecVersion version: " + MeetingShareState.getInstance().getShareUrl());
        if (this.conference == null) {
            return;
        }

        // An empty version or anything other than "1.0" (case ignored) sets parameter 32 to 5, and
        // "1.0" sets it to 0. This is the same test joinInConference uses to add option bit 128.
        if (TextUtils.isEmpty(version)) {
            this.conference.setParam(32L, 5L);
        } else if (version.equalsIgnoreCase("1.0")) {
            this.conference.setParam(32L, 0L);
        } else {
            this.conference.setParam(32L, 5L);
        }

    }

    @Override
    public void logInfo(String tag, String str) {
        // Routes SDK log lines into LogUI. The callback is registered only on the ping path of
        // requestBestDataMeetingServer.
        LogUI.i("callback log " + tag + " : " + str);
    }

    @Override
    public void logError(String tag, String str) {
        LogUI.e("callback log " + tag + " : " + str);
    }

    /**
     * Always queues SDK init first. Share type 0 starts the stg network, sets pingType 2 and joins
     * straight away. Any other type registers the log and ping callbacks, queues the server ping,
     * and starts a heartbeat task that only keeps the SDK alive until a ping result clears
     * pingBestPending.
     */
    public void requestBestDataMeetingServer(TupConfigBean dataUrl) {
        LogUI.i("requestBestDataMeetingServer enter.");
        this.dataInfo = dataUrl;
        this.scheduleTask(this.initSdkTask());
        if (MeetingShareState.getInstance().getShareType() == 0) {
            LogUI.i("requestBestDataMeetingServer test11.");
            Conference.getInstance().Stg_Start("libtup_socket.so", 10L, "", 0, "", "", 0, "", 0, "", "", "", 0);
            this.pingType = 2;
            this.pingBestPending = false;
            LogUI.i("MS selfMT: " + this.dataInfo.getM() + ", " + this.dataInfo.getT());
            LogUI.i("bindNumber : " + this.dataInfo.getBindNumber());
            MeetingShareState.getInstance().setMediaUrl(this.dataInfo.getBindNumber());
            this.joinInConference(this.dataInfo);
        } else {
            LogUI.i("requestBestDataMeetingServer test22.");
            ConfLogger.getInstance().setCallback(this);
            Conference.getInstance().setPingCallback(this);
            LogUI.i("Conference setPingCallback");
            this.scheduleTask(this.pingBestServerTask());
            LogUI.i("Conference start joinTask");
            this.pingBestPending = true;
            this.scheduleTask(this.heartBeatTask());
        }

    }

    /**
     * Builds the join message from the config bean and starts the join only if conf id, server ip,
     * crypt key and site id are all non-empty. Otherwise nothing is scheduled.
     */
    public void joinInConference(TupConfigBean dataUrl) {
        LogUI.i("joinInConference enter.");
        if (dataUrl == null) {
            LogUI.i("the dataUrl is null.");
        } else {
            NewConfMsg msg = new NewConfMsg(dataUrl);
            msg.setComponentFlag(547);
            msg.setConfLogPath(this.localUserId);
            msg.setConfTempFileLogPath(this.localUserName);
            LogUI.i("dataConfResPath: " + this.resourcePath);
            msg.setExtraInfo(this.resourcePath);

            // Example: 136261 with a codec other than "1.0" on the stg route gives 136261 | 128 |
            // 2 = 136391. The locked value 8524869 is 136261 with bit 23 (8388608) also set.
            int confOption = 136261;
            if (MeetingShareState.getInstance().isAnnotLocked()) {
                confOption = 8524869;
            }

            String codecType = MeetingShareState.getInstance().getShareUrl();
            if (!TextUtils.isEmpty(codecType) && !codecType.equalsIgnoreCase("1.0")) {
                LogUI.i("joinInConference load CONF_OPTION_SCREENSHARE_EX ");
                confOption |= 128;
            }

            if (2 == this.pingType) {
                confOption |= 2;
            }

            msg.setOption(confOption);
            int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
            LogUI.i("metric densityDpi:" + densityDpi);
            msg.setXDpi(densityDpi);
            msg.setYDpi(densityDpi);
            msg.setDeviceType(3);
            msg.setHmeLevel(4);
            msg.setSdkLevel(2);
            if (!TextUtils.isEmpty(dataUrl.getConfId()) && !TextUtils.isEmpty(dataUrl.getServerIp()) && !TextUtils.isEmpty(dataUrl.getCryptKey()) && !TextUtils.isEmpty(dataUrl.getSiteId())) {
                this.startJoin(msg);
                LogUI.i("joinInConference leave.");
            } else {
                LogUI.i("confid, serverip,cryptkey or siteid is null.");
            }

        }
    }

    /**
     * pingMcuId is set to -1 so that pingMsgNotify never treats an SBC ping result as an MCU
     * result. An empty list falls back to pinging the MCU list instead.
     */
    public void requestBestSbcServer(String serverIp) {
        LogUI.i("requestBestSbcServer enter.");
        this.pingSbcId = 0;
        this.pingMcuId = -1;
        LogUI.i("sbcServers: " + serverIp);
        String[] ipList = StringUtils.splitToArray(serverIp);
        if (ipList == null) {
            LogUI.i("mcuServerIp is null.");
            this.requestBestMSServer();
        } else {
            int serverIpCount = ipList.length;
            LogUI.i("serverIpCount: " + serverIpCount);
            if (serverIpCount == 1) {
                LogUI.i("the serverIp is only one, no Need Ping");
                this.pingBestPending = false;
                this.pingType = 1;
                String serverAddr = ipList[0];
                String sbcServerIp;
                if (serverAddr.contains(":")) {
                    int index = serverAddr.indexOf(":");
                    sbcServerIp = serverAddr.substring(0, index);
                } else {
                    sbcServerIp = serverAddr;
                }

                this.dataInfo.setSbcServerAddress(sbcServerIp);
                MeetingShareState.getInstance().setMediaUrl(this.dataInfo.getBindNumber());
                this.joinInConference(this.dataInfo);
            } else {
                // With two or more SBCs the addresses are pinged, and the join waits for
                // pingMsgNotify.
                int nRet = Conference.getInstance().pingIpList(ipList, serverIpCount, 0, 10000);
                LogUI.i("nRet = " + nRet);
            }
        }

    }

    public void requestBestMSServer() {
        LogUI.i("requestBestMSServer enter.");
        // Setting pingMcuId to 0 makes pingMsgNotify adopt the id of the next callback as the MCU
        // ping.
        this.pingMcuId = 0;
        String serverIp = this.dataInfo.getServerIp();
        LogUI.i("serverIp: " + serverIp);
        String[] ipList = StringUtils.splitToArray(serverIp);
        if (ipList == null) {
            LogUI.i("mcuServerIp is null.");
        } else {
            int serverIpCount = ipList.length;
            LogUI.i("serverIpCount: " + serverIpCount);
            int nRet = Conference.getInstance().pingIpList(ipList, serverIpCount, 0, 10000);
            LogUI.i("nRet = " + nRet);
        }

    }

    /**
     * Null events are logged and dropped. Share and whiteboard events are tried first, and
     * anything they do not claim goes to the conference and token handler.
     */
    @Override
    public void onEvent(ConfEvent msg, BaseInfo extendMsg) {
        if (msg == null) {
            LogUI.i("msg is null.");
        } else {
            if (this.handleShareMsg(msg, extendMsg)) {
                return;
            }

            this.handleConfMsg(msg, extendMsg);
        }

    }

    /**
     * Inside this method pingType means the callback's ping id, which hides the field of the same
     * name. nType 2 with an address picks the best server; nType 2 without one fails the join and
     * queues a release. nType 3 or 4 either reports mobile ping or retries through the MCU list.
     * Any other nType is ignored.
     */
    @Override
    public void pingMsgNotify(int pingType, String pingInfo, int nType, int uiParam1, int uiParam2, int uiParam3) {
        LogUI.i("pingMsgNotify enyer, nType is: " + nType + " pingMcuId: " + this.pingMcuId + " pingSbcId: " + this.pingSbcId);
        if (this.pingMcuId == 0) {
            this.pingMcuId = pingType;
        }

        if (3 != nType && 4 != nType) {
            if (2 != nType || !StringUtils.isNotEmpty(pingInfo)) {
                if (2 == nType && StringUtils.isEmpty(pingInfo)) {
                    this.notifyJoinFailed();
                    this.scheduleTask(this.releaseConfTask());
                }

                return;
            }

            // A result from the MCU ping switches the route to 0 and replaces the server ip.
            // Otherwise the first other ping id seen is taken as the SBC ping, and its result
            // switches the route to 1 with that SBC address.
            if (this.pingMcuId == pingType) {
                this.pingBestPending = false;
                this.pingType = 0;
                this.dataInfo.setServerIp(pingInfo);
            } else {
                if (this.pingSbcId == 0) {
                    this.pingSbcId = pingType;
                }

                if (this.pingSbcId == pingType) {
                    this.pingBestPending = false;
                    this.pingType = 1;
                    this.dataInfo.setSbcServerAddress(pingInfo);
                }
            }

            this.pingBestPending = false;
            int selfMt = this.dataInfo.getM();
            int mcuCount = this.dataInfo.getT();
            LogUI.i("MS selfMT: " + selfMt + ", " + mcuCount);
            // When getM and getT are both non-zero, the join starts at once with the chosen
            // address. Otherwise the listener is asked for new parameters, with "stgaddr" on the
            // stg route or the best address otherwise.
            if (selfMt != 0 && mcuCount != 0) {
                LogUI.i("bindNumber : " + this.dataInfo.getBindNumber());
                MeetingShareState.getInstance().setMediaUrl(this.dataInfo.getBindNumber());
                this.joinInConference(this.dataInfo);
            } else if (2 == this.pingType) {
                LogUI.i(" stg reget bigparam");
                this.confNotification.onBigParamReceived("stgaddr");
            } else {
                LogUI.i(" pingcallback end, reget bigparam bestaddr : " + pingInfo);
                this.confNotification.onBigParamReceived(pingInfo);
            }
        } else if (this.pingMcuId == pingType) {
            LogUI.i("this is stg mode.");
            this.pingBestPending = false;
            if (this.confNotification != null) {
                this.confNotification.onMobilePing();
            }

            LogUI.i(" onMobilePingCallback pingMsgNotify return;");
        } else {
            this.requestBestMSServer();
        }

    }

    private void setSharingUserId(long userId) {
        LogUI.i("setbSharingUserId sharingUserId: " + userId);
        this.sharingUserId = userId;
    }

    private void confSetParam(long key, long value) {
        if (this.conference == null) {
            LogUI.w("confSetParam conf is null");
        } else {
            this.conference.setParam(key, value);
        }

    }

    /**
     * Public pass-through to setParam. Does nothing while no conference exists.
     */
    public void setConfParam(long key, long value) {
        this.confSetParam(key, value);
    }
}
