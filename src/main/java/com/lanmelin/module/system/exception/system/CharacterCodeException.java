/*
 * A SystemException subtype; its two constructors pass a message, and optionally the causing
 * Throwable, straight to the superclass.
 */
package com.lanmelin.module.system.exception.system;

import com.lanmelin.module.system.exception.SystemException;

/**
 * 字符编码转换异常
 */
public class CharacterCodeException extends SystemException {

	private static final long serialVersionUID = 1480410656513687626L;

	public CharacterCodeException(String message) {
		super(message);
	}

	public CharacterCodeException(String message, Throwable cause) {
		super(message, cause);
	}

}
