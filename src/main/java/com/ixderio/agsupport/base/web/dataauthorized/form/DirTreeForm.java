/*
 * A directory node that falls back to dirName as its label when no text is set.
 */
package com.ixderio.agsupport.base.web.dataauthorized.form;

/**
 * 数据授权树中的目录（或机构）节点；未设置显示文字时显示目录名称。
 */
public class DirTreeForm extends CheckTreeForm {

	/** 目录ID */
	private Long dirId;
	/** 目录名称 */
	private String dirName;

	public Long getDirId() {
		return dirId;
	}

	public void setDirId(Long dirId) {
		this.dirId = dirId;
	}

	public String getDirName() {
		return dirName;
	}

	public void setDirName(String dirName) {
		this.dirName = dirName;
	}

	@Override
	public String getText() {
		// An explicit text wins even when it is empty; only null falls through, and if dirName is
		// null as well the label is null.
		return super.getText() != null ? super.getText() : dirName;
	}

}
