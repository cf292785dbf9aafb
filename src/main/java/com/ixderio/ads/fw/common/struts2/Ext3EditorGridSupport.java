/*
 * Abstract Struts2 action base for an editable grid, where subclasses implement list, create,
 * update and delete, and execute defaults to list. prepare parses the records submitted with the
 * current request into the shared result field. The action methods and getResult then read that
 * field.
 */
package com.ixderio.ads.fw.common.struts2;

import com.ixderio.ads.fw.common.extmodel.Ext3EditorGridResult;
import com.opensymphony.xwork2.Preparable;

/**
 * Ext3.+可编辑Grid（EditorGridPanel + JsonWriter）的Action抽象基类.
 * 
 * 前台Store的api分别对应list（读）、create（新增）、update（修改）、delete（删除）；
 * 每次请求前由prepare()把前台提交的记录（参数名为Store的root，如result）解析到result中，
 * 子类通过result.getChangedForms(Class)、result.getDeletedIds()取得。
 * @param <T> 记录Form类型
 */
@SuppressWarnings("serial")
public abstract class Ext3EditorGridSupport<T> extends Ext3BaseAction implements Preparable {

	/** 前台提交的记录 */
	protected Ext3EditorGridResult result;

	/** 默认执行list。 */
	@Override
	public String execute() throws Exception {
		return list();
	}

	/** 列表（输出Grid的json）。 */
	public abstract String list() throws Exception;

	/** 新增记录。 */
	public abstract String create() throws Exception;

	/** 修改记录。 */
	public abstract String update() throws Exception;

	/** 删除记录。 */
	public abstract String delete() throws Exception;

	/** 解析前台提交的记录。 */
	public void prepare() throws Exception {
		// Assigned anew on each prepare call, so result reflects only the records of the request
		// being handled.
		this.result = Ext3EditorGridResult.fromRequest(getRequest());
	}

	public Ext3EditorGridResult getResult() {
		return result;
	}
}
