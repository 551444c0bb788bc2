package mimenia;

/**
 * 
 * 呼叫建链数据结构
 *
 */
public class LinkData
{
    /** 发送结果 */
    private int sendLinkResult;
    
    /** 本地地址类型 */
    private int localAddressType;
    
    /** 本地地址 */
    private String localAddress;
    
    /** 本地端口 */
    private int localPort;
    
    /** 本地协议类型 */
    private int localProtocal;
    
    /** 对端地址类型 */
    private int remoteAddressType;
    
    /** 对端地址 */
    private String remoteAddress;
    
    /** 对端端口 */
    private int remotePort;
    
    /** 对端协议类型 */
    private int remoteProtocal;
    
    /**
     * <设置发送结果>
     * 
     * @param sendLinkResult 要设置的 sendLinkResult
     */
    public void setSendLinkResult(int sendLinkResult)
    {
        // Every setter stores its value as given, with no range or null check. The class has no
        // getters, so toString is the only place these fields are read.
        this.sendLinkResult = sendLinkResult;
    }

    /**
     * <设置本地地址类型>
     * 
     * @param localAddressType 要设置的 localAddressType
     */
    public void setLocalAddressType(int localAddressType)
    {
        this.localAddressType = localAddressType;
    }

    
    /**
     * <设置本地端口>
     * 
     * @param localPort 要设置的 localPort
     */
    public void setLocalPort(int localPort)
    {
        this.localPort = localPort;
    }

    /**
     * <设置本地协议类型>
     * 
     * @param localProtocal 要设置的 localProtocal
     */
    public void setLocalProtocal(int localProtocal)
    {
        this.localProtocal = localProtocal;
    }

    /**
     * <设置对端地址类型>
     * 
     * @param remoteAddressType 要设置的 remoteAddressType
     */
    public void setRemoteAddressType(int remoteAddressType)
    {
        this.remoteAddressType = remoteAddressType;
    }

    /**
     * <设置对端端口>
     * 
     * @param remotePort 要设置的 remotePort
     */
    public void setRemotePort(int remotePort)
    {
        this.remotePort = remotePort;
    }

    /**
     * <设置对端协议类型>
     * 
     * @param remoteProtocal 要设置的 remoteProtocal
     */
    public void setRemoteProtocal(int remoteProtocal)
    {
        this.remoteProtocal = remoteProtocal;
    }

    @Override
    public String toString()
    {
        // Lists all nine fields in declaration order. An address never set prints as "null", and a
        // number never set prints as 0.
        return "LinkData [sendLinkResult=" + sendLinkResult + ", localAddressType=" + localAddressType
            + ", localAddress=" + localAddress + ", localPort=" + localPort + ", localProtocal=" + localProtocal
            + ", remoteAddressType=" + remoteAddressType + ", remoteAddress=" + remoteAddress + ", remotePort="
            + remotePort + ", remoteProtocal=" + remoteProtocal + "]";
    }

    /**
     * <设置本地地址>
     * 
     * @param localAddress 要设置的 localAddress
     */
    public void setLocalAddress(String localAddress)
    {
        this.localAddress = localAddress;
    }

    /**
     * <设置对端地址>
     * 
     * @param remoteAddress 要设置的 remoteAddress
     */
    public void setRemoteAddress(String remoteAddress)
    {
        this.remoteAddress = remoteAddress;
    }
    
}
