/*
 * Extends the Long-keyed ICrudService over AgSupAppVisualTempForm with one method returning
 * LinkCheckTreeNode items. Its ids are passed as Strings, not as the Long used for the inherited
 * key.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.extmodel.base.LinkCheckTreeNode;
import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.appvisual.form.AgSupAppVisualTempForm;

import java.util.List;

public interface IAgSupAppVisualTempService extends ICrudService<AgSupAppVisualTempForm,Long>{
	//根据传入的pid和tempId构建树形结构
	List<LinkCheckTreeNode> createFuncTree(String pid, String tempId);
}
