package com.lanmelin.common.component.text;

import com.google.gson.Gson;

/**
 * JSON工具类
 */
public class JSONHelper {
	/**
	 * 转换对象为JSON文本
	 * @param obj
	 * @return
	 */
	public static String convertToJSON(Object obj) {
		return new Gson().toJson(obj);
	}
}
