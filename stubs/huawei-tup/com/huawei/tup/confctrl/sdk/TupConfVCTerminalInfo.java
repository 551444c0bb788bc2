// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl.sdk;

import java.util.List;

import com.huawei.tup.confctrl.Ccsitecalllanguagetype;
import com.huawei.tup.confctrl.Ccsitecallterminaltype;

/**
 * Read-only in this stub: no constructor or setter assigns these fields, so every getter returns
 * null.
 */
public class TupConfVCTerminalInfo
{
    private String internationCode;
    public String getInternationCode() { return internationCode; }
    private String internationCodeLen;
    public String getInternationCodeLen() { return internationCodeLen; }
    private String ipType;
    public String getIpType() { return ipType; }
    private Ccsitecalllanguagetype languageType;
    public Ccsitecalllanguagetype getLanguageType() { return languageType; }
    private String nationCode;
    public String getNationCode() { return nationCode; }
    private String nationCodeLen;
    public String getNationCodeLen() { return nationCodeLen; }
    private String numberLen;
    public String getNumberLen() { return numberLen; }
    private String pucNumber;
    public String getPucNumber() { return pucNumber; }
    private List<String> telNum;
    public List<String> getTelNum() { return telNum; }
    private String telcount;
    public String getTelcount() { return telcount; }
    private String terminalID;
    public String getTerminalID() { return terminalID; }
    private String terminalIDLength;
    public String getTerminalIDLength() { return terminalIDLength; }
    private String terminalIPAddr;
    public String getTerminalIPAddr() { return terminalIPAddr; }
    private Ccsitecallterminaltype terminalType;
    public Ccsitecallterminaltype getTerminalType() { return terminalType; }
    private String uRI;
    public String getURI() { return uRI; }
    private String uRILen;
    public String getURILen() { return uRILen; }
    private String udwSiteBandwidth;
    public String getUdwSiteBandwidth() { return udwSiteBandwidth; }
}
