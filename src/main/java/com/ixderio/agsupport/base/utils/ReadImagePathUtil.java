/*
 * Builds the style-upload folder location, either as a filesystem path under the web root or as a
 * URL from the current request's scheme, host, port and context path.
 */
package com.ixderio.agsupport.base.utils;

import org.apache.struts2.ServletActionContext;

/*
 * 读取实际的文件路径
 **/

public class ReadImagePathUtil
{
	public static String getAgsupportPath(){
		return ServletActionContext.getServletContext().getRealPath("/")+"/agsupport/upload/style";
	}
	
	public static String getProjectPath(){
		String rootPath = (ServletActionContext.getRequest().getScheme()+"://"+ServletActionContext.getRequest().getServerName()+":"+ServletActionContext.getRequest().getServerPort());
		String projectPath = ServletActionContext.getRequest().getContextPath();
		return rootPath+projectPath+"/"+"agsupport/upload/style";
	}
}
