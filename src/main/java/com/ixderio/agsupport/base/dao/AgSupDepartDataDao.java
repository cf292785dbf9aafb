/*
 * Reads and writes AgSupDepartData rows, each linking an organisation (orgId) to a data item or
 * layer (dataId) with a state, a grant type and the granting job and user. The query methods build
 * HQL with positional ? placeholders and append the matching values to a list in the same order,
 * then run them through BaseDao's createQuery or find. saveOrUpdateObj looks up the row for an
 * orgId/dataId pair, then updates the first match or inserts a new row. For grant type "0" it then
 * reports the action to a remote logging web service through dataInnerLog, which builds a fresh
 * CXF proxy on each call.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupDepartData;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.webservice.ws.ILogWebService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.springframework.stereotype.Repository;

/**
 * Spring repository; all persistence goes through the inherited BaseDao methods (createQuery,
 * find, findBy, save), typed to AgSupDepartData with Long keys.
 */
@Repository
public class AgSupDepartDataDao extends BaseDao<AgSupDepartData, Long>{


    /**
     * 数据权限的树查询
     */
    public List<Long> getDataIdByOrgId(Long orgId, Long state, Long impowerType) {
        // Returns the dataId values granted to orgId whose data_state is 0, optionally narrowed by
        // state and impowerType, minus layers whose owner is orgId itself. A null orgId returns
        // null, not an empty list.
        StringBuffer hql = new StringBuffer(" select dataId from AgSupDepartData where  orgId=? and data_state = 0 ");
        List<Long> values = new ArrayList<Long>();
        values.add(orgId);
        if (orgId == null) {
            return null;
        }
        if (state != null) {
            values.add(state);
            hql.append(" and state=? ");
        }
        if (impowerType != null) {
            values.add(impowerType);
            hql.append(" and impowerType=? ");
        }
        //剔除该单位自己拥有的图层
        hql.append(" and dataId not in (select t.id  from AgSupLayer t" +
                " where t.owner = ? )");
        // The subquery binds orgId a second time, so it is appended after the optional filters to
        // match the last placeholder: for state 1 and impowerType null the values are [orgId, 1,
        // orgId].
        values.add(orgId);
        return createQuery(hql.toString(), values).list();
    }

    /**
     * Same filters as getDataIdByOrgId, but returns whole entities and applies neither the
     * data_state = 0 condition nor the exclusion of the organisation's own layers; a null state or
     * impowerType drops that condition.
     */
    public List<AgSupDepartData> getDepartDataIdByOrgId(Long orgId, Long state, Long impowerType) {
        StringBuffer hql = new StringBuffer("  from AgSupDepartData where  orgId=? ");
        List<Long> values = new ArrayList<Long>();
        values.add(orgId);
        if (state != null) {
            values.add(state);
            hql.append(" and state=? ");
        }
        if (impowerType != null) {
            values.add(impowerType);
            hql.append(" and impowerType=? ");
        }
        return find(hql.toString(), values);
    }

    /**
     * Returns the rows of orgId whose dataId is in layerIds, optionally restricted to state. A
     * null or empty layerIds returns null without querying, so callers must handle null.
     */
    public List<AgSupDepartData> getLayerIdsByOrgIdAndLayerIds(Long orgId, Long state, List<Long> layerIds) {
        List<AgSupDepartData> entitys = null;
        if (layerIds != null && layerIds.size() > 0) {
            List<Long> values = new ArrayList<Long>();
            values.add(orgId);
            StringBuffer hql = new StringBuffer(" from AgSupDepartData where orgId = ? ");
            if (state != null) {
                hql.append(" and state= ? ");
                values.add(state);
            }
            hql.append(" and dataId in (");
            // One placeholder per id, comma-separated except after the last: for layerIds [4, 9]
            // and state 1 the query ends with "state= ? and dataId in (?,?)" and the values are
            // [orgId, 1, 4, 9].
            for (int i = 0; i < layerIds.size(); i++) {
                hql.append("?");
                values.add(layerIds.get(i));
                if (i < layerIds.size() - 1) {
                    hql.append(",");
                }

            }
            hql.append(")");
            entitys = find(hql.toString(), values);
            return entitys;
        }

        return entitys;
    }

