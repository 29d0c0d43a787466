/*
 * SystemException subtype for data access failures. A catch of SystemException also takes it, so a
 * handler wanting it apart must test it first.
 */
package com.lanmelin.module.system.exception.system;

import com.lanmelin.module.system.exception.SystemException;

/**
 * 数据访问异常
 */
public class DataAccessException extends SystemException {

	private static final long serialVersionUID = -2853961470526014983L;

	public DataAccessException(String message) {
		super(message);
	}

	public DataAccessException(String message, Throwable cause) {
		super(message, cause);
	}

}
