/*
 * Starts a data conference from a JSON parameter string by copying its fields into a TupConfigBean
 * and its codec and firewall settings into the MeetingShareState singleton. It then passes the
 * bean to ShareManager to request the best server. startJoinConf prepares ShareManager before
 * parsing, and parsing calls onConfParamsResult only when every required key was read. The
 * remaining methods delegate straight to the ShareManager singleton, and the controller holds no
 * state of its own.
 */
package com.huawei.weLink;

import com.huawei.cloudlink.commonmodule.util.StringUtils;
import com.huawei.weLink.meeting.DataConfCallback;
import com.huawei.weLink.meeting.MeetingShareState;
import com.huawei.weLink.meeting.ShareManager;
import com.huawei.ecs.mtk.log.LogUI;

import payment.sdk.bean.TupConfigBean;

import org.json.JSONException;
import org.json.JSONObject;

public class DataConfController {
    public DataConfController() {
    }

    /**
     * Null or empty input is only logged; otherwise ShareManager's multi-conference state is
     * initialized before parsing, so that step happens even if parsing then fails.
     */
    public void startJoinConf(String confParams) {
        LogUI.i("enter startJoinConf ");
        if (confParams == null || confParams.isEmpty()) {
            LogUI.i("confParam is null.");
            return;
        }
        ShareManager.getInstance().initMultiConf();
        parseDataConfParams(confParams);
    }

    /**
     * Every key read with getString or getInt is required: a missing or mistyped one throws
     * JSONException, which is logged and ends the method without calling onConfParamsResult. Only
     * JSONException is caught here.
     */
    private void parseDataConfParams(String confParams) {
        LogUI.i("getDataConfBigParam start ");

        TupConfigBean mConfigParams = new TupConfigBean();
        try {
            JSONObject jsonObj = new JSONObject(confParams);

            mConfigParams.setConfId(jsonObj.getString("conf_id"));
            mConfigParams.setM(jsonObj.getInt("M"));
            mConfigParams.setT(jsonObj.getInt("T"));
            mConfigParams.setAccessCode(jsonObj.getString("access_code"));
            mConfigParams.setCmAddress(jsonObj.getString("cm_address"));
            mConfigParams.setConfId(jsonObj.getString("conf_id"));
            mConfigParams.setConfName(jsonObj.getString("conf_name"));
            mConfigParams.setCryptKey(jsonObj.getString("crypt_key"));
            mConfigParams.setHostKey(jsonObj.getString("host_key"));
            mConfigParams.setPartSecureConfNum(jsonObj.getString("part_secure_conf_num"));
            mConfigParams.setParticipantId(jsonObj.getString("participant_id"));
            mConfigParams.setPinCode(jsonObj.getString("pin_code"));
            mConfigParams.setSbcServerAddress(jsonObj.getString("sbc_server_address"));
            mConfigParams.setServerIp(jsonObj.getString("server_ip"));
            mConfigParams.setSiteId(jsonObj.getString("site_id"));
            mConfigParams.setSiteUrl(jsonObj.getString("site_url"));
            mConfigParams.setStgServerAddress(jsonObj.getString("stg_server_address"));
            mConfigParams.setUserId(jsonObj.getString("user_id"));
            mConfigParams.setUserName(jsonObj.getString("user_name"));
            mConfigParams.setUserRole(jsonObj.getInt("user_role"));
            mConfigParams.setUserUri(jsonObj.getString("user_uri"));
            mConfigParams.setBindNumber(jsonObj.getString("bind_number"));

            /* 解析codec参数 */
            if (jsonObj.has("codec_param")) {
                String strCodecParam = jsonObj.getString("codec_param");
                JSONObject objCodecParam = new JSONObject(strCodecParam);

                MeetingShareState.getInstance()
                        .setEncodeVerType(StringUtils.getJsonInt(objCodecParam, "encodeVerType"));
                MeetingShareState.getInstance()
                        .setMaxBitRate(StringUtils.getJsonInt(objCodecParam, "maxBitRate"));
                MeetingShareState.getInstance()
                        .setMaxDecodeSizeWidth(StringUtils.getJsonInt(objCodecParam, "maxDecodeSizeWidth"));
                MeetingShareState.getInstance()
                        .setMaxDecodeSizeHeight(StringUtils.getJsonInt(objCodecParam, "maxDecodeSizeHeight"));
                MeetingShareState.getInstance()
                        .setMaxDecodeFrameRate(StringUtils.getJsonInt(objCodecParam, "maxDecodeFrameRate"));
                MeetingShareState.getInstance()
                        .setMaxEncodeSizeWidth(StringUtils.getJsonInt(objCodecParam, "maxEncodeSizeWidth"));
                MeetingShareState.getInstance()
                        .setMaxEncodeSizeHeight(StringUtils.getJsonInt(objCodecParam, "maxEncodeSizeHeight"));
                MeetingShareState.getInstance()
                        .setMaxEncodeFrameRate(StringUtils.getJsonInt(objCodecParam, "maxEncodeFrameRate"));
            }
            // data_codec_ver and firewallmode are required even when codec_param is absent.
            LogUI.i("DataCodecVersion: " + jsonObj.getString("data_codec_ver"));
            MeetingShareState.getInstance().setDataCodecVersion(jsonObj.getString("data_codec_ver"));
            MeetingShareState.getInstance().setFirewallMode(jsonObj.getInt("firewallmode"));
            // Always reports result 0; the bean is passed on only after every required key above
            // was read.
            onConfParamsResult(0, mConfigParams);
        }  catch (JSONException e) {
            LogUI.i("getDataConfBigParam parse error " + e.toString());
        }
    }

