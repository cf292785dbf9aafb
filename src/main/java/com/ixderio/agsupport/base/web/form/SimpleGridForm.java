/*
 * Bean that wraps one list of grid rows of type T, together with a success flag and a total count.
 */
package com.ixderio.agsupport.base.web.form;

import java.util.List;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * SimpleGrid 的表单（表现层对象）
 */
public class SimpleGridForm<T> extends BaseForm {

	private List<T> result;
	private Boolean success;
	/**
	 * totalCount is set separately from result and is never derived from its size, so the two can
	 * differ.
	 */
	private Integer totalCount;

	public List<T> getResult() {
		return result;
	}

	public void setResult(List<T> result) {
		this.result = result;
	}

	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

}
