/*
 * Wraps one native conference instance. confNew builds an XML Conf_New message from a
 * ConfUserInfo, asks the shared Conference object for a handle, and registers this object as the
 * callback for that handle. Most other methods send a request through conference.confHandleMsg: an
 * XML message (or an empty or null body), a numeric message code, the stored handle, and sometimes
 * a byte payload. Notifications come back through onNotify, which turns the raw id and parameters
 * into a typed BaseInfo through createMessage and hands both to the event listener. The handle
 * comes from confNew or setConfHandle and is reset to 0 by confRelease. Page switches that succeed
 * are cached in docId and pageId for getDocParam and getPageParam.
 */
package com.huawei.meeting;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ConfCallback so the Conference object can deliver notifications to onNotify once
 * confNew has registered this instance under its handle. One instance tracks a single handle at a
 * time, held in confHandle.
 */
public class ConfInstance implements ConfCallback
{
    /**
     * Taken from Conference.getInstance() in the constructor; every native request and the
     * callback registration in confNew go through this object.
     */
    private Conference conference = null;

    /**
     * A value of 0 means no conference instance. The field starts at 0, confNew reports 0 as
     * failure, and confRelease sets it back to 0. The request methods pass it to the native side
     * without checking it, so a call made while it is 0 is still sent, with handle 0.
     */
    private int confHandle = 0;

    /**
     * Receives each notification from onNotify. It is null until setEventListener is called, and
     * confRelease sets it back to null, so later notifications are still built but not delivered.
     */
    private ConfEventListener eventListener = null;

    /**
     * Taken from ConfLogger.getInstance(); every use is null-checked, so a missing logger only
     * turns logging off.
     */
    private ConfLogger logger = null;

    /**
     * Returned by getDocParam when the property id is 1.
     */
    private long prevDocId;

    /**
     * Returned by getPageParam when the property id is 1.
     */
    private long prevPageParam;

    /**
     * The document id last accepted by wbSetCurrentPage or wbSetCurrentPageCached (native result
     * 0); getDocParam returns it for property id 512.
     */
    private long docId;

    /**
     * The page id last accepted together with docId; it is stored as a long although both setters
     * take an int, and getPageParam returns it for property id 512.
     */
    private long pageId;

    public ByteBuffer buffer = null;

    /**
     * Only prepares the object; no native instance exists and confHandle stays 0 until confNew
     * succeeds or setConfHandle is called.
     */
    public ConfInstance()
    {
        conference = Conference.getInstance();

        this.prevDocId = 0;
        this.prevPageParam = 0;

        this.docId = 0;
        this.pageId = 0;

        this.eventListener = null;

        logger = ConfLogger.getInstance();
    }

    /**
     * 创建会议实例并注册回调
     * 
     * @param userInfo 会议参数
     * @return 会议句柄不为0时返回true
     */
    public boolean confNew(ConfUserInfo userInfo)
    {
        // A null argument returns false before any native call, leaving confHandle and the
        // callback registration as they were.
        if (null == userInfo)
        {
            return false;
        }

        // Each tag value is the text of the ConfUserInfo getter on the same line, joined by string
        // concatenation. userCapability, severTimer, OSType and deviceType are fixed at 0, 0, 5
        // and 4.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        buffer.append("<MSG type = \"Conf_New\">");
        buffer.append("<version>0</version>");
        buffer.append("<confID>" + userInfo.getMediaType() + "</confID>");
        buffer.append("<callID>" + userInfo.getFlags() + "</callID>");
        buffer.append("<userID>" + userInfo.getTimestamp() + "</userID>");
        buffer.append("<userType>" + userInfo.getState() + "</userType>");
        buffer.append("<userCapability>" + 0 + "</userCapability>");
        buffer.append("<severTimer>" + 0 + "</severTimer>");
        buffer.append("<OSType>" + 5 + "</OSType>");
        buffer.append("<deviceType>" + 4 + "</deviceType>");
        buffer.append("<hostKey>" + userInfo.getServerUrl() + "</hostKey>");
        buffer.append("<siteUrl>" + userInfo.getDisplayName() + "</siteUrl>");
        buffer.append("<siteID>" + userInfo.getUserName() + "</siteID>");
        buffer.append("<userName>" + userInfo.getProxyPassword() + "</userName>");
        buffer.append("<confTitle>" + userInfo.getProxyUser() + "</confTitle>");
        buffer.append("<serverIP>" + userInfo.getIpAddress() + "</serverIP>");
        buffer.append("<serverinterIP>" + userInfo.getTag() + "</serverinterIP>");
        buffer.append("<encrytionKey>" + userInfo.getProxyUrl() + "</encrytionKey>");
        buffer.append("<userLogUri>" + userInfo.getDomain() + "</userLogUri>");
        // M and T carry the int value of getCmdType and getSubType after Java's cast, so each tag
        // always holds a decimal integer whatever numeric type the getter returns.
        buffer.append("<M>" + (int)userInfo.getCmdType() + "</M>");
        buffer.append("<T>" + (int)userInfo.getSubType() + "</T>");
        buffer.append("<option>" + userInfo.getRole() + "</option>");
        buffer.append("</MSG>");

        // The XML goes to confMultiNew together with getRole and getData; the first argument is
        // null. The result is stored before any check, so a failed call still overwrites an
        // earlier handle with 0.
        confHandle = conference.confMultiNew(null, buffer.toString(), userInfo.getRole(), userInfo.getData());

        if (null != logger)
        {
            logger.logInfo("ConfInstance", "confNew  confHandle :" + confHandle);
        }

        // Registers this object under the new handle so onNotify receives that instance's
        // notifications. The call runs even when the handle is 0.
        conference.addCallback(confHandle, this);

        // Any non-zero handle counts as success, including a negative one.
        return confHandle == 0 ? false : true;
    }

    /**
     * 发送会议心跳
     */
    public void sendHeartBeat()
    {
        // Uses whatever handle is current; after confRelease this sends handle 0.
        conference.confHeartBeat(confHandle);
    }

    /**
     * 取得会议句柄
     * 
     * @return int
     */
    public int getConfHandle()
    {
    	// Each read is logged, so frequent callers add a log line per call.
    	if (null != logger)
        {
            logger.logInfo("ConfInstance", "getConfHandle, confhandle = " + confHandle);
        }
        return confHandle;
    }

    /**
     * 设置会议句柄
     * 
     * @param hConf
     */
    public void setConfHandle(int hConf)
    {
        // Attaches this object to a handle obtained elsewhere. Unlike confNew, it does not call
        // addCallback, so registering for notifications is left to the caller.
        if (null != logger)
        {
            logger.logInfo("ConfInstance", "setconfhandle, confhandle = " + hConf);
        }
        confHandle = hConf;
    }

