/*
 * Holds one catalogue record for a dataset as a plain mutable bean. Every field is a String,
 * including dates, boundary degrees, the usage count and the review state. Each getter and setter
 * reads or writes exactly one field, with no parsing, trimming, validation or cross-checking
 * between fields. Callers must therefore convert values such as the date text or the boundary
 * numbers themselves. A new instance starts with every field null, and nothing here fills in
 * defaults or derives one field from another.
 */
package com.ixderio.agcom.system.bean;

public class Metadata{
	/**
	 * The upper-case setters below assign these fields without this. because each parameter
	 * differs from its field only in the case of its first letter, for example sJJMC against
	 * SJJMC.
	 */
	private String SJJMC;//数据集名称
	/**
	 * Kept exactly as given; the stated format is not enforced, so text in any other shape is
	 * stored unchanged.
	 */
	private String SJJYYRQ;//数据集应用日期，格式是yyyy-mm-dd
	private String SJJYZ;//数据集用字，例如：数字，图片
	private String SJJZTFL;//数据集专题分类，例如：地形数据
	private String SJJZYSM;//数据集摘要说明
	private String YSJLXF;//原数据联系方
	private String YSJCJRQ;//元数据创建日期
	/**
	 * The four boundary fields are independent strings; nothing checks that they are numeric, that
	 * west lies below east or that south lies below north.
	 */
	private String SJJDLWZXBJD;//地理网址，西边界度：X轴上
	/**
	 * PATH has no note of its own, and its setter is the only upper-case one whose parameter has
	 * the field's exact name.
	 */
	private String PATH;
	private String SJJDLWZDBJD;//地理网址，东边界度：x轴下
	private String SJJDLWZNBWD;//地理网址，南边界纬度：y轴上
	private String SJJDLWZBBWD;//地理网址，北边界纬度：y轴下
	private String CJ;//参照系
	private String BLC;//比例尺
	private String ZBCZX;//数据集坐标参照系，单位：米，等
	private String SJJMS;//数据集描述
	/**
	 * Free text; the bean neither limits it to two values nor requires CHECKIDEA to be filled when
	 * the state is negative.
	 */
	private String CHECKSTATE;//同意或不同意
	private String CHECKIDEA;//不同意的原因
	/**
	 * Held as text, so incrementing it means parsing the string, adding one and storing the new
	 * text; parsing a null or non-numeric value throws in the caller.
	 */
	private String USEDCOUNT;//使用次数
	private String SJLX;//真实，虚拟
	private String SJYYDW;//数据应用单位
	private String SJYYDWDZ;//数据应用单位地址
	private String SJYYDWDH;//数据应用单位电话
	private String SJTYCS;//数据提供方式
	private String SJGCJZ;//更新周期，例如：10天
	private String LAYER_ID;//图层ID

	/**
	 * The camel-case fields from here on are set on their own; no setter copies between them and
	 * the upper-case fields above.
	 */
	private String publicOrg;        //发布单位：   数据所属专题分类下的单位
	private String publicDate;       //发布时期
	private String publicPerson;     //发布人
	private String publicTel;        //发布人电话
	private String servicedDeclare;  //服务说明：  元数据中的数据集描述电子版（文档形式下载）
	private String coverRange;       //覆盖范围： 数据集对应的行政区域，若是全市数据包括全市9个市、区名称
	private String dataProductOrgName;//数据产品单位名称
	private String earthBenchMark;//地球椭球基准  例如：2000国家大地坐标系
	private String serviceBendId;//服务绑定ID    数据集对应的THEME_ID如T031
	/**
	 * A yes/no flag kept as text with no boolean accessor, so each caller compares the string
	 * itself.
	 */
	private String isCatch;//是否缓存

	public String getSJJMC()
	{
		return SJJMC;
	}
	public void setSJJMC(String sJJMC)
	{
		// This assigns the field only because the parameter's case differs; renaming the parameter
		// to SJJMC would turn the line into a self-assignment and leave the field null.
		SJJMC = sJJMC;
	}

	public String getSJJYYRQ()
	{
		return SJJYYRQ;
	}
	public void setSJJYYRQ(String sJJYYRQ)
	{
		SJJYYRQ = sJJYYRQ;
	}

	public String getSJJYZ()
	{
		return SJJYZ;
	}
	public void setSJJYZ(String sJJYZ)
	{
		SJJYZ = sJJYZ;
	}

	public String getSJJZTFL()
	{
		return SJJZTFL;
	}
	public void setSJJZTFL(String sJJZTFL)
	{
		SJJZTFL = sJJZTFL;
	}

	public String getSJJZYSM()
	{
		return SJJZYSM;
	}
	public void setSJJZYSM(String sJJZYSM)
	{
		SJJZYSM = sJJZYSM;
	}

	public String getYSJLXF()
	{
		return YSJLXF;
	}
	public void setYSJLXF(String ySJLXF)
	{
		YSJLXF = ySJLXF;
	}

	public String getYSJCJRQ()
	{
		return YSJCJRQ;
	}
	public void setYSJCJRQ(String ySJCJRQ)
	{
		YSJCJRQ = ySJCJRQ;
	}

	public String getSJJDLWZXBJD()
	{
		return SJJDLWZXBJD;
	}
	public void setSJJDLWZXBJD(String sJJDLWZXBJD)
	{
		SJJDLWZXBJD = sJJDLWZXBJD;
	}

