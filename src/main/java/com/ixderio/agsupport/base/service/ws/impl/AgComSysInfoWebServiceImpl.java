/*
 * Answers lookups about users, applications, projects and functions by querying AgComSysInfoDao
 * and returning the result serialised to a JSON string with JsonUtils. Each id arrives as a String
 * and is turned into a Long before the query, and the methods that combine several queries gather
 * the results into a HashMap of named entries that becomes one JSON object.
 */
package com.ixderio.agsupport.base.service.ws.impl;

import com.ixderio.ads.fw.utils.JsonUtils;
import com.ixderio.ads.org.sc.common.entity.AcFunction;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.common.entity.OmUser;
import com.ixderio.agsupport.base.dao.AgComSysInfoDao;
import com.ixderio.agsupport.base.entity.AgSupMapParam;
import com.ixderio.agsupport.base.entity.AgSupProject;
import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.service.ws.IAgComSysInfoWebService;
import com.ixderio.agsupport.base.service.ws.result.AgComSysInfoWSResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@WebService(serviceName = "SysInfoWebService", portName = "SysInfoWebServicePort", endpointInterface = "com.ixderio.agsupport.base.service.ws.IAgComSysInfoWebService", targetNamespace = "http://ws.vendor.example")
@Transactional
public class AgComSysInfoWebServiceImpl implements IAgComSysInfoWebService {

	@Autowired
	private AgComSysInfoDao agComSysInfoDao;

	@Override
	public String getAppInfosByUserId(String userId) {

		String resultJson = null;
		// Long.valueOf throws NumberFormatException for a null or non-numeric userId, so bad input
		// fails before any query runs.
		List<AgSupProject> prolist = agComSysInfoDao
				.getProjectByUserId(Long.valueOf(userId));
		resultJson = JsonUtils.toJson(prolist);
		return resultJson;
	}

	@Override
	public String getMapParamInfoByAppId(String appId) {
		Map resultMap = new HashMap();
		List<AgSupMapParam> mapParams = agComSysInfoDao
				.getMapParamByAppId(Long.valueOf(appId));
		// Only the first map parameter is kept; an empty list gives a JSON null for mapParam
		// rather than an error.
		resultMap.put("mapParam",
				mapParams.size() != 0 ? mapParams.get(0) : null);

		List<AgSupProject> proInfos = agComSysInfoDao
				.getProjectByAppId(Long.valueOf(appId));
		// Same rule for the project, first match or null, so the result always has both keys.
		resultMap.put("proInfo", proInfos.size() != 0 ? proInfos.get(0) : null);
		return JsonUtils.toJson(resultMap);
	}

	@Override
	public String getAcFunctionInfoByUerId(String userId) {
		String resultJson = null;
		List<AcFunction> funlist = agComSysInfoDao.getFunctionByUserId(Long
				.valueOf(userId));
		resultJson = JsonUtils.toJson(funlist);
		return resultJson;
	}

	@Override
	public String getAppInfoByAppId(String appId) {
		Map dataMap = new HashMap();

		List<AgSupMapParam> mapParams = agComSysInfoDao
				.getMapParamByAppId(Long.valueOf(appId));

		dataMap.put("mapParams", mapParams);

		// Each entry must hold an AgSupProjectLayer under the key agSupProjectLayer, because the
		// loop below casts it to read the layer id.
		List<Map> layerInfos = agComSysInfoDao.getLayerInfoByAppId(Long
				.valueOf(appId));

		int il = layerInfos.size();
		for (int i = 0; i < il; i++) {
			// The style and annotation list is put into the same map the DAO returned, so each
			// layer in layerInfos carries its own styleAnnoInfos in the JSON.
			layerInfos.get(i).put(
					"styleAnnoInfos",
					agComSysInfoDao
							.getStyleAnnoInfoByLayerId(((AgSupProjectLayer) layerInfos
									.get(i).get("agSupProjectLayer"))
									.getLayerId()));

		}
		dataMap.put("layerInfos", layerInfos);
		return JsonUtils.toJson(dataMap);
	}

	@Override
	public String getSysInfoByUser(String loginName) {

		Map dataMap = new HashMap();
		// 根据loginName查询userid
		Long userId = null;
		Long[] orgId = null;
		// 加载用户的基本信息
		List<OmUser> userlist = this.agComSysInfoDao
				.getUserInfoByLoginName(loginName);
		dataMap.put("omUser", userlist);
		// With no matching user the JSON holds only an empty omUser list, and no org, project or
		// function query runs.
		if (userlist.isEmpty()) {
			return JsonUtils.toJson(dataMap);
		}
		// 获取组织的基本信息
		OmUser user = userlist.get(0);
		userId = user.getUserId();
		List<OmOrg> orglist = agComSysInfoDao.getOrgInfoByUserId(userId);
		dataMap.put("omOrg", orglist);

		orgId = new Long[orglist.size()];
		for (int i = 0; i < orglist.size(); i++) {
			OmOrg org = orglist.get(i);
			orgId[i] = org.getOrgId();
		}

		// 获取用户能查看的project列表
		List<AgSupProject> prolist = agComSysInfoDao
				.getProjectByUserId(userId);
		dataMap.put("agSupProject", prolist);

		// 获取用户能执行的function列表
		List<AcFunction> funlist = agComSysInfoDao
				.getFunctionByUserId(userId);
		dataMap.put("acFunction", funlist);

		return JsonUtils.toJson(dataMap);
	}

	@Override
	public AgComSysInfoWSResult updateSysStyle(String cssName, String overView,
			String scalebar, String scale, String flexBar) {
		return null;
	}

	@Override
	public AgComSysInfoWSResult updateUserPassword(String userName,
			String password) {
		return null;
	}
}
