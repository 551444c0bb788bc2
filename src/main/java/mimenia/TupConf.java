/*
 * Wraps native conference operations for one conference, keeping its conference id and call id as
 * instance state. createConf and p2pToDataConf fill both ids from the XML the native side returns,
 * parsed by TupXmlParser, while accessReservedConf fills only the call id. Most other operations
 * pass the stored conference id, so one of these paths, the two-argument constructor or setConfId
 * must run first. Wrappers that decide the result themselves return 0 for success and 1 for
 * failure; the rest return the native result unchanged.
 */
package mimenia;

import app.call.AppLog;

import java.util.List;

/**
 * TUP对象
 * 
 * 会议相关操作类
 *
 */
public class TupConf
{
    /**
     * Stays 0 until a create, a conversion or a setter assigns it, and 0 is also the value the
     * create paths treat as failure.
     */
    private int confId;
    
    /**
     * Set by createConf, p2pToDataConf and accessReservedConf, and read by rejectConf.
     */
    private int callId;
    
    /**
     * 接受会议
     * 
     * @return result
     */
    public int acceptConf()
    {
        return tupServerConfAccept(confId);
    }
    
    private native int tupServerConfAccept(int confId);
    
    /**
     * 接入预约会议
     * 
     * @param accessCode
     * @return result
     */
    public int accessReservedConf(String accessCode)
    {
        // The native return value is kept as the call id; a zero result becomes failure 1 and any
        // other value success 0. The conference id is left unchanged here.
        callId = tupServerConfAccessReservedConf(accessCode);
        
        if (callId == 0)
        {
            return 1;
        }
        
        return 0;
    }
    
    private native int tupServerConfAccessReservedConf(String param);
    
    /**
     * 增加与会者
     * 
     * @param attendees
     * @return result
     */
    public int addAttendee(List<String> attendees)
    {
        StringBuilder sb = new StringBuilder();
        
        // Joins the entries with commas and then cuts off the last character to drop the trailing
        // comma, so the list needs at least one entry for the cut to stay in range.
        for (int i = 0; i < attendees.size(); i++)
        {
            sb.append(attendees.get(i));
            sb.append(',');
        }
        
        String attendeesString = sb.toString().substring(0, sb.toString()
            .length() - 1);
        
        // The longest entry length plus one is passed along with the joined string. Example:
        // ["1001", "20005"] gives "1001,20005", a count of 2 and 6 as the last argument.
        int maxLength = 0;
        
        for (int i = 0; i < attendees.size(); i++)
        {
            int length = attendees.get(i).length();
            
            if (maxLength < length)
            {
                maxLength = length;
            }
        }
        
        AppLog.debug("huawei","addattendee " + attendeesString + "|" + maxLength);
        
        return tupServerConfAddAttendee(confId,
            attendees.size(),
            attendeesString,
            maxLength+ 1);
    }
    
    private native int tupServerConfAddAttendee(int confId, int attendeeCount,
            String attendeesList, int eachAttendeeLength);
    
    /**
     * 创建会议
     * 
     * @param password
     * @return result
     */
    public int createConf(String password)
    {
        // An empty reply or a parsed conference id of 0 both return 1 and leave the stored ids
        // unchanged; only a nonzero id copies both ids into this object.
        String xmlData = tupServerConfCreate(password);
        
        if (xmlData.equals(""))
        {
            AppLog.debug("huawei", "createConf fail");
            
            return 1;
        }
        
        // Parsing builds a separate TupConf, and its ids are then copied into this object.
        TupConf conf = TupXmlParser.parseTupConf(xmlData);
        
        if (conf.getConfId() == 0)
        {
            AppLog.debug("huawei", "createConf fail");
            
            return 1;
        }
        
        confId = conf.getConfId();
        callId = conf.getCallId();
        
        AppLog.debug("huawei", "createConf");
        
        return 0;
    }
    
    private native String tupServerConfCreate(String param);
    
    
    /**
     * 结束会议
     * 
     * @return result
     */
    public int endConf()
    {
        return tupServerConfEnd(confId);
    }

    private native int tupServerConfEnd(int confId);
    
    
    /**
     * 离开会议
     * 
     * @return result
     */
    public int leaveConf()
    {
        return tupServerConfLeave(confId);
    }
    
    private native int tupServerConfLeave(int confId);
    
    
    /**
     * 锁定会议
     * 
     * @param lock
     * @return result
     */
    public int lockConf(int lock)
    {
        return tupServerConfLock(confId, lock);
    }
    
