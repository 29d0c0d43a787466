/*
 * Mutable holder for page number, page size and total count. All three start at 0 until set, and
 * no setter checks ranges.
 */
package com.lanmelin.module.system.bean;

/**
 * 分页信息,总数由CommonDao.findPageSum写入
 */
public class Page {
	private int pageNo;
	private int pageSize;
	private int total;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
