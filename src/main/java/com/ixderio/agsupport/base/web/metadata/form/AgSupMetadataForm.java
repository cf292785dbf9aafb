/*
 * Holds a dataset metadata record together with its service, contact and publishing details as a
 * mutable JavaBean. It repeats most of the values AgSupMetaServForm carries and adds an id, the
 * metadata XML text, a description and display names for the publishing and contact organizations.
 * Every accessor is a direct field read or write with no validation, conversion or defaulting, so
 * unset fields are null and each setter call replaces the previous value. Related values such as
 * publishOrg and publishOrgName live in separate fields that nothing here keeps in step. Date
 * values are kept and returned by reference.
 */
package com.ixderio.agsupport.base.web.metadata.form;

import com.ixderio.ads.fw.common.form.BaseForm;

import java.util.Date;

public class AgSupMetadataForm extends BaseForm{
    /**
     * Boxed Long with no initializer, so a form that was never given an id returns null from
     * getId. Unboxing that null throws NullPointerException.
     */
    private Long id;
    private String sjjmc; //数据集名称
    /**
     * java.util.Date here and the imported Date used by publishDate are the same type.
     */
    private java.util.Date sjjyyrq; //数据集引用日期
    private String sjjyz; //字母，如：sjjyz
    private String sjjztfl; // 0
    private String sjjzysm; //数据集摘要说明
    private String ysjlxf; //字母，如：ysjlxf
    private java.util.Date ysjcjrq; //原数据采集日期
    /**
     * The boundary values are strings that are never parsed here. Malformed numbers, or bounds in
     * the wrong order, pass through unchanged.
     */
    private String sjjdlwzxbjd; //数据集地理位置西边界点
    private String path; //数据集支持的WFS服务路径
    private String sjjdlwzdbjd; //数据集地理位置东边界点
    private String sjjdlwznbwd; //数据集地理位置南边界纬度
    private String sjjdlwzbbwd; //数据集地理位置北边界纬度
    private Long cj; //0
    private Long blc; //0
    private String zbczx; //nz
    private String sjjms; //d824917fd17a49eb9701c260fe3f52e1.shp
    private String checkstate; //0
    /**
     * Plain String, so no code here restricts it to the listed review codes. Null or any other
     * text is kept.
     */
    private String checkidea; //数据集审核状态0：未提交(可维护)1:下级待审 2：下级已审  3：下级不通过 4：本级待审 5：本级已审 6：本级不通过 7：上报市局待审 8：上报市局已审 9：上报市局不通过
    private Long usedcount; //0不存在即可
    private String sjlx; //0
    private String sjyydw; //数据应用单位
    private String sjyydwdz; //微地图应该显示到哪里的链接
    private String sjyydwdh; //微地图联系电话
    private String sjtycs; //0
    private String sjgcjz;
    private Long jobId; //平台ID
    private Long layerId;
    private String publishOrg;//发布单位
    private Date publishDate; //发布日期
    private String publishPerson;//发布人
    private String publishTel;//发布人电话
    private String serviceDeclare;//服务申明
    private String coverRange;//服务覆盖范围
    private String dataProductOrgName;//发布单位名称
    private String earthBenchmark; //地理参照系WGS84  CGS2000
    private Long serviceBeanId;
    /**
     * A String flag rather than a boolean. Its accessors getIsCatch/setIsCatch give the bean
     * property name isCatch.
     */
    private String isCatch; //是否执行缓存

    /**
     * Kept as raw text. Nothing here parses it or checks that it is well-formed XML, so an empty
     * or malformed string is stored as given.
     */
    private String metadataxml;// 元数据xml

    /**
     * Accessed as getServiceKey/setServiceKey. AgSupMetaServForm names the corresponding field
     * serverKey, so matching properties by name does not link the two.
     */
    private String serviceKey;//服务的key

    private String linkOrg;// 联系单位
    private String linkMan; // 联系人

    private String linkPhone; // 联系人电话
    private String linkEmail; // 联系人邮箱

