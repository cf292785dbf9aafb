/*
 * Keeps one service's descriptive attributes, copied from the shared service map in
 * MonitorConfigInfo, together with per-user monitoring records, and runs as a periodic background
 * worker. The constructor fills the attributes, creates the user map, chooses the pruning interval
 * and starts the thread. upDateServiceMonitorDetailInfo feeds each log entry into the record for
 * its IP and login name. The query methods read one user's value, sum all users, or flatten the
 * records into a list carrying a control state. Each worker pass removes records whose time map
 * has become empty, and the reading, updating and pruning methods synchronize on this instance so
 * they never interleave with each other.
 */
package com.ixderio.agserver.onlineservice.monitor.domain;

import com.ixderio.agserver.onlineservice.monitor.pojo.ServiceRamInfo;
import com.ixderio.agserver.onlineservice.monitor.service.RegularThread;
import com.ixderio.agserver.onlineservice.monitor.util.TimerFormat;
import com.ixderio.agserver.onlineservice.permission.domain.ServerLogInfo;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务监控信息
 * 
 */
/**
 * 服务监控的北向接口对象,列表型监控中的第一个遍历对象
 * 
 */
public class ServiceMonitorInfo extends RegularThread {
	// 服务监控时北向扩展的对应服务表属性对应的对象信息
	@Expose
	private String id;					// 服务ID
	@Expose
	private String label;				// 服务名称标签
	@Expose
	private String serId;				// 服务ID
	@Expose
	private java.lang.Long datasetId;	// 数据集标识
	@Expose
	private java.lang.Long owner;		// 服务所有者
	@Expose
	private java.lang.String layerName;	// 图层名称
	@Expose
	private java.lang.String layerTable;// 图层所对应的表
	@Expose
	private java.lang.String featureType;// 服务得到的featuretpye
	@Expose
	private java.lang.String bsLayerFilename;// 服务对应的文件，如.map或.mxd
	@Expose
	private java.lang.String fzLayerFilename;// 服务对应的文件，如.lyr
	@Expose
	private java.lang.String remark;	// 服务发布后简介
	@Expose
	private java.lang.Long gdbObjclsId;
	@Expose
	private java.lang.String metadataExist;// 是否关联自定义元数据
	@Expose
	private java.lang.String manualAddFlag;// 是否为手工添加
	@Expose
	private java.lang.String origin ;	// 切图原点(左上角)
	@Expose
	private java.lang.String resolution;// 切图点分辨率信息
	@Expose
	private java.lang.String tilesize;	// 切图点大小
	@Expose
	private java.lang.String suffix;	// 切图后缀名
	@Expose
	private java.lang.String layerType;	// 对应CacheConfiguration对象中的图层名称
	@Expose
	private java.lang.String tileType;	// 对应CacheConfiguration对象中的类别
	@Expose
	private java.lang.String tileUrl;	// 对应CacheConfiguration对象中的url
	@Expose
	private java.lang.String dpi;		// 服务的DPI,切图定制服务的关键参数
	@Expose
	private java.lang.String layerExtent;// 有效范围空间对象
	@Expose
	private java.lang.String haveSetLayer;// 已配置的对外服务,未预切图时默认为空
	@Expose
	private java.lang.String haveSetField;// 已配置字段,未预切图时默认为空
	@Expose
	private java.lang.String powerCode;	// 分级保护代码
	@Expose
	private java.lang.String serverName;// 服务对象的名称
	@Expose
	private java.lang.String cacheUrl;	// 服务切图的url
	@Expose
	private java.lang.String isUseCache;// 是否启用切图
	@Expose
	private java.lang.String srs;		// 切图空间参考
	@Expose
	private java.lang.String style;		// 样式文件
	@Expose
	private java.lang.String serverState;// 服务当前状态
	@Expose
	private java.lang.String wmsLayers;	// 地图服务的所有图层,一个服务可能不止一个图层
	@Expose
	private java.util.Date checkTime;	// 服务状态检测线程,上次检测到的时间 
	@Expose
	private java.lang.String describe;	// 服务描述
	@Expose
	private java.lang.String keyName;	// 按字母分好类别的KEY名
	@Expose
	private java.lang.String serialName;// 服务顺序,是否为与原来服务相同的顺序,"0"或"1"
	@Expose
	private java.lang.String featureId;
	@Expose
	private java.lang.String nsXml;	    // 命名空间地址
	@Expose
	private java.lang.String spName;	// 服务空间名
	@Expose
	private java.lang.String status;    // 服务状态
	//管理接口连续监控服务对应客户端的时间间距
	private int recycleOMSpace = 60;// 默认回收状态时间60秒
	//首层监控用户id对应二级监控信息
	private LinkedHashMap<String, MonitorDetailInfo> monitorDetailMap;
	
