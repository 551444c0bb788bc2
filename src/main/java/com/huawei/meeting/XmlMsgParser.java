/*
 * Flattens a one-level XML message into a map from element name to text, then serves typed
 * lookups. parse must run first: it clears earlier results, and the getters return values only if
 * that parse reached the closing MSG tag. Every child element must hold text and close right after
 * it, or parsing stops as invalid.
 */
package com.huawei.meeting;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlMsgParser {
	private Map<String, String> fields = null;
	private boolean valid = false;

	public XmlMsgParser() {

		try {
			fields = new HashMap<String, String>();
		} catch (Exception e) {
            throw new RuntimeException(e);
		}
	}

	public boolean parse(String src) {
		fields.clear();
		valid = false;
		boolean done = false;
		XmlPullParser xmlPullParser = Xml.newPullParser();
		try {
			xmlPullParser.setInput(new ByteArrayInputStream(src.getBytes()),
					null);

			
			int eventType = xmlPullParser.getEventType();
			String temptag = null;
			String temptext = null;

			while (eventType != XmlPullParser.END_DOCUMENT && !done) {
				switch (eventType) {

				case XmlPullParser.START_DOCUMENT:

					break;

				case XmlPullParser.START_TAG:

					temptag = xmlPullParser.getName();

					break;

				case XmlPullParser.END_TAG:

					String endTag = xmlPullParser.getName();
					// MSG, matched without regard to case, ends parsing as valid and keeps the
					// fields collected so far.
					if (endTag.equalsIgnoreCase("MSG")) {
						valid = true;
						done = true;
					} else if (endTag.length() != 0 && temptext != null && temptext.length() != 0
							&& endTag.equalsIgnoreCase(temptag)) {
						// A repeated tag overwrites the earlier value. Keys keep the start tag's
						// case, so lookups are case-sensitive.
						fields.put(temptag, temptext);
					} else {
						// 结束标签与开始标签不匹配或内容为空时停止解析
						valid = false;
						done = true;
					}

					break;

				case XmlPullParser.TEXT:

					temptext = xmlPullParser.getText();

					break;

				}
				eventType = xmlPullParser.next();
			}

		} catch (XmlPullParserException e) {
			// Malformed input ends here with valid still false.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return valid;

	}

	public String getString(String fname) {
		if (valid)
			return fields.get(fname);
		else
			return null;

	}

	public Integer getInteger(String fname) {
		if (valid) {
			String vStr = fields.get(fname);
			if (vStr == null || vStr.isEmpty())
				return 0;
			else {
				try {
					// Example: "42" gives 42, while "4x" or a value outside int range gives 0.
					return Integer.parseInt(vStr);
				} catch (NumberFormatException e) {
					return 0;
				}
			}
		} else
			return null;
	}

	public Double getDouble(String fname) {
		if (valid) {
			String vStr = fields.get(fname);
			if (vStr == null || vStr.isEmpty())
				return 0.0;
			else
				return Double.valueOf(vStr).doubleValue();
		} else
			return null;

	}

	public long getLong(String fname) {
		long rc = 0;
		if (valid) {
			String vStr = fields.get(fname);
			if (vStr == null || vStr.isEmpty())
				return 0;
			else {
				try {
					// Like getInteger but 64-bit, and it returns 0 rather than null when the parse
					// failed.
					return Long
							.valueOf(vStr).longValue();
				} catch (NumberFormatException e) {
					return rc;
				}
			}
		} else
			return rc;

	}

}
