/*
 * Checks and slices dotted IPv4-style strings, tolerating surrounding spaces and trailing text
 * after the fourth number, such as a ":81" port. Every public method first passes its input
 * through delSpace. isIp requires each of the four numbers to be at most 255. isNIp requires only
 * four dot-separated parts and a first number below 255. ipPart joins the first one to four
 * numbers with dots.
 */
package com.ixderio.agserver.onlineservice.utils;

public class IPJudge {
	public static String delSpace(String IP) {
		while(IP!=null&&IP.startsWith(" ")){
			// The loop repeats because trim is applied each pass; a null input falls through and
			// is returned as null.
			IP=IP.substring(1,IP.length()).trim();
		}
			
		while(IP!=null&&IP.endsWith(" ")){
			IP=IP.substring(0,IP.length()-1).trim();
		}
		
		return IP;
	}
	
	/**
	 * @Description: 判断是否是一个合法的IP<br>
	 * @param IP
	 * @return true ：是一个合法的IP.<br>
	 *         false：不是一个合法的ＩＰ<br>
	 */
	
	public static boolean isIp(String IP) {
		boolean b = false;
		
	    //去掉IP字符串前后所有的空格
	    IP=delSpace(IP);
		// The trailing ".*" lets suffixes through; for the last part, the replaceAll below cuts
		// "4:81" down to "4" before the range check.
		if (IP!=null&&IP.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}.*")) {
			String s[] = IP.split("\\.");
			if(Integer.parseInt(s[0])<=255)
				if(Integer.parseInt(s[1])<=255)
				    if(Integer.parseInt(s[2])<=255)
				        if(Integer.parseInt(s[3].replaceAll("\\D.*",""))<=255)
				b = true;
		
		}
		return b;
	}
	public static boolean isNIp(String IP) {
		boolean b = false;
		
	    //去掉IP字符串前后所有的空格
	    IP=delSpace(IP);
		// Only the first number is tested for digits; for example "1.x.y.z" splits into 4 parts
		// and is accepted.
		if (IP.matches("\\d{1,3}\\..*")) {
			String s[] = IP.split("\\.");
			if(Integer.parseInt(s[0])<255)
				if (s.length==4) {
					b = true;
				}
	
		}
		return b;
	}

	/**
	 * @Description: 返回IP的某一部份<br>
	 * @param IP  源ＩＰ<br>
	 * @param part 返回第几部份（1,2,3,4）<br>
	 */
	public static String ipPart(String IP,int part) {
		// The original, untrimmed input is returned when the pattern fails or when part is outside
		// 1 to 4.
		String rs=IP;
		
		//去掉IP字符串前后所有的空格
		IP=delSpace(IP);
		
		if (IP.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}.*")) {
			String s[] = IP.split("\\.");
			if(part==1){
				rs=s[0];
			}else if(part==2){
				rs=s[0]+"."+s[1];
			}else if (part==3) {
				rs=s[0]+"."+s[1]+"."+s[2];
			}else if (part==4) {
				// split on a non-digit keeps the leading digits of the last part, so "209:81"
				// becomes "209".
				rs=s[0]+"."+s[1]+"."+s[2]+"."+s[3].split("\\D")[0];
			}
			
				
		
		}
		return rs;
	}
	
	public static void main(String[] args) {

		String ip=" 203.0.113.209:81 ";
		boolean b=isIp(ip);
		System.out.println(b?"是一个IP":"不是一个IP");
		System.out.println("4个IP数值的IP段:"+ipPart(ip,4));
		System.out.println("3个IP数值的IP段:"+ipPart(ip,3));
		System.out.println("2个IP数值的IP段:"+ipPart(ip,2));
		System.out.println("1个IP数值的IP段:"+ipPart(ip,1));
	}
	
	
	
	

}
