/*
 * Offers an external POST endpoint that runs spatial queries and answers with the result sets as a
 * JSON array. The query text is the 'param' request parameter when present. Otherwise it is read
 * from the raw body, decoded from UTF-8 and URL encoding, and stripped of a leading 'param='
 * prefix. The user id comes from the session's user, and the project id from the query string,
 * falling back to the session attribute projectId. Failures are returned as text rather than
 * thrown.
 */
package com.ixderio.agcom.rest;

import com.ixderio.agcom.spatial.bean.AgFeatureSet;
import com.ixderio.agcom.spatial.service.IAgSpatialQueryService;
import com.ixderio.agcom.system.bean.User;
import com.sun.jersey.api.spring.Autowire;
import com.sun.jersey.spi.resource.Singleton;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;

import net.sf.json.JSONArray;

import org.springframework.beans.factory.annotation.Autowired;

@Path("outInterface")
@Singleton
@Autowire
public class OutInterfaceRest {
	@Autowired
	private IAgSpatialQueryService agSpatialQueryService;
	@GET
	@Path("queryByObjectId")
	@Produces("text/html")
	public String queryByObjectId(@QueryParam("tableName") String tableName,@QueryParam("objectId") String ObjectId){
		return null;
	}
	
	@GET
	@Path("queryByWhere")
	@Produces("text/html")
	public String queryByWhere(@QueryParam("tableName") String tableName,@QueryParam("where") String where){
		
		return null;
	}
	
	@GET
	@Path("queryByValue")
	@Produces("text/html")
	public String queryByValue(@QueryParam("tableName") String tableName,@QueryParam("value") String value){
		
		return null;
	}
	
	@GET
	@Path("queryByPoint")
	@Produces("text/html")
	public String queryByValue(@QueryParam("tableName") String tableName,@QueryParam("x") String x,@QueryParam("y") String y){
		
		return null;
	}
	
	@GET
	@Path("queryByPolyline")
	@Produces("text/html")
	public String queryByPolyline(@QueryParam("tableName") String tableName,@QueryParam("coordinates") String coordinates){
		
		return null;
	}
	@GET
	@Path("queryByPolygon")
	@Produces("text/html")
	public String queryByPolygon(@QueryParam("tableName") String tableName,@QueryParam("coordinates") String coordinates){
		
		return null;
	}
	@POST
	@Path("queryByAttrAndGeo")
	@Produces("text/html")
	public String queryByAttrAndGeo(InputStream is,@Context HttpServletRequest request){
		return null;
	}
	@GET
	@Path("bufferByPoint")
	@Produces("text/html")
	public String bufferByPoint(@QueryParam("x") String x,@QueryParam("y") String y){
		return null;
	}
	@GET
	@Path("bufferByPolyline")
	@Produces("text/html")
	public String bufferByPolyline(@QueryParam("coordinates") String coordinates){
		return null;
	}
	@GET
	@Path("bufferByPolygon")
	@Produces("text/html")
	public String bufferByPolygon(@QueryParam("coordinates") String coordinates){
		return null;
	}
	
	@POST
	@Path("spatialQuery")
	@Produces("application/json")
	public String spatialQuery(InputStream is,@QueryParam("projectId") Long projectId,@Context HttpServletRequest request){
		String js=null;
		try {
			String post=null;
			// A request parameter named param wins, and the raw body is read only when it is
			// absent.
			if(request.getParameter("param")==null){
				ByteArrayOutputStream postData = new ByteArrayOutputStream();

		    	// Reads one byte at a time until -1, so the whole body is held in memory before
		    	// decoding.
		    	int ind = is.read();

		    	while (ind != -1 ) {
		    		postData.write(ind);
		      		ind = is.read();
		    	}
				byte[] data2 = postData.toByteArray();
		    	// The bytes become a UTF-8 string that is then URL-decoded. For example, the body
		    	// param=%5B%7B%7D%5D becomes param=[{}], and then [{}] once everything up to the
		    	// first '=' is cut off.
		    	post=URLDecoder.decode(new String(data2, "UTF-8"), "UTF-8");
		    	if(post.startsWith("param")){
		    		post=post.substring(post.indexOf("=")+1);
		    	}
			}else{
				post = request.getParameter("param");
			}
			// An empty query becomes [{}], one empty query object.
			if(post.equals("")){
				post="[{}]";
			}
			Long userId=null;
			if(request.getSession().getAttribute("user")!=null){
				userId=((User)request.getSession().getAttribute("user")).getId();
			}
			// The projectId from the query string wins over the one in the session.
			if(projectId==null&&request.getSession().getAttribute("projectId")!=null){
				projectId=Long.valueOf(request.getSession().getAttribute("projectId").toString());
			}
			List<AgFeatureSet> agFeatureSets=agSpatialQueryService.spatialQueryByprojectLayerId(post, userId,projectId);
			JSONArray j = JSONArray.fromObject(agFeatureSets);
			js=j.toString();	
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the stack trace is printed and the caller gets {error:<message>}
			// instead of an array.
			return "{error:"+e.getMessage()+"}";
		}
		return js;
	}
}