    private String serviceName; // 服务英文名称
    private String serviceNameCN; // 服务中文名称
    private String wsdllocation; // 服务链接地址
    private String serviceType; // 服务类型

    private String datasetId; // 服务的数据集编号
    /**
     * Like metadataxml, stored as unparsed text with no namespace checking.
     */
    private String nsXml; // 命名空间xml

    /**
     * Independent of publishOrg and dataProductOrgName. Setting any one of them leaves the others
     * unchanged, so a caller that changes publishOrg has to set this name too if the two are to
     * agree.
     */
    private String publishOrgName;  // 发布关联的单位名称
    /**
     * Independent of linkOrg. Updating one never updates the other.
     */
    private String linkOrgName;  // 联系关联的单位名称

    private String description; // 元数据摘要

    /**
     * Returns null until setPublishOrgName is called, even when publishOrg is already set.
     */
    public String getPublishOrgName() {
        return publishOrgName;
    }

    public String getLinkOrgName() {
        return linkOrgName;
    }

    public void setPublishOrgName(String publishOrgName) {
        this.publishOrgName = publishOrgName;
    }

    public void setLinkOrgName(String linkOrgName) {
        this.linkOrgName = linkOrgName;
    }

    /**
     * Returns the whole stored string. It is never trimmed or derived from the other fields.
     */
    public String getMetadataxml() {
        return metadataxml;
    }

    public void setMetadataxml(String metadataxml) {
        this.metadataxml = metadataxml;
    }

    /**
     * Null means no id was set. Callers should check for null before unboxing.
     */
    public Long getId() {
        return id;
    }

