package com.share.platform.sina;

/**
 * The access token answer of the Weibo code exchange. SinaAuthorization names it as the result
 * type of getSinaToken; send() does not read the answer's body, so no field of it is used.
 */
public class SinaWeiboToken {
}