	public String getPATH() {
		return PATH;
	}
	public void setPATH(String PATH) {
		// this. is required because the parameter shadows the field; without it the value would be
		// assigned to the parameter and lost.
		this.PATH = PATH;
	}

	public String getSJJDLWZDBJD()
	{
		return SJJDLWZDBJD;
	}
	public void setSJJDLWZDBJD(String sJJDLWZDBJD)
	{
		SJJDLWZDBJD = sJJDLWZDBJD;
	}

	public String getSJJDLWZNBWD()
	{
		return SJJDLWZNBWD;
	}
	public void setSJJDLWZNBWD(String sJJDLWZNBWD)
	{
		SJJDLWZNBWD = sJJDLWZNBWD;
	}

	public String getSJJDLWZBBWD()
	{
		return SJJDLWZBBWD;
	}
	public void setSJJDLWZBBWD(String sJJDLWZBBWD)
	{
		SJJDLWZBBWD = sJJDLWZBBWD;
	}

	public String getCJ()
	{
		return CJ;
	}
	public void setCJ(String cJ)
	{
		CJ = cJ;
	}

	public String getBLC()
	{
		return BLC;
	}
	public void setBLC(String bLC)
	{
		BLC = bLC;
	}

	public String getZBCZX()
	{
		return ZBCZX;
	}
	public void setZBCZX(String zBCZX)
	{
		ZBCZX = zBCZX;
	}

	public String getSJJMS()
	{
		return SJJMS;
	}
	public void setSJJMS(String sJJMS)
	{
		SJJMS = sJJMS;
	}

	public String getCHECKSTATE()
	{
		return CHECKSTATE;
	}
	public void setCHECKSTATE(String cHECKSTATE)
	{
		CHECKSTATE = cHECKSTATE;
	}

	public String getCHECKIDEA()
	{
		return CHECKIDEA;
	}
	public void setCHECKIDEA(String cHECKIDEA)
	{
		CHECKIDEA = cHECKIDEA;
	}

	public String getUSEDCOUNT()
	{
		return USEDCOUNT;
	}
	public void setUSEDCOUNT(String uSEDCOUNT)
	{
		USEDCOUNT = uSEDCOUNT;
	}

	public String getSJLX()
	{
		return SJLX;
	}
	public void setSJLX(String sJLX)
	{
		SJLX = sJLX;
	}

	public String getSJYYDW()
	{
		return SJYYDW;
	}
	public void setSJYYDW(String sJYYDW)
	{
		SJYYDW = sJYYDW;
	}

	public String getSJYYDWDZ()
	{
		return SJYYDWDZ;
	}
	public void setSJYYDWDZ(String sJYYDWDZ)
	{
		SJYYDWDZ = sJYYDWDZ;
	}

	public String getSJYYDWDH()
	{
		return SJYYDWDH;
	}
	public void setSJYYDWDH(String sJYYDWDH)
	{
		SJYYDWDH = sJYYDWDH;
	}

	public String getSJTYCS()
	{
		return SJTYCS;
	}
	public void setSJTYCS(String sJTYCS)
	{
		SJTYCS = sJTYCS;
	}

	public String getSJGCJZ()
	{
		return SJGCJZ;
	}
	public void setSJGCJZ(String sJGCJZ)
	{
		SJGCJZ = sJGCJZ;
	}

	public String getLAYER_ID()
	{
		return LAYER_ID;
	}
	public void setLAYER_ID(String lAYER_ID)
	{
		LAYER_ID = lAYER_ID;
	}

	public String getPublicOrg() {
		return publicOrg;
	}
	public void setPublicOrg(String publicOrg) {
		this.publicOrg = publicOrg;
	}
	public String getPublicDate() {
		return publicDate;
	}
	public void setPublicDate(String publicDate) {
		this.publicDate = publicDate;
	}
	public String getPublicPerson() {
		return publicPerson;
	}
	public void setPublicPerson(String publicPerson) {
		this.publicPerson = publicPerson;
	}
	public String getPublicTel() {
		return publicTel;
	}
	public void setPublicTel(String publicTel) {
		this.publicTel = publicTel;
	}

	public String getServicedDeclare() {
		return servicedDeclare;
	}
	public void setServicedDeclare(String servicedDeclare) {
		this.servicedDeclare = servicedDeclare;
	}
	public String getCoverRange() {
		return coverRange;
	}
	public void setCoverRange(String coverRange) {
		this.coverRange = coverRange;
	}
	public String getDataProductOrgName() {
		return dataProductOrgName;
	}
	public void setDataProductOrgName(String dataProductOrgName) {
		this.dataProductOrgName = dataProductOrgName;
	}

	public String getEarthBenchMark() {
		return earthBenchMark;
	}
	public void setEarthBenchMark(String earthBenchMark) {
		this.earthBenchMark = earthBenchMark;
	}

	public String getServiceBendId() {
		return serviceBendId;
	}
	public void setServiceBendId(String serviceBendId) {
		this.serviceBendId = serviceBendId;
	}

	/**
	 * The getter is named getIsCatch rather than isCatch, so property-based mapping sees a
	 * property called isCatch.
	 */
	public String getIsCatch() {
		return isCatch;
	}
	public void setIsCatch(String isCatch) {
		this.isCatch = isCatch;
	}
}
