/*
 * Serves the layer tree as JSON over GET. The first level holds group nodes built from the values
 * the spatial service lists for a grouping field, the second level narrows those by a condition,
 * and the leaves come from up to 30 queried features. Each endpoint builds an AgLayerTree and
 * serializes it with json-lib; if anything throws, the stack trace is printed and the method
 * returns null. Conditions coming from tree nodes arrive with '|' standing for '=' and pass
 * through treeWhere, which writes them out again as plain and-joined terms and rejects any other
 * form. Styles are looked up by layer id and keyed by name, so a node can pick its style by its
 * value.
 */
package com.ixderio.agcom.rest;

import com.ixderio.agcom.spatial.bean.AgFeatureSet;
import com.ixderio.agcom.spatial.bean.AgLayerQueryParam;
import com.ixderio.agcom.spatial.bean.AgLayerTree;
import com.ixderio.agcom.spatial.service.IAgSpatialQueryService;
import com.ixderio.agcom.system.bean.Style;
import com.ixderio.agcom.system.bean.User;
import com.ixderio.agcom.system.service.IAgComStyleService;
import com.sun.jersey.api.spring.Autowire;
import com.sun.jersey.spi.resource.Singleton;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;

@Path("layertree")
@Singleton
@Autowire
public class LayerTreeRest {
	@Autowired
	private IAgSpatialQueryService agSpatialQueryService;
	@Autowired
	private IAgComStyleService agComStyleService;
	/** 树节点条件中的一项：字段='值'、字段=数值或字段 is null，各项以 and 相连 */
	private static final Pattern WHERE_TERM = Pattern.compile("(?s)\\G\\s*([\\p{L}_][\\p{L}\\p{N}_$#]*)\\s*(?:=\\s*(?:'(.*?)'|(-?\\d+(?:\\.\\d+)?))|\\s+is null)"
			+ "(?:\\s+and\\s+(?=[\\p{L}_][\\p{L}\\p{N}_$#]*\\s*(?:=|\\s+is null))|\\s*$)");
	@GET
	@Path("getLayerGroup1Info")
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
	public String getLayerGroup1Info(@QueryParam("id") String id,
			@QueryParam("projectLayerId") String projectLayerId,
			@QueryParam("groupField") String groupField,
			@QueryParam("annField") String annField,
			@Context HttpServletRequest request) {
		// Stays null when anything below throws, and the caller then gets no JSON.
		String js = null;
		try {
			Long userId=null;
			if(request.getSession().getAttribute("user")!=null){
				userId=((User)request.getSession().getAttribute("user")).getId();
			}
			Long projectId=null;
			if(projectId==null&&request.getSession().getAttribute("CURR_PROJECT_ID")!=null){
				projectId=Long.valueOf(request.getSession().getAttribute("CURR_PROJECT_ID").toString());
			}
			//group 树节点
			List<String> list=agSpatialQueryService.getLayerGroupInfo(projectLayerId,groupField,null);
			// Long.valueOf throws for a missing or non-numeric projectLayerId, and that lands in
			// the catch below.
			List<Style> styles=agComStyleService.getStyleAnnoInfoByLayerId(Long.valueOf(projectLayerId));
			// The name-keyed style map is null when the layer has no styles.
			AgLayerTree agLayerTree=new AgLayerTree(list,projectLayerId,id,groupField,annField, convertorToMap(styles));
			//使用JSONObject
			JSONObject json = JSONObject.fromObject(agLayerTree);
			//转为json字符串
			js = json.toString();
		} catch (Exception e) {
            e.printStackTrace();
		}
		return js;
	}
	@GET
	@Path("getLayerGroup2Info")
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
	public String getLayerGroup2Info(@QueryParam("id") String id,
			@QueryParam("projectLayerId") String projectLayerId,
			@QueryParam("groupField") String groupField,@QueryParam("where") String where,
			@QueryParam("annField") String annField,
			@Context HttpServletRequest request) {
		String js = null;
		// Inside the try, where is URL-decoded once more and every '|' becomes '='; for example
		// type|'A' becomes type='A'. URL decoding also turns '+' into a space.
		try {
			where=where!=null?URLDecoder.decode(where, "UTF-8").replace("|", "="):null;
			Long userId=null;
			if(request.getSession().getAttribute("user")!=null){
				userId=((User)request.getSession().getAttribute("user")).getId();
			}
			Long projectId=null;
			if(projectId==null&&request.getSession().getAttribute("CURR_PROJECT_ID")!=null){
				projectId=Long.valueOf(request.getSession().getAttribute("CURR_PROJECT_ID").toString());
			}
			//group 树节点
			List<String> list=agSpatialQueryService.getLayerGroupInfo(projectLayerId,groupField.split(":")[0],treeWhere(where));
			List<Style> styles=agComStyleService.getStyleAnnoInfoByLayerId(Long.valueOf(projectLayerId));
			// For example, groupField kind:extra gives kind and extra, while kind alone gives kind
			// and null. The style map is passed only when a condition is present.
			AgLayerTree agLayerTree=new AgLayerTree(list,projectLayerId,id,groupField.split(":")[0],groupField.split(":").length>1?groupField.split(":")[1]:null,annField,where==null?null: convertorToMap(styles),where);
			//使用JSONObject
			JSONObject json = JSONObject.fromObject(agLayerTree);
			//转为json字符串
			js = json.toString();
		} catch (Exception e) {
            e.printStackTrace();
		}
		return js;
	}
	@GET
	@Path("getLayerInfo")
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
	public String getLayerInfo(@QueryParam("id") String id,
			@QueryParam("projectLayerId") String projectLayerId,
			@QueryParam("where") String where,
			@QueryParam("annField") String annField,@QueryParam("styleValue") String styleValue,
			@QueryParam("baseStyleId") String baseStyleId,@Context HttpServletRequest request){
		String js=null;
		// After the same decoding as in getLayerGroup2Info, a condition whose value after the
		// first '=' is empty or '' becomes '<field> is null'; for example name='' gives name is
		// null. Only the first term is checked, and a condition without '=' throws an index error
		// that ends in the catch.
		try {
			where=where!=null?URLDecoder.decode(where, "UTF-8").replace("|", "="):null;
			//值为空或''时改为 is null 条件
			if(where!=null&&(where.split("=",-1)[1].trim().equals("")||where.split("=",-1)[1].trim().equals("''"))){
				where=where.split("=")[0]+" is null";
			}
			Long userId=null;
			if(request.getSession().getAttribute("user")!=null){
				userId=((User)request.getSession().getAttribute("user")).getId();
			}
			Long projectId=null;
			if(projectId==null&&request.getSession().getAttribute("CURR_PROJECT_ID")!=null){
				projectId=Long.valueOf(request.getSession().getAttribute("CURR_PROJECT_ID").toString());
			}
			// The query returns no counts, aliases or geometry, only rows 0 to 30, and only
			// annField when that is set.
			AgLayerQueryParam agLayerQueryParam=new AgLayerQueryParam();
			agLayerQueryParam.setProjectLayerId(projectLayerId);
			agLayerQueryParam.setWhere(treeWhere(where));
			agLayerQueryParam.setIsResultFiledEnum(false);
			agLayerQueryParam.setIsReturnCount(false);
			agLayerQueryParam.setIsReturnMis(false);
			agLayerQueryParam.setReturnAlias(false);
			agLayerQueryParam.setReturnGeometry(false);
			if(annField!=null&&!annField.trim().equals("")){
				agLayerQueryParam.setOutFields(new String[]{annField});
			}
			agLayerQueryParam.setStartRow("0");
			agLayerQueryParam.setEndRow("30");
			//获取样式的图层查詢數據
			List<AgFeatureSet> agFeatureSets=agSpatialQueryService.spatialQueryByprojectLayerId("["+JSONObject.fromObject(agLayerQueryParam).toString()+"]", userId, projectId);
			AgFeatureSet agFeatureSet=agFeatureSets.get(0);
			List<Style> styles=agComStyleService.getStyleAnnoInfoByLayerId(Long.valueOf(projectLayerId));
			Style style = null;
			// A base style id takes precedence and gives its first basic style, or null if there
			// is none. Otherwise, when a condition exists, the style is the one whose name equals
			// the decoded styleValue. With neither, no style is set.
			if(baseStyleId!=null&&!baseStyleId.equals("")){
				styles=agComStyleService.getBasicStyleById(Long.valueOf(baseStyleId));
				style=styles.size()>0?styles.get(0):null;
			}else if(where!=null){
				Map<String,Style> styleMap=convertorToMap(styles);
				style=(styleMap!=null&&styleValue!=null)?styleMap.get(URLDecoder.decode(styleValue, "UTF-8")):null;
			}
			AgLayerTree agLayerTree=new AgLayerTree(agFeatureSet,projectLayerId,id,annField,style);
			//使用JSONObject
			JSONObject json = JSONObject.fromObject(agLayerTree);
			//转为json字符串
			js = json.toString();
		} catch (Exception e) {
            e.printStackTrace();
		}
		return js;
	}
	/**
	 * 由树节点给出的条件（见 AgLayerTree）重写出查询条件：字段名须为普通标识符，文本值中的单引号按 SQL 写法成对写出；
	 * 条件不是这种形式时抛出 IllegalArgumentException
	 */
	private static String treeWhere(String where){
		// A null condition stays null and an empty one yields an empty string. For example,
		// type='O'K' and height=12 takes two matches and comes out as type='O''K' and height=12.
		if(where==null){
			return null;
		}
		StringBuilder sql=new StringBuilder();
		Matcher m=WHERE_TERM.matcher(where);
		int end=0;
		// Because of \G, find fails as soon as the next term does not start exactly at end, which
		// leaves end short of the length and triggers the exception below.
		while(end<where.length()&&m.find()){
			sql.append(sql.length()>0?" and ":"").append(m.group(1));
			// Quoted values get their quotes doubled and numbers go out bare. The is-null form is
			// rebuilt with single spaces, and terms are joined by ' and '.
			sql.append(m.group(2)!=null?"='"+m.group(2).replace("'", "''")+"'":m.group(3)!=null?"="+m.group(3):" is null");
			end=m.end();
		}
		if(end<where.length()){
			throw new IllegalArgumentException("where: "+where);
		}
		return sql.toString();
	}
	/**
	 * Keys styles by name so a tree value can find its style. It returns null, not an empty map,
	 * for a null or empty list, and a later style with the same name replaces an earlier one.
	 */
	private Map<String,Style> convertorToMap(List<Style> styleList){
		Map<String,Style> resultMap=null;
		if(styleList!=null&&styleList.size()>0){
			resultMap=new HashMap<String, Style>();

			for (Style style : styleList) {
				resultMap.put(style.getName(), style);
			}
			return resultMap;
		}
		return resultMap;
	}

}
