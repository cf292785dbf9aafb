/*
 * Fetches an OGC capabilities document over HTTP and returns its layer names as one
 * comma-separated string. getLayers builds the request URL, getCapabilitiesDeproxy downloads the
 * body, and the WMS or WFS parser walks a fixed element path, adding each name followed by a
 * comma. A failed download or parse ends in an empty body or an empty name list, so the caller
 * gets an empty string.
 */
package com.ixderio.agserver.onlineservice.permission.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class ParseLayers {

	public static void main(String[] args) {
		String url="http://203.0.113.207/services/tilecache/imgmap/?f=json&token=YOUR_TOKEN";
		String sl = getCapabilitiesDeproxy(url);

		System.out.println(sl);
		
	}

	/**
	 * A null or empty url returns an empty string. A URL without getCapabilities, in any case,
	 * gets request=getCapabilities appended with ? or &, depending on whether it already has a
	 * query. A type other than wms or wfs, compared ignoring case, returns an empty string.
	 */
	public static String getLayers(String url,String type){
		
		String layers = "";
		String dealUrl = "";
		if( url == null || "".equals(url)){
			return "";
		}else {
			if(url.toLowerCase().indexOf("getcapabilities")==-1) {
				dealUrl += url + (url.indexOf('?') == -1 ? "?" : "&") + "request=getCapabilities";
			}else {
				dealUrl = url;
			}
		}
		String capabilities = getCapabilitiesDeproxy(dealUrl);
		String tempLayers  = "";
		if("wms".equals(type.toLowerCase())){
			tempLayers = wmsPaserXML(capabilities);
		}else if("wfs".equals(type.toLowerCase())){
			tempLayers = wfsPaserXML(capabilities);
		}
		// The parsers end every name with a comma, so the last character is cut: a,b, becomes a,b.
		if(!"".equals(tempLayers)){
			layers = tempLayers.substring(0, tempLayers.length()-1);
		}
		return layers;
	}
	
	/**
	 * 得到服务某些元素的内容（详见wms的GetCapabilities参数reference）
	 */
	private static String getCapabilitiesDeproxy(String requestUrl) {
		// Only spaces are escaped; every other character reaches URL unchanged.
		String url = requestUrl.replaceAll(" ", "%20");
		BufferedReader rd = null;
		HttpURLConnection con = null;
		URL _url = null;
		String charset = "UTF-8";
		
		try {
			_url = new URL(url);
			con = (HttpURLConnection) _url.openConnection();
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setUseCaches(false);
			con.setDefaultUseCaches(false);
			con.setRequestMethod("GET");   
			// The body is decoded as UTF-8 whatever the response declares. getInputStream throws
			// for an error status, which lands in the catch and returns an empty string.
			rd = new BufferedReader (new InputStreamReader(con.getInputStream(), charset));
			String line;
			String result = "";
			while ((line = rd.readLine()) != null) {
				result+=line;
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rd != null){	
					rd.close();
				}
				if (con != null){
					con.disconnect();
				}
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return "";
	}
	
	
	//解析 XML，获取 所有的图层
	private static String wmsPaserXML(String originalXMLStr){
		if(originalXMLStr == null && "".equals(originalXMLStr)){
			return "";
		}

		
		String layers = "";
		SAXReader saxReader = new SAXReader();
		try {
			// 不加载外部实体和外部DTD
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			return "";
		}
		Document document = null;
		try {
			// An empty body from a failed download fails here with DocumentException and yields an
			// empty string.
			document = saxReader.read(new StringReader(originalXMLStr));
		} catch (DocumentException e) {
			return "";
		}
		Element root = document.getRootElement();
		// Names come only from Layer elements nested directly inside a Layer that sits directly
		// under Capability, in document order. The outer Layer's own Name and any deeper layers
		// are skipped. getName gives the local name, so namespace prefixes do not affect the
		// match.
		Iterator i = root.elementIterator();
		while(i.hasNext()){
			Element element = (Element)i.next();
			if(element.getName().equals("Capability")){
				Iterator j = element.elementIterator();
				while(j.hasNext()){
					Element elet = (Element)j.next();
					if(elet.getName().equals("Layer")){
						Iterator m = elet.elementIterator();
						while(m.hasNext()){
							Element ele = (Element)m.next();
							if(ele.getName().equals("Layer")){
								Iterator n = ele.elementIterator();
								while(n.hasNext()){
									Element el = (Element)n.next();
									if(el.getName().equals("Name")){
										layers +=el.getText()+",";
									}
								}
							}
						}
					}
				}
			}
		}
		
		return layers;
	}
	
	private static String wfsPaserXML(String originalXMLStr) {
		if(originalXMLStr == null && "".equals(originalXMLStr)){
			return "";
		}

		String layers = "";
		
		SAXReader saxReader = new SAXReader();
		try {
			// 不加载外部实体和外部DTD
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			return "";
		}
		Document document = null;
		try {
			document = saxReader.read(new StringReader(originalXMLStr));
		} catch (DocumentException e) {
			return "";
		}
		Element root = document.getRootElement();
		Iterator i = root.elementIterator();
		while(i.hasNext()){
			Element element = (Element)i.next();
			// Collects the Name child of each FeatureType directly under FeatureTypeList, so two
			// feature types a and b give a,b, with a trailing comma.
			if(element.getName().equals("FeatureTypeList")){
				Iterator j = element.elementIterator();
				while(j.hasNext()){
					Element elet = (Element)j.next();
					if(elet.getName().equals("FeatureType")){
						Iterator n = elet.elementIterator();
						while(n.hasNext()){
							Element el = (Element)n.next();
							if(el.getName().equals("Name")){
								layers +=el.getText()+",";
							}
						}
					}
				}
			}
		}
		return layers;
	}
	
}
