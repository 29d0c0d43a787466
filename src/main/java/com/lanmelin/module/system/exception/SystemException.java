/*
 * Unchecked base exception carrying a message and an optional cause; callers need not declare it.
 */
package com.lanmelin.module.system.exception;

/**
 * 系统异常
 */
public class SystemException extends RuntimeException {

	private static final long serialVersionUID = 3120527153093427741L;

	public SystemException(String message) {
		super(message);
	}

	public SystemException(String message, Throwable cause) {
		super(message, cause);
	}

}
