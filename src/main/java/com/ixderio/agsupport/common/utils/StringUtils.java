package com.ixderio.agsupport.common.utils;

/**
 * 工程部分使用的字符串工具，即框架的字符串工具（commons-lang 的 StringUtils 加上按分隔符拆分为 Long 数组等方法）
 */
public class StringUtils extends com.ixderio.ads.fw.utils.lang.StringUtils {
}