    private native int tupServerConfLock(int confId, int lock);
    
    
    /**
     * 修改会议与会者权限
     * 
     * @param account
     * @param right
     * @return result
     */
    public int modifyRight(String account, int right)
    {
        return tupServerConfModifyRight(confId, account, right);
    }
    
    private native int tupServerConfModifyRight(int confId, String account,
            int right);
    
    /**
     * 静音会议
     * 
     * @param mute
     * @return result
     */
    public int muteConf(int mute)
    {
        return tupServerConfMute(confId, mute);
    }

    private native int tupServerConfMute(int confId, int mute);
    
    /**
     * 点对点呼叫转为数据会议
     * 
     * @param type
     * @param request
     * @return result
     */
    public int p2pToDataConf(int type, String request)
    {
        // Handles the reply as createConf does: an empty reply or a zero conference id gives 1,
        // otherwise both ids are stored and 0 is returned.
        String xmlData = tupServerConfFromP2p(type, request);
        
        if (xmlData.equals(""))
        {
            AppLog.debug("huawei", "getEncodeProtocol fail");
            
            return 1;
        }
        
        TupConf conf = TupXmlParser.parseTupConf(xmlData);
        
        if (conf.getConfId() == 0)
        {
            return 1;
        }
        
        confId = conf.getConfId();
        callId = conf.getCallId();
        
        return 0;
    }
    
    private native String tupServerConfFromP2p(int param1, String param2);
    
    
    /**
     * 拒绝会议
     * 
     * @return result
     */
    public int rejectConf()
    {
        // Unlike the other operations on a single conference, rejection passes both the conference
        // id and the call id.
        return tupServerConfReject(confId, callId);
    }
    
    private native int tupServerConfReject(int confId, int callId);
    
    /**
     * 呼叫保持
     * 
     * @return result
     */
    public int holdConf()
    {
        return tupServerConfHold(confId);
    }
    
    private native int tupServerConfHold(int confId);
    
    
    /**
     * 从会议里删除与会者
     * 
     * @param account
     * @return result
     */
    public int kickAttendee(String account)
    {
        return tupServerConfKickAttendee(confId, account);
    }
    
    private native int tupServerConfKickAttendee(int confId, String account);
    

    /**
     * 订阅会议信息
     * 
     * @param confUri
     * @return result
     */
    public int subscribeConferenceInfo(String confUri)
    {
        return tupSubscribeConferenceInfo(confUri);
    }
    
    private native int tupSubscribeConferenceInfo(String param1);
    

    /**
     * 取消订阅会议信息
     * 
     * @return result
     */
    public int unSubscribeConferenceInfo()
    {
        return tupUnSubscribeConferenceInfo();
    }
    
    private native int tupUnSubscribeConferenceInfo();
    
    /**
     * 呼叫转为会议
     * 
     * @param callID
     * @return result
     */
    public int transferToConf(int callID)
    {
        // Creates a new conference with a null password first so that confId holds the new id; the
        // given call is moved into it only when creation returned 0, otherwise 1 is returned and
        // no transfer is attempted.
        if (createConf(null) == 0)
        {
            return tupServerConfTransferToConf(confId, callID);
        }
        else
        {
            return 1;
        }
    }
    
    private native int tupServerConfTransferToConf(int confId, int callID);
    
    /**
     * 转为数据会议
     * 
     * @return result
     */
    public int transferToDataConf()
    {
        return tupServerConfTransferToDataConf(confId);
    }
    
    private native int tupServerConfTransferToDataConf(int confId);
    
    /**
     * 呼叫恢复
     * 
     * @return result
     */
    public int unholdConf()
    {
        return tupServerConfUnhold(confId);
    }

    private native int tupServerConfUnhold(int confId);
    
    /**
     * Leaves both ids at 0, so the operations need a later create, conversion or setter before
     * they have a conference to act on.
     */
    public TupConf()
    {
        
    }

    /**
     * <构造函数>
     * 
     * @param id 会议 id
     * @param confID 呼叫 id
     */
    public TupConf(int id, int confID)
    {
        super();
        // The first argument is stored as the conference id and the second as the call id.
        this.confId = id;
        this.callId = confID;
    }

    /**
     * @return 返回 confId
     */
    public int getConfId()
    {
        return confId;
    }

    /**
     * 设置对应参数值
     * @param confId 要设置的 confId
     */
    public void setConfId(int confId)
    {
        this.confId = confId;
    }

    /**
     * @return 返回 callId
     */
    public int getCallId()
    {
        return callId;
    }

    /**
     * 设置对应参数值
     * @param callId 要设置的 callId
     */
    public void setCallId(int callId)
    {
        this.callId = callId;
    }
}
