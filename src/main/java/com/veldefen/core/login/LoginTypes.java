/*
 * Maps each login-related operation to a server page name. buildURL joins the caller's host
 * directly in front of that page.
 */
package com.veldefen.core.login;

public enum LoginTypes {

	/**
	 * REGISTER and CHANGE_ACCOUNT_INFO build the same URL, as do CHANGE_PASSWORD and
	 * FORGOT_PASSWORD, so the URL alone cannot tell them apart.
	 */
	REGISTER			("RegisterNew.aspx"),
	CHANGE_PASSWORD		("ResetPassword.aspx"),
	CHANGE_ACCOUNT_INFO	("RegisterNew.aspx"),
	FORGOT_PASSWORD		("ResetPassword.aspx"),

	LOGIN				("login.aspx"),
	REGISTER_LOGIN		("RegisterLogin.aspx"),
	ISO_COUNTRIES		("isocountries.aspx"),
	RESEND_CONF_EMAIL 	("ResendConfEmail.aspx"),

	REQUEST_DISCLAIMER 	("RequestDisclaimer.aspx"),
	ACCEPT_DISCLAIMER 	("AcceptDisclaimer.aspx"),

	GET_TRADING_ACCOUNTS ("GetTradingAccounts.aspx"),
	GET_TRADING_ACCOUNT_TYPES ("GetTradingAccountTypes.aspx"),

	LOGIN_AND_UPDATE_PASSWORD ("LoginAndUpdatePassword.aspx"),

	;

	private String pagePath = "";

	private LoginTypes(String pagePath) {
		this.pagePath = pagePath;
	}

	/**
	 * Plain concatenation adds no separator: a host of "h/" gives "h/login.aspx", while "h" gives
	 * "hlogin.aspx".
	 */
	public String buildURL(String host) {
		return host+pagePath;
	}

}
