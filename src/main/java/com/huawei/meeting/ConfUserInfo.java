/*
 * Holds one participant's profile: identity and display fields, proxy settings, a custom message
 * type and subtype with its payload, plus role, media type, flags, state and timestamp. Values are
 * filled through setters and read back through getters. setDataLength must come before setData,
 * because setData copies only as many bytes as the stored length allows.
 */
package com.huawei.meeting;

import android.util.Log;

public class ConfUserInfo {
	/** 参会者的NAME名 */
	private String userName;
	/** 参会者的显示名 */
	private String displayName;
	/** 参会者身份标志 */
	private String tag;
	/** 参会者的ip地址 */
	private String ipAddress;
	/** 接收该用户定制信息的服务器地址 */
	private String serverUrl;
	/** 代理服务器地址 */
	private String proxyUrl;
	/** 代理服务器用户名 */
	private String proxyUser;
	/** 代理服务器密码 */
	private String proxyPassword;
	/** 代理服务器的域名 */
	private String domain;
	/** 参会者定制信息类型 */
	private byte cmdType;
	/** 参会者定制信息子类型 */
	private byte subType;
	/** 定制信息的数据 */
	private byte[] data;
	/** 定制信息的长度 */
	private int dataLength;

	/** 与会者角色 */
	private int role = 0;
	/** 媒体能力 */
	private int mediaType = 0;
	/** 参会者初始状态 */
	private int state;
	

	public int getRole() {
		return role;
	}

	public int getMediaType() {
		return mediaType;
	}
	
	/** 获得参会者身份标志 */
	public String getTag() {
		return tag;
	}

	/** 参会者user类型 */
	private int flags = 0;

	public int getFlags() {
		return flags;
	}


	/**
	 * Stays 0 until setTimestamp is called.
	 */
	private long timestamp = 0;

	/** 获取最后更新该用户的时间戳 */
	public long getTimestamp() {
		return timestamp;
	}

	/** 获得参会者的状态 */
	public int getState() {
		return state;
	}

	/** 获得参会者的NAME */
	public String getUserName() {
		return userName;
	}

	/** 获得参会者的显示名 */
	public String getDisplayName() {
		return displayName;
	}

	/** 获得参会者的IP地址 */
	public String getIpAddress() {
		return ipAddress;
	}

	/** 返回接收该用户定制信息的服务器地址 */
	public String getServerUrl() {
		return serverUrl;
	}

	/** 返回代理服务器地址 */
	public String getProxyUrl() {
		return proxyUrl;
	}

	/** 返回代理服务器用户名 */
	public String getProxyUser() {
		return proxyUser;
	}

	/** 返回代理服务器密码 */
	public String getProxyPassword() {
		return proxyPassword;
	}

	/** 返回代理服务器的域名 */
	public String getDomain() {
		return domain;
	}

	/** 返回参会者定制信息类型 */
	public byte getCmdType() {
		return cmdType;
	}

	/** 返回参会者定制信息子类型 */
	public byte getSubType() {
		return subType;
	}

	/** 返回用户自定义数据 */
	public byte[] getData() {
		// Returns the stored array itself, so changes made by the caller reach this object. It is
		// null until setData receives a non-null array.
		return data;
	}
	
	public void setRole(int role) {
		this.role = role;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}
	
	public void setFlags(int flags) {
		this.flags = flags;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public void setProxyUrl(String proxyUrl) {
		this.proxyUrl = proxyUrl;
	}

	public void setProxyUser(String proxyUser) {
		this.proxyUser = proxyUser;
	}

	public void setProxyPassword(String proxyPassword) {
		this.proxyPassword = proxyPassword;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Only setData reads this value. It keeps what was set here even when setData copies fewer
	 * bytes.
	 */
	public void setDataLength(int dataLength) {
		this.dataLength = dataLength;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setSubType(byte subType) {
		this.subType = subType;
	}

	public void setCmdType(byte cmdType) {
		this.cmdType = cmdType;
	}

	/** 按已设置的dataLength复制定制信息数据 */
	public void setData(byte[] data) {
		// A null argument keeps any earlier data instead of clearing it.
		if (data != null){
	    // Logs only after Conference.OpenLogPrint(true) has been called.
	    if(Conference.IsOpenLogPrint) Log.i("Conf Logic", " UserInfo Len:" + dataLength);
		// Clamps the copy length to 0..data.length. For example, dataLength 10 with a 4-byte array
		// copies 4 bytes, dataLength 3 copies the first 3, and a negative dataLength gives an
		// empty array.
		int length = Math.max(0, Math.min(dataLength, data.length));
		// A fresh array is allocated, so later writes to the caller's array do not reach this
		// object.
		this.data = new byte[length];
		System.arraycopy(data, 0, this.data, 0, length);
		}
	}
}
