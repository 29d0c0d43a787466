/*
 * Turns a list into an Object array, returning null for a null or empty list.
 */
package com.lanmelin.common.component.text;

import java.util.List;

/**
 * List工具类
 */
public class ListHelper {
	public static Object[] convertToArray(List<?> list){
		if(list == null || list.size() == 0)
			return null;
		else
			return list.toArray(new Object[list.size()]);
	}
}
