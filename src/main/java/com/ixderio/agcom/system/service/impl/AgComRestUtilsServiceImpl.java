/*
 * Prepares request data for REST handlers in three ways. It reads the "param" value from a request
 * parameter or a URL-encoded body. It turns a stored user-layer extent into WKT polygon text. It
 * joins stored field-value conditions into a SQL-style where fragment. Lookups go through three
 * injected DAOs, and each method returns null rather than an empty string when input is missing or
 * nothing applies.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.system.bean.DataExtent;
import com.ixderio.agcom.system.bean.FieldValue;
import com.ixderio.agcom.system.dao.AgComDataExtentDao;
import com.ixderio.agcom.system.dao.AgComLayerFieldValueDao;
import com.ixderio.agcom.system.dao.AgComProjectDao;
import com.ixderio.agcom.system.service.IAgComRestUtilsService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComRestUtilsServiceImpl implements IAgComRestUtilsService
{
	@Autowired
	private AgComDataExtentDao agComDataExtentDao;
	@Autowired
	private AgComProjectDao agComProjectDao;
	@Autowired
	private AgComLayerFieldValueDao agComLayerFieldValueDao;

	/**
	 * 获取"param"参数；请求中没有时从请求体读取并URL解码
	 */
	@Override
	public String pasePostInputStream(HttpServletRequest request,InputStream is) {
		String post = null;
		try {
			// The body is read only when there is no request or no "param" parameter; a present
			// parameter is used instead and the stream is left unread.
			if(request == null || request.getParameter("param")==null) {
				ByteArrayOutputStream postData = new ByteArrayOutputStream();
				// The first read is written before the loop, unless the stream is already empty.
				int ind = is.read();
				if(ind != -1) {
					postData.write(ind);
				}
				while(ind != -1) {
					ind = is.read();
					if(ind != -1) {
						// Checked before each write after the first, so a body of up to 999999
						// bytes is kept and one more byte makes the method return null.
						if(postData.size() >= 999999) {
							return null;
						}
						postData.write(ind);
					}
				}
				byte[] data2 = postData.toByteArray();
				// The bytes are turned into a String as UTF-8 before the URL decode.
				post = URLDecoder.decode(new String(data2,"UTF-8"),"UTF-8");
				// After decoding, a body such as "param=%7B%7D" becomes "param={}" and is cut
				// after its first "=" to "{}"; a body not starting with "param" is returned whole.
				if(post.startsWith("param")) {
					post = post.substring(post.indexOf("=")+1);
				}
			}else {
				post = request.getParameter("param");
				post = URLDecoder.decode(post,"UTF-8");
			}
		} catch (Exception e) {
			// Any exception is printed and post is returned as it stands, which is null if the
			// failure came before the first assignment.
			e.printStackTrace();
		}
		return post;
	}

	/**
	 * 根据userId,layerId获取空间筛选条件
	 */
	@Override
	public String getLayerDataExtents(String userId, String layerId) {
		if(userId == null || userId.trim().equals("") || layerId == null || layerId.trim().equals("")) {
			return null;
		}
		List<DataExtent> dataExtents = agComDataExtentDao.getDataExtent(userId,layerId);
		// Only the first extent is used; an empty list, or a null or blank first extent, yields
		// null.
		if(dataExtents.size() == 0 || dataExtents.get(0).getExtent() == null || dataExtents.get(0).getExtent().trim().equals("")) {
			return null;
		}

		String wkt = dataExtents.get(0).getExtent();
		// The three replaces swap the two separators, using "|" as a placeholder. For example,
		// "1,2 3,4" becomes "1,2|3,4", then "1 2|3 4", then "1 2,3 4", so pairs split by commas
		// end up as WKT points. Any "|" already in the text also ends up as a comma.
		wkt = wkt.replace(" ", "|");
		wkt = wkt.replace(",", " ");
		wkt = wkt.replace("|", ",");
		// Wraps the points as "POLYGON  ((1 2,3 4))", with two spaces after POLYGON.
		wkt = new StringBuilder("POLYGON  ((").append(wkt).append("))").toString();
		return wkt;
	}

	/**
	 * 获取项目的过滤条件
	 */
	@Override
	public String getProjectLayerCondition(String projectId, String layerId) {
		if(projectId == null || layerId == null  ||  layerId.equals("") || projectId.equals("")) {
			return null;
		}
		// Project id 0 looks up the layer's default project-layer link, which is used alongside
		// the link for the given project. Non-numeric ids throw NumberFormatException from
		// Long.valueOf.
		Integer projectLayerId_default = agComProjectDao.getPorjectLayerIdByLayerIdAndProId(Long.valueOf(layerId),0L);
		Integer projectLayerId = agComProjectDao.getPorjectLayerIdByLayerIdAndProId(Long.valueOf(layerId),Long.valueOf(projectId));
		if(projectLayerId == null && projectLayerId_default == null) {
			return null;
		}
		List<FieldValue> fieldValues = new ArrayList<FieldValue>();
		// Conditions of the given project come before the default ones in the joined text.
		if(projectLayerId != null) {
			fieldValues.addAll(agComLayerFieldValueDao.getLayerFieldValueListsByRelationId(Long.valueOf(projectLayerId)));
		}
		if(projectLayerId_default != null) {
			fieldValues.addAll(agComLayerFieldValueDao.getLayerFieldValueListsByRelationId(Long.valueOf(projectLayerId_default)));
		}
		String where = "";
		int il = fieldValues.size();
		for (int i = 0; i < il; i++) {
			// Null or blank values are skipped and the rest are joined with " and ": values "a=1",
			// " ", "b=2" give "(a=1 and b=2)".
			if(fieldValues.get(i).getValue() != null && !fieldValues.get(i).getValue().trim().equals("")) {
				where += where.equals("")?"":" and ";
				where += fieldValues.get(i).getValue();
			}
		}
		if(!where.equals("")) {
			return new StringBuilder("(").append(where).append(")").toString();
		}
		return null;
	}

	/**
	 * 根据misId获取图层过滤条件
	 */
	@Override
	public String getMISLayerCondition(String misId) {
		if(misId == null || misId.equals("")){
			return null;
		}
		// Uses the same joining as getProjectLayerCondition, over the values stored for this
		// misId; a non-numeric misId throws NumberFormatException.
		List<FieldValue> fieldValues = agComLayerFieldValueDao.getMISFieldValueListsByRelationId(Long.valueOf(misId));
		String where = "";
		int il = fieldValues.size();
		for (int i = 0; i < il; i++) {
			if(fieldValues.get(i).getValue() != null && !fieldValues.get(i).getValue().trim().equals("")) {
				where += where.equals("")?"":" and ";
				where += fieldValues.get(i).getValue();
			}
		}
		if(!where.equals("")) {
			return new StringBuilder("(").append(where).append(")").toString();
		}
		return null;
	}
}
