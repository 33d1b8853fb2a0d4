/*
 * Stand-in for the Tencent QQ open SDK's com.tencent.tauth.UiError (not served by any registry):
 * the error a login or share reports.
 */
package com.tencent.tauth;

public class UiError {

	public int errorCode;
	public String errorMessage;
	public String errorDetail;

	public UiError(int errorCode, String errorMessage, String errorDetail) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.errorDetail = errorDetail;
	}
}