    public String getLinkOrg() {
        return linkOrg;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getLinkEmail() {
        return linkEmail;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceNameCN() {
        return serviceNameCN;
    }

    public String getWsdllocation() {
        return wsdllocation;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getDatasetId() {
        return datasetId;
    }

    public String getNsXml() {
        return nsXml;
    }

    public String getSjjmc() {
        return sjjmc;
    }

    /**
     * Returns the form's own Date instance. Changes a caller makes to it show up in the form.
     */
    public Date getSjjyyrq() {
        return sjjyyrq;
    }

    public String getSjjyz() {
        return sjjyz;
    }

    public String getSjjztfl() {
        return sjjztfl;
    }

    public String getSjjzysm() {
        return sjjzysm;
    }

    public String getYsjlxf() {
        return ysjlxf;
    }

    public Date getYsjcjrq() {
        return ysjcjrq;
    }

    public String getSjjdlwzxbjd() {
        return sjjdlwzxbjd;
    }

    public String getPath() {
        return path;
    }

    public String getSjjdlwzdbjd() {
        return sjjdlwzdbjd;
    }

    public String getSjjdlwznbwd() {
        return sjjdlwznbwd;
    }

    public String getSjjdlwzbbwd() {
        return sjjdlwzbbwd;
    }

    /**
     * May be null, so compare with equals or check for null before unboxing.
     */
    public Long getCj() {
        return cj;
    }

    public Long getBlc() {
        return blc;
    }

    public String getZbczx() {
        return zbczx;
    }

    public String getSjjms() {
        return sjjms;
    }

    public String getCheckstate() {
        return checkstate;
    }

    public String getCheckidea() {
        return checkidea;
    }

    public Long getUsedcount() {
        return usedcount;
    }

    public String getSjlx() {
        return sjlx;
    }

    public String getSjyydw() {
        return sjyydw;
    }

    public String getSjyydwdz() {
        return sjyydwdz;
    }

    public String getSjyydwdh() {
        return sjyydwdh;
    }

    public String getSjtycs() {
        return sjtycs;
    }

    public String getSjgcjz() {
        return sjgcjz;
    }

    public Long getJobId() {
        return jobId;
    }

    public Long getLayerId() {
        return layerId;
    }

    public String getPublishOrg() {
        return publishOrg;
    }

    /**
     * Shares the stored Date with the caller rather than returning a copy.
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

    public Long getServiceBeanId() {
        return serviceBeanId;
    }

    public String getIsCatch() {
        return isCatch;
    }

    /**
     * Accepts null, which returns the form to the state of having no id. Nothing prevents an
     * existing id from being overwritten.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setLinkOrg(String linkOrg) {
        this.linkOrg = linkOrg;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setLinkEmail(String linkEmail) {
        this.linkEmail = linkEmail;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceNameCN(String serviceNameCN) {
        this.serviceNameCN = serviceNameCN;
    }

    public void setWsdllocation(String wsdllocation) {
        this.wsdllocation = wsdllocation;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setDatasetId(String datasetId) {
        this.datasetId = datasetId;
    }

    public void setNsXml(String nsXml) {
        this.nsXml = nsXml;
    }

    public void setSjjmc(String sjjmc) {
        this.sjjmc = sjjmc;
    }

    /**
     * Stores the caller's Date reference. Later mutation of that object changes this form.
     */
    public void setSjjyyrq(Date sjjyyrq) {
        this.sjjyyrq = sjjyyrq;
    }

    public void setSjjyz(String sjjyz) {
        this.sjjyz = sjjyz;
    }

    public void setSjjztfl(String sjjztfl) {
        this.sjjztfl = sjjztfl;
    }

    public void setSjjzysm(String sjjzysm) {
        this.sjjzysm = sjjzysm;
    }

    public void setYsjlxf(String ysjlxf) {
        this.ysjlxf = ysjlxf;
    }

    public void setYsjcjrq(Date ysjcjrq) {
        this.ysjcjrq = ysjcjrq;
    }

    public void setSjjdlwzxbjd(String sjjdlwzxbjd) {
        this.sjjdlwzxbjd = sjjdlwzxbjd;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSjjdlwzdbjd(String sjjdlwzdbjd) {
        this.sjjdlwzdbjd = sjjdlwzdbjd;
    }

    public void setSjjdlwznbwd(String sjjdlwznbwd) {
        this.sjjdlwznbwd = sjjdlwznbwd;
    }

    public void setSjjdlwzbbwd(String sjjdlwzbbwd) {
        this.sjjdlwzbbwd = sjjdlwzbbwd;
    }

    public void setCj(Long cj) {
        this.cj = cj;
    }

    public void setBlc(Long blc) {
        this.blc = blc;
    }

    public void setZbczx(String zbczx) {
        this.zbczx = zbczx;
    }

    public void setSjjms(String sjjms) {
        this.sjjms = sjjms;
    }

    /**
     * Accepts any string. No transition between states is checked, so any value can replace any
     * other.
     */
    public void setCheckstate(String checkstate) {
        this.checkstate = checkstate;
    }

    public void setCheckidea(String checkidea) {
        this.checkidea = checkidea;
    }

    public void setUsedcount(Long usedcount) {
        this.usedcount = usedcount;
    }

    public void setSjlx(String sjlx) {
        this.sjlx = sjlx;
    }

    public void setSjyydw(String sjyydw) {
        this.sjyydw = sjyydw;
    }

    public void setSjyydwdz(String sjyydwdz) {
        this.sjyydwdz = sjyydwdz;
    }

    public void setSjyydwdh(String sjyydwdh) {
        this.sjyydwdh = sjyydwdh;
    }

    public void setSjtycs(String sjtycs) {
        this.sjtycs = sjtycs;
    }

    public void setSjgcjz(String sjgcjz) {
        this.sjgcjz = sjgcjz;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public void setLayerId(Long layerId) {
        this.layerId = layerId;
    }

    public void setPublishOrg(String publishOrg) {
        this.publishOrg = publishOrg;
    }

    /**
     * Keeps the given Date reference, so the caller and this form share one mutable object.
     */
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
     * Stores the text as given. Nothing here maps it to a fixed set of flag values.
     */
    public void setIsCatch(String isCatch) {
        this.isCatch = isCatch;
    }

    /**
     * Returns null until setServiceKey is called.
     */
    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    /**
     * Returns the description exactly as set. It is separate from sjjzysm, and nothing here copies
     * one into the other.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Replaces any earlier description. Passing null clears it.
     */
    public void setDescription(String description) {
        this.description = description;
    }
}
