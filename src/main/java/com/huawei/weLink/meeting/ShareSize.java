/*
 * Fixed width and height of a share area, tagged with a UcMessage.Type through ShareInfoBase.
 */
package com.huawei.weLink.meeting;

public class ShareSize extends ShareInfoBase {
	private int width = 0;
	private int height = 0;

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public ShareSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
