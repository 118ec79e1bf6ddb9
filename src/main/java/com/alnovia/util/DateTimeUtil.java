/*
 * Returns the current Unix time in whole seconds, as a decimal string.
 */
package com.alnovia.util;

public class DateTimeUtil {
	
	/**
	 * 获取当前时间戳
	 * @return 时间戳(秒)
	 */
	public static String GetTimeStamp(){
		return System.currentTimeMillis()/1000+"";
	}
	
}
