/*
 * Carries the settings used to prepare a conference: the TupConfigBean given at construction plus
 * component flag, option, device type, screen densities, engine levels, log paths and extra text.
 * Values are set one by one through setters, and reset puts back the defaults for the flag, the
 * densities, the log path and the levels.
 */
package com.huawei.weLink.meeting;

import payment.sdk.bean.TupConfigBean;

public class NewConfMsg {
	private TupConfigBean config;

	/**
	 * 初始化准备会议构造消息
	 * @param config
	 */
	public NewConfMsg(TupConfigBean config) {
		this.config = config;
	}

	public TupConfigBean getConfig() {
		return config;
	}

	private int componentFlag;

	public int getComponentFlag() {
		return componentFlag;
	}

	public int getOption() {
		return option;
	}

	private int option;

	private int deviceType;
	private int xDpi;
	private int yDpi;

	public void setYDpi(int yDpi) {
		this.yDpi = yDpi;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public void setHmeLevel(int hmeLevel) {
		this.hmeLevel = hmeLevel;
	}

	public void setSdkLevel(int sdkLevel) {
		this.sdkLevel = sdkLevel;
	}

	/**
	 * Both levels start at 1, and reset sets them back to 1.
	 */
	private int hmeLevel = 1;
	private int sdkLevel = 1;
	private String confLogPath;

	public String getExtraInfo() {
		return extraInfo;
	}

	private String confTempFileLogPath;
	private String extraInfo;

	@Override
	public String toString() {
		// Builds a log line from most fields; config and extraInfo are not part of the text.
		return "NewConfMsg [deviceType=" + ", deviceType=" + deviceType
				+ ", option=" + option + ", componentFlag=" + componentFlag
				+ ", xDpi=" + xDpi + ", yDpi=" + yDpi + ", confLogPath="
				+ confLogPath + ", confTempFileLogPath=" + confTempFileLogPath
				+ ", nHmeLevel=" + hmeLevel + ", nSdkLevel=" + sdkLevel
				+ ", camera_back=" + "]";
	}

	/**
	 * 重置默认设置
	 */
	public void reset() {
		// Fields not assigned here, such as option, deviceType, confTempFileLogPath, extraInfo and
		// the config bean, keep their values across reset.
		componentFlag = 0;
		// 默认传屏幕密度 160
		xDpi = 160;
		yDpi = 160;
		confLogPath = null;

		hmeLevel = 1;
		sdkLevel = 1;
	}

	public void setComponentFlag(int componentFlag) {
		this.componentFlag = componentFlag;
	}

	public void setOption(int option) {
		this.option = option;
	}

	public void setXDpi(int xDpi) {
		this.xDpi = xDpi;
	}

	/**
	 * 保存日志路径
	 * 
	 * @param confLogPath
	 */
	public void setConfLogPath(String confLogPath) {
		this.confLogPath = confLogPath;
	}

	/**
	 * 保存临时文件路径
	 * 
	 * @param confTempFileLogPath
	 */
	public void setConfTempFileLogPath(String confTempFileLogPath) {
		this.confTempFileLogPath = confTempFileLogPath;
	}

	/**
	 * 设置扩展信息
	 * 
	 * @param extraInfo
	 */
	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}
}