    /**
     * True when any row of any organisation references layerId, whatever its state or data state;
     * false when findBy returns null or an empty list.
     */
    public boolean isPowerByLayerId(Long layerId) {
        List<AgSupDepartData> entitys = this.findBy("dataId", layerId);
        if (entitys != null && entitys.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Records a grant of dataId to orgId: the first row matching the orgId/dataId pair is updated,
     * otherwise a new row is inserted, in both cases with data state 0. applayOrAuth chooses the
     * grant type, "0" or "1"; any other value saves nothing. typeflag must parse as a long
     * wherever state is set, and a non-empty impowerJobId, impowerUserId or uorgIds must parse
     * too, or new Long throws NumberFormatException. Returns true whenever no exception is thrown.
     */
    public boolean saveOrUpdateObj(Long orgId, Long dataId, Long extentId, String deptName, String flag, String applayOrAuth, Long discodeId, String impowerJobId, String impowerJobName, String impowerUserId, String impowerUserName, String uorgIds, String orgName, String userIp, String typeflag) {
        String sql = "from AgSupDepartData p where p.orgId=? and dataId=?";
        Long[] values = new Long[2];
        values[0] = orgId;
        values[1] = dataId;
        List<AgSupDepartData> agSupDepartDataList = createQuery(sql, values).list();

        if ("0".equals(applayOrAuth)) {
            // With flag "0" an existing row keeps its state and orgName, and only extent,
            // district, grant type, data state and grantor fields change; a new row takes its
            // state from typeflag.
            if ("0".equals(flag)) {
                if (agSupDepartDataList != null && agSupDepartDataList.size() > 0) {
                    AgSupDepartData agSupDepartData = agSupDepartDataList.get(0);
                    agSupDepartData.setExtentId(extentId);
                    agSupDepartData.setImpowerType(new Long(applayOrAuth));
                    agSupDepartData.setDisid(discodeId);
                    agSupDepartData.setDataState(new Long(0));
                    Long jobPower = 0l;
                    // An empty or null job id is stored as 0; otherwise it is parsed, so "12"
                    // becomes 12. The user id below follows the same rule.
                    if ("".equals(impowerJobId) || impowerJobId == null) {

                    } else {
                        jobPower = new Long(impowerJobId);
                    }
                    agSupDepartData.setImpowerJobId(jobPower);
                    agSupDepartData.setImpowerJobName(impowerJobName);
                    Long jobPowerUser = 0l;
                    if ("".equals(impowerUserId) || impowerUserId == null) {

                    } else {
                        jobPowerUser = new Long(impowerUserId);
                    }
                    agSupDepartData.setImpowerUserId(jobPowerUser);
                    agSupDepartData.setImpowerUserName(impowerUserName);
                    this.save(agSupDepartData);
                } else {
                    AgSupDepartData agSupDepartData = new AgSupDepartData();
                    agSupDepartData.setDataId(dataId);
                    agSupDepartData.setOrgId(orgId);
                    agSupDepartData.setExtentId(extentId);
                    agSupDepartData.setDisid(discodeId);
                    agSupDepartData.setOrgName(deptName);
                    agSupDepartData.setState(new Long(typeflag));
                    agSupDepartData.setImpowerType(new Long(applayOrAuth));
                    agSupDepartData.setDataState(new Long(0));
                    Long jobPower = 0l;
                    if ("".equals(impowerJobId) || impowerJobId == null) {

                    } else {
                        jobPower = new Long(impowerJobId);
                    }
                    agSupDepartData.setImpowerJobId(jobPower);
                    agSupDepartData.setImpowerJobName(impowerJobName);
                    Long jobPowerUser = 0l;
                    if ("".equals(impowerUserId) || impowerUserId == null) {

                    } else {
                        jobPowerUser = new Long(impowerUserId);
                    }
                    agSupDepartData.setImpowerUserId(jobPowerUser);
                    agSupDepartData.setImpowerUserName(impowerUserName);
                    this.save(agSupDepartData);
                }
            } else if ("1".equals(flag)) {
                if (agSupDepartDataList != null && agSupDepartDataList.size() > 0) {
                    AgSupDepartData agSupDepartData = agSupDepartDataList.get(0);
                    agSupDepartData.setExtentId(extentId);
                    agSupDepartData.setDisid(discodeId);
                    agSupDepartData.setState(new Long(typeflag));
                    agSupDepartData.setImpowerType(new Long(applayOrAuth));
                    agSupDepartData.setDataState(new Long(0));
                    Long jobPower = 0l;
                    if ("".equals(impowerJobId) || impowerJobId == null) {

                    } else {
                        jobPower = new Long(impowerJobId);
                    }
                    agSupDepartData.setImpowerJobId(jobPower);
                    agSupDepartData.setImpowerJobName(impowerJobName);
                    Long jobPowerUser = 0l;
                    if ("".equals(impowerUserId) || impowerUserId == null) {

                    } else {
                        jobPowerUser = new Long(impowerUserId);
                    }
                    agSupDepartData.setImpowerUserId(jobPowerUser);
                    agSupDepartData.setImpowerUserName(impowerUserName);
                    this.save(agSupDepartData);
                } else {
                    AgSupDepartData agSupDepartData = new AgSupDepartData();
                    agSupDepartData.setDisid(discodeId);
                    agSupDepartData.setDataId(dataId);
                    agSupDepartData.setOrgId(orgId);
                    agSupDepartData.setDataState(new Long(0));
                    agSupDepartData.setOrgName(deptName);
                    agSupDepartData.setExtentId(extentId);
                    agSupDepartData.setState(new Long(typeflag));
                    agSupDepartData.setImpowerType(new Long(applayOrAuth));
                    Long jobPower = 0l;
                    if ("".equals(impowerJobId) || impowerJobId == null) {

                    } else {
                        jobPower = new Long(impowerJobId);
                    }
                    agSupDepartData.setImpowerJobId(jobPower);
                    agSupDepartData.setImpowerJobName(impowerJobName);
                    Long jobPowerUser = 0l;
                    if ("".equals(impowerUserId) || impowerUserId == null) {

                    } else {
                        jobPowerUser = new Long(impowerUserId);
                    }
                    agSupDepartData.setImpowerUserId(jobPowerUser);
                    agSupDepartData.setImpowerUserName(impowerUserName);
                    this.save(agSupDepartData);
                }
            }

            // 记录日志
            Long orgIds = 0l;//授予者所属单位
            // The grantor organisation, job and user ids sent to the log default to 0 when empty
            // or null, the same rule used for the stored job and user ids.
            if ("".equals(uorgIds) || uorgIds == null) {
            } else {
                orgIds = new Long(uorgIds);
            }
            Long impowerJobIds = 0l;//授予者岗位
            if ("".equals(impowerJobId) || impowerJobId == null) {
            } else {
                impowerJobIds = new Long(impowerJobId);
            }
            Long impowerUserIds = 0l;//授予者id
            if ("".equals(impowerUserId) || impowerUserId == null) {
            } else {
                impowerUserIds = new Long(impowerUserId);
            }
            // An empty or null orgName is replaced by a fixed placeholder text, so the log call
            // receives a non-empty unit name.
            if ("".equals(orgName)||orgName==null) {
	    				orgName = "为空!";
	    			}
            Date date = new Date();
            // The detail text combines impowerUserName, the current time, dataId and deptName; the
            // same Date instance is also passed as the operation time, so both values agree.
            String contents = impowerUserName+"在"+date+"把图层权限ID["+dataId+"]授权给"+deptName+"部门";
            // Runs after save has been called, so a failure of the remote service reaches the
            // caller after the entity was already handed to save. Most arguments are fixed values;
            // only user, organisation, job, time, IP and detail vary.
            dataInnerLog(impowerUserIds,//用户id
                    impowerUserName,//用户姓名
                    orgIds,//orgId
                    orgName,//orgName
                    impowerJobIds,//positionId	岗位id
                    impowerJobName,//positionName	岗位名称
                    date,//operationTime	操作时间
                    userIp,//userIp	用户IP
                    "A_YWPT",//appCode	应用系统代码
                    "数据授权",//moduleName	模块名称
                    "01-001-003-0001",//eventCode	节点代码
                    "1",//digitalCertificate	电子证书序列号
                    "1",//operation	操作方式
                    "1",//tableName	数据库表名
                    0l,//id	数据库表主键值
                    "1",//attName	字段名
                    "1",//comment	字段中文名
                    "1",//oldValue	变更前的值
                    "1",//newValue	变更后的值
                    contents);//detail	详细内容
        } else if ("1".equals(applayOrAuth)) {
            // Grant type "1" updates or inserts like flag "1" above, with state from typeflag and
            // impowerType fixed to 1, but writes no log entry.
            if (agSupDepartDataList != null && agSupDepartDataList.size() > 0) {
                AgSupDepartData agSupDepartData = agSupDepartDataList.get(0);
                agSupDepartData.setDisid(discodeId);
                agSupDepartData.setExtentId(extentId);
                agSupDepartData.setState(new Long(typeflag));
                agSupDepartData.setImpowerType(new Long(1));
                agSupDepartData.setDataState(new Long(0));
                Long jobPower = 0l;
                if ("".equals(impowerJobId) || impowerJobId == null) {

                } else {
                    jobPower = new Long(impowerJobId);
                }
                agSupDepartData.setImpowerJobId(jobPower);
                agSupDepartData.setImpowerJobName(impowerJobName);
                Long jobPowerUser = 0l;
                if ("".equals(impowerUserId) || impowerUserId == null) {

                } else {
                    jobPowerUser = new Long(impowerUserId);
                }
                agSupDepartData.setImpowerUserId(jobPowerUser);
                agSupDepartData.setImpowerUserName(impowerUserName);
                this.save(agSupDepartData);
            } else {
                AgSupDepartData agSupDepartData = new AgSupDepartData();
                agSupDepartData.setDisid(discodeId);
                agSupDepartData.setDataId(dataId);
                agSupDepartData.setDataState(new Long(0));
                agSupDepartData.setOrgId(orgId);
                agSupDepartData.setOrgName(deptName);
                agSupDepartData.setExtentId(extentId);
                agSupDepartData.setState(new Long(typeflag));
                agSupDepartData.setImpowerType(new Long(1));
                Long jobPower = 0l;
                if ("".equals(impowerJobId) || impowerJobId == null) {

                } else {
                    jobPower = new Long(impowerJobId);
                }
                agSupDepartData.setImpowerJobId(jobPower);
                agSupDepartData.setImpowerJobName(impowerJobName);
                Long jobPowerUser = 0l;
                if ("".equals(impowerUserId) || impowerUserId == null) {

                } else {
                    jobPowerUser = new Long(impowerUserId);
                }
                agSupDepartData.setImpowerUserId(jobPowerUser);
                agSupDepartData.setImpowerUserName(impowerUserName);
                this.save(agSupDepartData);
            }
        }
        return true;
    }

    /**
     * Sends one audit record to the remote LogWebService: a new JaxWsProxyFactoryBean and proxy
     * are created on every call, pointed at WebsConstantsUtil.WEBSERVICE_URL plus the service's
     * WSDL path, and log is invoked synchronously with the arguments in the order received. Errors
     * are not caught here and propagate to the caller.
     */
    public void dataInnerLog(long userId, String userName, long orgId,
                             String orgName, long posId, String posName,
                             java.util.Date operationTime, String ip, String appCode,
                             String moduleName, String eventCode, String digitalCertificate,
                             String operation, String tableName, long id, String attName,
                             String comment, String oldValue, String newValue, String detail) {
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(ILogWebService.class);
        factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "LogWebService?wsdl");
        ILogWebService  service = (ILogWebService) factory.create();
        service.log(userId,userName,orgId,orgName,posId,posName,operationTime,ip,appCode,moduleName,eventCode,digitalCertificate,operation,tableName,id,attName,comment,oldValue,newValue,detail);
    }
}
