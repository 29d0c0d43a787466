/*
 * A SystemException subtype whose two constructors forward a message, and optionally the
 * underlying Throwable, unchanged to the superclass.
 */
package com.lanmelin.module.system.exception.system;

import com.lanmelin.module.system.exception.SystemException;

public class RreflectInvokeException extends SystemException {

	private static final long serialVersionUID = -7110715389791113776L;

	public RreflectInvokeException(String message) {
		super(message);
	}

	public RreflectInvokeException(String message, Throwable cause) {
		super(message, cause);
	}

}
