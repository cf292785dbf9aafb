/*
 * Converts source-maintenance records between the entity and its form, in both directions and for
 * whole lists. The entity-to-form path copies each field. When a file name is present, it also
 * builds an HTML anchor to the file URL through the private escaping helper. One overload also
 * resolves the user's display name through the supplied user service. The list converters apply
 * the matching single-record converter to each element, in order.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.ads.org.sc.om.service.IOmUserService;
import com.ixderio.agsupport.base.entity.AgSupSrcMaintain;
import com.ixderio.agsupport.base.web.form.AgSupSrcMaintainForm;

import java.util.ArrayList;
import java.util.List;

public class AgSupSrcMaintainConvertor {
	/**
	 * 将领域对象AgSupSrcMaintain转换为表现层对象AgSupSrcMaintainForm
	 * @param entity 需要转换的领域对象
	 * @return AgSupSrcMaintainForm对象表示层对象
	 */
	public static AgSupSrcMaintainForm convertVoToForm(AgSupSrcMaintain entity) {
		// A null entity returns null rather than an empty form, and the list converters put that
		// null straight into their result.
		if (entity != null) {
			AgSupSrcMaintainForm form = new AgSupSrcMaintainForm();
			form.setId(entity.getId());
			form.setUserId(entity.getUserId());
			form.setFileName(entity.getFileName());
			// The link is built only when a file name exists; otherwise fileFunction stays unset.
			// Both URL and name are escaped, so a name like a<b> appears as a&lt;b&gt; inside the
			// anchor.
			if(entity.getFileName()!=null){
				StringBuilder script = new StringBuilder("");
				script.append("<a target='_blank' href='");
				script.append(escapeHtml(entity.getFileUrl()));
				script.append("'>");
				script.append(escapeHtml(entity.getFileName()));
				script.append("</a>");
				form.setFileFunction(script.toString());
			}
			
			form.setFileUrl(entity.getFileUrl());
			form.setDemo(entity.getDemo());
			form.setCreateDate(entity.getCreateDate());
			form.setRealFileName(entity.getRealFileName());
			form.setModifiedDate(entity.getModifiedDate());
			return form;
		}
		return null;
	}
	
	/**
	 * 将领域对象AgSupSrcMaintain转换为表现层对象AgSupSrcMaintainForm
	 * @param entity 需要转换的领域对象
	 * @return AgSupSrcMaintainForm对象表示层对象
	 */
	public static AgSupSrcMaintainForm convertVoToForm(AgSupSrcMaintain entity,IOmUserService omUserService) {
		if (entity != null) {
			AgSupSrcMaintainForm form = new AgSupSrcMaintainForm();
			form.setId(entity.getId());
			// The user name is looked up only when a user id is present; otherwise userId and
			// userName both stay unset on the form.
			if(entity.getUserId()!=null){
				form.setUserId(entity.getUserId());
				// If the service finds no user for the id, userName becomes the empty string
				// rather than null. The service is queried once for the check and again for the
				// name, so omUserService must be non-null whenever a user id exists.
				form.setUserName(omUserService.getUser(entity.getUserId())==null?"":omUserService.getUser(entity.getUserId()).getUserName());
			}
			
			
			form.setFileName(entity.getFileName());
			// This builds the same anchor markup as the single-argument overload, so a change to
			// the link must be made in both places.
			if(entity.getFileName()!=null){
				StringBuilder script = new StringBuilder("");
				script.append("<a target='_blank' href='");
				script.append(escapeHtml(entity.getFileUrl()));
				script.append("'>");
				script.append(escapeHtml(entity.getFileName()));
				script.append("</a>");
				form.setFileFunction(script.toString());
			}
			
			form.setFileUrl(entity.getFileUrl());
			form.setDemo(entity.getDemo());
			form.setCreateDate(entity.getCreateDate());
			form.setRealFileName(entity.getRealFileName());
			form.setModifiedDate(entity.getModifiedDate());
			return form;
		}
		return null;
	}
	
	private static String escapeHtml(String value) {
		// A null value becomes the four-character text null, so a record with a file name but no
		// URL produces href='null'.
		if (value == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Only these five characters are replaced: Tom's & Jerry becomes Tom&#39;s &amp;
			// Jerry, so a quote in the value cannot close the single-quoted href attribute.
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * 将表现层对象AgSupSrcMaintainForm转换为领域对象AgSupSrcMaintain
	 * @param form 表现层对象
	 * @return AgSupSrcMaintain对象领域对象
	 */
	public static AgSupSrcMaintain convertVoToForm(AgSupSrcMaintainForm form) {
		// Builds a new entity from the form, the reverse direction of the other overloads; the
		// form's fileFunction and userName are not carried over.
		if (form != null) {
			AgSupSrcMaintain entity = new AgSupSrcMaintain();
			entity.setId(form.getId());
			entity.setUserId(form.getUserId());
			entity.setFileName(form.getFileName());
			entity.setFileUrl(form.getFileUrl());
			entity.setDemo(form.getDemo());
			entity.setCreateDate(form.getCreateDate());
			entity.setRealFileName(form.getRealFileName());
			entity.setModifiedDate(form.getModifiedDate());
			return entity;
		}

        return null;
	}
	
	/**
	 * 将领域对象列表转换为表现层对象列表
	 * @param AgSupSrcMaintainList 需要转换的领域对象列表
	 * @return AgSupSrcMaintainForm表示层对象列表
	 */
	public static List<AgSupSrcMaintainForm> convertVoListToFormList(List<AgSupSrcMaintain> AgSupSrcMaintainList) {
		// A null or empty list returns null, not an empty list, so callers must null-check the
		// result; a null element becomes a null entry.
		if (AgSupSrcMaintainList != null && AgSupSrcMaintainList.size() > 0) {
			List<AgSupSrcMaintainForm> formList = new ArrayList<AgSupSrcMaintainForm>();
			for (AgSupSrcMaintain entity : AgSupSrcMaintainList) {
				formList.add(convertVoToForm(entity));
			}
			return formList;
		}

        return null;
	}
	
	/**
	 * 将领域对象列表转换为表现层对象列表
	 * @param AgSupSrcMaintainList 需要转换的领域对象列表
	 * @return AgSupSrcMaintainForm表示层对象列表
	 */
	public static List<AgSupSrcMaintainForm> convertVoListToFormList(List<AgSupSrcMaintain> AgSupSrcMaintainList,IOmUserService omUserService) {
		// Same contract as the single-argument list converter, but each element goes through the
		// user-name lookup, so every record with a user id costs service calls.
		if (AgSupSrcMaintainList != null && AgSupSrcMaintainList.size() > 0) {
			List<AgSupSrcMaintainForm> formList = new ArrayList<AgSupSrcMaintainForm>();
			for (AgSupSrcMaintain entity : AgSupSrcMaintainList) {
				formList.add(convertVoToForm(entity,omUserService));
			}
			return formList;
		}

        return null;
	}
}
