/*
 * Extends the Long-keyed ICrudService over AgSupAppVisualForm with one method returning
 * LinkCheckTreeNode items. Its ids arrive as Strings, not as the Long used for the inherited key.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.extmodel.base.LinkCheckTreeNode;
import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.appvisual.form.AgSupAppVisualForm;

import java.util.List;

public interface IAgSupAppVisualService extends ICrudService<AgSupAppVisualForm,Long>{
	//根据传入的pid和visualId构建树形结构
	List<LinkCheckTreeNode> createFuncTree(String pid, String visualId);
}
