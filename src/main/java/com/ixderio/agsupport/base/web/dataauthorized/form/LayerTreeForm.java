/*
 * A layer node whose label is built from layerName and, when it is known, the authorized count
 * wrapped in an HTML font tag for the tree to render.
 */
package com.ixderio.agsupport.base.web.dataauthorized.form;

/**
 * 数据授权树中的图层（或数据集）节点；未设置显示文字时显示图层名称，
 * 有授权数时在名称后标出。
 */
public class LayerTreeForm extends CheckTreeForm {

	/** 图层ID */
	private Long layerId;
	/** 图层名称 */
	private String layerName;
	/** 已授权数 */
	private Integer authorizedNumber;

	public Long getLayerId() {
		return layerId;
	}

	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}

	public String getLayerName() {
		return layerName;
	}

	public void setLayerName(String layerName) {
		this.layerName = layerName;
	}

	public Integer getAuthorizedNumber() {
		return authorizedNumber;
	}

	public void setAuthorizedNumber(Integer authorizedNumber) {
		this.authorizedNumber = authorizedNumber;
	}

	@Override
	public String getText() {
		// Any text set directly is returned unchanged, and no count is appended to it.
		if (super.getText() != null) {
			return super.getText();
		}
		// A null count means none was supplied, so the bare name is shown; a count of 0 still gets
		// the suffix.
		if (authorizedNumber == null) {
			return layerName;
		}
		// Example: layerName "Roads" with authorizedNumber 3 gives "Roads <font
		// color='green'>(已授权数:3)</font>".
		return layerName + " <font color='green'>(已授权数:" + authorizedNumber + ")</font>";
	}

}
