/*
 * Lists the users directly linked to a role, page by page. Link rows come from the local
 * AcUserRoleDao, and each row's user is then filled in from two remote SOAP services reached
 * through CXF proxies. getDirectUsersByRoleId runs the HQL query, convertToFormList walks the
 * rows, getUser fetches a position, and convertPositionDTOToOmUserForm maps it, calling
 * getUserByPosId for the display name. A page of n rows therefore costs 2n remote calls.
 */
package com.ixderio.agsupport.opusrole.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.org.sc.common.dao.AcUserRoleDao;
import com.ixderio.ads.org.sc.common.entity.AcUserRole;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.opusrole.service.IAcUserRoleService;
import com.ixderio.agsupport.webservice.dto.PositionDTO;
import com.ixderio.agsupport.webservice.dto.UserDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.webservice.ws.IPositionWebService;
import com.ixderio.agsupport.webservice.ws.IUserWebService;

import java.util.ArrayList;
import java.util.List;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AcUserRoleServiceImpl implements IAcUserRoleService {

	@Autowired
	private AcUserRoleDao userRoleDao;

	public void delete(Long... ids) {

	}

	public AcUserRole get(Long id) {
		return null;
	}

	public void save(AcUserRole... entity) {

	}

	public Page<AcUserRole> search(Page<AcUserRole> page, AcUserRole acUserRole) {
		return null;
	}

	@Override
	public Page<OmUserForm> getDirectUsersByRoleId(Page<OmUserForm> page, Long roleId) {
		// With a null roleId no query runs, null is returned and the caller's page is left
		// unchanged.
		if (roleId != null) {
			// Queries against a separate page object built from the caller's paging settings, then
			// copies results back into the caller's page so the caller's generic type stays
			// OmUserForm.
			Page pg = PageUtils.newPageInstance(page);
			String hql = "select ps from AcUserRole ps where ps.roleId=?";
			// Appends an ORDER BY clause on alias "ps", built from the page's sort settings.
			hql += HqlUtils.buildOrderBy(page, "ps");
			pg = userRoleDao.findPage(pg, hql, roleId);
			List<OmUserForm> list = convertToFormList(pg.getResult());
			PageUtils.copy(pg, list, page);
			return page;
		}
		return null;
	}

	/**
	 * 将AcUserRoel集合转化为OmUserForm集合
	 * 
	 * @param list
	 * @return
	 */
	public List<OmUserForm> convertToFormList(List<AcUserRole> list) {
		// A null or empty result yields null, not an empty list, and that is what PageUtils.copy
		// receives.
		if (list != null && list.size() > 0) {
			List<OmUserForm> result = new ArrayList<OmUserForm>();
			for (AcUserRole entity : list) {
				Long userId = entity.getUserId();
				// A remote lookup that returns nothing adds a null entry, so the result list keeps
				// one slot per link row.
				OmUserForm form = this.getUser(userId);
				result.add(form);
			}
			return result;
		}
		return null;

	}

	// 根据id获取用户
	public OmUserForm getUser(Long userId) {
		// A new proxy is built on every call, with the address formed from the WEBSERVICE_URL
		// prefix plus the service's WSDL name.
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(IPositionWebService.class);
		factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "PositionWebService?wsdl");
		IPositionWebService service = (IPositionWebService) factory.create();
		// The userId from the link row is passed as-is to getPositionById.
		PositionDTO positionDTO = service.getPositionById(userId);
		return convertPositionDTOToOmUserForm(positionDTO);
	}

	/*
	 * 转化方法
	 */
	public OmUserForm convertPositionDTOToOmUserForm(PositionDTO positionDTO) {
		if (positionDTO != null) {
			OmUserForm omUserForm = new OmUserForm();
			Long posId = positionDTO.getId();
			// The position's fields map into the user form: id to userId, orgName to loginName,
			// deptName to position and posName to userCode.
			omUserForm.setUserId(posId);
			omUserForm.setLoginName(positionDTO.getOrgName());
			omUserForm.setPosition(positionDTO.getDeptName());
			omUserForm.setUserCode(positionDTO.getPosName());
			// A second remote call, keyed by the position id, supplies the user name, which may be
			// null.
			omUserForm.setUserName(getUserByPosId(posId));
			return omUserForm;
		}
		return null;
	}

	/**
	 * 根据岗位Id查询用户Name
	 * 
	 * @param posId
	 * @return
	 */
	public String getUserByPosId(Long posId) {
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(IUserWebService.class);
		factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "UserWebService?wsdl");
		IUserWebService service = (IUserWebService) factory.create();
		UserDTO userDTO = service.getUserByPosId(posId);
		// A missing user yields a null name rather than an exception.
		if (userDTO != null) {
			return userDTO.getUserName();
		}
		return null;
	}

}
