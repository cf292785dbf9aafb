/*
 * Stand-in for SpringSide 3's org.springside.modules.orm.Page, written from this program's callers
 * (not the SpringSide source): a PageRequest that also carries one page of results and the total
 * count. Both SpringSide 3 names (order, autoCount, totalCount) and the later ones (orderDir,
 * countTotal, totalItems) are used by the callers, so both are kept as aliases.
 * As JSON (BaseAction.toJson) a page reads {"totalCount":..,"result":[...], ...}.
 */
package org.springside.modules.orm;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页参数及查询结果。
 * @param <T> 结果记录类型
 */
@SuppressWarnings("serial")
public class Page<T> extends PageRequest {

	protected List<T> result = new ArrayList<T>();
	protected long totalCount = -1;

	public Page() {
	}

	/** 以分页请求的页号、页大小、排序及是否计数建立分页对象。 */
	public Page(PageRequest request) {
		this.pageNo = request.getPageNo();
		this.pageSize = request.getPageSize();
		this.orderBy = request.getOrderBy();
		this.orderDir = request.getOrderDir();
		this.countTotal = request.isCountTotal();
	}

	/** 排序方向，同getOrderDir。 */
	public String getOrder() {
		return getOrderDir();
	}

	/** 设置排序方向，同setOrderDir。 */
	public void setOrder(String order) {
		setOrderDir(order);
	}

	/** 是否统计总数，同isCountTotal。 */
	public boolean isAutoCount() {
		return isCountTotal();
	}

	public void setAutoCount(boolean autoCount) {
		setCountTotal(autoCount);
	}

	/** 当前页的记录。 */
	public List<T> getResult() {
		return result;
	}

	public void setResult(List<T> result) {
		this.result = result;
	}

	/** 总记录数，未统计时为-1。 */
	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

	/** 总记录数，同getTotalCount。 */
	public long getTotalItems() {
		return totalCount;
	}

	public void setTotalItems(long totalItems) {
		this.totalCount = totalItems;
	}

	/** 是否是第一页。 */
	public boolean isFirstPage() {
		return pageNo <= 1;
	}
}
