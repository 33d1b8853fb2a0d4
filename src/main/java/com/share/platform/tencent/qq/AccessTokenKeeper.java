/*
 * Declares an empty class with no fields or methods in the QQ package.
 */
package com.share.platform.tencent.qq;

public class AccessTokenKeeper
{
}
