package com.lanmelin.common.component.text;

/**
 * 正则表达式工具类
 */
public class RegexHelper {
	/**
	 * 校验Email
	 * @param email
	 * @param length
	 * @return
	 */
	public static boolean checkEmail(String email, int length) {
		if (TextHelper.isNullOrEmpty(email))
			return false;
        // matches() must cover the whole string, so the pattern needs no anchors. The length limit
        // is checked after the pattern.
        String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";       
        if (email.matches(regex) && email.length() <= length){
            return true;
        }else{
            return false;
        }
	}

	/**
	 * 校验固定电话
	 * 
	 * @param telephone
	 * @return
	 */
	public static boolean checkTelephone(String telephone) {
		if (TextHelper.isNullOrEmpty(telephone))
			return false;
		// Accepts numbers starting with 0 plus an area code, with or without a dash. Also accepts
		// bare 7- or 8-digit numbers, and 10-digit numbers starting with 4, either undashed or in
		// the dash groupings shown.
		String regex = "(0\\d{2,3}-\\d{7,8})|(0\\d{9,11})|(\\d{7})|(\\d{8})|(4\\d{2}\\d{7})|(4\\d{2}-\\d{7})|(4\\d{2}-\\d{3}-\\d{4})|(4\\d{2}-\\d{4}-\\d{3})";
		return telephone.matches(regex);
	}

	/**
	 * 校验手机号
	 * 
	 * @param mobilephone
	 * @return
	 */
	public static boolean checkMobilephone(String mobilephone) {
		if (TextHelper.isNullOrEmpty(mobilephone))
			return false;
		// Eleven digits: 13 or 18 followed by any digit, or 15 followed by any digit except 4,
		// then eight more digits.
		String regex = "((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}";
		return mobilephone.matches(regex);
	}

	/**
	 * 校验中文姓名
	 * 
	 * @param chineseName
	 * @param length
	 * @return
	 */
	public static boolean checkChineseName(String chineseName , int length) {
		if (TextHelper.isNullOrEmpty(chineseName))
			return false;
		String regex = "^[\u4e00-\u9fa5]+$";
		// Only characters from U+4E00 to U+9FA5 pass. The length limit counts chars.
		if(chineseName.matches(regex) && chineseName.length() <= length)
			return true;
		return false;
	}

	/**
	 * 校验是否全部为空白字符
	 * 
	 * @param blank
	 * @return
	 */
	public static boolean checkBlank(String blank) {
		if (TextHelper.isNullOrEmpty(blank))
			return false;
		// Under matches() each branch must span the whole string, so only whitespace-only text
		// returns true.
		String regex = "^\\s*|\\s*$";
		return blank.matches(regex);
	}

	/**
	 * 校验HTML标记
	 * 
	 * @param str
	 * @return
	 */
	public static boolean checkHtmlTag(String str) {
		if (TextHelper.isNullOrEmpty(str))
			return false;
		String regex = "<(\\S*?)[^>]*>.*?</\\1>|<.*? />";
		return str.matches(regex);
	}

	/**
	 * 校验路径
	 * 
	 * @param url
	 * @return
	 */
	public static boolean checkURL(String url) {
		if (TextHelper.isNullOrEmpty(url))
			return false;
		String regex = "[a-zA-Z]+://[^\\s]*";
		return url.matches(regex);
	}

	/**
	 * 校验IP
	 * 
	 * @param ip
	 * @return
	 */
	public static boolean checkIP(String ip) {
		if (TextHelper.isNullOrEmpty(ip))
			return false;
		String regex = "\\d{1,3}+\\.\\d{1,3}+\\.\\d{1,3}+\\.\\d{1,3}";
		return ip.matches(regex);
	}

	/**
	 * 校验QQ号
	 * 
	 * @param qq
	 * @return
	 */
	public static boolean checkQQ(String qq) {
		if (TextHelper.isNullOrEmpty(qq))
			return false;
		// Five to fourteen digits, with no leading zero.
		String regex = "[1-9][0-9]{4,13}";
		return qq.matches(regex);
	}

	/**
	 * 校验邮编
	 * 
	 * @param postCode
	 * @return
	 */
	public static boolean checkPostCode(String postCode) {
		if (TextHelper.isNullOrEmpty(postCode))
			return false;
		String regex = "[1-9]\\d{5}(?!\\d)";
		return postCode.matches(regex);
	}

	/**
	 * 校验身份证
	 * 
	 * @param idCard
	 * @return
	 */
	public static boolean checkIDCard(String idCard) {
		if (TextHelper.isNullOrEmpty(idCard))
			return false;
		// Accepts 15 digits, 18 digits, or 17 digits followed by x or X. No checksum is computed.
		String regex = "\\d{15}|\\d{18}|(\\d{17}[xX])";
		return idCard.matches(regex);
	}
	
	/**
	 * 校验长度
	 * @param str
	 * @param len
	 * @return
	 */
	public static boolean checkLength(String str, int len){
		// Null or empty input counts as length 0, so it passes for any len of 0 or more.
		int strLen = (TextHelper.isNullOrEmpty(str) ? 0 : str.length());
		if(strLen <= len)
			return true;
		return false;
	}

	/**
	 * 判断是否是数字
	 * @param str
	 * @return
	 */
	public static boolean isNumber(String str) {
		if (TextHelper.isNullOrEmpty(str))
			return false;
		// An optional sign, then digits with an optional fraction, or a bare fraction such as .5.
		return str.matches("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+)))$");
	}
	
	
	public static void main(String[] args) {
		System.out.println(checkIDCard("110105199001010011"));
	}
}
