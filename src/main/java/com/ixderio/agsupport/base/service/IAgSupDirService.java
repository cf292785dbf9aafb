/*
 * Stands alone without ICrudService. It lists ExtTreeNode items for an org and actor, and pages
 * record items by title, category id and further String filters. It writes form metadata straight
 * to a caller-supplied OutputStream instead of returning it.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.agsupport.base.web.dirservice.form.AgSupDirserviceRecordItemForm;
import com.ixderio.agsupport.common.extmodel.ExtTreeNode;

import java.io.OutputStream;
import java.util.List;

import org.springside.modules.orm.Page;

public interface IAgSupDirService {
	public List<ExtTreeNode> listCategory(String authOrg, String ActorId);
	
	/**
	 * 核密
	 */
	public Page<AgSupDirserviceRecordItemForm> findRecItem(String title, Page<AgSupDirserviceRecordItemForm> page, long categoryId, String ddlx, String fldql, String... codeType);
	
	/**
	 * 核密表单页面的元数据
	 * @param id 业务类型字典的id
	 * @param docID 编号
	 * @param out
	 */
	public void findMetaDataById(String id,String docID ,OutputStream out);
}
