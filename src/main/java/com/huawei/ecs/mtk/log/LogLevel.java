/*
 * Log levels with numeric values, where VERBOSE through ASSERT rise from 2 to 7; JS, OUT, NONE,
 * ALL and UNKNOWN sit outside that range.
 */
package com.huawei.ecs.mtk.log;

import java.util.HashMap;
import java.util.Map;

/**
 * 日志级别枚举定义
 *
 */

public enum LogLevel
{
	ALL(0),
	VERBOSE(2),
	DEBUG(3),
	INFO(4),
	WARN(5),
	ERROR(6),
	ASSERT(7),
	JS(8),
	OUT(100),
	NONE(255), 
	UNKNOWN(-1);

	private final int value;
	LogLevel(int value)
	{
		this.value = value;
	}
	public int value(){
		return value;
	}
	private static final Map<Integer, LogLevel> valueMap;
	private static final Map<String, LogLevel> strMap;
		
	/**
	 * Both maps are filled from values() once, so get returns null for an unlisted number or name,
	 * e.g. get(1), or get("info") because names match case-sensitively.
	 */
	static
	{
		LogLevel[] values = LogLevel.values();
		valueMap = new HashMap<Integer,LogLevel>();
		strMap = new HashMap<String, LogLevel>();

		for(LogLevel level : values)
		{
			valueMap.put(level.value(), level);
			strMap.put(level.name(), level);
		}
	}

	public static LogLevel get(int value)
	{
		return valueMap.get(Integer.valueOf(value));
	}

	public static LogLevel get(String name)
	{
		return strMap.get(name);
	}
}
