/*
 * Stand-in for SpringSide 3's org.springside.modules.orm.PageRequest, written from this program's
 * callers (not the SpringSide source): the paging request (page number, page size, sort fields and
 * directions, whether to count the total) that Page and the DAOs read.
 */
package org.springside.modules.orm;

import java.io.Serializable;

/**
 * 分页请求参数：页号（从1开始）、每页记录数（小于1表示不分页）、排序字段与方向、是否统计总数。
 */
@SuppressWarnings("serial")
public class PageRequest implements Serializable {

	/** 升序 */
	public static final String ASC = "asc";
	/** 降序 */
	public static final String DESC = "desc";

	protected int pageNo = 1;
	protected int pageSize = -1;
	protected String orderBy = null;
	protected String orderDir = null;
	protected boolean countTotal = true;

	public PageRequest() {
	}

	/** 当前页号，从1开始。 */
	public int getPageNo() {
		return pageNo;
	}

	/** 设置当前页号，小于1时取1。 */
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo < 1 ? 1 : pageNo;
	}

	/** 每页记录数，小于1表示不分页。 */
	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/** 排序字段，多个字段以逗号分隔。 */
	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	/** 排序方向（asc/desc），多个以逗号分隔，与排序字段一一对应。 */
	public String getOrderDir() {
		return orderDir;
	}

	/**
	 * 设置排序方向，只接受asc或desc（不区分大小写），多个以逗号分隔。
	 */
	public void setOrderDir(String orderDir) {
		if (orderDir == null || orderDir.trim().length() == 0) {
			this.orderDir = null;
			return;
		}
		String lower = orderDir.trim().toLowerCase();
		for (String dir : lower.split(",")) {
			dir = dir.trim();
			if (!ASC.equals(dir) && !DESC.equals(dir)) {
				throw new IllegalArgumentException("排序方向" + dir + "不是合法值");
			}
		}
		this.orderDir = lower.replaceAll("\\s", "");
	}

	/** 是否已设置排序字段。 */
	public boolean isOrderBySetted() {
		return orderBy != null && orderBy.trim().length() > 0;
	}

	/** 是否统计总记录数。 */
	public boolean isCountTotal() {
		return countTotal;
	}

	public void setCountTotal(boolean countTotal) {
		this.countTotal = countTotal;
	}

	/** 当前页第一条记录在全部结果中的位置，从0开始。 */
	public int getOffset() {
		return pageSize < 1 ? 0 : (pageNo - 1) * pageSize;
	}
}
