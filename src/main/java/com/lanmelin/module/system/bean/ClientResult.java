/*
 * Holds a result string and a data map filled by putInData; a repeated key replaces the earlier
 * value.
 */
package com.lanmelin.module.system.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Client处理结果
 */
public class ClientResult {
	private String result;
	private Map<String, Object> data = new HashMap<String, Object>();

	public ClientResult(String result) {
		this.result = result;
	}

	public void putInData(String key, Object value) {
		data.put(key, value);
	}
}
