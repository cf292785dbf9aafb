/*
 * Holds two string flags that mark encryption versus decryption requests.
 */
package com.ixderio.agserver.onlineservice.utils;

/**
 * <p>Description: 加密解密标记</p>
 */

public class PrivaryConstant {
    
    public static String ENCRYPT = "encrypt";   //加密标识
    public static String DECRYPT = "decrypt";   //解密标识
    
}
