/*
 * Holds one row of layer-visit statistics: the visit fields of LayerVisitLogForm except id, plus
 * count, total size and a date range. Unlike LayerVisitLogForm, it is a plain class that does not
 * extend BaseForm. Fields start null and there is no logic beyond getters and setters.
 */
package com.ixderio.agsupport.base.web.LayerVisitLog.form;

import java.util.Date;

/**
 * 图层访问统计行
 */
public class LayerVisitLogStatForm {

	private Long layerId;// 图层
	private String layerName;// 图层名称
	private Long dataSize;// 数据量
	private String ip;// 访问IP
	private Date visitDate;// 访问时间
	private String userId;// 用户
	private String ticktId;// 票据
	/**
	 * A Long, so an absent count reads as null, not zero. Unboxing it into a long while it is null
	 * throws NullPointerException.
	 */
	private Long count;// 访问次数
	private Long totalSize;// 数据总量
	/**
	 * No rule orders beginDate and endDate, and either may be null.
	 */
	private Date beginDate;// 统计起始日期
	private Date endDate;// 统计结束日期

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

	public Long getDataSize() {
		return dataSize;
	}

	public void setDataSize(Long dataSize) {
		this.dataSize = dataSize;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * Returns the same Date reference that was set, not a copy.
	 */
	public Date getVisitDate() {
		return visitDate;
	}

	public void setVisitDate(Date visitDate) {
		this.visitDate = visitDate;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTicktId() {
		return ticktId;
	}

	public void setTicktId(String ticktId) {
		this.ticktId = ticktId;
	}

	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	public Long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(Long totalSize) {
		this.totalSize = totalSize;
	}

	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
