package com.lanmelin.common.component.network.mail;

import java.net.URL;

import org.apache.commons.mail.HtmlEmail;

public class EmailUtil {
	
	/**
	 * 发送邮箱工具类
	 */
	private HtmlEmail email = null;
	
	/**  邮箱帐号  */
	private static String ACCOUNT = null;
	
	/**  邮箱密码  */
	private static String PASSWORD = null;
	
	/**  邮箱服务器地址  */
	private static String HOST_NAME = null;
	
	/**  邮箱服务器端口  */
	private static String PORT = null;
	
	/**  邮箱字符编码  */
	private static String CHARSET ="UTF-8";
	
	/**
	 * 构造函数
	 */
	public EmailUtil(){
		// Each instance holds one message. sendMail adds a recipient to it on every call, and
		// covertHtmlImagePath attaches images to the same message.
		email = new HtmlEmail();
	}
	
	/**
	 * 设置邮箱帐号
	 *
	 * @param  account 邮箱帐号
	 */
	public void setAccount(String account){
		// This writes a static field, so the value is shared by every EmailUtil instance, not only
		// this one.
		ACCOUNT = account;
	}
	/**
	 * 设置邮箱密码
	 * @param password
	 */
	public void setPassword(String password){
		PASSWORD = password;
	}
	/**
	 * 设置邮箱服务器地址
	 * @param hostName
	 */
	public void setHostName(String hostName){
		HOST_NAME = hostName;
	}
	
	/**
	 * 设置邮箱服务器端口
	 * @param port
	 */
	public void setPort(String port){
		PORT = port;
	}
	
	/**
	 * 设置邮箱字符编码
	 * @param charset
	 */
	public void setCharset(String charset){
		CHARSET = charset ;
	}
	
	/**
	 * 发送邮件
	 * @param sender 发件人主题
	 * @param addressee 收件人地址
	 * @param addresseeName 收件人主题
	 * @param title 邮件标题
	 * @param content 邮件内容(支持HTML格式)
	 * @param isUseSSL 是否启用SSL协议(true,false)
	 */
	public void sendMail(String sender,String addressee,String addresseeName,String title,String content,boolean isUseSSL){
		try {
			email.setHostName(HOST_NAME);
			email.setAuthentication(ACCOUNT,PASSWORD);	
			email.setSSL(isUseSSL);
			// PORT is set only as the SSL SMTP port.
			email.setSslSmtpPort(PORT);
			email.setCharset(CHARSET);
			email.addTo(addressee, addresseeName);//收件人
			email.setFrom(ACCOUNT, sender);//发件人
			email.setSubject(title);//邮件标题
			email.setHtmlMsg(content);//邮件内容
			email.send();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * 将HTML图片路径转换为URL路径
	 * @param url
	 * @param key
	 * @return
	 */
	public String covertHtmlImagePath(URL url,String key){
		try {
			// Returns the content id of the embedded image. Reference it as cid:id in the HTML
			// later passed to sendMail on this same instance.
			return email.embed(url,key);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
