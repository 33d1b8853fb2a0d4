/*
 * Stand-in for the Tencent QQ open SDK's com.tencent.connect.auth.QQToken (not served by any
 * registry): the token Tencent.getQQToken() hands to QQShare. No QQ session ever exists here, so
 * it holds nothing.
 */
package com.tencent.connect.auth;

public class QQToken {
}
