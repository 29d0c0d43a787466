package com.lanmelin.common.component.text;

/**
 * 文本工具类
 */
public class TextHelper {
	/**
	 * 判断字符串是否为null或空串,空白字符不算空
	 * @param str
	 * @return
	 */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
