/*
 * Holds a result code and a string map of location fields (country, region, city, area, county,
 * isp); each location getter reads one key from that map and returns null while no map is set.
 */
package com.lanmelin.module.system.bean;

import java.util.Map;

public class Ip {
	private String code;
	/**
	 * Starts null, so every location getter checks it before reading.
	 */
	private Map<String, String> data = null;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Map<String, String> getData() {
		return data;
	}

	public void setData(Map<String, String> data) {
		this.data = data;
	}
	
	public String getCountry(){
		if(data==null){
			return null;
		}
		return data.get("country");
	}
	
	public String getProvince(){
		if(data==null){
			return null;
		}
		// Reads the same "region" key as getRegion.
		return data.get("region");
	}
	
	public String getCity(){
		if(data==null){
			return null;
		}
		return data.get("city");
	}
	
	public String getArea(){
		if(data==null){
			return null;
		}
		return data.get("area");
	}
	public String getRegion(){
		if(data==null){
			return null;
		}
		return data.get("region");
	}
	
	public String getCounty(){
		if(data==null){
			return null;
		}
		return data.get("county");
	}
	
	public String getIsp(){
		if(data==null){
			return null;
		}
		return data.get("isp");
	}
	
	
}
