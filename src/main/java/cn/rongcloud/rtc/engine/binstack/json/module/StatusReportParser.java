/*
 * Turns a batch of WebRTC StatsReport entries into per-user and per-track bitrate, loss and RTT
 * figures plus audio levels, and passes them to listeners. parse runs parseStatusReport, which
 * reads the cumulative counters in each report and compares them with the counters kept from the
 * previous call (preStatusReport and the _lastTime fields) to get per-interval values. The new
 * StatusReport goes to the static debug callback and is kept as the next baseline. parse then
 * forwards the loss rates and audio levels to the engine's event handler. Every derived value is a
 * difference against the prior call, so one instance must see successive reports of one connection
 * in order.
 */
package cn.rongcloud.rtc.engine.binstack.json.module;

import android.text.TextUtils;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.core.StatsReport;
import cn.rongcloud.rtc.engine.context.RongRTCContext;

import java.util.HashMap;
import java.util.Map;

public class StatusReportParser {
    /**
     * Static, so every parser instance shares one debug listener; parseStatusReport hands each
     * finished StatusReport to it when it is set.
     */
    public static RongRTCDebugCallbacks debugCallbacks;

    /**
     * Received audio level per user id. Entries are only overwritten, never removed, so a user
     * keeps the last level seen; a track missing from listTrackUser stores its level under a null
     * key.
     */
    private HashMap<String, String> audioReceivedLevel = new HashMap<>();
    /**
     * Latest microphone level as a currentLevel step in text form; kept across calls until a
     * send-side audio report replaces it.
     */
    private String audioInputLevel;

    /**
     * Whole-connection loss percentages for the last interval; reset to 0 at the start of each
     * parseStatusReport and read by parse right after it.
     */
    private int packetSendLossRate = 0;
    private int packetRcvLossRate = 0;


    /**
     * Cumulative kilobit totals differenced against the previous bean, e.g. 1250 now and 1000
     * before gives 250; with no previous bean the whole total counts as this interval.
     */
    private long calculateBitRate(StatusBean statusBean, StatusBean prestatus) {
        if (prestatus != null) {
            return statusBean.totalBitRate - prestatus.totalBitRate;
        } else {
            return statusBean.totalBitRate;
        }
    }

    /**
     * Percentage of lost packets among received plus lost in the interval, e.g. 90 new packets and
     * 10 new losses give 1000/100 = 10; 0 when either bean is missing.
     */
    private long calculateLossRate(StatusBean statusBean, StatusBean prestatus) {
        if (statusBean == null || prestatus == null) {
            return 0;
        }

        long currentTotalPacket = Math.abs(statusBean.packets - prestatus.packets);
        long currentPacketLost = Math.abs(statusBean.packetsLost - prestatus.packetsLost);

        // No new packets in the interval counts as total loss.
        if (currentTotalPacket == 0)
            return 100;
        else
            return (100 * currentPacketLost / (currentTotalPacket + currentPacketLost));
    }

    /**
     * Result of the previous call, the baseline for all per-track and per-user differences; starts
     * empty, so the first call finds no previous beans.
     */
    private StatusReport preStatusReport = new StatusReport();

    /**
     * Send counters take the value of the last send report in a batch (assigned, not summed),
     * while the receive counters below are summed over all receive reports; the _lastTime copies
     * hold the previous call's values.
     */
    int packetsSent = 0;
    int packetsSendLost = 0;
    int packetsSent_lastTime = 0;
    int packetsSendLost_lastTime = 0;

    int packetsRcv = 0;
    int packetsRcvLost = 0;
    int packetsRcv_lastTime = 0;
    int packetsRcvLost_lastTime = 0;

    /**
     * Maps a raw audio level divided by 1000 to a step from 0 to 9; its 33 entries cover raw
     * values 0 to 32999, e.g. 5500 gives index 5 and step 4.
     */
    int[] currentLevel = {0, 1, 2, 3, 4, 4, 5, 5, 5, 5, 6, 6, 6, 6, 6, 7, 7, 7, 7, 8, 8, 8, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9,
            9};

