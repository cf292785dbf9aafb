package com.ixderio.ads.fw.utils;

import java.util.List;

import org.springside.modules.orm.Page;

/**
 * 分页工具类.
 * 
 * 在Form分页对象与实体分页对象之间复制分页参数及结果。
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class PageUtils {

	private PageUtils() {
	}

	/**
	 * 以已有分页对象的页号、页大小、排序及是否计数建立新的分页对象（结果为空）。
	 * @param page 已有分页对象
	 * @return 新分页对象
	 */
	public static <T> Page<T> newPageInstance(Page page) {
		return page == null ? new Page<T>() : new Page<T>(page);
	}

	/**
	 * 把源分页对象的分页参数及总数复制到目标分页对象，并以指定列表为其结果。
	 * @param from 源分页对象（如实体分页）
	 * @param result 目标结果（如转换后的Form列表）
	 * @param to 目标分页对象
	 */
	public static void copy(Page from, List result, Page to) {
		if (to == null)
			return;
		if (from != null) {
			to.setPageNo(from.getPageNo());
			to.setPageSize(from.getPageSize());
			to.setOrderBy(from.getOrderBy());
			to.setOrderDir(from.getOrderDir());
			to.setCountTotal(from.isCountTotal());
			to.setTotalCount(from.getTotalCount());
		}
		to.setResult(result);
	}
}
