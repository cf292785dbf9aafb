/*
 * Fetches map-service documents over HTTP and reads layer lists, coordinate systems, fields,
 * legends, tile settings and extents from them. OGC capabilities and schema XML go through readXml
 * and parse into dom4j elements, which findAll, children and childText search by local name. REST
 * responses go through readJson into json-lib objects. Each public query returns an empty map or
 * list, or null, when the address cannot be read or the text does not parse. The two upload
 * readers instead parse a local file and let exceptions propagate.
 */
package com.ixderio.agsupport.base.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import com.ixderio.ads.fw.common.form.Attachment;
import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;

/**
 * 读取地图服务地址的工具类：
 * 请求OGC（WMS、WMTS、WFS、WCS）服务的能力文档、ArcGIS REST服务的JSON，
 * 以及切片缓存配置文件，从中解析出图层名、坐标系、字段等信息。
 * XML按元素的本地名读取，不区分命名空间前缀。
 */
public class ReadUrlUtil {

	/** 连接与读取的超时时间（毫秒） */
	private static final int TIMEOUT = 15000;

	private ReadUrlUtil() {
	}

	/**
	 * 以GET方式读取地址的返回内容（UTF-8）
	 * @param urlStr 地址
	 * @return 返回的文本；地址不可达时返回null
	 */
	public static String getStringByUrl(String urlStr) {
		InputStream in = null;
		try {
			// An error status (4xx or 5xx) makes getInputStream throw IOException, so error pages
			// also come back as null. The body is always decoded as UTF-8, whatever charset the
			// server declares.
			HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
			// The 15-second limit applies separately to connecting and to each read, so a slow
			// stream can take longer in total.
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			in = conn.getInputStream();
			return new String(readAll(in, 4096), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * 检查服务地址是否可用
	 * @param strUrl 服务地址
	 * @return 可用返回空串，不可用返回说明
	 */
	public static String checkService(String strUrl) {
		// A null or blank address is reported without opening a connection.
		if (strUrl == null || strUrl.trim().length() == 0) {
			return "服务地址为空";
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(strUrl).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			int code = conn.getResponseCode();
			conn.disconnect();
			// Example: 200 or 302 gives an empty string, and 404 gives a message with the code.
			// Only the status is read, never the body.
			return code >= 200 && code < 400 ? "" : "服务响应异常，HTTP状态码：" + code;
		} catch (IOException e) {
			return "服务无法访问：" + e.getMessage();
		}
	}

	/**
	 * WFS DescribeFeatureType：读取要素的字段
	 * @return 字段名 -> 字段类型（xsd类型，去掉前缀）
	 */
	public static Map<String, String> queryWfsField(String url) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		Element root = readXml(url);
		if (root == null) {
			return map;
		}
		// Every sequence anywhere in the schema contributes its direct element children. Fields of
		// several feature types therefore merge into one map, and a repeated name keeps its first
		// position but takes the last type.
		for (Element seq : findAll(root, "sequence")) {
			for (Element e : children(seq, "element")) {
				String name = e.attributeValue("name");
				if (name != null) {
					// Types lose their prefix, e.g. gml:MultiPolygonPropertyType becomes
					// MultiPolygonPropertyType.
					map.put(name, stripPrefix(e.attributeValue("type")));
				}
			}
		}
		return map;
	}

	/**
	 * WFS DescribeFeatureType：读取要素的几何类型（取几何字段gml类型，如 MultiPolygonPropertyType -> MultiPolygon）
	 */
	public static String queryWfsFeatureType(String url) {
		Map<String, String> fields = queryWfsField(url);
		for (String type : fields.values()) {
			// Returns the first field type, in schema order, that ends in PropertyType; e.g.
			// MultiPolygonPropertyType gives MultiPolygon. A schema without such a type gives
			// null.
			if (type != null && type.endsWith("PropertyType")) {
				return type.substring(0, type.length() - "PropertyType".length());
			}
		}
		return null;
	}

	/**
	 * WFS DescribeFeatureType：命名空间与空间字段名
	 * @return "nsXml" -> 目标命名空间声明，"spName" -> 几何字段名
	 */
	public static Map<String, String> queryOGC_WFSLayerNsXmlAndSpName(String url) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		Element root = readXml(url);
		if (root == null) {
			return map;
		}
		String ns = root.attributeValue("targetNamespace");
		if (ns != null) {
			String prefix = null;
			// When several declared prefixes map to the target namespace, the last one in
			// declaration order wins. With none, the prefix ns is used; e.g. prefix topp gives
			// xmlns:topp="<targetNamespace>".
			for (Object o : root.declaredNamespaces()) {
				org.dom4j.Namespace n = (org.dom4j.Namespace) o;
				if (ns.equals(n.getURI()) && n.getPrefix() != null && n.getPrefix().length() > 0) {
					prefix = n.getPrefix();
				}
			}
			map.put("nsXml", "xmlns:" + (prefix == null ? "ns" : prefix) + "=\"" + ns + "\"");
		}
		for (Element e : findAll(root, "element")) {
			String type = e.attributeValue("type");
			// The geometry field is the first element, in document order, whose type literally
			// starts with gml:; a schema that uses another prefix for GML yields no spName.
			if (type != null && type.startsWith("gml:")) {
				map.put("spName", e.attributeValue("name"));
				break;
			}
		}
		return map;
	}

	/**
	 * WFS GetCapabilities：要素类型列表
	 * @return 要素名 -> 标题
	 */
	public static Map<String, String> queryOGC_WFSLayerTable(String url) {
		return nameTitleMap(readXml(url), "FeatureType");
	}

	/**
	 * WFS GetCapabilities：各要素类型的坐标系
	 */
	public static List<String> queryOGC_WFSLayerSrs(String url) {
		List<String> list = new ArrayList<String>();
		Element root = readXml(url);
		if (root == null) {
			return list;
		}
		for (Element ft : findAll(root, "FeatureType")) {
			// These tag names cover the SRS, DefaultSRS/OtherSRS and DefaultCRS/OtherCRS forms.
			// Values from all feature types are merged, and duplicates are kept once in first-seen
			// order.
			for (String tag : new String[] { "SRS", "DefaultSRS", "DefaultCRS", "OtherSRS", "OtherCRS" }) {
				for (Element e : children(ft, tag)) {
					addOnce(list, e.getTextTrim());
				}
			}
		}
		return list;
	}

	/**
	 * WMS GetCapabilities：有名称的图层
	 * @return 图层名 -> 标题
	 */
	public static Map<String, String> queryWMSLayerTable(String url) {
		return nameTitleMap(readXml(url), "Layer");
	}

	/**
	 * WMS GetCapabilities：坐标系（SRS或CRS）
	 */
	public static List<String> queryWMSLayerSrs(String url) {
		List<String> list = new ArrayList<String>();
		Element root = readXml(url);
		if (root == null) {
			return list;
		}
		// findAll also reaches nested layers, so the SRS and CRS entries of parent and child
		// layers end up in one list without duplicates.
		for (Element layer : findAll(root, "Layer")) {
			for (Element e : children(layer, "SRS")) {
				addOnce(list, e.getTextTrim());
			}
			for (Element e : children(layer, "CRS")) {
				addOnce(list, e.getTextTrim());
			}
		}
		return list;
	}

	/**
	 * WMS GetCapabilities：图层图例地址
	 */
	public static String queryWMSLegendUrl(String url, String layerTable) {
		Element root = readXml(url);
		if (root == null) {
			return null;
		}
		for (Element layer : findAll(root, "Layer")) {
			// A layer matches by its direct Name child. Its legend is the first OnlineResource
			// under a LegendURL anywhere below that layer, including inside nested layers, and is
			// read from an href attribute with any prefix.
			if (layerTable != null && layerTable.equals(childText(layer, "Name"))) {
				for (Element res : findAll(layer, "OnlineResource")) {
					if (res.getParent() != null && "LegendURL".equals(res.getParent().getName())) {
						return href(res);
					}
				}
			}
		}
		return null;
	}

	/**
	 * WCS GetCapabilities：覆盖列表
	 * @return 覆盖名 -> 标题/标签
	 */
	public static Map<String, String> queryWCSLayerTable(String url) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		Element root = readXml(url);
		if (root == null) {
			return map;
		}
		// Handles both capabilities layouts: CoverageOfferingBrief with name and label, and
		// CoverageSummary with Identifier or, if that is absent, CoverageId. A missing title falls
		// back to the name, and a repeated name keeps the later title.
		for (Element e : findAll(root, "CoverageOfferingBrief")) {
			String name = childText(e, "name");
			String label = childText(e, "label");
			if (name != null) {
				map.put(name, label == null ? name : label);
			}
		}
		for (Element e : findAll(root, "CoverageSummary")) {
			String name = childText(e, "Identifier");
			if (name == null) {
				name = childText(e, "CoverageId");
			}
			String title = childText(e, "Title");
			if (name != null) {
				map.put(name, title == null ? name : title);
			}
		}
		return map;
	}