    /**
     * pauseConf, stopConf and releaseConf each make the single ShareManager call in their body,
     * with no checks.
     */
    public void pauseConf() {
        ShareManager.getInstance().startDesktopShare();
    }

    public void stopConf() {
        ShareManager.getInstance().startWhiteBoard();
    }

    public void releaseConf() {
        ShareManager.getInstance().pauseDesktopShare();
    }

    /**
     * 会议参数的回调，参数为空或 user_uri 为空时直接返回
     *
     * @param result 结果码
     * @param configParams 大参数
     */
    public void onConfParamsResult(int result, TupConfigBean configParams) {

        // The result code is only logged; it never decides whether the server request below is
        // made.
        LogUI.i("tupmanager OnConfParamsResult enter,result is: " + result);
        if (null == configParams) {
            return;
        }

        LogUI.i("ServerIp: " + configParams.getServerIp());
        if (StringUtils.isEmpty(configParams.getUserUri())) {
            LogUI.i("user_uri is null.");
            return;
        }

        // Hands the whole bean to ShareManager.requestBestServer; the controller keeps no
        // reference to it.
        ShareManager.getInstance().requestBestServer(configParams);
    }

    public void leaveConf() {
        LogUI.i("leaveConf start");
        ShareManager.getInstance().leaveDataConf();
    }

    /**
     * Synchronized on this controller, like removeCallback, so adds and removes through the same
     * controller never overlap; the listener list itself lives in ShareManager.
     */
    public synchronized void addCallback(DataConfCallback listener) {
        ShareManager.getInstance().addListener(listener);
    }

    /**
     * These setters pass their arguments unchanged and in the same order to the ShareManager
     * forwarding calls.
     */
    public void setMediaParams(int type1, int type2, int type3) {
        ShareManager.getInstance().forwardAnnotTriple(type1, type2, type3);
    }

    public void setBitrateRange(long bitrate1, long bitrate2) {
        ShareManager.getInstance().forwardPosition(bitrate1, bitrate2);
    }

    public void setMediaLevel(int type1, int type2) {
        ShareManager.getInstance().forwardAnnotPair(type1, type2);
    }

    public synchronized void removeCallback(DataConfCallback listener) {
        ShareManager.getInstance().removeListener(listener);
    }

    /**
     * Reads the elapsed time from ShareManager on every call; nothing is cached here.
     */
    public long getConfDuration() {
        return ShareManager.getInstance().getElapsedTime();
    }
}
