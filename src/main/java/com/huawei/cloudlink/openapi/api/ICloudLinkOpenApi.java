package com.huawei.cloudlink.openapi.api;

import android.app.Application;
import android.content.Context;

import java.util.Set;

/**
 * Public entry point of the meeting SDK, obtained through CloudLinkSDK.getOpenApi(). Each call
 * reports its result through the CLMCompleteHandler it is given. Asynchronous notifications go to
 * the CLMNotifyHandler passed to clmInit. lang is the app's current interface language, and config
 * carries the other settings.
 */
public interface ICloudLinkOpenApi {

    /**
     * 初始化
     *
     * @param application 应用实例
     * @param context 上下文
     * @param lang APP当前的界面语言
     * @param completeHandler 接口的回调
     * @param notifyHandler 异步通知的回调
     * @param config 其他相关配置
     */
    void clmInit(Application application, Context context, String lang, CLMCompleteHandler completeHandler,
            CLMNotifyHandler notifyHandler, CLMConfig config);

    /**
     * 登录接口
     *
     * @param account 登录账号
     * @param password 密码
     * @param completeHandler 登录结果回调
     */
    void clmLogin(String account, String password, CLMCompleteHandler completeHandler);

    /**
     * 登出接口
     *
     * @param completeHandler 登出结果回调
     */
    void clmLogout(CLMCompleteHandler completeHandler);

    /**
     * 加入指定会议接口
     *
     * @param conferenceId 会议号
     * @param conferencePwd 会议密码
     * @param userName 用户名
     * @param completeHandler 加入会议结果回调
     */
    void clmJoinMeetingById(String conferenceId, String conferencePwd, String userName, CLMCompleteHandler completeHandler);

    /**
     * 创建并加入会议接口
     *
     * @param subject 主题
     * @param meetingType 会议类型
     * @param autoMute 是否静音入会
     * @param completeHandler 入会回调
     */
    void clmCreateMeeting(String subject, int meetingType, boolean autoMute, CLMCompleteHandler completeHandler);

    /**
     * 创建会议并邀请指定成员接口
     *
     * @param subject 主题
     * @param meetingType 会议类型
     * @param autoMute 是否静音入会
     * @param users 会议邀请成员列表
     * @param completeHandler 入会回调
     */
    void clmCreateMeetingWithMembers(String subject, int meetingType, boolean autoMute, Set<CLMParticipant> users, CLMCompleteHandler completeHandler);

    /**
     * 呼叫接口
     *
     * @param callType 呼叫类型
     * @param number 呼叫号码
     * @param isVideoCall 是否视频
     * @param completeHandler 结果回调
     */
    void clmCall(String callType, String number, boolean isVideoCall, CLMCompleteHandler completeHandler);

    /**
     * SSO免登录接口
     *
     * @param id SSO token
     * @param siteUrl 服务地址
     * @param completeHandler  免登录结果回调
     */
    void clmSSOLogin(String id, String siteUrl, CLMCompleteHandler completeHandler);

}
