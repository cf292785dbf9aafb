/*
 * Shared constants: the template file folder (written with backslash separators), the default
 * upload folder name, and an encoding marker for upload file names.
 */
package com.ixderio.agsupport.common.constant;

public class SystemConstant {
	// 套红模板文件存放路径
	public static final String NTKO_TEMPLATE_FILEPATH = "resources\\components\\ntko\\templateFile";
	
    //上传文件默认的存放路径
    public static final String DEFAULT_ATTACHMENT_FILEPATH = "upload";
    
    //上传文件名时编码方式
    public static final String ENCODING_GBK = "encoding:GBK";
}
