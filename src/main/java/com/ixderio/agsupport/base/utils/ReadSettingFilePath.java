/*
 * Loads filePathSetting.properties from the classpath root on every call and returns the value for
 * the given key. The result is null when the file or key is missing or loading fails, and problems
 * are only printed to standard output.
 */
package com.ixderio.agsupport.base.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/*
 * 读取配置文件的工具类
 **/

public class ReadSettingFilePath
{
	public static String getSettingPath(String pathType){
		String filePath = null;
		
		Properties properties = new Properties();
		InputStream in = null;
		ReadSettingFilePath rsfp = new ReadSettingFilePath();
		in = rsfp.getClass().getResourceAsStream("/filePathSetting.properties");		
		if(in == null){
			System.out.println("没有找到filePathSetting.properties文件!");
		}else{
			try {
				properties.load(in);
				
				
				filePath = properties.getProperty(pathType);
				// A blank value only prints a warning and is still returned as-is, untrimmed.
				if(filePath != null && "".equals(filePath.trim()))
				System.out.println("请检查路径的配置是否正确!");
				
				if(filePath==null){
					System.out.println(pathType+"的配置文件路径为空");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				try {
					if(in!=null){
						in.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return filePath;
	}
}
