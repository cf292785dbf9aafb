/*
 * Checks whether a WSDL location can be read and whether a service interface class name can be
 * loaded, answering with a boolean. Each method builds a reader from WSDLFactory to parse the
 * WSDL, calls Class.forName, or does both, and turns a WSDLException or ClassNotFoundException
 * into false while other exceptions propagate.
 */
package com.ixderio.agsupport.zzgx.service.utils;

import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

import org.exolab.castor.xml.schema.SimpleTypesFactory;

public class CheckService {
    public static boolean isValidate(String wsdllocation, String inPackage){
        boolean flag = true;
        String message = "";
        WSDLFactory wsdlFactory = null;
        SimpleTypesFactory simpleTypesFactory = null;
        Class clazz = null;
        try {
            wsdlFactory = WSDLFactory.newInstance();
            simpleTypesFactory = new SimpleTypesFactory();
            WSDLReader reader = wsdlFactory.newWSDLReader();
            // A null context URI makes readWSDL resolve wsdllocation on its own; an unreachable or
            // unparsable document raises WSDLException.
            reader.readWSDL(null, wsdllocation);
            // This runs only after the WSDL read succeeds, so a bad WSDL returns false without the
            // class name ever being checked.
            clazz = Class.forName(inPackage);
        } catch (WSDLException t) {
            flag = false;
            message = "wsdllocation的位置不合法,请检查！";
        } catch (ClassNotFoundException e) {
            flag = false;
            message = "服务接口完整包路径输入有误，请重新检查输入,或者检查你是否将服务接口上传到发布平台！";
        }
        return flag;
    }

    public static boolean checkWsdl(String wsdllocation){
        boolean flag = true;
        String message = "";
        WSDLFactory wsdlFactory = null;
        SimpleTypesFactory simpleTypesFactory = null;
        try {
            wsdlFactory = WSDLFactory.newInstance();
            simpleTypesFactory = new SimpleTypesFactory();
            WSDLReader reader = wsdlFactory.newWSDLReader();
            reader.readWSDL(null, wsdllocation);
        } catch (WSDLException t) {
            flag = false;
            message = "wsdllocation的位置不合法,请检查！";
        }
        return flag;
    }

    public static boolean checkInPackage(String inPackage){
        boolean flag = true;
        String message = "";
        Class clazz = null;
        try {
            // Class.forName loads and initializes the class through this class's loader, so the
            // interface must already be on that classpath.
            clazz = Class.forName(inPackage);
        } catch (ClassNotFoundException e) {
            flag = false;
            message = "服务接口完整包路径输入有误，请重新检查输入,或者检查你是否将服务接口上传到发布平台！";
        }
        return flag;
    }
}
