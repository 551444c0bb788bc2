/*
 * Presence record for one user. parse fills it from an XML message with a MSG root plus an
 * optional raw byte array. Fields come from XmlMsgParser lookups, and the byte array is stored
 * whether or not the XML parsed.
 */
package com.huawei.meeting;

public class UserPresenceInfo extends BaseInfo{
    private long   userid = 0;
	private int  	deviceType = 0;
	private int  	ostype = 0;          
	private int  	user_presence_flag = 0;   
	private long user_capability = 0;
	private int  	user_status = 0;
	private String user_name = ""; 
	private String user_alt_uri = ""; 
	
	private byte[] userBytes = null;
	
	private int m_nJoinFlag = 0;
	private int m_nExtraFlag = 0;
	
	public void setUserBytes(byte[] userBytes) {
		// A null argument keeps the previous array.
		if (userBytes != null){
			this.userBytes = new byte[userBytes.length];
			System.arraycopy(userBytes, 0, this.userBytes, 0, userBytes.length);
		}
	}

	public void setExtraFlag(int extraFlag) {
		this.m_nExtraFlag = extraFlag;
	}
	
	public String getAltUri(){
		return user_alt_uri;
	}
	
	public String getUserName(){
		return user_name;
	}

	public void setJoinFlag(int nJoinFlag) {
		this.m_nJoinFlag = nJoinFlag;
	}
	
	public long getUserId() {
		return userid;
	}

	@Override
	public void parse(String context, byte[] userBytesNoUS)
	{
		XmlMsgParser parser = new XmlMsgParser();
		
		// If parsing fails, every field keeps its previous value.
		if (parser.parse(context ))
		{
			userid = parser.getLong("userid");
			// A missing or non-numeric tag reads as 0 here, since getInteger returns null only
			// after a failed parse.
			deviceType = parser.getInteger("devicetype");
			ostype = parser.getInteger("ostype");
			user_presence_flag = parser.getInteger("user_presence_flag");
			user_capability = parser.getLong("user_capability");
			user_status = parser.getInteger("user_status");
			// An absent tag yields null, replacing the empty-string default.
			user_name = parser.getString("user_name");
			user_alt_uri = parser.getString("user_alt_uri");
			m_nJoinFlag = parser.getInteger("user_join_flag");
		}

		setUserBytes(userBytesNoUS);
		
	}
}
