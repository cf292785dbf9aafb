/*
 * Describes one registered dataset in AG_SUP_METADATA. It holds the dataset's names, dates and
 * spatial bounds, its source organisation, its review state and usage count, and its publication
 * details. Links to an import job, an installed layer and a published service are bare Long ids.
 * Hibernate accesses the fields directly because @Id is on a field, ids come one at a time from
 * SEQ_AG_SUP_METADATA, and rows live in a read-write second-level cache. The accessors only carry
 * data and add no checks or conversions.
 */
package com.ixderio.agsupport.base.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "AG_SUP_METADATA")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupMetadata implements Serializable {

	//主键
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name="SEQ_AG_SUP_METADATA",sequenceName="SEQ_AG_SUP_METADATA",allocationSize=1)  
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_METADATA") 
	private Long id;
	//数据集名称
	private String sjjmc;
	//元数据更新时间
	private Date sjjyyrq;
	//元数据版本
	private String sjjyz;
	//数据集专题分类
	private String sjjztfl;
	//元数据摘要说明
	private String sjjzysm;
	//所用数据来源方
	private String ysjlxf;
	//元数据创建日期
	private Date ysjcjrq;
	//数据集地理位置（西边界经度）
	private String sjjdlwzxbjd;
	//数据存放路径
	private String path;
	//数据集地理位置（东边界经度）
	private String sjjdlwzdbjd;
	//数据集地理位置（南边界纬度）
	private String sjjdlwznbwd;
	//数据集地理位置（北边界纬度）
	private String sjjdlwzbbwd;
	//数据集参考比例尺
	private Long cj;
	//数据集状态（未验证、验证不通过、验证通过）
	private Long blc;
	//数据集坐标参考系
	private String zbczx;
	//数据集描述
	private String sjjms;
	//申请状态
	private String checkstate;
	//审核意见
	private String checkidea;
	//使用次数
	private Long usedcount;
	//数据类型
	private String sjlx;
	//数据源单位
	private String sjyydw;
	//数据源单位地址
	private String sjyydwdz;
	//数据源单位电话
	private String sjyydwdh;
	//数据提供层数
	private String sjtycs;
	//数据更新基准
	private String sjgcjz;
	//数据批量入库任务ID
	private Long jobId;
	//安装的图层ID
	private Long layerId;
	
    //发布机构	
	private String  publishOrg;
	//发布时间
	private Date  publishDate;
	//发布人
	private String publishPerson;
	//联系电话
	private String publishTel;
	//服务声明
	private String serviceDeclare;
	//覆盖范围
	private String coverRange;
	//数据制作单位名称
	private String dataProductOrgName;
	//地理基础
	private String earthBenchmark;
	//专业服务发布引用的id
	private Long serviceBeanId;
	//是否自动采集 Y N
	private String isCatch;
	
	/**
	 * The collection flag is stored as text. The field comment names Y and N, but any string or
	 * null is accepted.
	 */
	public String getIsCatch() {
		return isCatch;
	}
	public void setIsCatch(String isCatch) {
		this.isCatch = isCatch;
	}
	public String getPublishOrg() {
		return publishOrg;
	}
	public void setPublishOrg(String publishOrg) {
		this.publishOrg = publishOrg;
	}
	/**
	 * Returns the stored Date instance itself, so changing it in place alters this entity's state
	 * without calling a setter. The same holds for the other Date getters.
	 */
	public Date getPublishDate() {
		return publishDate;
	}
	public String getPublishPerson() {
		return publishPerson;
	}
	public String getPublishTel() {
		return publishTel;
	}
	public String getServiceDeclare() {
		return serviceDeclare;
	}
	public String getCoverRange() {
		return coverRange;
	}
	public String getDataProductOrgName() {
		return dataProductOrgName;
	}
	public String getEarthBenchmark() {
		return earthBenchmark;
	}
	/**
	 * The published-service link is a bare Long with no association, so the referenced row is
	 * never loaded or checked through this mapping.
	 */
	public Long getServiceBeanId() {
		return serviceBeanId;
	}
	public void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
	}
	public void setPublishPerson(String publishPerson) {
		this.publishPerson = publishPerson;
	}
	public void setPublishTel(String publishTel) {
		this.publishTel = publishTel;
	}
	public void setServiceDeclare(String serviceDeclare) {
		this.serviceDeclare = serviceDeclare;
	}
	public void setCoverRange(String coverRange) {
		this.coverRange = coverRange;
	}
	public void setDataProductOrgName(String dataProductOrgName) {
		this.dataProductOrgName = dataProductOrgName;
	}
	public void setEarthBenchmark(String earthBenchmark) {
		this.earthBenchmark = earthBenchmark;
	}
	public void setServiceBeanId(Long serviceBeanId) {
		this.serviceBeanId = serviceBeanId;
	}
	/**
	 * The layer link is likewise a bare Long wrapper, so it may be null and is not checked against
	 * any layer row.
	 */
	public Long getLayerId() {
		return layerId;
	}
	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}
	/**
	 * The id is null until Hibernate assigns a value from SEQ_AG_SUP_METADATA on persist.
	 */
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getSjjmc() {
		return sjjmc;
	}
	public void setSjjmc(String sjjmc) {
		this.sjjmc = sjjmc;
	}
	public Date getSjjyyrq() {
		return sjjyyrq;
	}
	public void setSjjyyrq(Date sjjyyrq) {
		this.sjjyyrq = sjjyyrq;
	}
	public String getSjjyz() {
		return sjjyz;
	}
	public void setSjjyz(String sjjyz) {
		this.sjjyz = sjjyz;
	}
	public String getSjjztfl() {
		return sjjztfl;
	}
	public void setSjjztfl(String sjjztfl) {
		this.sjjztfl = sjjztfl;
	}
	public String getSjjzysm() {
		return sjjzysm;
	}
	public void setSjjzysm(String sjjzysm) {
		this.sjjzysm = sjjzysm;
	}
	public String getYsjlxf() {
		return ysjlxf;
	}
	public void setYsjlxf(String ysjlxf) {
		this.ysjlxf = ysjlxf;
	}
	public Date getYsjcjrq() {
		return ysjcjrq;
	}
	public void setYsjcjrq(Date ysjcjrq) {
		this.ysjcjrq = ysjcjrq;
	}
	/**
	 * Each geographic bound is kept as a String, so numeric comparison or range checks need
	 * parsing by the caller. Null or non-numeric text is not rejected here.
	 */
	public String getSjjdlwzxbjd() {
		return sjjdlwzxbjd;
	}
	public void setSjjdlwzxbjd(String sjjdlwzxbjd) {
		this.sjjdlwzxbjd = sjjdlwzxbjd;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getSjjdlwzdbjd() {
		return sjjdlwzdbjd;
	}
	public void setSjjdlwzdbjd(String sjjdlwzdbjd) {
		this.sjjdlwzdbjd = sjjdlwzdbjd;
	}
	public String getSjjdlwznbwd() {
		return sjjdlwznbwd;
	}
	public void setSjjdlwznbwd(String sjjdlwznbwd) {
		this.sjjdlwznbwd = sjjdlwznbwd;
	}
	public String getSjjdlwzbbwd() {
		return sjjdlwzbbwd;
	}
	public void setSjjdlwzbbwd(String sjjdlwzbbwd) {
		this.sjjdlwzbbwd = sjjdlwzbbwd;
	}
	public Long getCj() {
		return cj;
	}
	public void setCj(Long cj) {
		this.cj = cj;
	}
	public Long getBlc() {
		return blc;
	}
	public void setBlc(Long blc) {
		this.blc = blc;
	}
	public String getZbczx() {
		return zbczx;
	}
	public void setZbczx(String zbczx) {
		this.zbczx = zbczx;
	}
	public String getSjjms() {
		return sjjms;
	}
	public void setSjjms(String sjjms) {
		this.sjjms = sjjms;
	}
	/**
	 * The review state and the review opinion are free text, and this class enforces no fixed set
	 * of values.
	 */
	public String getCheckstate() {
		return checkstate;
	}
	public void setCheckstate(String checkstate) {
		this.checkstate = checkstate;
	}
	public String getCheckidea() {
		return checkidea;
	}
	public void setCheckidea(String checkidea) {
		this.checkidea = checkidea;
	}
	/**
	 * The usage count is a Long wrapper and may be null, so callers incrementing it must handle
	 * null before unboxing or a NullPointerException results.
	 */
	public Long getUsedcount() {
		return usedcount;
	}
	public void setUsedcount(Long usedcount) {
		this.usedcount = usedcount;
	}
	public String getSjlx() {
		return sjlx;
	}
	public void setSjlx(String sjlx) {
		this.sjlx = sjlx;
	}
	public String getSjyydw() {
		return sjyydw;
	}
	public void setSjyydw(String sjyydw) {
		this.sjyydw = sjyydw;
	}
	public String getSjyydwdz() {
		return sjyydwdz;
	}
	public void setSjyydwdz(String sjyydwdz) {
		this.sjyydwdz = sjyydwdz;
	}
	public String getSjyydwdh() {
		return sjyydwdh;
	}
	public void setSjyydwdh(String sjyydwdh) {
		this.sjyydwdh = sjyydwdh;
	}
	public String getSjtycs() {
		return sjtycs;
	}
	public void setSjtycs(String sjtycs) {
		this.sjtycs = sjtycs;
	}
	public String getSjgcjz() {
		return sjgcjz;
	}
	public void setSjgcjz(String sjgcjz) {
		this.sjgcjz = sjgcjz;
	}
	/**
	 * The import job link is a bare Long id, and the job row is neither loaded nor checked by this
	 * mapping.
	 */
	public Long getJobId() {
		return jobId;
	}
	public void setJobId(Long jobId) {
		this.jobId = jobId;
	}
}
