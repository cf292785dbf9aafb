/*
 * Abstract base for create, list, update and delete actions. execute falls through to list, input
 * just returns INPUT, and subclasses supply list, save, delete, deleteMore and prepareModel.
 * prepareInput and prepareSave always build the model before their method runs, while prepare
 * builds it only when getModel() is still null.
 */
package com.ixderio.ads.fw.common.struts2;

import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;

/**
 * Struts2中典型CRUD Action的抽象基类.
 * 
 * 以ModelDriven方式把请求参数绑定到模型对象；以Preparable方式在input、save等方法执行前
 * 由prepareModel准备模型对象（有id时取得已有对象，否则新建）。
 * 执行顺序：参数绑定 → prepareXxx() → prepare() → 参数绑定 → xxx()。
 * @param <T> 模型对象类型
 */
@SuppressWarnings("serial")
public abstract class CrudActionSupport<T> extends BaseAttachmentAction implements ModelDriven<T>, Preparable {

	/** 默认执行list。 */
	@Override
	public String execute() throws Exception {
		return list();
	}

	/** 列表。 */
	public abstract String list() throws Exception;

	/** 进入新增或修改页面。 */
	@Override
	public String input() throws Exception {
		return INPUT;
	}

	/** 保存新增或修改的对象。 */
	public abstract String save() throws Exception;

	/** 删除对象。 */
	public abstract String delete() throws Exception;

	/** 批量删除对象。 */
	public abstract String deleteMore() throws Exception;

	/** 所有方法执行前都会调用：prepareXxx()没有准备模型对象时（如list），由prepareModel准备。 */
	public void prepare() throws Exception {
		// The null check keeps a model already built by prepareInput or prepareSave from being
		// replaced by a second prepareModel call.
		if (getModel() == null) {
			prepareModel();
		}
	}

	/** input方法执行前准备模型对象。 */
	public void prepareInput() throws Exception {
		prepareModel();
	}

	/** save方法执行前准备模型对象。 */
	public void prepareSave() throws Exception {
		prepareModel();
	}

	/** 准备模型对象：有id时取得已有对象，否则新建。 */
	protected abstract void prepareModel() throws Exception;
}
