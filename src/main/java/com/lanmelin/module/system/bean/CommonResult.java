/*
 * Holds a result string and a map filled by putInMap; a repeated key replaces the earlier value.
 */
package com.lanmelin.module.system.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用处理结果
 */
public class CommonResult {
	private String result;
	private Map<String, Object> map = new HashMap<String, Object>();

	public CommonResult(String result) {
		this.result = result;
	}

	public void putInMap(String key, Object value) {
		map.put(key, value);
	}
}
