/*
 * Struts2 action base for client requests that reads parameters, letting request attributes take
 * priority, and reports results as JSON. exception logs the error under the caller's class. It
 * then writes a ClientResult marked "fail" with an error code, through outJSON, to the response
 * injected by setServletResponse.
 */
package com.lanmelin.module.system.action;

import com.lanmelin.common.component.text.JSONHelper;
import com.lanmelin.module.system.bean.ClientResult;
import com.lanmelin.module.system.exception.SystemException;
import com.lanmelin.module.system.exception.system.DataAccessException;
import com.opensymphony.xwork2.ActionSupport;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts2.interceptor.ServletRequestAware;
import org.apache.struts2.interceptor.ServletResponseAware;

/**
 * Client处理类
 */
public class ClientAction extends ActionSupport implements ServletRequestAware,ServletResponseAware{

	private static final long serialVersionUID = -5928901898154829639L;
	
	private HttpServletRequest request = null;
	
	protected HttpServletResponse response = null;
	
	/**
	 * 日志处理对象
	 */
	private Logger logger = null;
	
	/**
	 * Codes written under "errorMsg" in the failure result's data.
	 */
	protected static final String EXCEPTION_SYSTEM = "client_system_exception";
	
	protected static final String EXCEPTION = "client_exception";
	
	protected static final String EXCEPTION_DATAACCESS = "client_data_access_exceiption";
	/**
	 * 先从request属性中获取参数,如果为null,再从请求参数中获取
	 * @param paramName
	 * @return 
	 */
	protected String getParameter(String paramName){
		Object obj = null ;
		// A request attribute of the same name overrides the parameter and is returned via
		// toString; null comes back when neither exists.
		if((obj = request.getAttribute(paramName)) == null)
			 return request.getParameter(paramName);
		else 
			return obj.toString() ;
	}
	
	/**
	 * 返回服务器处理结果
	 * @param obj
	 */
	 protected void outJSON(Object obj){
			PrintWriter out = null;
			try{
				// The encoding is set before getWriter so the writer emits UTF-8; the JSON body is
				// sent as text/html.
				response.setCharacterEncoding("UTF-8");
				response.setContentType("text/html;charset=UTF-8");
				out = response.getWriter();
				out.write(JSONHelper.convertToJSON(obj));
			}catch(Exception e){
				// Write failures surface as the unchecked SystemException.
				throw new SystemException("outJSON Action Runtime Error:",e);
			}finally{
				try{
					if(out != null){
						out.flush();
						out.close();
					}
				}catch(Exception e){
					throw new SystemException("outJSON Action Runtime Error:",e);
				}
			}
		}
	 
	 /**
	  * 输出服务器端错误
	  * @param e
	  * @param clazz
	  */
	 protected void exception(Exception e, Class clazz){
		ClientResult cr = new ClientResult("fail");
		// The logger field is replaced on each call with one named after the caller's class.
		logger = Logger.getLogger(clazz.getName());
		try{
			// DataAccessException is tested before SystemException, so an exception of both types
			// gets the data-access code.
			if(e instanceof DataAccessException){
				logger.error(clazz.getName() +" DataAccessException error:",e);
				cr.putInData("errorMsg", EXCEPTION_DATAACCESS);
			}else if(e  instanceof SystemException){
				logger.error(clazz.getName() + " SystemException error:", e);
				cr.putInData("errorMsg", EXCEPTION_SYSTEM);
			}else{
				logger.error(clazz.getName() + " Exceipton error:" , e);
				cr.putInData("errorMsg", EXCEPTION);
			}
		}catch(Exception ex){
			// If logging or filling the result throws, the generic code "client_error_4" is sent
			// instead.
			logger.error(clazz.getName() + " ClientAction error:", e);
			cr.putInData("errorMsg", "client_error_4");
		}finally{
			e.printStackTrace();
			// Written from finally, so the client receives the failure result whichever branch
			// ran.
			this.outJSON(cr);
		}
	}
	 
	public void setServletRequest(HttpServletRequest httpServletRequest) {
		this.request = httpServletRequest;
	}

	public void setServletResponse(HttpServletResponse httpServletResponse) {
		this.response = httpServletResponse;
	}

}