    private void parseStatusReport(StatsReport[] reports, HashMap<String, String> listTrackUser) {

        // The send counters are not reset here because send reports overwrite them.
        packetSendLossRate = 0;
        packetRcvLossRate = 0;

        packetsRcv = 0;
        packetsRcvLost = 0;

        StatusReport currentStatusReport = new StatusReport();
        currentStatusReport.bitRateRcv = 0;
        currentStatusReport.bitRateSend = 0;

        for (StatsReport report : reports) {

            // Each report is parsed inside its own try, so an exception prints its stack trace and
            // the loop moves on, keeping whatever this report had already added.
            try {
                // 接收端报告 video、audio
                if (report.type.equals("ssrc")) {
                    // Receive and send sides are told apart by searching the report's toString; a
                    // report whose text holds both counters goes through both branches.
                    if (report.toString().contains("packetsReceived")) {
                        StatusBean statusBean = new StatusBean();
                        statusBean.isSend = false;
                        String trackID = "";

                        for (StatsReport.Value v : report.values) {
                            if (v.name.equals("googTrackId")) {
                                trackID = v.value;
                            }
                            if (v.name.equals("googCodecName")) {
                                statusBean.codecName = v.value;
                            }
                            if (v.name.equals("mediaType")) {
                                statusBean.mediaType = v.value;
                            }
                            if (v.name.equals("googRtt")) {
                                statusBean.rtt = toLong(v.value);
                            }
                            if (v.name.equals("bytesReceived")) {
                                // bytesReceived is cumulative; bytes*8/1024 gives kilobits, e.g.
                                // 128000 bytes gives 1000.
                                statusBean.totalBitRate = (long) toLong(v.value) * 8 / 1024;
                            }
                            if (v.name.equals("googFrameRateReceived")) {
                                statusBean.frameRate = toLong(v.value);
                            }
                            if (v.name.equals("googFrameWidthReceived")) {
                                statusBean.frameWidth = toLong(v.value);
                            }
                            if (v.name.equals("googFrameHeightReceived")) {
                                statusBean.frameHeight = toLong(v.value);
                            }
                            if (v.name.equals("packetsLost")) {
                                statusBean.packetsLost = toLong(v.value);
                                // Added to the connection totals even when the track has no user
                                // mapping below.
                                packetsRcvLost += toLong(v.value);
                            }
                            if (v.name.equals("packetsReceived")) {
                                statusBean.packets = toLong(v.value);
                                packetsRcv += toLong(v.value);
                            }
                        }

                        // Receive stats are keyed by user id. Several tracks of one user are
                        // folded into one bean by adding bitrate totals, received and lost counts.
                        if (listTrackUser.containsKey(trackID)) {

                            statusBean.id = listTrackUser.get(trackID);

                            // Audio is picked out by its media type text in toString; every other
                            // receive report is counted as video.
                            if (!report.toString().contains("[mediaType: audio]")) {
                                if (currentStatusReport.statusVideoRcvs.get(statusBean.id) == null) {
                                    currentStatusReport.statusVideoRcvs.put(statusBean.id, statusBean);
                                } else {
                                    // The newer bean replaces the stored one, so codec, frame size
                                    // and RTT come from the last track seen for that user.
                                    statusBean.totalBitRate += currentStatusReport.statusVideoRcvs.get(statusBean.id).totalBitRate;
                                    statusBean.packetsLost += currentStatusReport.statusVideoRcvs.get(statusBean.id).packetsLost;
                                    statusBean.packets += currentStatusReport.statusVideoRcvs.get(statusBean.id).packets;
                                    currentStatusReport.statusVideoRcvs.put(statusBean.id, statusBean);
                                }
                            } else {
                                if (currentStatusReport.statusAudioRcvs.get(statusBean.id) == null) {
                                    currentStatusReport.statusAudioRcvs.put(statusBean.id, statusBean);
                                } else {
                                    statusBean.totalBitRate += currentStatusReport.statusAudioRcvs.get(statusBean.id).totalBitRate;
                                    statusBean.packetsLost += currentStatusReport.statusAudioRcvs.get(statusBean.id).packetsLost;
                                    statusBean.packets += currentStatusReport.statusAudioRcvs.get(statusBean.id).packets;
                                    currentStatusReport.statusAudioRcvs.put(statusBean.id, statusBean);
                                }
                            }
                        }
                    }

                    if (report.toString().contains("packetsSent")) {
                        StatusBean statusBean = new StatusBean();
                        statusBean.isSend = true;

                        String trackID = "";
                        for (StatsReport.Value v : report.values) {
                            if (v.name.equals("googCodecName")) {
                                statusBean.codecName = v.value;
                            }
                            if (v.name.equals("googTrackId")) {
                                trackID = v.value;
                            }
                            if (v.name.equals("mediaType")) {
                                statusBean.mediaType = v.value;
                            }
                            if (v.name.equals("googFrameHeightSent")) {
                                statusBean.frameHeight = toLong(v.value);
                            }
                            if (v.name.equals("googFrameRateSent")) {
                                statusBean.frameRate = toLong(v.value);
                            }
                            if (v.name.equals("googFrameWidthSent")) {
                                statusBean.frameWidth = toLong(v.value);
                            }
                            if (v.name.equals("googRtt")) {
                                statusBean.rtt = toLong(v.value);
                            }
                            if (v.name.equals("bytesSent")) {
                                statusBean.totalBitRate = toLong(v.value) * 8 / 1024;// 单位（Kb）
                            }
                            if (v.name.equals("packetsLost")) {
                                statusBean.packetsLost = toLong(v.value);
                                packetsSendLost = toLong(v.value);
                            }
                            if (v.name.equals("packetsSent")) {
                                statusBean.packets = toLong(v.value);
                                packetsSent = toLong(v.value);
                            }
                        }

                        // Send beans are keyed by track id, not user id.
                        statusBean.id = trackID;
                        if (report.toString().contains("[mediaType: audio]")) {
                            // Only one audio send bean is kept, so the last audio send report wins
                            // and the previous batch's single audio sender is the baseline; audio
                            // bitrate is scaled by the configured AUDIO_BITERATE_PERCENT factor.
                            statusBean.packetLostRate = calculateLossRate(statusBean, preStatusReport.statusAudioSend);
                            statusBean.bitRate = (long) (calculateBitRate(statusBean, preStatusReport.statusAudioSend) * RongRTCContext.ConfigParameter.AUDIO_BITERATE_PERCENT);
                            currentStatusReport.bitRateSend += statusBean.bitRate;
                            currentStatusReport.statusAudioSend = statusBean;
                        } else {
                            // Video senders are compared track by track; a track new this call
                            // gets loss 0 and its whole cumulative total as bitrate.
                            statusBean.packetLostRate = calculateLossRate(statusBean, preStatusReport.statusVideoSends.get(statusBean.id));
                            statusBean.bitRate = calculateBitRate(statusBean, preStatusReport.statusVideoSends.get(statusBean.id));
                            currentStatusReport.bitRateSend += statusBean.bitRate;
                            currentStatusReport.statusVideoSends.put(statusBean.id, statusBean);
                        }
                    }
                }

                // 链接质量报告
                if (report.type.equals("googCandidatePair")) {
                    // Only the active candidate pair supplies the connection RTT.
                    if (report.toString().contains("[googActiveConnection: true]")) {
                        for (StatsReport.Value v : report.values) {
                            if (v.name.equals("googRtt")) {
                                currentStatusReport.rtt = toLong(v.value);
                            }
                        }
                    }
                }

                // 音频等级
                if (report.type.equals("ssrc") && report.toString().contains("[mediaType: audio]")) {

                    if (report.toString().contains("packetsReceived")) {
                        StatusRecvAudio statusAudio = new StatusRecvAudio();
                        for (StatsReport.Value v : report.values) {
                            if (v.name.equals("googTrackId")) {
                                statusAudio.googTrackId = v.value;
                            }

                            if (v.name.equals("audioOutputLevel")) {
                                // Integer division by 1000 picks the currentLevel index; a
                                // non-numeric value makes Integer.valueOf throw, which ends this
                                // report through the catch.
                                int level = Integer.valueOf(v.value) / 1000;
                                statusAudio.audioOutputLevel = String.valueOf(currentLevel[level]);
                            }
                        }

                        // The level is stored even when the track has no user and the lookup
                        // yields null.
                        statusAudio.userID = listTrackUser.get(statusAudio.googTrackId);
                        audioReceivedLevel.put(statusAudio.userID, statusAudio.audioOutputLevel);
                    }

                    if (report.toString().contains("packetsSent")) {
                        StatusAudio statusAudio = new StatusAudio();
                        for (StatsReport.Value v : report.values) {
                            if (v.name.equals("audioInputLevel")) {
                                int level = Integer.valueOf(v.value) / 1000;
                                statusAudio.audioInputLevel = String.valueOf(currentLevel[level]);
                            }
                        }
                        audioInputLevel = statusAudio.audioInputLevel;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Connection-wide receive loss from the change in summed counters, e.g. received 1000 to
        // 1200 and lost 10 to 20 gives 10*100/210 = 4. A drop in either counter leaves the rate at
        // 0; no new packets gives 100.
        if (packetsRcv - packetsRcv_lastTime >= 0 && packetsRcvLost - packetsRcvLost_lastTime >= 0) {
            if (packetsRcv - packetsRcv_lastTime == 0) {
                packetRcvLossRate = 100;
            } else {
                packetRcvLossRate = (packetsRcvLost - packetsRcvLost_lastTime) * 100 / (packetsRcv - packetsRcv_lastTime + packetsRcvLost - packetsRcvLost_lastTime);
            }
        }
        // Baselines are stored unconditionally, so after a counter drop the next call compares
        // against the lower values.
        packetsRcv_lastTime = packetsRcv;
        packetsRcvLost_lastTime = packetsRcvLost;

        //返回send lost
        if (packetsSent - packetsSent_lastTime > 0 && packetsSendLost - packetsSendLost_lastTime > 0) {
            // Needs growth in both sent and lost counters, otherwise the rate stays at the 0 set
            // at the start; e.g. sent 1000 to 1100 and lost 5 to 10 gives 500/105 = 4.
            packetSendLossRate = (packetsSendLost - packetsSendLost_lastTime) * 100 / (packetsSent - packetsSent_lastTime + packetsSendLost - packetsSendLost_lastTime);
        }
        packetsSent_lastTime = packetsSent;
        packetsSendLost_lastTime = packetsSendLost;

        // Per-user figures are derived only after the loop because a user's merged bean is
        // complete only then; the summed bitrates become bitRateRcv.
        long videoReceived = 0;
        long audioReceived = 0;

        for (Map.Entry<String, StatusBean> entry : currentStatusReport.statusVideoRcvs.entrySet()) {
            StatusBean currentStatus = entry.getValue();
            StatusBean preStatus = preStatusReport.statusVideoRcvs.get(entry.getKey());
            currentStatus.bitRate = calculateBitRate(currentStatus, preStatus);
            currentStatus.packetLostRate = calculateLossRate(currentStatus, preStatus);
            videoReceived += currentStatus.bitRate;
        }

        for (Map.Entry<String, StatusBean> entry : currentStatusReport.statusAudioRcvs.entrySet()) {
            StatusBean currentStatus = entry.getValue();
            StatusBean preStatus = preStatusReport.statusAudioRcvs.get(entry.getKey());
            // Audio receive bitrate uses the same AUDIO_BITERATE_PERCENT scaling as audio send.
            currentStatus.bitRate = (long) (calculateBitRate(currentStatus, preStatus) * RongRTCContext.ConfigParameter.AUDIO_BITERATE_PERCENT);
            currentStatus.packetLostRate = calculateLossRate(currentStatus, preStatus);
            audioReceived += currentStatus.bitRate;
        }

        currentStatusReport.bitRateRcv = videoReceived + audioReceived;

        //观察者模式中，清理发送端的音频和视频报告
        if (RongRTCContext.ConfigParameter.isObserver) {
            // Send beans are dropped after bitRateSend was summed, so bitRateSend keeps its value
            // while the next call has no send baselines.
            if (currentStatusReport.statusAudioSend != null)
                currentStatusReport.statusAudioSend = null;
            if (currentStatusReport.statusVideoSends != null)
                currentStatusReport.statusVideoSends.clear();
        }

        // Runs synchronously on the caller's thread, before the baseline is swapped.
        if (debugCallbacks != null) {
            debugCallbacks.onConnectionStats(currentStatusReport);
        }
        // Must stay last, since every difference above reads the previous report.
        preStatusReport = currentStatusReport;

    }


    /**
     * Parses a decimal int; null, empty, unparsable or out-of-int-range text prints a stack trace
     * where it throws and gives 0, so a missing counter reads as zero.
     */
    private int toLong(String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                return Integer.valueOf(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Entry point for each stats poll. The loss callbacks need enableSendLostReport and a handler,
     * the audio level callbacks only a handler. The map passed to onAudioReceivedLevel is the same
     * object this parser keeps updating.
     */
    public void parse(StatsReport[] reports, HashMap<String, String> listTrackUser) {
        parseStatusReport(reports, listTrackUser);
        if (RongRTCContext.ConfigParameter.enableSendLostReport && RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null) {
            RongRTCEngine.getInstance().getRongRTCEngineEventHandler().onNetworkSentLost(packetSendLossRate);
            RongRTCEngine.getInstance().getRongRTCEngineEventHandler().onNetworkReceiveLost(packetRcvLossRate);
        }
        if (RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null) {
            RongRTCEngine.getInstance().getRongRTCEngineEventHandler().onAudioReceivedLevel(audioReceivedLevel);
            RongRTCEngine.getInstance().getRongRTCEngineEventHandler().onAudioInputLevel(audioInputLevel);
        }
    }

    /**
     * debug 回调，该回调方法不要用于业务逻辑
     * 回调包含 video audio 的码率、丢包、rtt 值，可用于调试参考
     */
    public interface RongRTCDebugCallbacks {
        /**
         * The report received here is also kept as the parser's baseline, so changing its fields
         * alters the next call's differences.
         */
        void onConnectionStats(StatusReport statsReport);
    }
}
