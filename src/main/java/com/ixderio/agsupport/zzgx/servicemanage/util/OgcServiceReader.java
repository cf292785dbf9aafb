/*
 * Fetches an OGC capabilities XML document for a WMS or WFS address over HTTP and answers
 * questions about it: the service title, layer names and titles, CRS lists, formats, styles and
 * bounding boxes. The constructor only parses the address. The first query calls parse(), which
 * downloads the document and caches it together with its root and its version attribute; if that
 * fails, the reader stays unconnected for good. WMS queries serialize the cached document, remove
 * the 1.3.0 default-namespace declaration by a text replace, then reparse it so that unprefixed
 * XPath matches, and store the result back into document. The FeatureType lookups walk
 * rootElement, and most queries print any exception and return null.
 */
package com.ixderio.agsupport.zzgx.servicemanage.util;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class OgcServiceReader {

	/**
	 * Cached capabilities document. It is null until parse() succeeds, and each WMS query replaces
	 * it with the reparsed, namespace-stripped copy.
	 */
	private Document document;
	/**
	 * Root of the first parsed document. The WMS rewrites do not update it, so the FeatureType
	 * lookups always read the document as it was downloaded.
	 */
	private Element rootElement;
	/**
	 * Value of the root's version attribute, read once in parse() before any rewrite removes it
	 * from the text. It is null if the attribute is absent, and then the version checks throw
	 * inside their try blocks.
	 */
	private String version;
	/**
	 * Once false, from a bad address or a failed fetch, it never returns to true, so every later
	 * query returns its failure value without retrying.
	 */
	private boolean isConnect = true;
	private URL url;

	/**
	 * On a malformed address, url stays null and isConnect is set false, so no network access is
	 * ever attempted.
	 */
	public OgcServiceReader(String address) {
		try {
			url = new URL(address);
		} catch (MalformedURLException e) {
			isConnect = false;
			System.out.println("URL 解析失败！：" + address);
		}
	}

	/**
	 * Lazily fetches and caches the document on the first call; later calls return the cache
	 * without going to the network. A failed fetch flips isConnect so the request is not repeated.
	 */
	private Document parse() {
		if (!isConnect) {
			return null;
		}
		if (document == null) {
			Document doc = getDocumentByUrl(url);
			if (doc != null) {
				document = doc;
				rootElement = document.getRootElement();
				version = rootElement.attributeValue("version");
			} else {
				isConnect = false;
			}
		}
		return document;
	}
	/**
	 * Returns the parsed document, or null on any failure. A non-HTTP URL fails the cast, a
	 * non-200 status raises an exception, and a parse error is caught here too; each failure is
	 * printed and mapped to null. The connection is disconnected in finally, after reading has
	 * finished.
	 */
	private static Document getDocumentByUrl(URL url) {
		HttpURLConnection httpConnection = null;
		try {
			URLConnection urlConnection = url.openConnection();
			httpConnection = (HttpURLConnection) urlConnection;
			// Connect timeout is 3000 ms and read timeout is 2000 ms, so an unreachable service
			// fails within a few seconds instead of blocking the caller.
			httpConnection.setConnectTimeout(3000);
			httpConnection.setReadTimeout(2000);
			// This request checks the status, and its response body is then parsed below.
			int responseCode = httpConnection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				SAXReader reader = new SAXReader();
				// remote documents must not pull in external entities
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				// The URL's external form is passed as the system id so that relative references
				// in the document resolve against the service address.
				return reader.read(httpConnection.getInputStream(), url.toExternalForm());
			} else {
				throw new Exception("连接失败! ResponseCode:" + responseCode);
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		} finally {
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
		}
		return null;
	}
	/**
	 * Triggers the lazy fetch; true only when a cached document exists.
	 */
	private boolean isConnection() {
		if (parse() != null) {
			return true;
		}
		return false;

	}
	/**
	 * Returns the text of Service/Title, or an empty string when unconnected or when any step
	 * throws, including a missing node.
	 */
	public String getWmsName() {
		try {
			if (!isConnection()) {
				return "";
			}
			String text = document.asXML();
			// 目前只考虑 1.3.0。

			text = text.replaceAll(
					"xmlns=\"http://www.opengis.net/wms\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"1.3.0\" xsi:schemaLocation=\"http://www.opengis.net/wms http://schemas.opengis.net/wms/1.3.0/capabilities_1_3_0.xsd\"",
					"");
			document = DocumentHelper.parseText(text);

			Node node = document.selectSingleNode("//Service/Title");

			return node.getText();
		} catch (Exception e) {
			System.out.println(e.getMessage());
			return "";
		}
	}
	/**
	 * Reads the ows:Title from the cached document without any namespace rewrite. A missing node
	 * makes getText throw, and the method returns an empty string.
	 */
	public String getWfsName() {
		try {
			if (!isConnection()) {
				return "";
			}
			// 未处理 version
			Node node = document.selectSingleNode("//ows:ServiceIdentification/ows:Title");
			return node.getText();
		} catch (Exception e) {
			System.out.println(e.getMessage());
			return "";
		}
	}

	/**
	 * Collects the Title of each Layer that has a queryable attribute, starting from index 1. For
	 * example, three matching layers yield two titles. It returns an empty list when at most one
	 * layer matches, and null on failure.
	 */
	public List<String> getWmsLayerNameList() {
		List<String> layerNameList = new ArrayList<String>();
		try {
			if (!isConnection()) {
				return null;
			}
			String text = document.asXML();
			text = text.replaceAll(
					"xmlns=\"http://www.opengis.net/wms\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"1.3.0\" xsi:schemaLocation=\"http://www.opengis.net/wms http://schemas.opengis.net/wms/1.3.0/capabilities_1_3_0.xsd\"",
					"");
			document = DocumentHelper.parseText(text);
			List<Node> nodesList = document.selectNodes("//Layer[@queryable]");
			for (int i = 1; i < nodesList.size(); i++) {
				Node children;
				children = nodesList.get(i).selectSingleNode("Title");
				layerNameList.add(children.getText());
			}
			return layerNameList;
		} catch (Exception e) {
			System.out.println(e.getMessage());
			return null;
		}
	}

	/**
	 * Returns the same Service/Title value as getWmsName, but gives null instead of an empty
	 * string on failure.
	 */
	public String getWmsLayerNameForArcgis() {
		try {
			if (!isConnection()) {
				return null;
			}
			String text = document.asXML();
			text = text.replaceAll(
					"xmlns=\"http://www.opengis.net/wms\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"1.3.0\" xsi:schemaLocation=\"http://www.opengis.net/wms http://schemas.opengis.net/wms/1.3.0/capabilities_1_3_0.xsd\"",
					"");
			document = DocumentHelper.parseText(text);

			Node node = document.selectSingleNode("//Service/Title");

			return node.getText();
		} catch (Exception e) {
			System.out.println(e.getMessage());
			return null;
		}
	}

	/**
	 * Lists the Name text of each FeatureType under the root's FeatureTypeList. A missing
	 * FeatureTypeList or Name throws, and the method returns null.
	 */
	public List<String> getWfsLayerName() {
		if (!isConnect) {
			return null;
		}
		List<String> layerNameList = new ArrayList<String>();

		try {
			if (!isConnection()) {
				return null;
			}
			Element featureTypeListElement = rootElement.element("FeatureTypeList");
			List<Element> elementsList = featureTypeListElement.elements("FeatureType");
			for (Element element : elementsList) {
				Node nameNode = element.element("Name");
				layerNameList.add(nameNode.getText());
			}

			return layerNameList;
		} catch (Exception e) {
			System.out.println(e.getMessage());
			return null;
		}
	}

	/**
	 * Finds the first FeatureType whose Name equals layerName, ignoring case, and returns its
	 * Title. It returns null if there is no match or on error.
	 */
	public String getTitleByLayerName(String layerName) {
		try {
			if (!isConnection()) {
				return null;
			}
			Element featureTypeListElement = rootElement.element("FeatureTypeList");
			List<Element> elementsList = featureTypeListElement.elements("FeatureType");
			for (Element element : elementsList) {
				Node nameNode = element.element("Name");
				String text = nameNode.getText();
				if (text.equalsIgnoreCase(layerName)) {
					Node titleNode = element.element("Title");
					return titleNode.getText();
				}
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return null;
	}

	public String getNameSpaceByLayerName(String layerName) {
		try {
			if (!isConnection()) {
				return null;
			}
			Element featureTypeListElement = rootElement.element("FeatureTypeList");
			List<Element> elementsList = featureTypeListElement.elements("FeatureType");
			for (Element element : elementsList) {
				Node nameNode = element.element("Name");
				String text = nameNode.getText();
				if (text.equalsIgnoreCase(layerName)) {
					// <Name
					// xmlns:ns="http://ns.example">ns:layer_name</Name>
					String str = element.asXML().toString();
					System.out.println(str);
					String[] ret = str.split("\"");
					return (ret[2] + ret[3]).trim();
				}
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return null;
	}
	/**
	 * Returns the matching FeatureType's DefaultSRS with the URN prefix removed, so
	 * urn:x-ogc:def:crs:EPSG:4326 becomes EPSG:4326.
	 */
	public String getCRSByLayerNameForGeoWfs(String layerName) {
		try {
			if (!isConnection()) {
				return null;
			}
			Element featureTypeListElement = rootElement.element("FeatureTypeList");
			List<Element> elementsList = featureTypeListElement.elements("FeatureType");
			for (Element element : elementsList) {
				Node nameNode = element.element("Name");
				String text = nameNode.getText();
				if (text.equalsIgnoreCase(layerName)) {
					Node defaultSRSNode = element.element("DefaultSRS");
					String str = defaultSRSNode.getText();
					return str.replace("urn:x-ogc:def:crs:", "");
				}
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return null;
	}
	/**
	 * Finds the first queryable Layer whose Title matches, ignoring case. It lists that layer's
	 * CRS children for version 1.3.0 or its SRS children for 1.1.1. Any other version, or no
	 * matching title, returns null.
	 */
	public List<String> getWmsCRS(String wmsLayerName) {
		if (!isConnect) {
			return null;
		}
		List<String> wmsCRSList = new ArrayList<String>();
		try {
			if (!isConnection()) {
				return null;
			}
			if (version.equalsIgnoreCase("1.3.0")) {
				String text = document.asXML();
				text = text.replaceAll(
						"xmlns=\"http://www.opengis.net/wms\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"1.3.0\" xsi:schemaLocation=\"http://www.opengis.net/wms http://schemas.opengis.net/wms/1.3.0/capabilities_1_3_0.xsd\"",
						"");
				document = DocumentHelper.parseText(text);
				// For 1.3.0 the namespace is stripped and the document reparsed first; the 1.1.1
				// branch queries the cached document as it is.
				List<Node> nodesList = document.selectNodes("//Layer[@queryable]");
				Node children = null;
				for (Node node : nodesList) {
					children = node.selectSingleNode("Title");
					if (children.getText().equalsIgnoreCase(wmsLayerName)) {
						nodesList = node.selectNodes("CRS");
						for (Node crsNode : nodesList) {
							wmsCRSList.add(crsNode.getText());
						}
						return wmsCRSList;
					}
				}
			} else if (version.equalsIgnoreCase("1.1.1")) {
				List<Node> nodesList = document.selectNodes("//Layer[@queryable]");
				Node children = null;
				for (Node node : nodesList) {
					children = node.selectSingleNode("Title");
					if (children.getText().equalsIgnoreCase(wmsLayerName)) {
						nodesList = node.selectNodes("SRS");
						for (Node crsNode : nodesList) {
							wmsCRSList.add(crsNode.getText());
						}
						return wmsCRSList;
					}
				}
			}
			return null;
		} catch (Exception e) {
			System.out.println(e.getMessage());
			return null;
		}
	}
	/**
	 * Lists the CRS elements of the top-level Capability/Layer only. It returns null for any
	 * version other than 1.3.0.
	 */
	public List<String> getWmsCRSForArcgis() {
		List<String> wmsCRSList = new ArrayList<String>();
		try {
			if (!isConnection()) {
				return null;
			}
			if (version.equalsIgnoreCase("1.3.0")) {
				String text = document.asXML();
				text = text.replaceAll(
						"xmlns=\"http://www.opengis.net/wms\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"1.3.0\" xsi:schemaLocation=\"http://www.opengis.net/wms http://schemas.opengis.net/wms/1.3.0/capabilities_1_3_0.xsd\"",
						"");
				document = DocumentHelper.parseText(text);
				List<Node> nodesList = document.selectNodes("//Capability/Layer/CRS");
				for (Node node : nodesList) {
					wmsCRSList.add(node.getText());
				}
				return wmsCRSList;
			}
			return null;
		} catch (Exception e) {
			System.out.println(e.getMessage());
			return null;
		}
	}
	/**
	 * For 1.3.0 the given name is returned unchanged. For 1.1.1 the Title is mapped to that
	 * layer's Name; any other version, or no match, gives null.
	 */
	public String getLayerTableName(String wmsLayerName) {
		try {
			if (!isConnection()) {
				return null;
			}
			if (version.equalsIgnoreCase("1.3.0")) {
				return wmsLayerName;
			} else if (version.equalsIgnoreCase("1.1.1")) {
				List<Node> nodesList = document.selectNodes("//Layer[@queryable]");
				Node children = null;
				for (Node node : nodesList) {
					children = node.selectSingleNode("Title");
					if (children.getText().equalsIgnoreCase(wmsLayerName)) {
						children = node.selectSingleNode("Name");
						return children.getText();
					}
				}
			}
			return null;
		} catch (Exception e) {
			System.out.println(e.getMessage());
			return null;
		}

	}
	/**
	 * Returns the LegendURL formats from every Style of the first queryable Layer whose Title
	 * matches. Unlike the list methods, the search starts at index 0. It returns null if nothing
	 * matches.
	 */
	public List<String> getFormat(String wmsLayerName) {
		List<String> format = new ArrayList<String>();
		try {
			if (!isConnection()) {
				return null;
			}

			String text = document.asXML();
			text = text.replaceAll(
					"xmlns=\"http://www.opengis.net/wms\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"1.3.0\" xsi:schemaLocation=\"http://www.opengis.net/wms http://schemas.opengis.net/wms/1.3.0/capabilities_1_3_0.xsd\"",
					"");
			document = DocumentHelper.parseText(text);
			List<Node> nodesList = document.selectNodes("//Layer[@queryable]");
			Node children = null;
			for (Node node : nodesList) {
				children = node.selectSingleNode("Title");
				if (children.getText().equalsIgnoreCase(wmsLayerName)) {
					nodesList = node.selectNodes("Style/LegendURL/Format");
					for (Node formatNode : nodesList) {
						format.add(formatNode.getText());
					}
					return format;
				}
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return null;
	}
	/**
	 * 
	 * @Title: getStyleByLayerTableName
	 * @Description: xml文件中layer_table_name运用
	 * @param: @param
	 *             layerTableName
	 * @param: @return
	 * @return: List<String>
	 * @throws
	 */
	public List<String> getStyleByLayerTableName(String layerTableName) {
		List<String> styleList = new ArrayList<String>();
		try {
			if (!isConnection()) {
				return null;
			}
			String text = document.asXML();

			text = text.replaceAll(
					"xmlns=\"http://www.opengis.net/wms\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"1.3.0\" xsi:schemaLocation=\"http://www.opengis.net/wms http://schemas.opengis.net/wms/1.3.0/capabilities_1_3_0.xsd\"",
					"");
			document = DocumentHelper.parseText(text);
			Node children = null;
			List<Node> nodesList = document.selectNodes("//Layer[@queryable]");
			// The search starts at index 1, so the first queryable Layer is never compared. For
			// 1.3.0 the Title is matched and for 1.1.1 the Name; with any other version, children
			// stays null and the call ends in the catch.
			for (int i = 1; i < nodesList.size(); i++) {

				if (version.equalsIgnoreCase("1.3.0")) {
					children = nodesList.get(i).selectSingleNode("Title");
				} else if (version.equalsIgnoreCase("1.1.1")) {
					children = nodesList.get(i).selectSingleNode("Name");
				}
				if (children.getText().equalsIgnoreCase(layerTableName)) {
					// nodesList is reassigned here, which is harmless only because the method
					// returns right after this loop.
					nodesList = nodesList.get(i).selectNodes("Style");
					for (Node styleNode : nodesList) {
						Node nameNode = styleNode.selectSingleNode("Name");
						styleList.add(nameNode.getText());
					}
					return styleList;
				}
			}

		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return null;
	}
	/**
	 * 
	 * @Title: getBbox
	 * @Description: xml文件bbox运用
	 * @param: @param
	 *             layerTableName
	 * @param: @return
	 * @return: String
	 * @throws
	 */
	public String getBbox(String layerTableName) {
		// Matches layers the same way as getStyleByLayerTableName, also from index 1. It then
		// reads the first BoundingBox child of the matching layer.
		try {
			if (!isConnection()) {
				return null;
			}
			String text = document.asXML();
			text = text.replaceAll(
					"xmlns=\"http://www.opengis.net/wms\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"1.3.0\" xsi:schemaLocation=\"http://www.opengis.net/wms http://schemas.opengis.net/wms/1.3.0/capabilities_1_3_0.xsd\"",
					"");
			document = DocumentHelper.parseText(text);
			Node children = null;
			Node node;
			List<Node> nodesList = document.selectNodes("//Layer[@queryable]");
			for (int i = 1; i < nodesList.size(); i++) {
				if (version.equalsIgnoreCase("1.3.0")) {
					children = nodesList.get(i).selectSingleNode("Title");
				} else if (version.equalsIgnoreCase("1.1.1")) {
					children = nodesList.get(i).selectSingleNode("Name");
				}
				if (children.getText().equalsIgnoreCase(layerTableName)) {
					Node temp = nodesList.get(i);
					node = temp.selectSingleNode("BoundingBox");
					StringBuffer sb = new StringBuffer();
					// Each bound is parsed as a Float and appended through Float.toString. For
					// example, minx="120" becomes "120.0", which gives a "minx,miny,maxx,maxy"
					// string.
					String minx = node.selectSingleNode("@minx").getText();
					Float f = Float.parseFloat(minx);
					sb.append(f + ",");
					String miny = node.selectSingleNode("@miny").getText();
					f = Float.parseFloat(miny);
					sb.append(f + ",");
					String maxx = node.selectSingleNode("@maxx").getText();
					f = Float.parseFloat(maxx);
					sb.append(f + ",");
					String maxy = node.selectSingleNode("@maxy").getText();
					f = Float.parseFloat(maxy);
					sb.append(f);
					System.out.println(sb.toString());
					return sb.toString();
				}
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return null;
	}

	/**
	 * Lists every GetMap Format the service advertises; this does not depend on any layer.
	 */
	public List<String> getFormatForArcgis() {
		List<String> format = new ArrayList<String>();
		try {
			if (!isConnection()) {
				return null;
			}
			String text = document.asXML();
			text = text.replaceAll(
					"xmlns=\"http://www.opengis.net/wms\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"1.3.0\" xsi:schemaLocation=\"http://www.opengis.net/wms http://schemas.opengis.net/wms/1.3.0/capabilities_1_3_0.xsd\"",
					"");
			document = DocumentHelper.parseText(text);
			List<Node> nodesList = document.selectNodes("//Capability/Request/GetMap/Format");
			for (Node node : nodesList) {
				format.add(node.getText());
			}
			return format;
		} catch (Exception e) {
			System.out.println(e.getMessage());
			return null;
		}
	}

	/**
	 * Static check that needs no instance state. It returns true only if the address answers 200
	 * and its body parses as XML. A malformed address throws from the URL constructor and gives
	 * false.
	 */
	public static boolean checkAddressAvaliable(String tileUrl) {
		try {

			Document doc = getDocumentByUrl(new URL((tileUrl)));
			if (doc != null) {
				return true;
			}

		} catch (Exception e) {
			System.out.println(e.getMessage());
			return false;
		}
		return false;
	}
	/**
	 * Reads EX_GeographicBoundingBox of the top-level 1.3.0 Layer in west, south, east, north
	 * order. It formats the values the same way as getBbox; a missing element throws and gives
	 * null.
	 */
	public String getBboxForArcgis() {
		try {
			if (!isConnection()) {
				return null;
			}
			String text = document.asXML();
			text = text.replaceAll(
					"xmlns=\"http://www.opengis.net/wms\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"1.3.0\" xsi:schemaLocation=\"http://www.opengis.net/wms http://schemas.opengis.net/wms/1.3.0/capabilities_1_3_0.xsd\"",
					"");
			document = DocumentHelper.parseText(text);
			Node node = document.selectSingleNode("/WMS_Capabilities/Capability/Layer/EX_GeographicBoundingBox");
			StringBuffer sb = new StringBuffer();
			String minx = node.selectSingleNode("westBoundLongitude").getText();
			Float f = Float.parseFloat(minx);
			sb.append(f + ",");
			String miny = node.selectSingleNode("southBoundLatitude").getText();
			f = Float.parseFloat(miny);
			sb.append(f + ",");
			String maxx = node.selectSingleNode("eastBoundLongitude").getText();
			f = Float.parseFloat(maxx);
			sb.append(f + ",");
			String maxy = node.selectSingleNode("northBoundLatitude").getText();
			f = Float.parseFloat(maxy);
			sb.append(f);
			System.out.println(sb.toString());
			return sb.toString();
		} catch (Exception e) {
			System.out.println(e.getMessage());
			return null;
		}
	}
	/**
	 * Returns a new list of eight fixed suffixes on each call; the service document is never
	 * consulted.
	 */
	public List<String> getSuffixListForArcgisWms() {
		List<String> list = new ArrayList<String>();
		list.add("png");
		list.add("png8");
		list.add("png24");
		list.add("jpg");
		list.add("pdf");
		list.add("bmp");
		list.add("gif");
		list.add("svg");
		return list;
	}
}
