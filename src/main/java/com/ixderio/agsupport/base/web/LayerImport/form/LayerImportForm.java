/*
 * Carries one import record as plain read-write properties with no logic. The layer, organization
 * and user names sit next to their ids, and the query bounds beginDate and endDate are in the same
 * bean.
 */
package com.ixderio.agsupport.base.web.LayerImport.form;

import com.ixderio.ads.fw.common.form.BaseForm;

import java.util.Date;

/**
 * 图层数据导入记录表单
 */
public class LayerImportForm extends BaseForm {

	private Long id;// 主键
	private Long userId;// 导入用户
	/**
	 * When filled through ReflectBeans, a java.sql.Timestamp is kept as is because it is a Date. A
	 * string is parsed with the date-time pattern if it is longer than 10 characters, and as a
	 * date only otherwise.
	 */
	private Date time;// 导入时间
	private Long layerId;// 图层
	private String fileName;// 导入文件
	private String backupFileName;// 备份文件
	/**
	 * Because status is a Long, ReflectBeans.convert turns both "2" and "2.0" from a map into 2.
	 */
	private Long status;// 状态(1:成功,2:备份失败,3:导入失败)
	private String reason;// 失败原因
	private String remark;// 备注
	private Long orgId;// 机构
	private Long flag;// 删除标记(1:已删除)
	private String layerName;// 图层名称
	private String orgName;// 机构名称
	private String userName;// 用户名称
	private String downLoadLink;// 下载链接
	/**
	 * A date-only string gives midnight at the start of that day in the default time zone.
	 */
	private Date beginDate;// 查询起始日期
	private Date endDate;// 查询结束日期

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

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public Long getLayerId() {
		return layerId;
	}

	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getBackupFileName() {
		return backupFileName;
	}

	public void setBackupFileName(String backupFileName) {
		this.backupFileName = backupFileName;
	}

	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public Long getFlag() {
		return flag;
	}

	public void setFlag(Long flag) {
		this.flag = flag;
	}

	public String getLayerName() {
		return layerName;
	}

	public void setLayerName(String layerName) {
		this.layerName = layerName;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDownLoadLink() {
		return downLoadLink;
	}

	public void setDownLoadLink(String downLoadLink) {
		this.downLoadLink = downLoadLink;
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
