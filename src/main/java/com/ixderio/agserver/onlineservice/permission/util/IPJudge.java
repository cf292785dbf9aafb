/*
 * Checks and cuts dotted IPv4 text that may carry a suffix, such as a port, after the last number.
 * Each method first strips outer spaces with delSpace, then matches a pattern and splits the text
 * on dots.
 */
package com.ixderio.agserver.onlineservice.permission.util;

public class IPJudge {
	
	/**
	 * Gives the same result as trim for spaces, and a null argument comes back as null.
	 */
	public static String delSpace(String IP) {
		while(IP!=null && IP.startsWith(" ")) {
			IP = IP.substring(1, IP.length()).trim();
		}
		
		while(IP!=null && IP.endsWith(" ")) {
			IP = IP.substring(0, IP.length() - 1).trim();
		}
		return IP;
	}
	/**
	 * 验证是否为正确的IP段标识
	 * 
	 * @param IP
	 *            IP信息
	 * @return boolean
	 */
	public static boolean isIp(String IP) {
		boolean b = false;
		IP = delSpace(IP);
		// The trailing .* lets any text follow the fourth number, so 1.2.3.4.5 also passes the
		// pattern.
		if (IP != null && IP.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}.*")) {
			String[] s = IP.split("\\.");
			// Each part must be at most 255; a port after the fourth part is not checked.
			if (Integer.parseInt(s[0]) <= 255) {
				if (Integer.parseInt(s[1]) <= 255) {
					if (Integer.parseInt(s[2]) <= 255) {
						if (Integer.parseInt(s[3].split("\\D")[0]) <= 255) {
							b = true;
						}
					}
				}
			}
		}
		return b;
	}
	
	public static boolean isNIp(String IP) {
		boolean b = false;
		IP = delSpace(IP);
		// Only the first number and the count of parts are checked, so 10.a.b.c is accepted. A
		// null argument throws NullPointerException at matches.
		if (IP.matches("\\d{1,3}\\..*")) {
			String[] s = IP.split("\\.");
			if ((Integer.parseInt(s[0])) < 255) {
				if(s.length==4) {
					b = true;
				}
			}
		}
		return b;
	}
	
	public static String ipPart(String IP, int part) {
		String rs = IP;
		IP = delSpace(IP);
		if (IP.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}.*")) {
			String[] s = IP.split("\\.");
			if(part == 1) {
				rs = s[0];
			}else if(part == 2) {
				rs = s[0]+"."+s[1];
			}else if(part == 3) {
				rs = s[0]+"."+s[1]+"."+s[2];
			}else if(part == 4) {
				rs = s[0]+"."+s[1]+"."+s[2]+"."+s[3].split("\\D")[0];
			}
		}
		return rs;
	}
	public static void main(String[] args) {
		String s = " 203.0.113.209:81 ";
		System.out.println(IPJudge.isIp(s)?"是一个IP":"不是一个IP");
		System.out.println("4个IP数值的IP段:"+IPJudge.ipPart(s, 4));
		System.out.println("3个IP数值的IP段:"+IPJudge.ipPart(s, 3));
		System.out.println("2个IP数值的IP段:"+IPJudge.ipPart(s, 2));
		System.out.println("1个IP数值的IP段:"+IPJudge.ipPart(s, 1));
	}
}
