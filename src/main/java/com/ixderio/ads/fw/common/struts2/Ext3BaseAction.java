/*
 * Static helpers that serialise results into the JSON shapes an Ext 3 client reads and write them
 * out through BaseAction.renderJson. A form or tree node is wrapped as a one-element list inside
 * an ExtResult. Grids are rendered from a Page or from a list. The success and failure helpers
 * build small {"success":...,"message":...} strings by hand. Tree output is passed through
 * ExtUtils.removeEmptyChildrenFromTreeNode after serialisation.
 */
package com.ixderio.ads.fw.common.struts2;

import com.ixderio.ads.fw.common.extmodel.ExtResult;
import com.ixderio.ads.fw.common.extmodel.base.ITreeNode;
import com.ixderio.ads.fw.common.form.BaseForm;
import com.ixderio.ads.fw.utils.ExtUtils;

import java.util.ArrayList;
import java.util.List;

import org.springside.modules.orm.Page;

/**
 * Ext3.+应用专用类
 * 
 * 
 */
@SuppressWarnings({ "rawtypes", "serial" })
public class Ext3BaseAction extends BaseAttachmentAction {
	
	/**
	 * 获得Form对象的json串。
	 * @param form
	 * @return
	 */
	public static String extGetFormJson(BaseForm form) {
		
		// A null form still gives a successful result, just with no result list set.
		ExtResult result = new ExtResult(true, false);
		if(form != null) {
			List<BaseForm> list = new ArrayList<BaseForm>(1);
			list.add(form);
			result.setResult(list);
		}
		String json = BaseAction.toJson(result);
		
		return json;
	}
	
	/**
	 * 显示Form对象的json串。
	 * @param form
	 */
	public static void extRenderFormJson(BaseForm form) {
		BaseAction.renderJson(Ext3BaseAction.extGetFormJson(form));
	}
	
	/**
	 * 显示ITreeNode对象的json串。
	 * @param treeNode
	 */
	public static void extRenderTreeNodeJson(ITreeNode treeNode) {
		
		ExtResult result = new ExtResult(true, false);
		if(treeNode != null) {
			List<ITreeNode> list = new ArrayList<ITreeNode>(1);
			list.add(treeNode);
			result.setResult(list);
		}
		
		String json = BaseAction.toJson(result);
		// Empty children are stripped from the serialised text, not from the node objects.
		json = ExtUtils.removeEmptyChildrenFromTreeNode(json);
		
		BaseAction.renderJson(json);
	}
	
	/**
	 * 输出分页Grid的json。
	 * @param page
	 */
	public static void extRenderGridJson(Page page) {
		
		if(page != null) {
			
			// A null result is replaced so the grid gets an empty list instead of null.
			if(page.getResult() == null)
				page.setResult(new ArrayList(1));
			
			String json = BaseAction.toJson(page);
			
			BaseAction.renderJson(json);
		} else {
			BaseAction.renderJson(null);
		}
	}
	
	/**
	 * 输出普通Grid的json。
	 * @param list
	 */
	public static void extRenderGridJson(List list) {
		Ext3BaseAction.extRenderListJson(list, true);
	}
	
	/**
	 * 输出List的json。
	 * @param list
	 * @param autoCount
	 */
	@SuppressWarnings("unchecked")
	public static void extRenderListJson(List list, boolean autoCount) {
		
		String json = "";
		
		// With autoCount the list is wrapped in an ExtResult; otherwise the bare list is
		// serialised.
		if(autoCount) {
			ExtResult result = new ExtResult(true, true);
			result.setResult(list);
			
			json = BaseAction.toJson(result);
		} else {
			json = BaseAction.toJson(list);
		}
		
		// Only the first element decides whether the list is treated as tree nodes.
		if(list != null && list.size() > 0 && list.get(0) instanceof ITreeNode) {
			json = ExtUtils.removeEmptyChildrenFromTreeNode(json);
		}
		
		BaseAction.renderJson(json);
	}
	
	/**
	 * 向前台显示一个执行成功的消息。前台部分为Ext扩展的Action标准类。
	 */
	public static void extRenderSuccess() {
		
		BaseAction.renderJson("{\"success\":true}");
	}
	
	/**
	 * 向前台显示一个执行成功的消息。前台部分为Ext扩展的Action标准类。
	 * @param message 要显示的信息内容
	 */
	public static void extRenderSuccess(String message) {
		
		if(message != null) {
			// Line breaks and double quotes are removed, backslashes are doubled and tabs become
			// \t so the text fits inside the JSON string literal; for example, a\b "x" becomes
			// a\\b x.
			message = "{\"success\":true,\"message\":\"" + message.replaceAll("\r?\n", "").replace("\"", "").replace("\\", "\\\\").replace("\t", "\\t") + "\"}";
			BaseAction.renderJson(message);
		} else {
			Ext3BaseAction.extRenderSuccess();
		}
	}
	
	/**
	 * 向前台显示一个执行失败的消息。前台部分为Ext扩展的Action标准类。
	 * @param message
	 */
	public static void extRenderFailture(String message) {
		
		if(message != null) {
			//去掉多余异常信息，只保留以ORA-开头的数据库异常信息
			message = message.replaceAll("^.*(ORA-.*$)", "$1");
			
			//去掉回车符以及多余的双引号
			message = message.replaceAll("\r?\n", "").replace("\"", "").replace("\\", "\\\\").replace("\t", "\\t");
			message = "{\"success\":false,\"message\":\"" + message + "\"}";
			
			BaseAction.renderJson(message);
		} else {
			Ext3BaseAction.extRenderFailture();
		}
	}
	
	/**
	 * 向前台显示一个执行失败的消息。前台部分为Ext扩展的Action标准类。
	 */
	public static void extRenderFailture() {
		
		BaseAction.renderJson("{\"success\":false}");
	}
	
	/**
	 * 向前台显示可编辑数据Grid的操作结果。
	 * @param message 要显示的信息内容
	 * @param result 数据列表
	 * @param autoCount 是否自动获取打包信息，如有错误信息等。
	 */
	public static void extRenderEditorGridResult(String message, List result, boolean autoCount) {
		
		// This overload always reports success.
		Ext3BaseAction.extRenderEditorGridResult(true, message, result, autoCount);
	}
	
	/**
	 * 向前台显示可编辑数据Grid的操作结果。
	 * @param success 请求操作是否成功
	 * @param message 要显示的信息内容
	 */
	public static void extRenderEditorGridResult(boolean success, String message) {
		
		// No list is sent, and autoCount is false.
		Ext3BaseAction.extRenderEditorGridResult(success, message, null, false);
	}
	
	/**
	 * 向前台显示可编辑数据Grid的操作结果。
	 * @param success 请求操作是否成功
	 * @param message 要显示的信息内容
	 * @param result 数据列表
	 * @param autoCount 是否自动获取打包信息，如有错误信息等。
	 */
	@SuppressWarnings("unchecked")
	public static void extRenderEditorGridResult(boolean success, String message, List result, boolean autoCount) {
		
		ExtResult extResult = new ExtResult(success, autoCount);
		extResult.setMessage(message);
		extResult.setResult(result);
		
		// The ExtResult object itself is passed to renderJson, not a prepared string as in the
		// other helpers.
		BaseAction.renderJson(extResult);
	}
}
