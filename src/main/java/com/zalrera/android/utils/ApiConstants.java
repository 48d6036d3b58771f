/*
 * Holds the server endpoint strings and a few shared numeric codes; each URL is built once, when
 * the class loads, by appending a path to BASE_URL.
 */
package com.zalrera.android.utils;

/**
 * 接口地址与常量
 */
public class ApiConstants {
	/**
	 * Read from the zalrera.base.url system property at class load, so setting the property later
	 * changes nothing; the value needs a trailing slash because the paths below are appended
	 * directly.
	 */
	public static final String BASE_URL = System.getProperty("zalrera.base.url", "https://appserver.example/");

	public static final String REGISTER_URL = BASE_URL+"hs/n/reg/";

	public static final String LOG_URL = BASE_URL+"hs/n/log/";

	public static final String MY_ACCOUNT_URL = BASE_URL+"hs/l/myacc/";

	public static final String AUTH_URL = BASE_URL+"hs/l/auth/";

	public static final String UC_URL = BASE_URL+"hs/l/uc/";

	public static final String LOAN_URL =  BASE_URL+"hs/l/b/";

    public static final String H_BASE_URL = BASE_URL + "h/n/b/";

    public static final String FUND_PASSWORD_URL = BASE_URL + "hs/l/fundpwd/";

	public static final int STATE_OFF = 0;
	public static final int STATE_ON = 1;
	public static final int HTTP_OK = 200;

	public static final int ERROR_CODE = -1;

}
