package com.huawei.weLink.meeting;

public class ShareInfoBase {
	protected ShareData.AnnotAction shareInfo;

	/**
	 * Stores the reference as given; the field starts null and a null argument clears it.
	 */
	public void setShareInfo(final ShareData.AnnotAction shareInfo) {
		this.shareInfo = shareInfo;
	}

	public ShareData.AnnotAction getShareInfo() {
		return this.shareInfo;
	}
}
