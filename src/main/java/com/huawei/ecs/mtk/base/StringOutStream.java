package com.huawei.ecs.mtk.base;

import com.huawei.ecs.mtk.util.Util;

/**
 * StringOutStream provides methods to print objects to a string buffer.
 */
public class StringOutStream {
	/** Use a string buffer. */
	private StringBuilder sb_ = new StringBuilder(64);

	public static StringOutStream begin() {
		return new StringOutStream();
	}

	/** @return the buffer data. */
	public String toString() {
		return sb_ == null ? "" : sb_.toString();
	}

	/** @return the buffer data. */
	public String end() {
		// Hands out the text once and drops the buffer; afterwards p() does nothing and toString()
		// returns "".
		if (sb_ == null)
			return "";
		String rt = sb_.toString();
		sb_ = null;
		return rt;
	}

	public String endl() {
		return nl().end();
	}

	/** Write a newline. */
	public StringOutStream nl() {
		return p('\n');
	}

	/** Write an object. */
	public <T> StringOutStream p(T object) {
		if (sb_ != null)
			sb_.append(object);
		return this;
	}

	/** Write quoted string. */
	public StringOutStream pString(String value) {
		// Null writes nothing, not even the quotes.
		return (value == null ? p("") : p('\"').p(value).p('\"'));
	}

	/** Write hex value. */
	public StringOutStream pHex(int value, int size) {
		return p(Util.int2hexstr(value, size));
	}

	/** Write named hex value. */
	public StringOutStream pHex(String name, int value, int size) {
		return p(name).p('(').p(Util.int2hexstr(value, size)).p(')');
	}

	/** Write enumeration value. */
	public StringOutStream pEnum(String name, int value, int size) {
		p(name).p('.');
		// A positive size prints 0x and hex digits; otherwise the value is written in decimal.
		if (size > 0)
			p("0x").pHex(value, size);
		else
			p(value);
		return this;
	}

	/** Append named variable. */
	public <T> StringOutStream p(String name, T value) {
		// Written as name(value).
		return p(name).p('(').p(value).p(')');
	}

}