	/**
	 * 监控信息基本构造函数
	 * @param serviceId
	 */
	public ServiceMonitorInfo(String serviceId) {
		// serId is set before the lookup; the lookup's boolean result is ignored, so an unknown id
		// leaves every copied attribute null.
		this.serId=serviceId;
		this.struServiceMonitorInfoByServiceId(serviceId);
		// id always repeats the service id passed in, so id and serId start out equal.
		this.id = serviceId;
		// Falls back to the fixed label "未知服务" when the lookup found nothing or the registry holds
		// no server name.
		this.label = (this.serverName==null?"未知服务":this.serverName);
		/*************************启动线程**************************/
		if (this.monitorDetailMap == null) {
			this.monitorDetailMap = new LinkedHashMap<String, MonitorDetailInfo>();
			// A configured value of 0 means "not set" and keeps the default of 60 seconds.
			if (MonitorConfigInfo.getInstance().getRecycleOMSpace() != 0) {
				this.recycleOMSpace = MonitorConfigInfo.getInstance()
						.getRecycleOMSpace();
			}
			// Called after the map exists and recycleOMSpace is final for this object, so the
			// running worker's pruning and getNextTime see both.
			this.start();
		}
	}
	/**
	 * 根据服务id得到服务的基本服务对象信息
	 * @param serviceId
	 * @return
	 */
	private boolean struServiceMonitorInfoByServiceId(String serviceId){
		// Reads the service registry held by MonitorConfigInfo; when the id is absent the method
		// returns false and changes nothing.
		ServiceRamInfo sri=MonitorConfigInfo.getInstance().getServiceMap().get(serviceId);
		if(sri==null){
			return false;
		}
		// Copies each attribute one by one from the registry entry; later changes to that entry
		// are not reflected here unless this method runs again.
		this.datasetId			=sri.getDatasetId();
		this.owner				=sri.getOwner();
		this.layerName			=sri.getLayerName();
		this.layerTable			=sri.getLayerTable();
		this.featureType		=sri.getFeatureType();
		this.bsLayerFilename	=sri.getBsLayerFilename();
		this.fzLayerFilename	=sri.getFzLayerFilename();
		this.remark			    =sri.getRemark();
		this.gdbObjclsId		=sri.getGdbObjclsId();
		this.metadataExist		=sri.getMetadataExist();
		this.manualAddFlag		=sri.getManualAddFlag();
		this.origin             =sri.getOrigin();
		this.resolution         =sri.getResolution();
		this.tilesize           =sri.getTilesize();
		this.suffix             =sri.getSuffix();
		this.layerType          =sri.getLayerType();
		this.tileType           =sri.getTileType();
		this.tileUrl            =sri.getTileUrl();
		this.dpi                =sri.getDpi();
		this.layerExtent        =sri.getLayerExtent();
		this.haveSetLayer       =sri.getHaveSetLayer();
		this.haveSetField		=sri.getHaveSetField();
		this.powerCode			=sri.getPowerCode();
		this.serverName			=sri.getServerName();
		this.cacheUrl			=sri.getCacheUrl();
		this.isUseCache			=sri.getIsUseCache();
		this.srs                =sri.getSrs();
		this.style              =sri.getStyle();
		this.serverState		=sri.getServerState();
		this.wmsLayers          =sri.getWmsLayers();
		this.checkTime          =sri.getCheckTime();
		this.describe           =sri.getDescribe();
		this.keyName		    =sri.getKeyName();
		this.serialName		    =sri.getSerialName();
		this.featureId			=sri.getFeatureId();
		this.nsXml				=sri.getNsXml();
		this.spName				=sri.getSpName();
		this.status				=sri.getStatus();
		return true;
	}
	/**
	 * 得到制定时间段的监控信息的具体参数情况
	 */
	public synchronized long getServiceMonitorUserInfoByDate(String userKey, String requestType,
			String currentDate) {
    	// A user key with no record yields 0 rather than an error, so callers cannot tell "no
    	// record" from "zero usage".
    	MonitorDetailInfo smui = this.monitorDetailMap.get(userKey);
    	long monitorData = 0;
    	if (smui != null) {
    		monitorData = smui.getMonitorInfoByDate(requestType, currentDate);
    	}
    	return monitorData;
    }
	/**
	 * 用于二级服务监控信息的信息返回，将同一服务下的不同监控信息二级结构，形成一个一维列表结构返回。
	 */
    public synchronized List<MonitorDetailInfo> getMonitorDetailInfoList() {
    	// Returns null, not an empty list, when no user has been recorded; callers must check for
    	// null.
    	if (this.monitorDetailMap == null || this.monitorDetailMap.size() == 0) {
    		return null;
    	}
    	// 将二级结构扁平化
    	List<MonitorDetailInfo> monitorList = new ArrayList<MonitorDetailInfo>();
    	Iterator<Map.Entry<String, MonitorDetailInfo>> iter = this.monitorDetailMap.entrySet().iterator();
    	while (iter.hasNext()) {
			Map.Entry<String, MonitorDetailInfo> entry = iter.next();
			MonitorDetailInfo mdi = entry.getValue();
			// 根据当前服务与用户名组装到ctrl表中查找
			if (mdi != null) {
				// Builds the control-map key as login name, "@", service id, e.g. "user1@svc1".
				String actionKey = mdi.getLoginName() + "@" + mdi.getServiceId();
				// 查找该用户是否被禁止使用
				if (MonitorConfigInfo.getInstance().getCtrlMap().get(actionKey) != null) {
					if (MonitorConfigInfo.getInstance().getCtrlMap().get(actionKey) < 0) {
						mdi.setState(-1);
					} else {
						mdi.setState(1);
					}
				} else {
					mdi.setState(0);
				}
				// The list holds the map's own record objects, so the state just set stays on the
				// shared record after the method returns.
				monitorList.add(mdi);
			}
		}
    	// Null values in the map are skipped, so the list can be shorter than the map.
    	return monitorList;
    }
	/**
	 * 服务监控数据的梳理,按照制定时间将同一服务下的不同用户的数据信息相加，以反映服务总体的使用情况
	 * @param requestType
	 * @param currentDate
	 * @return
	 */
	public synchronized long getServiceMonitorInfoByDate(String requestType, String currentDate) {
    	// Sums the per-user values for the given request type and date; with two users reporting 5
    	// and 7, the result is 12, and with no users it is 0.
    	long monitorData = 0;
        // Unlike getMonitorDetailInfoList, there is no null check on the map or its values here;
        // it relies on the map the constructor created.
        for (java.util.Iterator<MonitorDetailInfo> iterator = this.monitorDetailMap.values().iterator(); iterator.hasNext();) {
        	MonitorDetailInfo usmi = iterator.next();
        	monitorData += usmi.getMonitorInfoByDate(requestType, currentDate); 
        }
    	return monitorData;
    }
	/**
	 * 更新了监控信息,更新增量
	 * @param sli
	 */
	public synchronized boolean upDateServiceMonitorDetailInfo(ServerLogInfo sli){
		// The service id for a new record comes from the log entry, not from this object's serId.
		String serviceId = sli.getRequestServiceId();
		String userIp = sli.getRequestIp();
		String loginName = sli.getRequestUserName();
		String userKey = userIp+loginName;
		// 不会出现同一用户有乱掉地址使用，只有可能不同用户使用同一地址
		if (this.monitorDetailMap.get(userKey) == null) {
			this.monitorDetailMap.put(userKey, new MonitorDetailInfo(userIp, loginName, serviceId));
		}
		// Passes back whatever the record's own update reports.
		return this.monitorDetailMap.get(userKey).upDateMonitorInfo(sli);
	}
	@Override
	protected void executeWork() {
		// Each scheduled pass of the worker does only the pruning step.
		this.recycleOMRecover();
	}
	@Override
	protected long getNextTime() {
		// Next run time in milliseconds is now plus the interval in seconds times 1000; with the
		// default 60, that is now plus 60000.
		return TimerFormat.getCurrentMillisTime() + this.recycleOMSpace * 1000;
	}
	/**
	 * 回收自身服务下的监控信息部分
	 */
	private synchronized void recycleOMRecover() {
		// Nothing to prune when the map is missing or empty.
		if (this.monitorDetailMap == null || this.monitorDetailMap.size() == 0) {
			return;
		}
		// Removing through the iterator is what lets entries be deleted while walking the map
		// without a ConcurrentModificationException.
		Iterator<MonitorDetailInfo> iter = this.monitorDetailMap.values().iterator();
		while(iter.hasNext()){
			MonitorDetailInfo mdi = iter.next();
			// A record whose time map is empty is dropped; the next log entry for that user builds
			// a fresh record, while null values are left in place.
			if ((mdi != null) && (mdi.getMonitorTimeMap().size() == 0)) {
				iter.remove();
			}
		}
	}
	public String getSerId() {
		return serId;
	}
	public void setSerId(String serId) {
		this.serId = serId;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public java.lang.String getLabel() {
		return label;
	}
	public void setLabel(java.lang.String label) {
		this.label = label;
	}
	public java.lang.Long getDatasetId() {
		return datasetId;
	}
	public void setDatasetId(java.lang.Long datasetId) {
		this.datasetId = datasetId;
	}
	public java.lang.Long getOwner() {
		return owner;
	}
	public void setOwner(java.lang.Long owner) {
		this.owner = owner;
	}
	public java.lang.String getLayerName() {
		return layerName;
	}
	public void setLayerName(java.lang.String layerName) {
		this.layerName = layerName;
	}
	public java.lang.String getLayerTable() {
		return layerTable;
	}
	public void setLayerTable(java.lang.String layerTable) {
		this.layerTable = layerTable;
	}
	public java.lang.String getFeatureType() {
		return featureType;
	}
	public void setFeatureType(java.lang.String featureType) {
		this.featureType = featureType;
	}
	public java.lang.String getBsLayerFilename() {
		return bsLayerFilename;
	}
	public void setBsLayerFilename(java.lang.String bsLayerFilename) {
		this.bsLayerFilename = bsLayerFilename;
	}
	public java.lang.String getFzLayerFilename() {
		return fzLayerFilename;
	}
	public void setFzLayerFilename(java.lang.String fzLayerFilename) {
		this.fzLayerFilename = fzLayerFilename;
	}
	public java.lang.String getRemark() {
		return remark;
	}
	public void setRemark(java.lang.String remark) {
		this.remark = remark;
	}
	public java.lang.Long getGdbObjclsId() {
		return gdbObjclsId;
	}
	public void setGdbObjclsId(java.lang.Long gdbObjclsId) {
		this.gdbObjclsId = gdbObjclsId;
	}
	public java.lang.String getMetadataExist() {
		return metadataExist;
	}
	public void setMetadataExist(java.lang.String metadataExist) {
		this.metadataExist = metadataExist;
	}
	public java.lang.String getManualAddFlag() {
		return manualAddFlag;
	}
	public void setManualAddFlag(java.lang.String manualAddFlag) {
		this.manualAddFlag = manualAddFlag;
	}
	public java.lang.String getOrigin() {
		return origin;
	}
	public void setOrigin(java.lang.String origin) {
		this.origin = origin;
	}
	public java.lang.String getResolution() {
		return resolution;
	}
	public void setResolution(java.lang.String resolution) {
		this.resolution = resolution;
	}
	public java.lang.String getTilesize() {
		return tilesize;
	}
	public void setTilesize(java.lang.String tilesize) {
		this.tilesize = tilesize;
	}
	public java.lang.String getSuffix() {
		return suffix;
	}
	public void setSuffix(java.lang.String suffix) {
		this.suffix = suffix;
	}
	public java.lang.String getLayerType() {
		return layerType;
	}
	public void setLayerType(java.lang.String layerType) {
		this.layerType = layerType;
	}
	public java.lang.String getTileType() {
		return tileType;
	}
	public void setTileType(java.lang.String tileType) {
		this.tileType = tileType;
	}
	public java.lang.String getTileUrl() {
		return tileUrl;
	}
	public void setTileUrl(java.lang.String tileUrl) {
		this.tileUrl = tileUrl;
	}
	public java.lang.String getDpi() {
		return dpi;
	}
	public void setDpi(java.lang.String dpi) {
		this.dpi = dpi;
	}
	public java.lang.String getLayerExtent() {
		return layerExtent;
	}
	public void setLayerExtent(java.lang.String layerExtent) {
		this.layerExtent = layerExtent;
	}
	public java.lang.String getHaveSetLayer() {
		return haveSetLayer;
	}
	public void setHaveSetLayer(java.lang.String haveSetLayer) {
		this.haveSetLayer = haveSetLayer;
	}
	public java.lang.String getHaveSetField() {
		return haveSetField;
	}
	public void setHaveSetField(java.lang.String haveSetField) {
		this.haveSetField = haveSetField;
	}
	public java.lang.String getPowerCode() {
		return powerCode;
	}
	public void setPowerCode(java.lang.String powerCode) {
		this.powerCode = powerCode;
	}
	public java.lang.String getServerName() {
		return serverName;
	}
	public void setServerName(java.lang.String serverName) {
		this.serverName = serverName;
	}
	public java.lang.String getCacheUrl() {
		return cacheUrl;
	}
	public void setCacheUrl(java.lang.String cacheUrl) {
		this.cacheUrl = cacheUrl;
	}
	public java.lang.String getIsUseCache() {
		return isUseCache;
	}
	public void setIsUseCache(java.lang.String isUseCache) {
		this.isUseCache = isUseCache;
	}
	public java.lang.String getSrs() {
		return srs;
	}
	public void setSrs(java.lang.String srs) {
		this.srs = srs;
	}
	public java.lang.String getStyle() {
		return style;
	}
	public void setStyle(java.lang.String style) {
		this.style = style;
	}
	public java.lang.String getServerState() {
		return serverState;
	}
	public void setServerState(java.lang.String serverState) {
		this.serverState = serverState;
	}
	public java.lang.String getWmsLayers() {
		return wmsLayers;
	}
	public void setWmsLayers(java.lang.String wmsLayers) {
		this.wmsLayers = wmsLayers;
	}
	public java.util.Date getCheckTime() {
		return checkTime;
	}
	public void setCheckTime(java.util.Date checkTime) {
		this.checkTime = checkTime;
	}
	public java.lang.String getDescribe() {
		return describe;
	}
	public void setDescribe(java.lang.String describe) {
		this.describe = describe;
	}
	public java.lang.String getKeyName() {
		return keyName;
	}
	public void setKeyName(java.lang.String keyName) {
		this.keyName = keyName;
	}
	public java.lang.String getSerialName() {
		return serialName;
	}
	public void setSerialName(java.lang.String serialName) {
		this.serialName = serialName;
	}
	public java.lang.String getFeatureId() {
		return featureId;
	}
	public void setFeatureId(java.lang.String featureId) {
		this.featureId = featureId;
	}
	public java.lang.String getNsXml() {
		return nsXml;
	}
	public void setNsXml(java.lang.String nsXml) {
		this.nsXml = nsXml;
	}
	public java.lang.String getSpName() {
		return spName;
	}
	public void setSpName(java.lang.String spName) {
		this.spName = spName;
	}
	public java.lang.String getStatus() {
		return status;
	}
	public void setStatus(java.lang.String status) {
		this.status = status;
	}
	/**
	 * A value set here takes effect at the next getNextTime call, not on a run already scheduled.
	 */
	public int getRecycleOMSpace() {
		return recycleOMSpace;
	}
	public void setRecycleOMSpace(int recycleOMSpace) {
		this.recycleOMSpace = recycleOMSpace;
	}
	/**
	 * Returns the internal map itself, not a copy, so changes made through it affect this
	 * monitor's records directly.
	 */
	public LinkedHashMap<String, MonitorDetailInfo> getMonitorDetailMap() {
		return monitorDetailMap;
	}
	/**
	 * Replacing the map swaps the records that the query, update and pruning methods work on; the
	 * update and sum methods expect it to be non-null.
	 */
	public void setMonitorDetailMap(LinkedHashMap<String, MonitorDetailInfo> monitorDetailMap) {
		this.monitorDetailMap = monitorDetailMap;
	}
}