    /**
     * 设置会议事件监听器
     * 
     * @param eventListener
     */
    public void setEventListener(ConfEventListener eventListener)
    {
        // Replaces any earlier listener; only one listener is held at a time, and null turns
        // delivery off.
        this.eventListener = eventListener;
    }

    /**
     * 调用会议底层resource资源释放接口
     */
    public void confRelease()
    {
        // The handle is copied and zeroed before the native release, so requests issued after this
        // point carry 0 rather than the released handle, while the native call still gets the real
        // one. The listener is cleared only after that call returns.
        int temHandle = confHandle;
        confHandle = 0;
        int ret = conference.confRelease(temHandle);

        if (null != logger)
        {
            logger.logInfo("ConfInstance", "confRelease  confHandler1 :" + temHandle + "ret :" + ret);
        }

        eventListener = null;
    }

    /**
     * 设置服务器地址列表
     * 
     * @param serverIpList
     */
    public int setServerIpList(String serverIpList)
    {
        // The list text is placed inside LstSvr exactly as given; a null argument becomes the text
        // "null" through StringBuilder.append. The message goes out with code 120.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>").append("<MSG type=\"SetServerIpList\">").append("<version>")
                .append(0).append("</version>").append("<LstSvr>").append(serverIpList).append("</LstSvr>").append("</MSG>");
        return conference.confHandleMsg(confHandle, 120, buffer.toString(), null);
    }

    /**
     * 
     * 开始加入会议
     */
    public int confJoin()
    {
        if (null != logger)
        {
            logger.logInfo("ConfInstance", "confJoin  confHandle :" + confHandle);
        }
        // Sends an empty body with code 100; the handle alone identifies the conference. The
        // native result is returned unchanged.
        return conference.confHandleMsg((int)confHandle, 100, "", null);
    }

    /**
     * 离开会议
     */
    public int leaveConf()
    {
        if (null != logger)
        {
            logger.logInfo("ConfInstance", "confLeave  confHandle :" + confHandle);
        }
        // Same shape as confJoin but with code 101. It does not release the handle or clear the
        // listener; confRelease does that.
        return conference.confHandleMsg((int)confHandle, 101, "", null);
    }

    /**
     * 
     * 设置附属属性
     */
    public int setParam(long strprotType, long ulParam)
    {
        // Sends one property id and one value as As_SetParam with code 603. asSetEncodeParams uses
        // the same code and message type with different tags.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"As_SetParam\">")
                .append("<version>1</version>")
                .append("<ulPorpType>")
                .append(strprotType)
                .append("</ulPorpType>")
                .append("<ulParam1>")
                .append(ulParam)
                .append("</ulParam1> </MSG>");

        return conference.confHandleMsg((int)confHandle, 603, buffer.toString(), null);
    }

    /**
     * 开启附属
     */
    public int asAttach(long strProtType, long ulParam2)
    {

        StringBuilder buffer = new StringBuilder(120);
        // Both values are written as decimal longs in lParam1 and lParam2 with code 606. asDetach
        // sends only lParam1, with code 607.
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"asAttach\">")
                .append("<version>")
                .append(1)
                .append("</version>")
                .append("<lParam1>")
                .append(strProtType)
                .append("</lParam1> ")
                .append("<lParam2>")
                .append(ulParam2)
                .append("</lParam2> </MSG>");

