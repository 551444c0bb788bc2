/*
 * Routes CTD notifications to a callback. OnCallback keeps the low 12 bits of the message type,
 * parses the JSON into the matching class and calls the matching callback method. Types other than
 * 1 to 3 are dropped.
 */
package com.huawei.tup.ctd;

import com.google.gson.Gson;

/**
 * CTD通知管理类
 */
public class CtdNotifyManager
{
    private CtdNotifyCallback callback;

    /**
     * 构造方法
     * 
     * @param ctdCallback
     *            CtdNotifyCallback
     */
    public CtdNotifyManager(CtdNotifyCallback ctdCallback)
    {
        this.callback = ctdCallback;
    }

    /**
     * 回调消息接口
     * 
     * @param msgtype
     *            int
     * @param json
     *            String
     */
    public void OnCallback(int msgtype, String json)
    {
        // 取出低12位作为消息类型
        int type = (((int) 0xFFF) & msgtype);
        // A fresh default Gson on each notification.
        Gson gson = new Gson();
        // Example: 0x1003 & 0xFFF gives 3, a call status notification. 0x1004 gives 4 and is
        // ignored.
        switch (type)
        {
        case 1:
        {
            CtdOnStartCallResult onStartCallResult = gson.fromJson(json, CtdOnStartCallResult.class);
            this.callback.onStartCallResult(onStartCallResult);
            break;
        }
        case 2:
        {
            CtdOnEndCallResult onEndCallResult = gson.fromJson(json, CtdOnEndCallResult.class);
            this.callback.onEndCallResult(onEndCallResult);
            break;
        }
        case 3:
        {
            CtdOnCallStatusNotify onCallStatusNotify = gson.fromJson(json, CtdOnCallStatusNotify.class);
            this.callback.onCallStatusNotify(onCallStatusNotify);
            break;
        }
        default:
        {
            break;
        }
        }
    }
}
