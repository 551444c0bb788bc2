/*
 * Payload of Account: link info, a login time kept as a plain String, signTn, openId and a list of
 * OnlineUserLink records. Every field has only a getter, so callers cannot change it except
 * through the list returned below.
 */
package com.fenbetor.ylzpayment.sdk.bean.account;

import com.fenbetor.ylzpayment.sdk.bean.BaseBean;

import java.util.List;

public class AccountEntity  extends BaseBean {
    private String linkInfo;
    private String loginTime;
    private List<OnlineUserLink> onlineUserLinkDto;
    private String signTn;
    private String openId;

    public String getLinkInfo() {
        return linkInfo;
    }

    public String getLoginTime() {
        return loginTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes also show up in this
     * entity and in its toString.
     */
    public List<OnlineUserLink> getOnlineUserLinkDto() {
        return onlineUserLinkDto;
    }

    public String getOpenId() {
        return openId;
    }

    public String getSignTn() {
        return signTn;
    }

    @Override
    public String toString() {
        return "AccountEntity{" +
                "linkInfo='" + linkInfo + '\'' +
                ", loginTime='" + loginTime + '\'' +
                ", onlineUserLinkDto=" + onlineUserLinkDto +
                ", signTn='" + signTn + '\'' +
                ", openId='" + openId + '\'' +
                '}';
    }
}
