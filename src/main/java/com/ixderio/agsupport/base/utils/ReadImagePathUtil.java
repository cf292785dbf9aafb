package com.ixderio.agsupport.base.utils;

import org.apache.struts2.ServletActionContext;

/*
 * 读取实际的文件路径
 **/

public class ReadImagePathUtil
{
	public static String getAgsupportPath(){
		String filePath = ServletActionContext.getServletContext().getRealPath("/")+"/agsupport/upload/style";
		return filePath;
	}
	
	public static String getProjectPath(){
		String rootPath = (ServletActionContext.getRequest().getScheme()+"://"+ServletActionContext.getRequest().getServerName()+":"+ServletActionContext.getRequest().getServerPort());
		String projectPath = ServletActionContext.getRequest().getContextPath();
		String filePath = rootPath+projectPath+"/"+"agsupport/upload/style";
		return filePath;
	}
}
