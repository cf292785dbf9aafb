/*
 * Hides the host of a service URL by moving it, encrypted with StrEncryptUtils, into a path
 * segment under another base address, and restores it on the way back. getEnPrivaryUrl and
 * getDePrivaryUrl form that pair, getPurl returns the path after the host, and getPrivaryUrl cuts
 * a URL at its first numeric segment. State lives in two lazily created static fields.
 */
package com.ixderio.agserver.onlineservice.permission.util;

public class UrlPrivaryUtil {
	
	private static UrlPrivaryUtil upu = null;
	private static StrEncryptUtils seu = null;

	public static UrlPrivaryUtil getInstance() {
		if(upu == null) {
			return upu = new UrlPrivaryUtil(); 
		}else {
			return upu;
		}
	}
	
	public StrEncryptUtils getSeu() {
		if(seu == null) {
			return seu = new StrEncryptUtils();
		}else {
			return seu;
		}
	}
	
	
	public String getPurl(String url) {
		if(url == null || "".equals(url)) {
			return "";
		}else {
			String purl = "";
			String[] urlArr = url.split("/");
			if(urlArr.length>1) {
				for(int i=0;i<urlArr.length;i++) {
					if(i>=3) {
						if(i==urlArr.length-1) {
							purl += urlArr[i];
						}else {
							purl += urlArr[i]+"/";
						}
					}
				}
				return purl;
			}else {
				return purl;
			}
		}
	}
	
	/**
	 * 加密URL
	 * 
	 * @param url
	 * @param urp 为域名地址
	 * @return
	 */
	public String getEnPrivaryUrl(String url,String urp) {
		if(url == null) {
			return "";
		}
		String tempUrl = urp+"/";
		String[] urlArr = url.split("/");
		if(urlArr.length>1) {
			for(int i = 0;i<urlArr.length;i++) {
				if(i>1) {
					if(i==2) {
						getSeu();
						String enKey = StrEncryptUtils.encrypt(urlArr[i]);
						if(enKey==null||"".equals(enKey)) {
							return "";
						}
						urlArr[i] = enKey;
					}
					if(i==urlArr.length-1) {
						tempUrl += urlArr[i];
					}else {
						tempUrl += urlArr[i]+"/";
					}
				}
			}
			return tempUrl;
		}else {
			return "";
		}
	}
	
	/**
	 * 解密 URL
	 * @param url 加密后的url
	 * @return
	 */
	public String getDePrivaryUrl(String url,String type) {
		if(url == null) {
			return "";
		}
		String tempUrl = "";
		String[] urlArr = url.split("/");
		// 加密段紧随proxy段（应用部署在根路径时为第4段，否则为第5段）
		int enIndex = 5;
		for(int i = 3;i<urlArr.length-1;i++) {
			if("proxy".equals(urlArr[i])) {
				enIndex = i+1;
				break;
			}
		}
		if(urlArr.length>0) {
			for(int i = 0;i<urlArr.length;i++) {
				if(i>=2&&i<enIndex) {
					continue;
				}
				if(i==enIndex) {
					getSeu();
					String deStr = StrEncryptUtils.decrypt(urlArr[enIndex]);
					if(deStr == null) {
						return tempUrl = "";
					}
					if("uri".equals(type)) {
						tempUrl += deStr;
						return tempUrl;
					}else {
						tempUrl += deStr+"/";
					}
				}else if(i == urlArr.length-1) {
					tempUrl += urlArr[i];
				}else {
					tempUrl += urlArr[i]+"/";
				}
			}
			return tempUrl;
		}else {
			return tempUrl;
		}
	}
	
	/**
	 * 获取 URL中第一个数字段之前的部分
	 * @param url 为URL地址
	 * @return
	 */
	public String getPrivaryUrl(String url) {
		if(url == null) {
			return "";
		}
		String tempUrl = "";
		String[] urlArr = url.split("/");
		if(urlArr.length>0) {
			for(int i = 0;i<urlArr.length;i++) {
				if(isString(urlArr[i])) {
					break;
				}
				tempUrl += urlArr[i]+"/";
			}
			return tempUrl;
		}else {
			return tempUrl;
		}
	}

	/**
	 * 验证是否为数字
	 * @param str
	 * @return
	 */
	public boolean isString(String str) {
		// Any text Integer.parseInt accepts counts, including -5. Null, empty text and numbers
		// outside the int range give false.
		int temp = 0;
		try {
			temp = Integer.parseInt(str);
			return true;
		}catch(Exception e) {
			return false;
		}
	}
	
	
	public static void main(String[] args) {
		String enUrl = "http://demo.opengeo.org/geoserver/wms";
		
		String enResult = UrlPrivaryUtil.getInstance().getEnPrivaryUrl(enUrl,"http://127.0.0.1:8080/demo");
		System.out.println(UrlPrivaryUtil.getInstance().getPurl(enUrl));
		
		String deurl = UrlPrivaryUtil.getInstance().getDePrivaryUrl(enResult,"url");
		String deuri = UrlPrivaryUtil.getInstance().getDePrivaryUrl(enResult,"uri");
		System.out.println("加密前URL:"+enUrl);
		System.out.println("加密后URL:"+enResult);
		System.out.println("解密后URL:"+deurl);
		System.out.println("解密后URI:"+deuri);
	}
}
