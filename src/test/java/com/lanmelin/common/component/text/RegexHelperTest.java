/*
 * Pairs one passing and one failing input for each RegexHelper check. It then requires every
 * pattern check to reject null and the empty string, checkBlank to accept whitespace-only text,
 * and isNumber to accept an optional sign and a fraction with digits after the point.
 */
package com.lanmelin.common.component.text;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegexHelperTest {

	@Test
	public void eachCheckPassesAndFails() {
		// The second argument caps the length: this 20-character address passes 30 but fails 10
		// below.
		assertTrue(RegexHelper.checkEmail("a.b@mail.example.com", 30));
		assertFalse(RegexHelper.checkEmail("a.b@mail", 30));
		assertFalse(RegexHelper.checkEmail("a.b@mail.example.com", 10));
		assertTrue(RegexHelper.checkTelephone("010-12345678"));
		assertFalse(RegexHelper.checkTelephone("12-34"));
		assertTrue(RegexHelper.checkMobilephone("13812345678"));
		// Eleven digits yet rejected, so the mobile check tests more than length.
		assertFalse(RegexHelper.checkMobilephone("15412345678"));
		assertTrue(RegexHelper.checkChineseName("张三", 4));
		assertFalse(RegexHelper.checkChineseName("张三a", 4));
		// Six Chinese characters exceed the limit of 4 even though every character is valid.
		assertFalse(RegexHelper.checkChineseName("张三李四王五", 4));
		assertTrue(RegexHelper.checkHtmlTag("<b>bold</b>"));
		assertFalse(RegexHelper.checkHtmlTag("bold"));
		assertTrue(RegexHelper.checkURL("http://example.com/a?b=c"));
		assertFalse(RegexHelper.checkURL("example.com"));
		assertTrue(RegexHelper.checkIP("192.168.1.1"));
		assertFalse(RegexHelper.checkIP("192.168.1"));
		assertTrue(RegexHelper.checkQQ("10001"));
		assertFalse(RegexHelper.checkQQ("01234"));
		assertTrue(RegexHelper.checkPostCode("100080"));
		assertFalse(RegexHelper.checkPostCode("012345"));
		assertTrue(RegexHelper.checkIDCard("11010519900101001X"));
		assertFalse(RegexHelper.checkIDCard("1101051990"));
		assertTrue(RegexHelper.checkLength("abc", 3));
		assertFalse(RegexHelper.checkLength("abcd", 3));
	}

	@Test
	public void nullAndEmptyAreRefused() {
		for (String s : new String[] { null, "" }) {
			assertFalse(RegexHelper.checkEmail(s, 30));
			assertFalse(RegexHelper.checkTelephone(s));
			assertFalse(RegexHelper.checkMobilephone(s));
			assertFalse(RegexHelper.checkChineseName(s, 4));
			assertFalse(RegexHelper.checkBlank(s));
			assertFalse(RegexHelper.checkHtmlTag(s));
			assertFalse(RegexHelper.checkURL(s));
			assertFalse(RegexHelper.checkIP(s));
			assertFalse(RegexHelper.checkQQ(s));
			assertFalse(RegexHelper.checkPostCode(s));
			assertFalse(RegexHelper.checkIDCard(s));
			assertFalse(RegexHelper.isNumber(s));
		}
		// Unlike the pattern checks, checkLength lets null pass when the maximum is 0.
		assertTrue(RegexHelper.checkLength(null, 0));
	}

	@Test
	public void checkBlankIsTrueForWhitespaceOnly() {
		assertTrue(RegexHelper.checkBlank("   "));
		assertTrue(RegexHelper.checkBlank(" \t\n"));
		assertFalse(RegexHelper.checkBlank(" a "));
	}

	@Test
	public void isNumberTakesSignAndFraction() {
		assertTrue(RegexHelper.isNumber("42"));
		assertTrue(RegexHelper.isNumber("-3.14"));
		// Leading digits are optional but digits after the point are required, which is why "1."
		// fails.
		assertTrue(RegexHelper.isNumber("+.5"));
		assertFalse(RegexHelper.isNumber("1."));
		assertFalse(RegexHelper.isNumber("1.2.3"));
		assertFalse(RegexHelper.isNumber("12a"));
	}
}
