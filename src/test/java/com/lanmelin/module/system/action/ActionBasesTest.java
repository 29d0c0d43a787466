/*
 * Exercises the three Struts action bases against Spring mock servlet objects. outJSON must write
 * UTF-8 JSON with content type text/html;charset=UTF-8. outException and ClientAction.exception
 * must write a fail result whose errorMsg key depends on the exception type, and returnException
 * must give a result name. Session and parameter lookups must go through the request handed in.
 */
package com.lanmelin.module.system.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.apache.struts2.interceptor.ServletRequestAware;
import org.apache.struts2.interceptor.ServletResponseAware;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.lanmelin.module.system.exception.SystemException;
import com.lanmelin.module.system.exception.system.CharacterCodeException;
import com.lanmelin.module.system.exception.system.DataAccessException;

public class ActionBasesTest {

	/**
	 * One request per test method, since JUnit builds a new test instance for each; every action
	 * in a test shares it.
	 */
	private final MockHttpServletRequest request = new MockHttpServletRequest();

	/** 如Struts一样经两个setter交给action请求与响应 */
	private MockHttpServletResponse handTo(Object action) {
		MockHttpServletResponse response = new MockHttpServletResponse();
		((ServletRequestAware) action).setServletRequest(request);
		((ServletResponseAware) action).setServletResponse(response);
		return response;
	}

	private static String body(MockHttpServletResponse response) {
		// Decoded as UTF-8, so Chinese text matches only if the action wrote UTF-8 bytes.
		return new String(response.getContentAsByteArray(), StandardCharsets.UTF_8);
	}

	private static void assertJSON(String json, MockHttpServletResponse response) {
		assertEquals("text/html;charset=UTF-8", response.getContentType());
		assertEquals(json, body(response));
	}

	@Test
	public void outJSONWritesUtf8JsonInEachAction() {
		Object obj = Collections.singletonMap("name", "张三");
		// Non-ASCII text is expected unescaped in the JSON.
		String json = "{\"name\":\"张三\"}";
		BaseSupportAction base = new BaseSupportAction();
		MockHttpServletResponse response = handTo(base);
		base.outJSON(obj);
		assertJSON(json, response);
		MobileAction mobile = new MobileAction();
		response = handTo(mobile);
		mobile.outJSON(obj);
		assertJSON(json, response);
		ClientAction client = new ClientAction();
		response = handTo(client);
		client.outJSON(obj);
		assertJSON(json, response);
	}

	@Test
	public void outExceptionWritesFailWithKeyByExceptionType() {
		// Keys match errors by position. DataAccessException gets its own key, SystemException and
		// CharacterCodeException share client_system_exception, and anything else falls back to
		// client_exception.
		Exception[] errors = { new DataAccessException("db"), new SystemException("sys"),
				new CharacterCodeException("code"), new IllegalStateException("other") };
		String[] keys = { "client_data_access_exceiption", "client_system_exception",
				"client_system_exception", "client_exception" };
		for (int i = 0; i < errors.length; i++) {
			BaseSupportAction action = new BaseSupportAction();
			MockHttpServletResponse response = handTo(action);
			action.outException(errors[i], getClass());
			// Expected body has CommonResult's shape: result, then map holding errorMsg.
			assertJSON("{\"result\":\"fail\",\"map\":{\"errorMsg\":\"" + keys[i] + "\"}}", response);
		}
		MobileAction mobile = new MobileAction();
		MockHttpServletResponse response = handTo(mobile);
		mobile.outException(new DataAccessException("db"), getClass());
		assertJSON("{\"result\":\"fail\",\"map\":{\"errorMsg\":\"client_data_access_exceiption\"}}", response);
	}

	@Test
	public void outExceptionWithExtraArgumentOnlyLogs() {
		BaseSupportAction action = new BaseSupportAction();
		MockHttpServletResponse response = handTo(action);
		// The three-argument overload only logs: the body stays empty and no content type is set.
		action.outException(new SystemException("sys"), getClass(), true);
		assertEquals("", body(response));
		assertNull(response.getContentType());
	}

	@Test
	public void clientExceptionWritesFailWithKeyInData() {
		Exception[] errors = { new DataAccessException("db"), new CharacterCodeException("code"),
				new RuntimeException("other") };
		String[] keys = { "client_data_access_exceiption", "client_system_exception", "client_exception" };
		for (int i = 0; i < errors.length; i++) {
			ClientAction action = new ClientAction();
			MockHttpServletResponse response = handTo(action);
			action.exception(errors[i], getClass());
			// ClientAction reports through ClientResult, so the key sits under data instead of
			// map.
			assertJSON("{\"result\":\"fail\",\"data\":{\"errorMsg\":\"" + keys[i] + "\"}}", response);
		}
	}

	@Test
	public void returnExceptionGivesTheResultName() {
		assertEquals("error", new BaseSupportAction().returnException(new DataAccessException("db"), getClass()));
		// MobileAction gives mobile_login even for a plain checked Exception.
		assertEquals("mobile_login", new MobileAction().returnException(new Exception(), getClass()));
	}

	@Test
	public void requestHandling() {
		BaseSupportAction base = new BaseSupportAction();
		handTo(base);
		assertNotNull(base.getSession());
		// The first getSession call leaves a session on the request, and later calls return that
		// same object.
		assertSame(request.getSession(false), base.getSession());
		MobileAction mobile = new MobileAction();
		handTo(mobile);
		assertNotNull(mobile.getSession());

		ClientAction client = new ClientAction();
		handTo(client);
		request.setParameter("id", "from-parameter");
		request.setParameter("name", "only-parameter");
		// The attribute wins over the parameter with the same name and comes back as the string
		// "42". A name with only a parameter falls back to it, and with neither, null.
		request.setAttribute("id", 42);
		assertEquals("42", client.getParameter("id"));
		assertEquals("only-parameter", client.getParameter("name"));
		assertNull(client.getParameter("missing"));
	}
}
