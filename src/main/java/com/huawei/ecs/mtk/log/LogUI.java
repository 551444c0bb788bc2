/*
 * Static front end that logs under the fixed tag "LogUI" through one shared LogEx, prefixing each
 * message with the user set by setUser in square brackets. For example, after setUser("u1"),
 * i("x") logs "[u1]x"; while the user is empty, the message goes out unchanged. Through LogEx, the
 * recorded caller is the code that called these methods.
 */
package com.huawei.ecs.mtk.log;

/**
 * UI日志输出接口<br><br>
 *
 * 1. 该类对应的日志ID为 "LogUI". <br>
 * 2. 支持在初始调用 setUser() 设置用户名.
 *
 */
public final class LogUI
{
	private static final String TAG = "LogUI";
	/**
	 * One buffer shared by every call; it starts empty, so messages carry no prefix until setUser
	 * runs.
	 */
	private static final StringBuffer USER = new StringBuffer("");
	private static final LogEx LOG = new LogEx(TAG);

	private LogUI()
	{
	}

	public static void v(String s)
	{
		LOG.v((USER != null && USER.length() != 0) ? "[" + USER.toString() + "]" + s : s);
	}

	public static void d(String s)
	{
		LOG.d((USER != null && USER.length() != 0) ? "[" + USER.toString() + "]" + s : s);
	}

	public static void i(String s)
	{
		LOG.i((USER != null && USER.length() != 0) ? "[" + USER.toString() + "]" + s : s);
	}

	public static void w(String s)
	{
		LOG.w((USER != null && USER.length() != 0) ? "[" + USER.toString() + "]" + s : s);
	}

	public static void e(String s)
	{
		LOG.e((USER != null && USER.length() != 0) ? "[" + USER.toString() + "]" + s : s);
	}

	public static void j(String s)
	{
		LOG.j((USER != null && USER.length() != 0) ? "[" + USER.toString() + "]" + s : s);
	}
	/**
	 * 设置当前日志对应的用户标志。
	 *
	 * @param user 当前用户标识（字符串）
	 */
	public static void setUser(String user)
	{
		// Clearing first replaces the previous user rather than extending it; append of a null
		// String adds the text "null".
		USER.setLength(0);
		USER.append(user);
	}
}
