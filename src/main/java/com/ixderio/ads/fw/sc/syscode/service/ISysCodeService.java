package com.ixderio.ads.fw.sc.syscode.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.ads.fw.sc.syscode.web.form.SysCodeForm;

import java.util.List;

import org.springside.modules.orm.Page;

/**
 * 系统代码（数据字典）服务接口.
 */
public interface ISysCodeService extends ICrudService<SysCodeForm, Long> {

	/**
	 * 取得代码类型下的全部代码项，按排序号排序。
	 * @param typeCode 代码类型编码
	 * @return 代码项列表
	 */
	List<SysCodeForm> getItems(String typeCode);

	/**
	 * 按代码类型编码（相等）、代码项编码及名称（模糊）分页查询代码项，按排序号排序。
	 * @param page 分页参数
	 * @param form 查询条件
	 * @return 填入结果的分页对象
	 */
	Page<SysCodeForm> searchItem(Page<SysCodeForm> page, SysCodeForm form);
}
