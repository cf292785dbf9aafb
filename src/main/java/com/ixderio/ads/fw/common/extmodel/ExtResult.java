/*
 * Response bean for Ext requests: a success flag, a message and a result list, with totalCount
 * computed from the list instead of stored. The no-arg constructor means successful and not
 * counting, and autoCount can only be set through the two-argument constructor.
 */
package com.ixderio.ads.fw.common.extmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Ext请求的标准返回结果.
 * 
 * json形如 {"success":true,"message":"","result":[...],"totalCount":n}，
 * 自动计数时totalCount为结果条数，否则为-1。
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class ExtResult implements Serializable {

	/** 是否成功 */
	private boolean success;

	/** 是否自动计数 */
	private boolean autoCount;

	/** 提示信息 */
	private String message;

	/** 结果数据 */
	private List result;

	public ExtResult() {
		this(true, false);
	}

	public ExtResult(boolean success, boolean autoCount) {
		this.success = success;
		this.autoCount = autoCount;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List getResult() {
		return result;
	}

	public void setResult(List result) {
		this.result = result;
	}

	/** 结果总数：自动计数时为结果条数（无结果为0），否则为-1。 */
	public long getTotalCount() {
		if (!autoCount)
			return -1;
		return result == null ? 0 : result.size();
	}
}