        return conference.confHandleMsg((int)confHandle, 606, buffer.toString(), null);
    }

    /**
     * 分离附属
     */
    public int asDetach(long strProtType)
    {
        // Carries only the property id, in lParam1; the native result is returned to the caller.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"asDetach\">")
                .append("<version>")
                .append(1)
                .append("</version>")
                .append("<lParam1>")
                .append(strProtType)
                .append("</lParam1> </MSG>");

        return conference.confHandleMsg((int)confHandle, 607, buffer.toString(), null);
    }

    /**
     * 设置浮点参数
     */
    public int asSetFloatParams(double fParam1, double fParam2, double fParam3)
    {

        // Doubles are appended in Double.toString form, so 0.5 is sent as "0.5" and 0.00001 as
        // "1.0E-5"; the receiving side has to accept exponent notation. The message goes out with
        // code 611.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"asDetach\">")
                .append("<version>")
                .append(1)
                .append("</version>")
                .append("<lfParam1>")
                .append(fParam1)
                .append("</lfParam1> ")
                .append("<lfParam2>")
                .append(fParam2)
                .append("</lfParam2> ")
                .append("<lfParam3>")
                .append(fParam3)
                .append("</lfParam3> </MSG>");

        return conference.confHandleMsg((int)confHandle, 611, buffer.toString(), null);
    }

    /**
     * 设置编码参数
     */
    public int asSetEncodeParams(long protType, int encodeverType, int nBitRateofEnc, int nBitRateofDec)
    {

        // Sends the property id, encoder version, and maximum encode and decode bit rates with
        // code 603, the same code as setParam; the tags inside the message are what set the two
        // requests apart.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"As_SetParam\">")
                .append("<version>")
                .append(1)
                .append("</version>")
                .append("<ulPorpType>")
                .append(protType)
                .append("</ulPorpType>")
                .append("<ulEncodeVerType>")
                .append(encodeverType)
                .append("</ulEncodeVerType> ")
                .append("<ulMaxBitRate>")
                .append(nBitRateofEnc)
                .append("</ulMaxBitRate> ")
                .append("<ulMaxDecodeBitRate>")
                .append(nBitRateofDec)
                .append("</ulMaxDecodeBitRate> </MSG>");

        return conference.confHandleMsg((int)confHandle, 603, buffer.toString(), null);
    }

    /**
     * 发送输入消息
     */
    public int asInputMsg(long msgId, long wparam, long lParam)
    {

        // Forwards a message id and its two parameters as decimal longs with code 610.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"As_InputMsg\">")
                .append("<version>")
                .append(1)
                .append("</version>")
                .append("<msgid>")
                .append(msgId)
                .append("</msgid>")
                .append("<wparam>")
                .append(wparam)
                .append("</wparam> ")
                .append("<lparam>")
                .append(lParam)
                .append("</lparam> </MSG>");

        return conference.confHandleMsg((int)confHandle, 610, buffer.toString(), null);
    }

    /**
     * 创建view，设置宽高及位深
     */
    public void asCreateView(int viewWidth, int viewHeight, int bitCount)
    {
        // The native result is discarded, so a caller cannot tell whether the view was created.
        // asCreateViewWithStart sends the same message type and code 620, plus view_bstart.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"As_ViewCreate\">")
                .append("<version>")
                .append(1)
                .append("</version>")
                .append("<view_width>")
                .append(viewWidth)
                .append("</view_width>")
                .append("<view_height>")
                .append(viewHeight)
                .append("</view_height>")
                .append("<view_bitcount>")
                .append(bitCount)
                .append("</view_bitcount>")
                .append("</MSG>");

        conference.confHandleMsg((int)confHandle, 620, buffer.toString(), null);
    }

    /**
     * 创建view，设置宽高、位深及开始标志
     */
    public void asCreateViewWithStart(int viewWidth, int viewHeight, int bitCount, int isStart)
    {
        // Identical to asCreateView except for the extra view_bstart tag, which carries isStart as
        // given; the result is also discarded.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"As_ViewCreate\">")
                .append("<version>")
                .append(1)
                .append("</version>")
                .append("<view_width>")
                .append(viewWidth)
                .append("</view_width>")
                .append("<view_height>")
                .append(viewHeight)
                .append("</view_height>")
                .append("<view_bitcount>")
                .append(bitCount)
                .append("</view_bitcount>")
                .append("<view_bstart>")
                .append(isStart)
                .append("</view_bstart>")
                .append("</MSG>");

        conference.confHandleMsg((int)confHandle, 620, buffer.toString(), null);

    }

    /**
     * 更新view数据
     */
    public void asUpdateViewData(int[] data, int viewWidth, int viewHeight, int bitCount, int datalen, int offset)
    {
        // Each int is packed into 4 bytes in ByteBuffer's default big-endian order, so a pixel
        // value 0x00FF8040 becomes bytes 00 FF 80 40. The whole array is always sent; datalen and
        // offset travel only as numbers in the XML and do not trim the payload. A null array
        // throws before any message is sent.
        ByteBuffer byteBuffer = ByteBuffer.allocate(data.length * 4);
        // The IntBuffer view shares byteBuffer's backing array, so writing through it fills the
        // bytes that array() then returns without a copy.
        byteBuffer.asIntBuffer().put(data);
        byte[] bytes = byteBuffer.array();

        StringBuilder strBuffer = new StringBuilder(120);
        strBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"As_ViewUpdateData\">")
                .append("<version>")
                .append(1)
                .append("</version>")
                .append("<view_width>")
                .append(viewWidth)
                .append("</view_width>")
                .append("<view_height>")
                .append(viewHeight)
                .append("</view_height> ")
                .append("<view_bitcount>")
                .append(bitCount)
                .append("</view_bitcount> ")
                .append("<len>")
                .append(datalen)
                .append("</len> ")
                .append("<offset>")
                .append(offset)
                .append("</offset> </MSG>");

        conference.confHandleMsg((int)confHandle, 623, strBuffer.toString(), bytes);
    }

    /**
     * 停止view
     */
    public void asStopView()
    {
        // Sends neither a body nor a payload (both null) with code 621; the result is discarded.
        conference.confHandleMsg((int)confHandle, 621, null, null);
    }

    /**
     * 设置底色
     */
    public void asSetBgColor(int color)
    {
        // Logging depends on the Conference.IsOpenLogPrint flag. The color is written as a signed
        // decimal int, so an opaque white value 0xFFFFFFFF is sent as "-1".
        if (Conference.IsOpenLogPrint)
        {
            Log.i("ConfInstance", "asSetPageBgcolor.... color = " + color);
        }
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>").append("<MSG type = \"AS_SetBgColor\">").append("<version>")
                .append(1).append("</version>").append("<color>").append(color).append("</color>").append("</MSG>");
        conference.confHandleMsg((int)confHandle, 698, buffer.toString(), null);
    }

    /**
     * 激活注释画笔
     */
    public int asBeginAnnot()
    {
        // Logs on every call through android.util.Log, without the IsOpenLogPrint check used
        // elsewhere. asBeginAnnot and asEndAnnot use codes 684 and 685 with empty bodies.
        Log.i("ConfAnnoHandler...asBeginAnnot", "asBeginAnnot " );
        return conference.confHandleMsg((int)confHandle, 684, "", null);
    }

    /**
     * 结束注释
     */
    public int asEndAnnot()
    {
        return conference.confHandleMsg((int)confHandle, 685, "", null);
    }

    /**
     * EnableAnnot
     */
    public int asEnableAnnot()
    {
        // asEnableAnnot and asDisableAnnot are a pair on codes 608 and 609, both with an empty
        // body.
        return conference.confHandleMsg((int)confHandle, 608, "", null);
    }

    /**
     * 禁用注释
     */
    public int asDisableAnnot()
    {
        return conference.confHandleMsg((int)confHandle, 609, "", null);
    }

    /**
     * 请求Token
     */
    public int asRequestToken()
    {
        // Sends an empty body with code 604 and returns only the native result code.
        return conference.confHandleMsg((int)confHandle, 604, "", null);
    }

    /**
     * 关闭附属
     */
    public int asClose()
    {
        // Passes a null body, whereas asStop and most of the other empty requests pass an empty
        // string.
        return conference.confHandleMsg((int)confHandle, 500, null, null);
    }

    /**
     * 停止附属
     */
    public int asStop()
    {
        return conference.confHandleMsg((int)confHandle, 211, "", null);
    }

    /**
     * 
     * 加载会议组件
     */
    public int loadComponent(int appType)
    {
        // The application type goes into intparam unchanged, with code 109.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Conf_LoadComponent\">")
                .append("<version>")
                .append(1)
                .append("</version>")
                .append("<intparam>")
                .append(appType)
                .append("</intparam>")
                .append("</MSG>");

        return conference.confHandleMsg((int)confHandle, 109, buffer.toString(), null);
    }

    /**
     * 发送数据
     */
    public int sendData(String funName, byte[] data)
    {
        // funName names the message in pszMsgName, and data is handed over unchanged as the binary
        // payload with code 111.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"ConfSendData\">")
                .append("<version>")
                .append(1)
                .append("</version>")
                .append("<pszMsgName>")
                .append(funName)
                .append("</pszMsgName> </MSG>");

        return conference.confHandleMsg((int)confHandle, 111, buffer.toString(), data);

    }

    /**
     * 设置话机配置
     */
    public int setPhoneConfig(PhoneConfig config)
    {
        // A null config throws on the first getter, before anything is sent.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        buffer.append("<MSG type = \"SetPhoneConfigMsg\">");
        buffer.append("<version>1</version>");
        buffer.append("<conf_num>");
        buffer.append(config.getConfNum());
        buffer.append("</conf_num>");
        buffer.append("<conf_id>");
        buffer.append(config.getConfId());
        buffer.append("</conf_id>");

        String serverUrl = config.getServerUrl();
        // server_url is left out entirely when the URL is null or empty, so the receiver sees no
        // tag rather than an empty one. The fields below are always written; a null object among
        // them appears as the text "null".
        if (!(null == serverUrl || "".equals(serverUrl)))
        {
            buffer.append("<server_url>");
            buffer.append(serverUrl);
            buffer.append("</server_url>");
        }

        buffer.append("<host_pwd>").append(config.getHostPwd()).append("</host_pwd>");
        buffer.append("<sess_flag>").append(config.getSessFlag()).append("</sess_flag>");
        buffer.append("<attendee_num>").append(config.getAttendeeNum()).append("</attendee_num>");
        buffer.append("</MSG>");

        return conference.confHandleMsg((int)confHandle, 110, buffer.toString(), null);

    }

    /**
     * 操作Token
     */
    public int operateToken(int srcuserid, int operationType, int tokenid)
    {
        // srcuserid goes in srcid, operationType in operType and tokenid in tokenType; the message
        // is sent with code 136.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Conf_OperateToken\">")
                .append("<version>")
                .append(1)
                .append("</version>")
                .append("<srcid>")
                .append(srcuserid)
                .append("</srcid>")
                .append("<operType>")
                .append(operationType)
                .append("</operType>")
                .append("<tokenType>")
                .append(tokenid)
                .append("</tokenType>")
                .append("</MSG>");

        return conference.confHandleMsg((int)confHandle, 136, buffer.toString(), null);

    }

    /**
     * 设置当前文件的当前页面（带boolparam参数）
     */
    public int wbSetCurrentPageCached(long docId, int pageId, int isCached)
    {
        // Same request as wbSetCurrentPage, also with code 505, plus boolparam carrying isCached
        // as an int.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Wb_SetCurrentPage\">")
                .append("<version>")
                .append(1)
                .append("</version>")
                .append("<docid>")
                .append(docId)
                .append("</docid>")
                .append("<pageid>")
                .append(pageId)
                .append("</pageid>")
                .append("<boolparam>")
                .append(isCached)
                .append("</boolparam>")
                .append("</MSG>");

        int ret = conference.confHandleMsg((int)confHandle, 505, buffer.toString(), null);

        // The cached ids change only when the native result is 0, so after a rejected switch
        // getDocParam(512) and getPageParam(512) still report the previous page. The parameters
        // shadow the fields, which is why this. is needed.
        if (ret == 0)
        {
            this.docId = docId;
            this.pageId = pageId;
        }

        return ret;
    }

    /**
     * 设置当前文件的当前页面
     */
    public int wbSetCurrentPage(long docId, int pageId)
    {
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Wb_SetCurrentPage\">")
                .append("<version>")
                .append(1)
                .append("</version>")
                .append("<docid>")
                .append(docId)
                .append("</docid>")
                .append("<pageid>")
                .append(pageId)
                .append("</pageid>")
                .append("</MSG>");

        int ret = conference.confHandleMsg((int)confHandle, 505, buffer.toString(), null);

        // Same rule as in wbSetCurrentPageCached: only a 0 result updates the cached docId and
        // pageId.
        if (ret == 0)
        {
            this.docId = docId;
            this.pageId = pageId;
        }

        return ret;
    }

    /**
     * 设置分页背景色
     */
    public int wbSetPageBgColor(long docId, long pageId, int color, int isWriteLog)
    {
        // Logging depends on Conference.IsOpenLogPrint. isWriteLog is sent in the sync tag, and
        // the message goes out with code 514.
        if (Conference.IsOpenLogPrint)
        {
            Log.i("ConfInstance", "wbSetPageBgcolor....long nDocID = " + docId + ", pageId = " + pageId + ", color = " + color + ", confHandle = "
                    + confHandle);
        }

        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Wb_SetPageBgcolor\">")
                .append("<version>")
                .append(1)
                .append("</version>")
                .append("<docid>")
                .append(docId)
                .append("</docid>")
                .append("<pageid>")
                .append(pageId)
                .append("</pageid>")
                .append("<color>")
                .append(color)
                .append("</color>")
                .append("<sync>")
                .append(isWriteLog)
                .append("</sync>")
                .append("</MSG>");

        return conference.confHandleMsg((int)confHandle, 514, buffer.toString(), null);
    }

    /**
     * 创建注释
     */
    public int annotCreateStart(int localindex, long docId, long pageId, int type, int subtype, float startpointx, float startpointy)
    {
        // Annotation messages carry no version tag, unlike the As and Wb messages. The float
        // coordinates are cast to int, which truncates toward zero, so 12.9 becomes 12 and -3.7
        // becomes -3.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Annot_CreateStart\">")
                .append("<ciid>")
                .append(localindex)
                .append("</ciid>")
                .append("<docId>")
                .append(docId)
                .append("</docId>")
                .append("<pageId>")
                .append(pageId)
                .append("</pageId>")
                .append("<type>")
                .append(type)
                .append("</type>")
                .append("<subType>")
                .append(subtype)
                .append("</subType>")
                .append("<point_x>")
                .append((int)startpointx)
                .append("</point_x>")
                .append("<point_y>")
                .append((int)startpointy)
                .append("</point_y>")
                .append("</MSG>");
        return conference.confHandleMsg((int)confHandle, 803, buffer.toString(), null);
    }

    /**
     * Annot_CreateDrawingUpdate
     */
    public int annotCreateDrawingUpdate(int localindex, float startpointx, float startpointy)
    {
        // Uses the same ciid tag as annotCreateStart and annotCreateDone and the same truncation
        // of coordinates; the message is sent with code 805.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Annot_CreateDrawingUpdate\">")
                .append("<ciid>")
                .append(localindex)
                .append("</ciid>")
                .append("<point_x>")
                .append((int)startpointx)
                .append("</point_x>")
                .append("<point_y>")
                .append((int)startpointy)
                .append("</point_y>")
                .append("</MSG>");
        return conference.confHandleMsg((int)confHandle, 805, buffer.toString(), null);
    }

    /**
     * Annot_CreateCustomerUpdate
     * 
     * @param customIndex 小于0时不发送localIndex
     */
    public int annotCreateCustomerUpdate(int localindex, int customIndex, int picformat, int disp_Left, int disp_Right, int disp_Top, int disp_Bottom,
            String filename)
    {
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Annot_CreateCustomerUpdate\">")
                .append("<ciid>")
                .append(localindex)
                .append("</ciid>")
                .append((customIndex >= 0) ? ("<localIndex>" + customIndex + "</localIndex>") : (""))
                .append("<pic_format>")
                .append(picformat)
                .append("</pic_format>")
                .append("<disprect_left>")
                .append(disp_Left)
                .append("</disprect_left>")
                .append("<disprect_top>")
                .append(disp_Top)
                .append("</disprect_top>")
                .append("<disprect_right>")
                .append(disp_Right)
                .append("</disprect_right>")
                .append("<disprect_bottom>")
                .append(disp_Bottom)
                .append("</disprect_bottom>")
                .append("<pic_filename>")
                .append(filename)
                .append("</pic_filename>")
                .append("</MSG>");
        return conference.confHandleMsg((int)confHandle, 804, buffer.toString(), null);
    }

    /**
     * Annot_CreateDone
     */
    public int annotCreateDone(int localindex, boolean isCancel)
    {
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Annot_CreateDone\">")
                .append("<ciid>")
                .append(localindex)
                .append("</ciid>")
                .append("<bCancel>")
                .append(isCancel ? 1 : 0)
                .append("</bCancel>")
                .append("</MSG>");
        return conference.confHandleMsg((int)confHandle, 806, buffer.toString(), null);
    }

    /**
     * 激光笔创建
     */
    public int annotLaserCreate(int localindex, int laserlampWidth, int laserlampHeight, int ret)
    {
        // The width and height go in size_x and size_y, and the ret argument is sent as
        // localIndex. Moving and stopping the laser use codes 808 and 809 with the same ciid.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Annot_LaserCreate\">")
                .append("<ciid>")
                .append(localindex)
                .append("</ciid>")
                .append("<size_x>")
                .append(laserlampWidth)
                .append("</size_x>")
                .append("<size_y>")
                .append(laserlampHeight)
                .append("</size_y>")
                .append("<localIndex>")
                .append(ret)
                .append("</localIndex>")
                .append("</MSG>");
        return conference.confHandleMsg((int)confHandle, 807, buffer.toString(), null);
    }

    /**
     * 激光笔移动
     */
    public int annotLaserMoveTo(int localindex, int x, int y)
    {
        // Integer coordinates are sent as given, with no truncation step, unlike the float-based
        // creation calls.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Annot_LaserMoveto\">")
                .append("<ciid>")
                .append(localindex)
                .append("</ciid>")
                .append("<point_x>")
                .append(x)
                .append("</point_x>")
                .append("<point_y>")
                .append(y)
                .append("</point_y>")
                .append("</MSG>");
        return conference.confHandleMsg((int)confHandle, 808, buffer.toString(), null);
    }

    /**
     * 激光笔停止
     */
    public int annotLaserStop(int localindex)
    {
        // Sends only the ciid, with code 809.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Annot_LaserStop\">")
                .append("<ciid>")
                .append(localindex)
                .append("</ciid>")
                .append("</MSG>");
        return conference.confHandleMsg((int)confHandle, 809, buffer.toString(), null);
    }

    /**
     * 注册自定义注释类型
     */
    public int annotRegCustomerType(int localindex)
    {
        StringBuilder buffer = new StringBuilder(120);
        // Only ciid varies; the three DsDefineAnnot entries, with extendType 0, 1 and 2, are fixed
        // text sent with code 801.
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Annot_RegCustomerType\">")
                .append("<ciid>")
                .append(localindex)
                .append("</ciid>")
                .append("<DsDefineAnnot><extendType>0</extendType><flag>48</flag></DsDefineAnnot><DsDefineAnnot><extendType>1</extendType><flag>56</flag></DsDefineAnnot><DsDefineAnnot><extendType>2</extendType>")
                .append("<flag>26</flag></DsDefineAnnot></MSG>");
        return conference.confHandleMsg((int)confHandle, 801, buffer.toString(), null);
    }

    /**
     * 删除注释
     */
    public int annotDelete(int localindex)
    {
        // Identifies the annotation only by ciid and sends code 818.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Annot_Delete\">")
                .append("<ciid>")
                .append(localindex)
                .append("</ciid>")
                .append("</MSG>");
        return conference.confHandleMsg((int)confHandle, 818, buffer.toString(), null);
    }

    /**
     * 修改注释样式
     */
    public int annotModifyStyle(int localindex, int type, int style, int color, int penWidth)
    {
        // type goes in penType, followed by the new style, color and width, with code 819.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Annot_Delete\">")
                .append("<ciid>")
                .append(localindex)
                .append("</ciid>")
                .append("<penType>")
                .append(type)
                .append("</penType>")
                .append("<new_style>")
                .append(style)
                .append("</new_style>")
                .append("<new_color>")
                .append(color)
                .append("</new_color>")
                .append("<new_width>")
                .append(penWidth)
                .append("</new_width>")
                .append("</MSG>");
        return conference.confHandleMsg((int)confHandle, 819, buffer.toString(), null);
    }

    /**
     * Annot_HittestPoint
     */
    public int annotHittestPoint(int localindex, long docId, long pageId, int x, int y, int hitMode, long selfUserID, int ret)
    {
        // The ret argument is sent in the reDraw tag, and selfUserID is a long here. The point,
        // line and rectangle hit tests use codes 816, 826 and 817.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"annot_hittest_point\">")
                .append("<ciid>")
                .append(localindex)
                .append("</ciid>")
                .append("<docId>")
                .append(docId)
                .append("</docId>")
                .append("<pageId>")
                .append(pageId)
                .append("</pageId>")
                .append("<point_x>")
                .append(x)
                .append("</point_x>")
                .append("<point_y>")
                .append(y)
                .append("</point_y>")
                .append("<hitMode>")
                .append(hitMode)
                .append("</hitMode>")
                .append("<userId>")
                .append(selfUserID)
                .append("</userId>")
                .append("<reDraw>")
                .append(ret)
                .append("</reDraw>")
                .append("</MSG>");
        return conference.confHandleMsg((int)confHandle, 816, buffer.toString(), null);
    }

    /**
     * Annot_HittestLine
     */
    public int annotHittestLine(int localindex, long docId, long pageId, int startPointX, int startPointY, int endPointX, int endPointY, int hitMode,
            int selfUserID, int ret)
    {
        // Same tags as the point hit test, but with start and end coordinates; selfUserID is an
        // int here rather than a long.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Annot_HittestLine\">")
                .append("<ciid>")
                .append(localindex)
                .append("</ciid>")
                .append("<docId>")
                .append(docId)
                .append("</docId>")
                .append("<pageId>")
                .append(pageId)
                .append("</pageId>")
                .append("<ptStart_x>")
                .append(startPointX)
                .append("</ptStart_x>")
                .append("<ptStart_y>")
                .append(startPointY)
                .append("</ptStart_y>")
                .append("<ptEnd_x>")
                .append(endPointX)
                .append("</ptEnd_x>")
                .append("<ptEnd_y>")
                .append(endPointY)
                .append("</ptEnd_y>")
                .append("<hitMode>")
                .append(hitMode)
                .append("</hitMode>")
                .append("<userId>")
                .append(selfUserID)
                .append("</userId>")
                .append("<reDraw>")
                .append(ret)
                .append("</reDraw>")
                .append("</MSG>");
        return conference.confHandleMsg((int)confHandle, 826, buffer.toString(), null);
    }

    /**
     * Annot_HittestRect
     */
    public int annotHittestRect(int localindex, long docId, long pageId, int left, int top, int right, int bottom, int hitMode, int selfUserID, int ret)
    {
        // The rectangle goes out in the order left, top, right, bottom, with the same hitMode,
        // userId and reDraw tags as the other hit tests.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Annot_HittestRect\">")
                .append("<ciid>")
                .append(localindex)
                .append("</ciid>")
                .append("<docId>")
                .append(docId)
                .append("</docId>")
                .append("<pageId>")
                .append(pageId)
                .append("</pageId>")
                .append("<rect_left>")
                .append(left)
                .append("</rect_left>")
                .append("<rect_top>")
                .append(top)
                .append("</rect_top>")
                .append("<rect_right>")
                .append(right)
                .append("</rect_right>")
                .append("<rect_bottom>")
                .append(bottom)
                .append("</rect_bottom>")
                .append("<hitMode>")
                .append(hitMode)
                .append("</hitMode>")
                .append("<userId>")
                .append(selfUserID)
                .append("</userId>")
                .append("<reDraw>")
                .append(ret)
                .append("</reDraw>")
                .append("</MSG>");
        return conference.confHandleMsg((int)confHandle, 817, buffer.toString(), null);
    }

    /**
     * Annot_EditStart
     */
    public int annotEditStart(int localIndex, int r, int b)
    {
        // r and b are sent as point_x and point_y. The edit start, update and done calls use codes
        // 813, 814 and 815 with the same ciid.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Annot_EditStart\">")
                .append("<ciid>")
                .append(localIndex)
                .append("</ciid>")
                .append("<point_x>")
                .append(r)
                .append("</point_x>")
                .append("<point_y>")
                .append(b)
                .append("</point_y>")
                .append("</MSG>");

        return conference.confHandleMsg((int)confHandle, 813, buffer.toString(), null);
    }

    /**
     * Annot_EditUpdate
     */
    public int annotEditUpdate(int localIndex, int r, int b)
    {
        // Same tags as annotEditStart, with code 814.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Annot_EditUpdate\">")
                .append("<ciid>")
                .append(localIndex)
                .append("</ciid>")
                .append("<point_x>")
                .append(r)
                .append("</point_x>")
                .append("<point_y>")
                .append(b)
                .append("</point_y>")
                .append("</MSG>");

        return conference.confHandleMsg((int)confHandle, 814, buffer.toString(), null);
    }

    /**
     * Annot_EditDone
     */
    public int annotEditDone(int localIndex, int r, int b, int s)
    {

        // s is written into bCancel as the int it is, whereas annotCreateDone converts a boolean
        // to 1 or 0.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"annot_edit_done\">")
                .append("<ciid>")
                .append(localIndex)
                .append("</ciid>")
                .append("<point_x>")
                .append(r)
                .append("</point_x>")
                .append("<point_y>")
                .append(b)
                .append("</point_y>")
                .append("<bCancel>")
                .append(s)
                .append("</bCancel>")
                .append("</MSG>");
        return conference.confHandleMsg((int)confHandle, 815, buffer.toString(), null);
    }

    /**
     * Annot_InitResource
     * 
     * 资源文件路径以0结尾依次拼接后作为数据发送
     */
    public int asInitResource(String filePath, int localIndex)
    {
        // A null filePath throws here. The slash is added when missing so each name joins as a
        // separate path element, so "/res" becomes "/res/check.bmp" rather than "/rescheck.bmp".
        if (!filePath.endsWith("/"))
        {
            filePath += "/";
        }
        // Seven file names in a fixed order; position i in this array becomes resIndex i in the
        // XML below, so reordering them changes what each index refers to.
        String temp[] =
        { "check.bmp", "xcheck.bmp", "lpointer.bmp", "rpointer.bmp", "upointer.bmp", "dpointer.bmp", "lp.bmp" };
        String path[] = new String[temp.length];
        for (int i = 0; i < path.length; i++)
        {
            path[i] = filePath + temp[i];
        }

        List<byte[]> paths = new ArrayList<byte[]>();
        int[] dateLen = new int[path.length];

        byte[] result = null;

        int resultLen = 0;
        for (int i = 0; i < path.length; i++)
        {
            // getBytes uses the platform default charset. Each length is the byte count plus 1 for
            // the zero terminator, so "/sdcard/res/check.bmp" (21 bytes) gives a dataLen of 22.
            paths.add(path[i].getBytes());
            dateLen[i] = paths.get(i).length + 1;
            resultLen += dateLen[i];
        }

        // The array is sized to the sum of all dataLen values, so every path and its terminator
        // fits exactly and index ends at resultLen.
        result = new byte[resultLen];

        int index = 0;
        for (int i = 0; i < paths.size(); i++)
        {
            for (int j = 0; j < paths.get(i).length; j++)
            {
                // With resultLen computed as above, this check holds for every byte written.
                if (index < resultLen)
                {
                    result[index] = paths.get(i)[j];
                    index++;
                }
            }
            // A zero byte follows each path, so the payload is seven zero-terminated strings back
            // to back, and dataLen[i] gives the size of each segment.
            result[index] = 0;
            index++;
        }

        StringBuilder buffer = new StringBuilder(120);
        // Each resource item repeats the same format, picture size and offset values; only
        // resIndex and dataLen differ. The XML and the packed paths are sent together with code
        // 800.
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Annot_InitResource\">")
                .append("<ciid>")
                .append(localIndex)
                .append("</ciid>")
                .append("<Anno_Resource_Item>")
                .append("<resIndex>")
                .append(0)
                .append("</resIndex>")
                .append("<dataLen>")
                .append(dateLen[0])
                .append("</dataLen>")
                .append("<format>")
                .append(1002)
                .append("</format>")
                .append("<picWidth>")
                .append(210)
                .append("</picWidth>")
                .append("<picHeight>")
                .append(210)
                .append("</picHeight>")
                .append("<ptOffset_x>")
                .append(105)
                .append("</ptOffset_x>")
                .append("<ptOffset_y>")
                .append(105)
                .append("</ptOffset_y>")
                .append("</Anno_Resource_Item>")
                .append("<Anno_Resource_Item>")
                .append("<resIndex>")
                .append(1)
                .append("</resIndex>")
                .append("<dataLen>")
                .append(dateLen[1])
                .append("</dataLen>")
                .append("<format>")
                .append(1002)
                .append("</format>")
                .append("<picWidth>")
                .append(210)
                .append("</picWidth>")
                .append("<picHeight>")
                .append(210)
                .append("</picHeight>")
                .append("<ptOffset_x>")
                .append(105)
                .append("</ptOffset_x>")
                .append("<ptOffset_y>")
                .append(105)
                .append("</ptOffset_y>")
                .append("</Anno_Resource_Item>")
                .append("<Anno_Resource_Item>")
                .append("<resIndex>")
                .append(2)
                .append("</resIndex>")
                .append("<dataLen>")
                .append(dateLen[2])
                .append("</dataLen>")
                .append("<format>")
                .append(1002)
                .append("</format>")
                .append("<picWidth>")
                .append(210)
                .append("</picWidth>")
                .append("<picHeight>")
                .append(210)
                .append("</picHeight>")
                .append("<ptOffset_x>")
                .append(105)
                .append("</ptOffset_x>")
                .append("<ptOffset_y>")
                .append(105)
                .append("</ptOffset_y>")
                .append("</Anno_Resource_Item>")
                .append("<Anno_Resource_Item>")
                .append("<resIndex>")
                .append(3)
                .append("</resIndex>")
                .append("<dataLen>")
                .append(dateLen[3])
                .append("</dataLen>")
                .append("<format>")
                .append(1002)
                .append("</format>")
                .append("<picWidth>")
                .append(210)
                .append("</picWidth>")
                .append("<picHeight>")
                .append(210)
                .append("</picHeight>")
                .append("<ptOffset_x>")
                .append(105)
                .append("</ptOffset_x>")
                .append("<ptOffset_y>")
                .append(105)
                .append("</ptOffset_y>")
                .append("</Anno_Resource_Item>")
                .append("<Anno_Resource_Item>")
                .append("<resIndex>")
                .append(4)
                .append("</resIndex>")
                .append("<dataLen>")
                .append(dateLen[4])
                .append("</dataLen>")
                .append("<format>")
                .append(1002)
                .append("</format>")
                .append("<picWidth>")
                .append(210)
                .append("</picWidth>")
                .append("<picHeight>")
                .append(210)
                .append("</picHeight>")
                .append("<ptOffset_x>")
                .append(105)
                .append("</ptOffset_x>")
                .append("<ptOffset_y>")
                .append(105)
                .append("</ptOffset_y>")
                .append("</Anno_Resource_Item>")
                .append("<Anno_Resource_Item>")
                .append("<resIndex>")
                .append(5)
                .append("</resIndex>")
                .append("<dataLen>")
                .append(dateLen[5])
                .append("</dataLen>")
                .append("<format>")
                .append(1002)
                .append("</format>")
                .append("<picWidth>")
                .append(210)
                .append("</picWidth>")
                .append("<picHeight>")
                .append(210)
                .append("</picHeight>")
                .append("<ptOffset_x>")
                .append(105)
                .append("</ptOffset_x>")
                .append("<ptOffset_y>")
                .append(105)
                .append("</ptOffset_y>")
                .append("</Anno_Resource_Item>")
                .append("<Anno_Resource_Item>")
                .append("<resIndex>")
                .append(6)
                .append("</resIndex>")
                .append("<dataLen>")
                .append(dateLen[6])
                .append("</dataLen>")
                .append("<format>")
                .append(1002)
                .append("</format>")
                .append("<picWidth>")
                .append(210)
                .append("</picWidth>")
                .append("<picHeight>")
                .append(210)
                .append("</picHeight>")
                .append("<ptOffset_x>")
                .append(105)
                .append("</ptOffset_x>")
                .append("<ptOffset_y>")
                .append(105)
                .append("</ptOffset_y>")
                .append("</Anno_Resource_Item>")
                .append("</MSG>");

        return conference.confHandleMsg((int)confHandle, 800, buffer.toString(), result);
    }

    /**
     * 新建白板页面，宽高按设备DPI换算（每英寸1440单位）
     */
    public int wbNewPage(long docId, int width, int height)
    {

        // Sizes are converted to 1440 units per inch of the device: 480 pixels at 160 dpi gives
        // 480 * 1440 / 160 = 4320. width * 1440 is computed in int arithmetic first, so widths
        // above 1491308 overflow before the division, and the final cast truncates.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Wb_NewPage\">")
                .append("<version>")
                .append(1)
                .append("</version>")
                .append("<docid>")
                .append(docId)
                .append("</docid>")
                .append("<width>")
                .append((int)(width * 1440 / conference.getDevXdpi()))
                .append("</width>")
                .append("<height>")
                .append((int)(height * 1440 / conference.getDevYdpi()))
                .append("</height>")
                .append("</MSG>");

        return conference.confHandleMsg((int)confHandle, 501, buffer.toString(), null);
    }

    /**
     * 获取附属参数
     */
    public int getParam(long strProtType)
    {
        // Sends the property id with code 602 and returns the native int result directly.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"As_GetParam\">")
                .append("<version>")
                .append(1)
                .append("</version>")
                .append("<ulPorpType>")
                .append(strProtType)
                .append("</ulPorpType>")
                .append("</MSG>");

        return conference.confHandleMsg(confHandle, 602, buffer.toString(), null);
    }

    /**
     * 获取分页参数
     */
    public long getPageParam(int strProtType)
    {
        // Answered from the cached fields without a native call: id 1 gives prevPageParam, 512
        // gives the last accepted page, and any other id gives 0.
        if (strProtType == 1)
        {
            return prevPageParam;
        }
        if (strProtType == 512)
        {
            return pageId;
        }

        return 0;
    }

    /**
     * 获取文档参数
     */
    public long getDocParam(int strProtType)
    {
        // This follows the same rule as getPageParam: 1 gives the previous document id, 512 gives the
        // current one, and anything else gives 0.
        if (strProtType == 1)
        {
            // docId itself changes only when one of the wbSetCurrentPage methods gets a 0 result.
            return prevDocId;
        }
        if (strProtType == 512)
        {
            return docId;
        }

        return 0;
    }

    /**
     * 获取页面信息
     */
    public int wbGetPageInfo(long docId, long pageId)
    {

        // Sends the document and page ids with code 513 and returns only the native result code.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Wb_GetPageInfo\">")
                .append("<version>")
                .append(1)
                .append("</version>")
                .append("<docid>")
                .append(docId)
                .append("</docid>")
                .append("<pageid>")
                .append(pageId)
                .append("</pageid>")
                .append("</MSG>");
        return conference.confHandleMsg((int)confHandle, 513, buffer.toString(), null);
    }

    /**
     * 删除文档
     */
    public int wbDelDoc(long docId)
    {

        // Sends the document id with code 503; the cached docId and pageId are left as they are.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                .append("<MSG type = \"Wb_DelDoc\">")
                .append("<version>")
                .append(1)
                .append("</version>")
                .append("<docid>")
                .append(docId)
                .append("</docid>")
                .append("</MSG>");

        return conference.confHandleMsg((int)confHandle, 503, buffer.toString(), null);
    }

    /**
     * Called through the ConfCallback registration made in confNew, with the native message id,
     * two numeric parameters, a message name and an optional byte payload.
     */
    @Override
    public void onNotify(int curMsgID, int ulParam1, long ulParam2, String pszMsgName, byte[] pInfo)
    {
        // The event is built from the raw values before, and whether or not, a listener is
        // present.
        ConfEvent event = new ConfEvent(curMsgID, ulParam1, ulParam2);

        // createMessage returns null for ids it does not handle; the listener still gets the
        // event, with a null info.
        BaseInfo retInfo = createMessage(curMsgID, ulParam1, ulParam2, pszMsgName, pInfo);

        // Before setEventListener and after confRelease, notifications are built and then dropped.
        if (eventListener != null)
        {
            eventListener.onEvent(event, retInfo);
        }
    }

    /**
     * 按消息ID创建对应的消息对象，未知消息返回null
     */
    private BaseInfo createMessage(int curMsgID, int ulParam1, long ulParam2, String pszMsgName, byte[] pInfo)
    {
        BaseInfo retInfo = null;

        // Maps each known message id to a BaseInfo subclass. Several ids share one class, and a
        // few cases copy ulParam1, ulParam2 or pInfo into typed setters before the shared
        // setContent call at the end.
        switch (curMsgID)
        {
            case 1008:
            {
                retInfo = new Msg1008Info();
            }
            break;
            case 1010:
            {
                retInfo = new Msg1010Info();
            }
            break;
            case 1025:
            {
                // Id 1025 reuses Msg1008Info, so a listener must tell 1008 and 1025 apart by the
                // event id.
                retInfo = new Msg1008Info();
            }
            break;
            case 1031:
            {
                retInfo = new Msg1031Info();
            }
            break;
            case 1032:
            {
                retInfo = new Msg1032Info();
            }
            break;
            case 1033:
            {
                retInfo = new Msg1033Info();
            }
            break;
            case 1034:
            {
                retInfo = new Msg1034Info();
            }
            break;
            case 1109:
            case 1110:
            case 1111:
            {
                // ulParam1 becomes the join flag, and ulParam2 is narrowed to int, which keeps
                // only its low 32 bits, so 0x100000005 becomes 5. pInfo is stored as the user
                // bytes.
                UserPresenceInfo message = new UserPresenceInfo();
                retInfo = message;
                message.setJoinFlag(ulParam1);
                message.setExtraFlag((int)ulParam2);
                message.setUserBytes(pInfo);
            }
            break;
            case 1112:
            {
                retInfo = new Msg1112Info();
            }
            break;
            case 1201:
            case 1202:
            case 1208:
            case 1209:
            case 1210:
            case 1211:
            case 1212:
            case 1213:
            case 1214:
            case 1215:
            case 1230:
            {
                // The eleven ids listed share ConfTokenMessage, with flags taken from ulParam1;
                // ulParam2 is not stored in this object, though it stays available in the event.
                ConfTokenMessage tokenMsg = new ConfTokenMessage();
                retInfo = tokenMsg;
                tokenMsg.setFlags(ulParam1);
            }
            break;
            case 1218:
            {
                retInfo = new Msg1218Info();
            }
            break;
            case 1220:
            {
                // Only ulParam1 is copied, into the flags of the media message.
                ConfMediaMessage mediamsg = new ConfMediaMessage();
                retInfo = mediamsg;
                mediamsg.setFlags(ulParam1);
            }
            break;
            case 1222:
            case 1223:
            {
                // Ids 1222 and 1223 produce the same class.
                retInfo = new Msg1222Info();
            }
            break;
            case 1233:
            {
                retInfo = new Msg1233Info();
            }
            break;
            case 2001:
            case 2002:
            case 2008:
            case 2010:
            case 2011:
            case 2015:
            case 2016:
            case 2021:
            case 2025:
            {
                // The nine ids listed share Msg2001Info, with no fields set beyond setContent.
                retInfo = new Msg2001Info();
            }
            break;
            case 2003:
            {
                ConfStatusMessage message = new ConfStatusMessage();
                retInfo = message;
                // The flag is true only when ulParam1 is exactly 1, so 0 and 2 both give false;
                // the value is ulParam2 narrowed to int.
                message.setFlag(ulParam1 == 1);
                message.setValue((int)ulParam2);
            }
            break;
            case 2014:
            {
                ConfStatusMessage message = new ConfStatusMessage();
                retInfo = message;
                // For 2014 the value comes from ulParam1, and the flag is left untouched.
                message.setValue(ulParam1);
            }
            break;
            case 2029:
            {
                retInfo = new Msg2029Info();
            }
            break;
            case 2112:
            {
                retInfo = new Msg2112Info();
            }
            break;
            case 2121:
            {
                retInfo = new Msg2121Info();
            }
            break;
            case 2122:
            {
                retInfo = new Msg2122Info();
            }
            break;
            case 2123:
            {
                retInfo = new Msg2123Info();
            }
            break;
            case 2126:
            {
                // Id 2126 reuses Msg2121Info.
                retInfo = new Msg2121Info();
            }
            break;
            case 2153:
            {
                retInfo = new Msg2153Info();
            }
            break;
            case 2160:
            {
                retInfo = new Msg2160Info();
            }
            break;
            case 2201:
            case 2202:
            case 2801:
            case 2802:
            {
                FileMessage fileMsg = new FileMessage();
                retInfo = fileMsg;
                // ulParam1 is the file handle, and ulParam2 is kept as a full long for the offset,
                // with no narrowing.
                fileMsg.setFileHandle(ulParam1);
                fileMsg.setFileOffset(ulParam2);
            }
            break;
            case 2302:
            {
                retInfo = new Msg2302Info();
            }
            break;
            case 2400:
            case 2401:
            case 2402:
            {
                retInfo = new Msg2400Info();
            }
            break;
            case 2405:
            case 2406:
            case 2407:
            {
                AnnotPenMessage penMsg = new AnnotPenMessage();
                retInfo = penMsg;
                // The three pen ids store ulParam1 as the pen parameter.
                penMsg.setParam(ulParam1);
            }
            break;
            case 2408:
            {
                AnnotImageMessage imageMsg = new AnnotImageMessage();
                retInfo = imageMsg;
                // The image bytes come straight from pInfo; setContent receives the same array
                // below.
                imageMsg.setImageData(pInfo);
            }
            break;
            case 2606:
            case 2607:
            case 2619:
            {
                DataMessage dataMessage = new DataMessage();
                retInfo = dataMessage;
                // The session id is taken from ulParam2 as a long, and pInfo becomes the payload.
                dataMessage.setSessionId(ulParam2);
                dataMessage.setPayload(pInfo);
            }
            break;
            case 2612:
            {
                retInfo = new Msg2612Info();
            }
            break;
            case 2618:
            {
                retInfo = new Msg2618Info();
            }
            break;
            case 2620:
            {
                retInfo = new Msg2620Info();
            }
            break;
            case 2621:
            {
                retInfo = new Msg2621Info();
            }
            break;
            case 3000:
            {
                retInfo = new Msg3000Info();
            }
            break;
            case 3001:
            {
                Msg3001Info msg = new Msg3001Info();
                retInfo = msg;
                // The raw bytes are stored from pInfo before setContent also receives them.
                msg.setRawData(pInfo);
            }
            break;
            default:
                // Unknown ids give null, which skips setContent and reaches the listener as a null
                // info.
                retInfo = null;
                break;
        }

        if (retInfo != null)
        {
            // Every object created above gets the message name and payload here, after any
            // case-specific setters have run.
            retInfo.setContent(pszMsgName, pInfo);
        }

        return retInfo;
    }

}
