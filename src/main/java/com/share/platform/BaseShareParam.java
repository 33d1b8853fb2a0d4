package com.share.platform;

/**
 * 分享的参数
 */
public class BaseShareParam
{
}
