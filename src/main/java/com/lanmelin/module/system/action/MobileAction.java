/*
 * Base Struts2 action for mobile requests that holds the injected request, response and session
 * and offers shared error handling. outException logs an exception under the caller's class and,
 * unless extra arguments are given, writes a "fail" CommonResult as JSON through outJSON.
 * returnException logs and yields the "mobile_login" result name. outJSON writes to the response
 * stored by setServletResponse, so it cannot run before that setter.
 */
package com.lanmelin.module.system.action;

import com.lanmelin.common.component.encryption.Base64Utils;
import com.lanmelin.common.component.text.JSONHelper;
import com.lanmelin.module.system.bean.CommonResult;
import com.lanmelin.module.system.exception.SystemException;
import com.lanmelin.module.system.exception.system.DataAccessException;
import com.opensymphony.xwork2.ActionSupport;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts2.interceptor.ServletRequestAware;
import org.apache.struts2.interceptor.ServletResponseAware;

/**
 * Mobile手机支持
 */
public class MobileAction extends ActionSupport implements ServletRequestAware,ServletResponseAware{

	private static final long serialVersionUID = -5928901898154829639L;
	
	protected HttpServletRequest request = null;
	
	protected HttpServletResponse response = null;
	
	protected HttpSession session = null;
	
	/**
	 * 日志处理对象
	 */
	private Logger logger = null;
	
	/**
	 * Error codes the client receives under "errorMsg".
	 */
	protected static final String EXCEPTION_SYSTEM = "client_system_exception";
	
	protected static final String EXCEPTION = "client_exception";
	
	protected static final String EXCEPTION_DATAACCESS = "client_data_access_exceiption";

	
	/**
	 * 记录Exception,未传入额外参数时同时输出错误结果
	 * @param e
	 * @param clazz
	 */
	protected void outException(Exception e, Class clazz,Object... clientResult){
		logger = Logger.getLogger(clazz.getName());
		// Passing any extra argument only logs; with none, the client also gets a failure result.
		if(clientResult == null || clientResult.length == 0){
			CommonResult cr = new CommonResult("fail");
			try{
				// DataAccessException is checked first, so an exception of both types gets the
				// data-access code.
				if(e instanceof DataAccessException){
					logger.error(clazz.getName() +" DataAccessException error:",e);
					cr.putInMap("errorMsg", EXCEPTION_DATAACCESS);
				}else if(e  instanceof SystemException){
					logger.error(clazz.getName() + " SystemException error:", e);
					cr.putInMap("errorMsg", EXCEPTION_SYSTEM);
				}else{
					logger.error(clazz.getName() + " Exceipton error:" , e);
					cr.putInMap("errorMsg", EXCEPTION);
				}
			}catch(Exception ex){
				// When logging or filling the result throws, the client still gets
				// "client_error_4".
				logger.error(clazz.getName() + " ClientAction error:", e);
				cr.putInMap("errorMsg", "client_error_4");
			}finally{
				e.printStackTrace();
				// Runs in finally, so the failure result is sent whichever branch ran.
				this.outJSON(cr);
			}
		}else{
			try {
				if(e instanceof DataAccessException){
					logger.error(clazz.getName() +" DataAccessException error:",e);
				}else if(e instanceof SystemException){
					logger.error(clazz.getName() + " SystemException error:", e);
				}else{
					logger.error(clazz.getName() + " Exceipton error:" , e);
				}
			} catch (Exception ex) {
				logger.error(clazz.getName() + " ClientAction error:", e);
			}finally{
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * 返回mobile_login结果
	 * @param e
	 * @param clazz
	 * @return
	 */
	protected String returnException(Exception e,Class clazz){
		e.printStackTrace();
		logger = Logger.getLogger(clazz.getName());
		try{
			if(e instanceof DataAccessException){
				logger.error(clazz.getName() +" DataAccessException error:",e);
			}else if(e  instanceof SystemException){
				logger.error(clazz.getName() + " SystemException error:", e);
			}else{
				logger.error(clazz.getName() + " Exceipton error:" , e);
			}
			// Both paths return "mobile_login", even when logging throws.
			return "mobile_login";
		}catch(Exception ex){
			logger.error(clazz.getName() + " ClientAction error:", e);
			return "mobile_login";
		}
	}

	public HttpServletRequest getRequest() {
		return request;
	}


	public HttpServletResponse getResponse() {
		return response;
	}
	

	public HttpSession getSession() {
		return session;
	}

	public void setServletRequest(HttpServletRequest httpServletRequest) {
		this.request = httpServletRequest;
		// getSession() creates a session if the request has none, so session is never null after
		// injection.
		this.session = request.getSession();
	}

	public void setServletResponse(HttpServletResponse httpServletResponse) {
		this.response = httpServletResponse;
	}


	/**
	 * Holds the logger for the class last passed to outException or returnException, or whatever
	 * setLogger stored.
	 */
	public Logger getLogger() {
		return logger;
	}


	public void setLogger(Logger logger) {
		this.logger = logger;
	}
	
	public void outJSON(Object obj){
		PrintWriter out = null;
		try{
			// The encoding is set before getWriter so the writer emits UTF-8; the JSON is labelled
			// text/html.
			response.setCharacterEncoding("UTF-8");
			response.setContentType("text/html;charset=UTF-8");
			out = response.getWriter();
			out.write(JSONHelper.convertToJSON(obj));
		}catch(Exception e){
			// Any write failure is rethrown as the unchecked SystemException.
			throw new SystemException("outJSON Action Runtime Error:",e);
		}finally{
			try{
				// Flushing and closing the writer ends the response body.
				if(out != null){
					out.flush();
					out.close();
				}
			}catch(Exception e){
				throw new SystemException("outJSON Action Runtime Error:",e);
			}
		}
	}
	
	public static void main(String[] args) {
		MobileAction bsa = new MobileAction();
		// The extra true argument picks the log-only branch, so outJSON, which needs a response,
		// is not called.
		bsa.outException(new Exception(), Base64Utils.class, true);
	}
}