	/**
	 * WMTS GetCapabilities：服务名（ServiceIdentification/Title）
	 */
	public static String queryWMTSServiceName(String url) {
		Element root = readXml(url);
		if (root == null) {
			return null;
		}
		// Only the first ServiceIdentification is read; the loop returns on its first pass.
		for (Element e : findAll(root, "ServiceIdentification")) {
			return childText(e, "Title");
		}
		return null;
	}

	/**
	 * WMTS GetCapabilities：图层列表
	 * @return 图层标识 -> 标题
	 */
	public static Map<String, String> queryWMTSLayerTable(String url) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		Element root = readXml(url);
		if (root == null) {
			return map;
		}
		// Only Layer elements directly under Contents count. Each is keyed by its Identifier, with
		// its title as the value or, if there is none, the identifier itself.
		for (Element layer : wmtsLayers(root)) {
			String id = childText(layer, "Identifier");
			String title = childText(layer, "Title");
			if (id != null) {
				map.put(id, title == null ? id : title);
			}
		}
		return map;
	}

	/**
	 * WMTS GetCapabilities：图层标题
	 */
	public static String queryWMTSLayerTableName(String url, String layerTable) {
		Element layer = wmtsLayer(readXml(url), layerTable);
		return layer == null ? null : childText(layer, "Title");
	}

	/**
	 * WMTS GetCapabilities：图层所用切片矩阵集的第一级原点（TopLeftCorner）
	 */
	public static String getWMTSLayerOrigin(String url, String layerTable) {
		Element root = readXml(url);
		// The same parsed root serves both the layer lookup and the tile matrix set lookup, so the
		// document is fetched only once.
		Element layer = wmtsLayer(root, layerTable);
		if (layer == null) {
			return null;
		}
		// Takes the first linked set that exists in Contents and returns the TopLeftCorner text of
		// its first TileMatrix in document order. The coordinate string is returned unparsed.
		for (Element link : children(layer, "TileMatrixSetLink")) {
			Element set = tileMatrixSet(root, childText(link, "TileMatrixSet"));
			if (set != null) {
				for (Element m : children(set, "TileMatrix")) {
					return childText(m, "TopLeftCorner");
				}
			}
		}
		return null;
	}

	/**
	 * WMTS GetCapabilities：图层可用的切片矩阵集（坐标系）
	 */
	public static List<String> queryWMTSLayerTableSrs(String url, String layerTable) {
		List<String> list = new ArrayList<String>();
		Element layer = wmtsLayer(readXml(url), layerTable);
		if (layer != null) {
			for (Element link : children(layer, "TileMatrixSetLink")) {
				// The values are the linked TileMatrixSet identifiers, which queryWMTSTileSize
				// takes as its srs argument.
				addOnce(list, childText(link, "TileMatrixSet"));
			}
		}
		return list;
	}

	/**
	 * WMTS GetCapabilities：切片矩阵集的切片大小（TileWidth）
	 */
	public static String queryWMTSTileSize(String url, String srs) {
		// srs must equal a TileMatrixSet Identifier. The TileWidth of the set's first TileMatrix
		// is returned as text, or null when the set or the matrix is missing.
		Element set = tileMatrixSet(readXml(url), srs);
		if (set != null) {
			for (Element m : children(set, "TileMatrix")) {
				return childText(m, "TileWidth");
			}
		}
		return null;
	}

	/**
	 * WMTS GetCapabilities：图层的图片格式（如 image/png -> png）
	 */
	public static List<String> queryWMTSLayerTableSuffix(String url, String layerTable) {
		List<String> list = new ArrayList<String>();
		Element layer = wmtsLayer(readXml(url), layerTable);
		if (layer != null) {
			for (Element f : children(layer, "Format")) {
				String fmt = f.getTextTrim();
				// Keeps the part after the first slash, e.g. image/png gives png and image/jpeg
				// gives jpeg; a format without a slash is kept whole.
				addOnce(list, fmt.indexOf('/') >= 0 ? fmt.substring(fmt.indexOf('/') + 1) : fmt);
			}
		}
		return list;
	}

	/**
	 * 读取切片服务的配置文件（conf.xml），取切片信息中的各个简单值
	 * @return 元素名 -> 值（原点、切片大小、格式、坐标系等）
	 */
	public static Map<String, String> loadGridLayerConfig(String url) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		Element root = readXml(url);
		if (root == null) {
			return map;
		}
		// Values are keyed by local element name only, so the nesting path of each value is lost.
		collectLeaves(root, map);
		return map;
	}

	/**
	 * 读取上传的切片范围文件（conf.cdi），返回 "xmin,ymin,xmax,ymax"
	 * @param attachment 上传的文件
	 * @param bufferSize 读文件的缓冲大小
	 */
	public static String loadMapextent(Attachment attachment, int bufferSize) throws Exception {
		Element root = parse(readFile(attachment.getFile(), bufferSize));
		StringBuilder sb = new StringBuilder();
		// Each tag takes its first occurrence anywhere in the file. For example, a missing XMax
		// with the other three present gives 1,2,,4 for values 1, 2 and 4.
		for (String tag : new String[] { "XMin", "YMin", "XMax", "YMax" }) {
			List<Element> list = findAll(root, tag);
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(list.isEmpty() ? "" : list.get(0).getTextTrim());
		}
		return sb.toString();
	}

	/**
	 * 读取上传的切片配置文件（conf.xml），返回各级分辨率，以逗号分隔
	 * @param attachment 上传的文件
	 * @param bufferSize 读文件的缓冲大小
	 */
	public static String loadResolution(Attachment attachment, int bufferSize) throws Exception {
		Element root = parse(readFile(attachment.getFile(), bufferSize));
		StringBuilder sb = new StringBuilder();
		// All Resolution elements at any depth are joined in document order, with commas and no
		// spaces; if there are none, the result is an empty string.
		for (Element e : findAll(root, "Resolution")) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(e.getTextTrim());
		}
		return sb.toString();
	}

	/**
	 * ArcGIS REST 图层（?f=pjson）：几何类型，如 esriGeometryPolygon -> Polygon
	 */
	public static String queryRestFeatureType(String url) {
		JSONObject json = readJson(url);
		if (json == null || !json.containsKey("geometryType")) {
			return null;
		}
		String type = json.getString("geometryType");
		// Example: esriGeometryPolygon gives Polygon; any other value is returned unchanged.
		return type.startsWith("esriGeometry") ? type.substring("esriGeometry".length()) : type;
	}

	/**
	 * ArcGIS REST 服务（?f=pjson）：图层列表
	 * @return 图层id -> 图层名
	 */
	public static Map<String, String> queryRestLayerTable(String url) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		JSONObject json = readJson(url);
		if (json == null || !json.containsKey("layers")) {
			return map;
		}
		// optString turns a numeric id into text and a missing value into an empty string; a
		// repeated id keeps the later name.
		JSONArray layers = json.getJSONArray("layers");
		for (int i = 0; i < layers.size(); i++) {
			JSONObject layer = layers.getJSONObject(i);
			map.put(layer.optString("id"), layer.optString("name"));
		}
		return map;
	}

	/**
	 * ArcGIS REST 图层（?f=pjson）：字段列表
	 */
	public static List<AgSupLayerFiledForm> queryRestField(String url) {
		List<AgSupLayerFiledForm> list = new ArrayList<AgSupLayerFiledForm>();
		JSONObject json = readJson(url);
		if (json == null || !json.containsKey("fields")) {
			return list;
		}
		JSONArray fields = json.getJSONArray("fields");
		for (int i = 0; i < fields.size(); i++) {
			JSONObject f = fields.getJSONObject(i);
			AgSupLayerFiledForm form = new AgSupLayerFiledForm();
			form.setFieldName(f.optString("name"));
			// A field without an alias gets its name as its display name. setFieldSize is called
			// only when length is present.
			form.setFieldNameCn(f.optString("alias", f.optString("name")));
			form.setFieldType(f.optString("type"));
			if (f.containsKey("length")) {
				form.setFieldSize(f.optString("length"));
			}
			list.add(form);
		}
		return list;
	}

	/**
	 * ArcGIS REST 查询（returnIdsOnly=true）
	 * @return 对象id字段名 -> id数组
	 */
	public static Map<String, JSONArray> queryRestObjectIds(String url) {
		Map<String, JSONArray> map = new LinkedHashMap<String, JSONArray>();
		JSONObject json = readJson(url);
		// The instanceof check skips an objectIds value that is not an array, such as JSON null,
		// and leaves the map empty. Otherwise the map holds exactly one entry, keyed by
		// objectIdFieldName or, if that is absent, OBJECTID.
		if (json != null && json.containsKey("objectIds") && json.get("objectIds") instanceof JSONArray) {
			map.put(json.optString("objectIdFieldName", "OBJECTID"), json.getJSONArray("objectIds"));
		}
		return map;
	}

	/**
	 * ArcGIS REST 查询：返回的要素（各含 attributes 与 geometry）
	 */
	public static List<JSONObject> queryRestInfo(String url) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONObject json = readJson(url);
		// Each feature object is returned as parsed, without reading its attributes or geometry.
		if (json != null && json.containsKey("features")) {
			JSONArray features = json.getJSONArray("features");
			for (int i = 0; i < features.size(); i++) {
				list.add(features.getJSONObject(i));
			}
		}
		return list;
	}

	// ---------------------------------------------------------------- 内部方法

	private static JSONObject readJson(String url) {
		// An empty body gives null, and so does text that is not a JSON object, such as an array
		// or an HTML error page, after its stack trace is printed.
		String text = getStringByUrl(url);
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		try {
			return JSONObject.fromObject(text.trim());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Element readXml(String url) {
		String text = getStringByUrl(url);
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		// Parse errors are printed and turned into null, so callers treat malformed XML the same
		// as an unreachable address.
		try {
			return parse(text);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Element parse(String text) throws Exception {
		SAXReader reader = new SAXReader();
		// Validation is off and every external entity resolves to empty input, so a DOCTYPE in a
		// capabilities document is not fetched over the network during parsing.
		reader.setValidation(false);
		reader.setEntityResolver(new org.xml.sax.EntityResolver() {
			public org.xml.sax.InputSource resolveEntity(String publicId, String systemId) {
				return new org.xml.sax.InputSource(new StringReader(""));
			}
		});
		// The text is trimmed because whitespace before an XML declaration is a parse error.
		Document doc = reader.read(new StringReader(text.trim()));
		return doc.getRootElement();
	}

	private static String readFile(File file, int bufferSize) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			// The file is decoded as UTF-8 into a string, and the parser then reads characters, so
			// an encoding named in the XML declaration is not applied.
			return new String(readAll(in, bufferSize), "UTF-8");
		} finally {
			close(in);
		}
	}

	private static byte[] readAll(InputStream in, int bufferSize) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// bufferSize sets only the chunk size, not a limit on what is read; zero or a negative
		// value falls back to 4096.
		byte[] buf = new byte[bufferSize > 0 ? bufferSize : 4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void close(InputStream in) {
		// Close failures are printed, not thrown, so they cannot replace the result or an
		// exception already in flight.
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** 所有本地名为name的后代元素（含自身） */
	private static List<Element> findAll(Element root, String name) {
		List<Element> list = new ArrayList<Element>();
		if (root != null) {
			find(root, name, list);
		}
		return list;
	}

	private static void find(Element e, String name, List<Element> list) {
		// A pre-order, depth-first walk, so results follow document order and the starting element
		// is included if its own local name matches. Recursion depth equals the element nesting
		// depth.
		if (name.equals(e.getName())) {
			list.add(e);
		}
		for (Iterator<?> it = e.elementIterator(); it.hasNext();) {
			find((Element) it.next(), name, list);
		}
	}

	/** 本地名为name的直接子元素 */
	private static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		for (Iterator<?> it = parent.elementIterator(); it.hasNext();) {
			Element e = (Element) it.next();
			if (name.equals(e.getName())) {
				list.add(e);
			}
		}
		return list;
	}

	private static String childText(Element parent, String name) {
		List<Element> list = children(parent, name);
		// Returns the trimmed text of the first matching direct child: null when there is none,
		// and an empty string when that element is empty.
		return list.isEmpty() ? null : list.get(0).getTextTrim();
	}

	private static Map<String, String> nameTitleMap(Element root, String tag) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (Element e : findAll(root, tag)) {
			String name = childText(e, "Name");
			// Elements without a Name child, such as WMS grouping layers, are skipped. An empty or
			// missing Title falls back to the name, and a repeated name keeps its first position
			// with the later title.
			if (name != null && name.length() > 0) {
				String title = childText(e, "Title");
				map.put(name, title == null || title.length() == 0 ? name : title);
			}
		}
		return map;
	}

	private static List<Element> wmtsLayers(Element root) {
		List<Element> list = new ArrayList<Element>();
		// Only direct Layer children of Contents are taken, so the WMTS lookups do not pick up
		// Layer elements nested anywhere else.
		for (Element contents : findAll(root, "Contents")) {
			list.addAll(children(contents, "Layer"));
		}
		return list;
	}

	private static Element wmtsLayer(Element root, String layerTable) {
		if (root == null) {
			return null;
		}
		for (Element layer : wmtsLayers(root)) {
			// A null layerTable matches nothing, so the lookups that use this method then return
			// null or an empty list.
			if (layerTable != null && layerTable.equals(childText(layer, "Identifier"))) {
				return layer;
			}
		}
		return null;
	}

	private static Element tileMatrixSet(Element root, String id) {
		if (root == null || id == null) {
			return null;
		}
		for (Element contents : findAll(root, "Contents")) {
			for (Element set : children(contents, "TileMatrixSet")) {
				if (id.equals(childText(set, "Identifier"))) {
					return set;
				}
			}
		}
		return null;
	}

	private static String href(Element e) {
		for (Iterator<?> it = e.attributeIterator(); it.hasNext();) {
			org.dom4j.Attribute a = (org.dom4j.Attribute) it.next();
			// Attributes are compared by local name, so xlink:href and an unprefixed href both
			// match.
			if ("href".equals(a.getName())) {
				return a.getValue();
			}
		}
		return null;
	}

	private static void collectLeaves(Element e, Map<String, String> map) {
		if (e.elements().isEmpty()) {
			// Only elements with no child elements store a value, and the first non-blank
			// occurrence of each name wins; e.g. with two TileCols leaves, only the first is kept.
			if (e.getTextTrim().length() > 0 && !map.containsKey(e.getName())) {
				map.put(e.getName(), e.getTextTrim());
			}
			return;
		}
		for (Iterator<?> it = e.elementIterator(); it.hasNext();) {
			collectLeaves((Element) it.next(), map);
		}
	}

	private static String stripPrefix(String s) {
		if (s == null) {
			return null;
		}
		int i = s.indexOf(':');
		// Cuts at the first colon, e.g. xsd:int gives int; text without a colon is returned
		// unchanged.
		return i >= 0 ? s.substring(i + 1) : s;
	}

	private static void addOnce(List<String> list, String s) {
		// Drops null, empty and repeated values and keeps first-seen order; contains is a linear
		// scan over the list.
		if (s != null && s.length() > 0 && !list.contains(s)) {
			list.add(s);
		}
	}
}
