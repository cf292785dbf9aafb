/*
 * Bean for one legend entry of a layer. It holds where the legend image lives, its value and
 * order, the map service address, and the rectangle to cut the legend from. The class only stores
 * these values and does no capture itself.
 */
package com.ixderio.agsupport.base.web.legend.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 图层图例表单
 */
public class AgSupLayerLegendForm extends BaseForm {

	private Long id;// 主键
	private Long layerId;// 图层
	private String layerTable;// 图层表名
	private String url;// 图例地址
	private String value;// 图例值
	/**
	 * sequence is a String, so ordering by it compares text: "10" sorts before "9" unless callers
	 * convert it to a number.
	 */
	private String sequence;// 顺序
	private String serviceUrl;// 截取图例的地图服务地址
	private String legendPath;// 图例保存路径
	/**
	 * x1 and y1 give the top-left corner and w and h give the size, so the far corner is (x1 + w,
	 * y1 + h). For example, (100, 50) with w 20 and h 10 reaches (120, 60). The boxed Doubles may
	 * be null and are not range-checked.
	 */
	private Double x1;// 截取区域左上角X
	private Double y1;// 截取区域左上角Y
	private Double w;// 截取区域宽
	private Double h;// 截取区域高

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getLayerId() {
		return layerId;
	}

	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}

	public String getLayerTable() {
		return layerTable;
	}

	public void setLayerTable(String layerTable) {
		this.layerTable = layerTable;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}

	public String getLegendPath() {
		return legendPath;
	}

	public void setLegendPath(String legendPath) {
		this.legendPath = legendPath;
	}

	public Double getX1() {
		return x1;
	}

	public void setX1(Double x1) {
		this.x1 = x1;
	}

	public Double getY1() {
		return y1;
	}

	public void setY1(Double y1) {
		this.y1 = y1;
	}

	public Double getW() {
		return w;
	}

	public void setW(Double w) {
		this.w = w;
	}

	public Double getH() {
		return h;
	}

	public void setH(Double h) {
		this.h = h;
	}
}
