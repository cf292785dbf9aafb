package com.ixderio.agserver.onlineservice.utils;

/**
 * 字符串加密、解密，与权限过滤器所用的算法和密钥相同（见permission.util.StrEncryptUtils），
 * 使这里生成的代理地址能被过滤器解开。
 */
public class StrEncryptUtils extends com.ixderio.agserver.onlineservice.permission.util.StrEncryptUtils {
}
