/*
 * Generic outcome holder with a success flag, a message and a typed result. The no-arg constructor
 * leaves success false, so callers must set it or use the boolean constructor.
 */
package com.ixderio.ads.fw.common.form;

/**
 * 操作结果表单.
 * 
 * 封装操作是否成功、提示信息及结果数据。
 * @param <T> 结果数据类型
 */
@SuppressWarnings("serial")
public class ResultForm<T> extends BaseForm {

	/** 是否成功 */
	private boolean success;

	/** 提示信息 */
	private String message;

	/** 结果数据 */
	private T result;

	public ResultForm() {
	}

	public ResultForm(boolean success) {
		this.success = success;
	}

	/**
	 * 标记为失败，并记录失败信息。
	 * @param message 失败信息
	 */
	public void failure(String message) {
		// Sets the flag and replaces the message in one call, and leaves any result already stored
		// in place.
		this.success = false;
		this.message = message;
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

	public T getResult() {
		return result;
	}

	public void setResult(T result) {
		this.result = result;
	}
}
