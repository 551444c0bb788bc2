/*
 * Maps annotation color indices 0 to 3 to drawable resources for color swatches and for pens.
 * After initDefaults it also holds those four indices in a list and one int value for each index
 * in a map. getColorDrawable and getPenDrawable return 0 for any other index.
 */
package com.huawei.weLink.meeting;

import com.huawei.cloudlink.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AnnotPalette {
	private ArrayList<Integer> colorList;
	private HashMap<Integer, Integer> colorMap;

	public AnnotPalette() {
		colorMap = new HashMap<Integer, Integer>();
		colorList = new ArrayList<Integer>();
	}
	
	public int getColorDrawable(int i) {
		switch (i) {
		case 0:
			return R.drawable.float_anno_color_black;
		case 1:
			return R.drawable.float_anno_color_red;
		case 2:
			return R.drawable.float_anno_color_green;
		case 3:
			return R.drawable.float_anno_color_blue;
		default:
			break;
		}
		return 0;
	}
	
	public int getPenDrawable(int i) {
		switch (i) {
		case 0:
			return R.drawable.float_anno_pen_black;
		case 1:
			return R.drawable.float_anno_pen_red;
		case 2:
			return R.drawable.float_anno_pen_green;
		case 3:
			return R.drawable.float_anno_pen_blue;
		default:
			break;
		}
		return 0;
	}
	
	public ArrayList<Integer> getColorList() {
		return colorList;
	}

	public void initDefaults() {
		// Clears first, so repeated calls leave exactly four entries in each collection; the
		// getters return these live collections, so changes made by callers change the palette
		// itself.
		colorList.clear();
		colorList.add(0);
		colorList.add(1);
		colorList.add(2);
		colorList.add(3);
		colorMap.clear();
		colorMap.put(0, 0x222222FF);
		colorMap.put(3, 0x0D94FFFF);
		colorMap.put(2, 0x6ECE7EFF);
		colorMap.put(1, 0xF34B4BFF);
	}

	public HashMap<Integer, Integer> getColorMap() {
		return colorMap;
	}
}
