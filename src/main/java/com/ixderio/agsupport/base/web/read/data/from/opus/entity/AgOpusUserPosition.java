/*
 * Links one user to one position by id, with a String flag marking whether that position is the
 * user's main one. It is a plain serializable bean with no checks.
 */
package com.ixderio.agsupport.base.web.read.data.from.opus.entity;

import java.io.Serializable;

/**
 * OPUS 用户岗位关系（从 OPUS 系统数据库按 SQL 读取的数据）
 */
public class AgOpusUserPosition implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private Long id;
	/** 用户ID */
	private Long userId;
	/** 岗位ID */
	private Long posId;
	/** 是否主岗位 */
	private String isMain;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getPosId() {
		return posId;
	}

	public void setPosId(Long posId) {
		this.posId = posId;
	}

	/**
	 * A String flag. AgOpusPositionUserForm carries its own isMain, and nothing keeps the two in
	 * step.
	 */
	public String getIsMain() {
		return isMain;
	}

	public void setIsMain(String isMain) {
		this.isMain = isMain;
	}
}
