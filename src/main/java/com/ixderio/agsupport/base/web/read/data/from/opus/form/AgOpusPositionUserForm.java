/*
 * Pairs a position with a user, plus per-pair state: a main-position flag, a selection mark and a
 * power count. It is a serializable bean with no logic.
 */
package com.ixderio.agsupport.base.web.read.data.from.opus.form;

import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusPosition;
import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusUser;

import java.io.Serializable;

/**
 * OPUS 岗位及其用户（从 OPUS 系统数据库按 SQL 读取的数据）
 */
public class AgOpusPositionUserForm implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 岗位 */
	private AgOpusPosition position;
	/** 用户 */
	private AgOpusUser user;
	/** 是否主岗位 */
	private String isMain;
	/** 是否勾选 */
	private boolean checked;
	/** 权限数 */
	private Integer powerCount;

	public AgOpusPosition getPosition() {
		return position;
	}

	public void setPosition(AgOpusPosition position) {
		this.position = position;
	}

	public AgOpusUser getUser() {
		return user;
	}

	public void setUser(AgOpusUser user) {
		this.user = user;
	}

	public String getIsMain() {
		return isMain;
	}

	public void setIsMain(String isMain) {
		this.isMain = isMain;
	}

	/**
	 * checked is a primitive boolean, so it is false until set, and the bean property is named
	 * checked.
	 */
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * An Integer, so a pair that was never counted reads null rather than 0.
	 */
	public Integer getPowerCount() {
		return powerCount;
	}

	public void setPowerCount(Integer powerCount) {
		this.powerCount = powerCount;
	}
}
