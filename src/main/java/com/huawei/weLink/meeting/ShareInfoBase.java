/*
 * Holds one UcMessage.Type tag that subclasses such as ShareSize inherit.
 */
package com.huawei.weLink.meeting;

public class ShareInfoBase {
	protected UcMessage.Type shareInfo;

	public void setShareInfo(final UcMessage.Type shareInfo) {
		this.shareInfo = shareInfo;
	}

	public UcMessage.Type getShareInfo() {
		return this.shareInfo;
	}
}
