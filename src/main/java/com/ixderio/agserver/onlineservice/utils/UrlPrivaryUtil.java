/*
 * Hides a service host behind a gateway prefix by encrypting the host segment of a URL, and
 * rebuilds the original URL from such a gateway URL by decrypting that segment. Both directions
 * split on "/" and rebuild the URL piece by piece. One lazily created instance and one
 * StrEncryptUtils are kept in static fields, so every caller shares the same encryptor.
 */
package com.ixderio.agserver.onlineservice.utils;

public class UrlPrivaryUtil {
	private static UrlPrivaryUtil upu=null;
	private static StrEncryptUtils seu=null;
	/**
	 * getInstance and getUpu hand out the same static instance and create it on first use.
	 */
	public static UrlPrivaryUtil getInstance() {
		if(upu==null){
			upu=new UrlPrivaryUtil();
			return upu;
		}else{
			return upu;
		}
	}
	public static UrlPrivaryUtil getUpu() {
		if(upu==null){
			upu=new UrlPrivaryUtil();
			return upu;
		}else{
			return upu;
		}
	}
	private StrEncryptUtils getSeu() {
		if(seu==null){
			seu=new StrEncryptUtils();
			return seu;
		}else{
			return seu;
		}
	}
	public String getEnPrivaryUrl(String url,String urp){
	  if(url==null){
		  return "";
	  }
	  String tempUrl=urp+"/";
	  String [] urlArr=url.split("/");
	  if(urlArr.length > 0){
		 for(int i=0;i<urlArr.length;i++){
			 if(i==2){
				 urlArr[2]=getSeu().encrypt(urlArr[2]);
			 }
			 if(i>1 && i<(urlArr.length-1)){
				 tempUrl=tempUrl+urlArr[i]+"/";
			 }else if(i>1){
				 tempUrl=tempUrl+urlArr[i];
			 }
		 }
	  }
	  return tempUrl;
	}
	public String getDePrivaryUrl(String url){
		if(url==null){
			  return "";
		}
		// 加密段在原proxy段的位置（应用部署在根路径时为第3段，否则为第4段）
		int enIndex=4;
		if(url.indexOf("proxy")>0){
			String previous=url.substring(0,url.indexOf("proxy"));
			String behind=url.substring(url.indexOf("proxy")+6);
			url=previous+behind;
			enIndex=previous.split("/").length;
			}
		String tempUrl="";
		 String [] urlArr=url.split("/"); 
		 if(urlArr.length > 0){
			for(int i=0;i<urlArr.length;i++){
			   if(i<2 || i>=enIndex){
				   if(i==enIndex){
					   String deStr=getSeu().decrypt(urlArr[enIndex]);
					   if(deStr==null){
						   tempUrl="";
						   break;
					   }else{
						   tempUrl=tempUrl+deStr+"/";
					   }
				   }else{
					   if(i==(urlArr.length-1)){
						   tempUrl=tempUrl+urlArr[i];
					   }else{
						   tempUrl=tempUrl+urlArr[i]+"/";
					   }
				   }
			   }
			}
		 }
		return tempUrl;
	}
	/**
	 * Works like the one-argument form, except that type "uri" ends the result at the decrypted
	 * segment, with no trailing slash and no later path segments.
	 */
	public String getDePrivaryUrl(String url,String type){
		if (url == null) {
			return "";
		}
		// 加密段在原proxy段的位置（应用部署在根路径时为第3段，否则为第4段）
		int enIndex = 4;
		if (url.indexOf("proxy") > 0) {
			String previous = url.substring(0, url.indexOf("proxy"));
			String behind = url.substring(url.indexOf("proxy") + 6);
			url = previous + behind;
			enIndex = previous.split("/").length;
		}
		String tempUrl = "";
		String[] urlArr = url.split("/");
		if (urlArr.length > 0) {
			for (int i = 0; i < urlArr.length; i++) {
				if (i < 2 || i >= enIndex) {
					if (i == enIndex) {
						String deStr = getSeu().decrypt(urlArr[enIndex]);
						if (deStr == null) {
							tempUrl = "";
							break;
						} else {
							if ("uri".equals(type)) {// 区分是layer还是用map服务
								tempUrl = tempUrl + deStr;
								break;
							} else {
								tempUrl = tempUrl + deStr + "/";
							}
						}
					} else {
						if (i == (urlArr.length - 1)) {
							tempUrl = tempUrl + urlArr[i];
						} else {
							tempUrl = tempUrl + urlArr[i] + "/";
						}
					}
				}
			}
		}
		return tempUrl;
	}
	/** 
	 *  本地测试	
	 */
	public static void main(String[] args)  {
		   // The decrypt sample has no proxy segment, so enIndex stays 4 and "urlEncrypt.jsp" is
		   // the segment passed to decrypt.
		   String enUrl="http://map.example:9090/ArcGIS/rest/services/%E5%85%AC%E4%BC%97%E7%94%B5%E5%AD%90%E5%9C%B0%E5%9B%BE%E6%9C%8D%E5%8A%A1/MapServer";
		   String enResult=UrlPrivaryUtil.getUpu().getEnPrivaryUrl(enUrl, "http://127.0.0.1:8080/zjurl");
		   String deUrl="http://gateway.example:8080/zjurl/urlEncrypt.jsp";
		   String deRequest=UrlPrivaryUtil.getUpu().getDePrivaryUrl(deUrl);
		   System.out.println("加密前URL:"+enUrl);
		   System.out.println("加密后URL:"+enResult);
		   System.out.println("解密前URL:"+deUrl);
		   System.out.println("解密后URL:"+deRequest);
	}
}
