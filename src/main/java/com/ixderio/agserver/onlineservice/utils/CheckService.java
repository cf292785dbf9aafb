/*
 * Validates a web-service registration in two ways: a WSDL location must be readable by WSDL4J's
 * reader, and an interface name must load through Class.forName. isValidate runs both checks in
 * one try block. checkWsdl and checkInPackage each run one of them. Each method returns true
 * unless it catches the checked exception of its own check.
 */
package com.ixderio.agserver.onlineservice.utils;

import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

import org.exolab.castor.xml.schema.SimpleTypesFactory;

/**
 * 服务接口验证
 *
 */
public class CheckService {
	
	/**
	 * 验证wsdl的地址以及 stab文件是否能形成类路径
	 * @param wsdllocation
	 * @param inPackage
	 * @return
	 */
	public static boolean isValidate(String wsdllocation,String inPackage){
		boolean flag = true;
		String message = "";
		WSDLFactory factory = null;
		SimpleTypesFactory tfactory = null;
		Class serviceClass = null;
		try {
			factory = WSDLFactory.newInstance();
			tfactory = new SimpleTypesFactory();
			WSDLReader readerxx = factory.newWSDLReader();
			// The null context URI means wsdllocation must resolve on its own, as an absolute URL
			// or file path; both retrieval and parse errors arrive as WSDLException.
			readerxx.readWSDL(null, wsdllocation);
			// This runs only after the WSDL read succeeds, so a bad location is reported even when
			// the class name is also wrong.
			serviceClass = Class.forName(inPackage);
		} catch (WSDLException e1) {
			flag = false;
			message = "wsdllocation的位置不合法,请检查！";
		} catch (ClassNotFoundException e) {
			flag = false;
			message = "服务接口完整包路径输入有误，请重新检查输入,"
					+ "或者检查你是否将服务接口上传到发布平台！";
		}
		
		return flag;
	}
	
	/**
	 * 检查服务wsdl的地址链接
	 * @param wsdllocation
	 * @return
	 */
	public static boolean checkWsdl(String wsdllocation){
		boolean flag = true;
		String message = "";
		WSDLFactory factory = null;
		SimpleTypesFactory tfactory = null;
		try {
			factory = WSDLFactory.newInstance();
			tfactory = new SimpleTypesFactory();
			WSDLReader readerxx = factory.newWSDLReader();
			readerxx.readWSDL(null, wsdllocation);
		} catch (WSDLException e1) {
			flag = false;
			message = "wsdllocation的位置不合法,请检查！";
		}
		return flag;
	}
	
	/**
	 * 检查inpackage是否能形成类
	 * @param inPackage
	 * @return
	 */
	public static boolean checkInPackage(String inPackage){
		boolean flag = true;
		String message = "";
		Class serviceClass = null;
		try {
			// Class.forName uses the caller's class loader and initialises the class, so the
			// interface must be on this application's classpath; a null name throws
			// NullPointerException, which is not caught.
			serviceClass = Class.forName(inPackage);
		} catch (ClassNotFoundException e) {
			flag = false;
			message = "服务接口完整包路径输入有误，请重新检查输入,"
					+ "或者检查你是否将服务接口上传到发布平台！";
		}
		return flag;
	}

}
