package com.ixderio.agsupport.zzgx.util;

/**
 * 服务共享用的日期工具，即框架的日期工具（日期加天数、今天的日期等）
 */
public class DateUtils extends com.ixderio.ads.fw.utils.DateUtils {
}
