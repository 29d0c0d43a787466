package com.lanmelin.common.component.encryption;

/**
 * Base64工具类
 */
public class Base64Utils {
}
