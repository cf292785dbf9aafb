package com.ixderio.agcom.common;

/**
 * MD5 摘要工具，用于用户密码的比较和保存；与组织机构部分共用同一摘要形式
 * （com.ixderio.agsupport.common.utils.Md5Utils：UTF-8，32 位小写十六进制）
 */
public class Md5Utils extends com.ixderio.agsupport.common.utils.Md5Utils {
}
