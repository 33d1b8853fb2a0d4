/*
 * Stand-in for the Tencent QQ open SDK's com.tencent.tauth.UiError (not served by any registry):
 * the error a login or share reports.
 */
package com.tencent.tauth;

public class UiError {
}
