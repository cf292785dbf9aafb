/*
 * Publishes a SOAP service for organisation data. Query operations return single OrgDTOs or OrgDTO
 * lists: by id, by unit type, for the top level or for child levels, and in several tree or
 * cascade forms. Another query returns a list of SortDTO. The remaining operations take no
 * arguments and return nothing. They import organisation, department, position, user, password and
 * photo data, and they rewrite parent ids, sort order, levels and leaf flags.
 */
package com.ixderio.agsupport.webservice.ws;

import com.ixderio.agsupport.webservice.dto.OrgDTO;
import com.ixderio.agsupport.webservice.dto.SortDTO;

import java.util.List;

import javax.jws.WebService;

@WebService(name = "OrgWebService", targetNamespace = "http://agcom.ixderio.com")
public interface IOrgWebService {
    OrgDTO getOrgById(long orgId);

    List<OrgDTO> getAllOrgs();

    List<OrgDTO> getAllTopOrgs();

    List<OrgDTO> treegetAllOrgs();

    List<OrgDTO> getChildOrgs(long orgId);

    List<OrgDTO> getAllChildOrgs(long orgId);

    List<OrgDTO> treegetAllChildOrgs(long orgId);

    List<OrgDTO> treegetAllChildOrgsCascade(long orgId);

    List<OrgDTO> getOrgWithChildOrgs(long orgId);

    OrgDTO treegetOrgWithAllChildOrgs(long orgId);

    OrgDTO getOrgWithChildOrgsCascade(long orgId);

    OrgDTO treegetOrgWithAllChildOrgsCascade(long orgId);

    OrgDTO getOrgByIdCascade(long orgId);

    OrgDTO getMainOrg(long orgId);

    List<OrgDTO> getOrgsByUnitType(String UnitType);

    List<SortDTO> getAllSortCascadeTopOrg();

    /**
     * 导入组织表
     */
    void impOrgTable();

    /**
     * 导入部门表
     */
    void impDeptTable();

    /**
     * 导入岗位表
     */
    void impPosTable();

    /**
     * 导入用户表数据
     */
    void impUserTable();

    /**
     * 导入用户与部门的关系表
     */
    void impUserPosition();

    /**
     * 给部门复制上级组织
     */
    void setParentOrgId();

    /**
     * 密码加密
     */
    void impUserPwd();

    /**
     * 导入用户头像
     */
    void impUserPhoto();

    /**
     * 修改字段
     */
    void changeDBField();

    /**
     * 添加虚拟组织
     */
    void addTopVirtualOrgs();

    /**
     * 删除不需要导入组织对应的部门
     */
    void delCompanies();

    /**
     * 重新设置所有顶级顶目排序ID
     */
    void setTopOrgSortId();

    /**
     * From here to the end, the operations take no input and return no result, so a caller learns
     * of a failure only through a SOAP fault.
     */
    void setAllOrgSeqAndSortAndLevel();

    void impOrgSort();

    void setOrgSortAndBWBPid();

    void setBWBPid();

    void setBWBOrder();

    void setIsLeaf();

    void setNoShortNameOrg();

    /**
     * 其他部门为了合并成暂存部门，的部门处理函数
     */
    void mergeDept();
}
