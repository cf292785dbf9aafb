/*
 * Exposes request-scoped JAX-RS GET endpoints under /search and returns JSON text. Each endpoint
 * URL-decodes the query text, and the address searches also parse an optional area box into a
 * MapRange. The work is passed to SearchService or WordSearchService, and the result is serialized
 * as a JSON object or array. The trailing {date} path segment is matched but bound to no
 * parameter. In the three address searches, any exception makes the method return null.
 */
package com.ixderio.agsupport.search.rest;

import com.ixderio.agsupport.search.model.MapRange;
import com.ixderio.agsupport.search.service.SearchService;
import com.ixderio.agsupport.search.service.WordSearchService;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Path("/search")
@Component
@Scope("request")
public class SearchServiceRest {

	/**
	 * The logger reports a malformed area at debug level only.
	 */
	Logger log = Logger.getLogger(SearchServiceRest.class);

	@Autowired
	private SearchService searchService;
	@Autowired
	private WordSearchService wordSearchService;

	/**
	 * 得到相关地址信息结果,只返回第一条结果信息
	 */

	@GET
	@Path("searchAddressByOne/{topicid}/{text}/{area}/{date}")
	@Produces("text/html")
	public String searchAddressByOne(
			@PathParam("topicid") String topicId,
			@PathParam("text") String text,
			@PathParam("area") String area) {
		String returnText = null;
		try {

			MapRange mr = null;
			// URLDecoder also turns '+' into a space, so "a+b" becomes "a b".
			text = java.net.URLDecoder.decode(text, "utf-8");//对查询文本进行URL解码

			try {
				// The area must be "minx,miny maxx,maxy", so "1,2 3,4" gives minX 1, minY 2, maxX
				// 3 and maxY 4, passed on as strings. A missing space or comma throws an index
				// exception, which is caught below, so the search runs with mr null.
				if (StringUtils.isNotBlank(area)) {
					String minx = area.split(" ")[0].split(",")[0];
					String miny = area.split(" ")[0].split(",")[1];
					String maxx = area.split(" ")[1].split(",")[0];
					String maxy = area.split(" ")[1].split(",")[1];
					mr = new MapRange();
					mr.setMaxX(maxx);
					mr.setMaxY(maxy);
					mr.setMinX(minx);
					mr.setMinY(miny);
				}
			} catch (IndexOutOfBoundsException e) {
				if (log.isDebugEnabled()) {
					log.debug("范围输入错误，请参考格式mix,miny maxx,maxy输入");
				}
			}

			// Only the first result is expected in this map, which is serialized as a single JSON
			// object.
			Map resultMap = searchService.search(topicId, text, mr);
			returnText = JSONObject.fromObject(resultMap).toString();
		} catch (Exception e) {
			// Any exception leaves returnText null, which becomes the response.
			e.printStackTrace();
		}
		return returnText;
	}

	/**
	 * 得到相关地址信息结果,返回分页的结果信息
	 */

	@GET
	@Path("searchAddressByPage/{topicid}/{text}/{page}/{area}/{date}")
	@Produces("text/html")
	public String searchAddressByPage(@PathParam("topicid") String topicId,
			@PathParam("text") String text,
			@PathParam("page") String page,
			@PathParam("area") String area) {
		String returnText = null;
		try {

			MapRange mr = null;
			text = java.net.URLDecoder.decode(text, "utf-8");

			try {
				if (StringUtils.isNotBlank(area)) {
					String minx = area.split(" ")[0].split(",")[0];
					String miny = area.split(" ")[0].split(",")[1];
					String maxx = area.split(" ")[1].split(",")[0];
					String maxy = area.split(" ")[1].split(",")[1];
					mr = new MapRange();
					mr.setMaxX(maxx);
					mr.setMaxY(maxy);
					mr.setMinX(minx);
					mr.setMinY(miny);
				}
			} catch (IndexOutOfBoundsException e) {
				if (log.isDebugEnabled()) {
					log.debug("范围输入错误，请参考格式mix,miny maxx,maxy输入");
				}
			}
			// The page defaults to 1 when blank; a non-numeric page throws NumberFormatException,
			// which the outer catch turns into a null response.
			int p = 1;
			if (StringUtils.isNotBlank(page)) {
				p = Integer.parseInt(page);
			}
			List<Map> list = searchService.searchAddressByPage(
					topicId, text, mr, p);

			returnText = JSONArray.fromObject(list).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnText;
	}

	/**
	 * 得到全部相关地址信息结果
	 * returnText 封装字符串Json结构数据返回到客户端
	 */

	@GET
	@Path("searchAddressByAll/{topicid}/{text}/{area}/{date}")
	@Produces("text/html")
	public String searchAddressByAll(
			@PathParam("topicid") String topicId,
			@PathParam("text") String text,
			@PathParam("area") String area
			) {
		String returnText = null;
		try {

			MapRange mr = null;
			text = java.net.URLDecoder.decode(text, "utf-8");

			try {
				if (StringUtils.isNotBlank(area)) {
					String minx = area.split(" ")[0].split(",")[0];
					String miny = area.split(" ")[0].split(",")[1];
					String maxx = area.split(" ")[1].split(",")[0];
					String maxy = area.split(" ")[1].split(",")[1];
					mr = new MapRange();
					mr.setMaxX(maxx);
					mr.setMaxY(maxy);
					mr.setMinX(minx);
					mr.setMinY(miny);
				}
			} catch (IndexOutOfBoundsException e) {
				if (log.isDebugEnabled()) {
					log.debug("范围输入错误，请参考格式mix,miny maxx,maxy输入");
				}
			}
			// Unlike the paged endpoint, the whole result list is returned.
			List<Map> list = searchService.searchAddressAll(topicId, text, mr);

			returnText = JSONArray.fromObject(list).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnText;
	}

	@GET
	@Path("searchKeyWord/{topicid}/{text}/{date}")
	@Produces("text/html")
	public String searchKeyWord(@PathParam("topicid") String topicId, @PathParam("text") String text) {
		try {
			// If decoding fails, the exception is printed and the search goes on with the text as
			// received.
			text = java.net.URLDecoder.decode(text, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The word list is serialized as a JSON array of strings.
		List<String> wordList = wordSearchService.getWordList(text, topicId, "mapcode");

		return JSONArray.fromObject(wordList).toString();
	}

}
