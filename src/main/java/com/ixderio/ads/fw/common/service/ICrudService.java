package com.ixderio.ads.fw.common.service;

import java.io.Serializable;

import org.springside.modules.orm.Page;

/**
 * 通用CRUD服务接口.
 * 
 * 以Form（值对象）为单位取得、保存、删除及分页查询。
 * @param <F> Form类型
 * @param <PK> 主键类型
 */
public interface ICrudService<F, PK extends Serializable> {

	/**
	 * 按主键取得Form。
	 * @param id 主键
	 * @return Form，不存在时为null
	 */
	F get(PK id);

	/**
	 * 保存（新增或修改）Form。
	 * @param forms Form
	 */
	void save(F... forms);

	/**
	 * 按主键删除。
	 * @param ids 主键
	 */
	void delete(PK... ids);

	/**
	 * 按Form中的查询条件分页查询。
	 * @param page 分页参数
	 * @param form 查询条件
	 * @return 填入结果的分页对象
	 */
	Page<F> search(Page<F> page, F form);
}
