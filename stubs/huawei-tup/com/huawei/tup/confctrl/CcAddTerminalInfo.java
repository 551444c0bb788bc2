// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

import java.util.List;

public class CcAddTerminalInfo
{
    public CcAddTerminalInfo() {  }
    private String internationCode_;
    public void setInternationCode(String arg0) { this.internationCode_ = arg0; }
    private String internationCodeLen_;
    public void setInternationCodeLen(String arg0) { this.internationCodeLen_ = arg0; }
    private Ccsitecalllanguagetype languageType_;
    public void setLanguageType(Ccsitecalllanguagetype arg0) { this.languageType_ = arg0; }
    private String nationCode_;
    public void setNationCode(String arg0) { this.nationCode_ = arg0; }
    private String nationCodeLen_;
    public void setNationCodeLen(String arg0) { this.nationCodeLen_ = arg0; }
    private String number_;
    public void setNumber(String arg0) { this.number_ = arg0; }
    private String numberLen_;
    public void setNumberLen(String arg0) { this.numberLen_ = arg0; }
    private String siteBandwidth_;
    public void setSiteBandwidth(String arg0) { this.siteBandwidth_ = arg0; }
    private String telCount_;
    public void setTelCount(String arg0) { this.telCount_ = arg0; }
    private List<CcE164Num> telInfo_;
    public void setTelInfo(List<CcE164Num> arg0) { this.telInfo_ = arg0; }
    private String terminalId_;
    public void setTerminalId(String arg0) { this.terminalId_ = arg0; }
    private String terminalIdLength_;
    public void setTerminalIdLength(String arg0) { this.terminalIdLength_ = arg0; }
    private CCIPAddr terminalIpAddr_;
    public void setTerminalIpAddr(CCIPAddr arg0) { this.terminalIpAddr_ = arg0; }
    private Ccsitecallterminaltype terminalType_;
    public void setTerminalType(Ccsitecallterminaltype arg0) { this.terminalType_ = arg0; }
    private String uri_;
    public void setUri(String arg0) { this.uri_ = arg0; }
    private String uriLen_;
    public void setUriLen(String arg0) { this.uriLen_ = arg0; }
}
