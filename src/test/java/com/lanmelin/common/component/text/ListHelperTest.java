/*
 * Checks ListHelper.convertToArray: an empty list gives null, not an empty array, and a mixed list
 * gives its elements in order.
 */
package com.lanmelin.common.component.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ListHelperTest {

	@Test
	public void convertToArray() {
		assertNull(ListHelper.convertToArray(new ArrayList<String>()));
		assertArrayEquals(new Object[] { "a", 2, "c" },
				ListHelper.convertToArray(Arrays.asList("a", 2, "c")));
	}
}
