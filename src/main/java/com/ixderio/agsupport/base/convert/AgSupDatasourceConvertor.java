/*
 * Converts datasource connection records (name, host, credentials, ports, database types, pool and
 * timeout settings, driver and URL) between the AgSupDatasource entity, AgSupDatasourceForm and
 * string maps. The single-record methods hold the field mapping, and the list methods loop over
 * their input and delegate to them, returning null for a null or empty list. The entity-to-form
 * and entity-to-map directions copy values as stored. The form-to-entity direction normalises
 * blanks: most blank text fields become null, but timeout, minconnection and maxconnection keep
 * the entity's existing value.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupDatasource;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据源转换类
 *
 */
public class AgSupDatasourceConvertor {

    /**
     * 包装类转换为表单
     *
     * @param agSupDatasourceVo 包装类
     * @return 表单
     */
    public static AgSupDatasourceForm convertVoToForm(AgSupDatasource agSupDatasourceVo) {
        // A null entity gives null. Otherwise every field is copied as stored, including password,
        // owner and sdeVersion.
        if (agSupDatasourceVo != null) {
            AgSupDatasourceForm agSupDatasourceForm = new AgSupDatasourceForm();
            agSupDatasourceForm.setId(agSupDatasourceVo.getId());
            agSupDatasourceForm.setName(agSupDatasourceVo.getName());
            agSupDatasourceForm.setIp(agSupDatasourceVo.getIp());
            agSupDatasourceForm.setUserName(agSupDatasourceVo.getUserName());
            agSupDatasourceForm.setPassword(agSupDatasourceVo.getPassword());
            agSupDatasourceForm.setSysUser(agSupDatasourceVo.getSysUser());
            agSupDatasourceForm.setSid(agSupDatasourceVo.getSid());
            agSupDatasourceForm.setPort(agSupDatasourceVo.getPort());
            agSupDatasourceForm.setGeoPort(agSupDatasourceVo.getGeoPort());
            agSupDatasourceForm.setGeoDbType(agSupDatasourceVo.getGeoDbType());
            agSupDatasourceForm.setDbType(agSupDatasourceVo.getDbType());
            agSupDatasourceForm.setType(agSupDatasourceVo.getType());
            agSupDatasourceForm.setTimeout(agSupDatasourceVo.getTimeout());
            agSupDatasourceForm.setMinconnection(agSupDatasourceVo.getMinconnection());
            agSupDatasourceForm.setMaxconnection(agSupDatasourceVo.getMaxconnection());
            agSupDatasourceForm.setRemark(agSupDatasourceVo.getRemark());
            agSupDatasourceForm.setDriverClass(agSupDatasourceVo.getDriverClass());
            agSupDatasourceForm.setDbUrl(agSupDatasourceVo.getDbUrl());
            agSupDatasourceForm.setSdeVersion(agSupDatasourceVo.getSdeVersion());
            agSupDatasourceForm.setOwner(agSupDatasourceVo.getOwner());
            return agSupDatasourceForm;
        }
        return null;
    }

    /**
     * 表单转换为包装类
     *
     * @param agSupDatasourceForm 表单
     * @param agSupDatasource 包装类
     */
    public static void convertFormToVo(AgSupDatasourceForm agSupDatasourceForm, AgSupDatasource agSupDatasource) {
        // Updates the caller's entity in place. If either argument is null, nothing is written.
        if (agSupDatasource != null && agSupDatasourceForm != null) {
            agSupDatasource.setId(agSupDatasourceForm.getId());
            if (agSupDatasourceForm.getName() != null && agSupDatasourceForm.getName().trim().length() > 0) {
                agSupDatasource.setName(agSupDatasourceForm.getName().trim());
            } else {
                agSupDatasource.setName(null);
            }
            if (agSupDatasourceForm.getIp() != null && agSupDatasourceForm.getIp().trim().length() > 0) {
                agSupDatasource.setIp(agSupDatasourceForm.getIp().trim());
            } else {
                agSupDatasource.setIp(null);
            }
            if (agSupDatasourceForm.getUserName() != null && agSupDatasourceForm.getUserName().trim().length() > 0) {
                agSupDatasource.setUserName(agSupDatasourceForm.getUserName().trim());
            } else {
                agSupDatasource.setUserName(null);
            }
            if (agSupDatasourceForm.getPassword() != null && agSupDatasourceForm.getPassword().trim().length() > 0) {
                agSupDatasource.setPassword(agSupDatasourceForm.getPassword().trim());
            } else {
                agSupDatasource.setPassword(null);
            }
            // From sysUser through dbUrl, the blank test uses the trimmed text but the untrimmed
            // original is what gets stored. For example, sid " orcl " is kept as " orcl ", while "
            // " becomes null.
            if (agSupDatasourceForm.getSysUser() != null && agSupDatasourceForm.getSysUser().trim().length() > 0) {
                agSupDatasource.setSysUser(agSupDatasourceForm.getSysUser());
            } else {
                agSupDatasource.setSysUser(null);
            }
            if (agSupDatasourceForm.getSid() != null && agSupDatasourceForm.getSid().trim().length() > 0) {
                agSupDatasource.setSid(agSupDatasourceForm.getSid());
            } else {
                agSupDatasource.setSid(null);
            }
            if (agSupDatasourceForm.getPort() != null && agSupDatasourceForm.getPort().trim().length() > 0) {
                agSupDatasource.setPort(agSupDatasourceForm.getPort());
            } else {
                agSupDatasource.setPort(null);
            }
            if (agSupDatasourceForm.getDbType() != null && agSupDatasourceForm.getDbType().trim().length() > 0) {
                agSupDatasource.setDbType(agSupDatasourceForm.getDbType());
            } else {
                agSupDatasource.setDbType(null);
            }
            if (agSupDatasourceForm.getGeoPort() != null && agSupDatasourceForm.getGeoPort().trim().length() > 0) {
                agSupDatasource.setGeoPort(agSupDatasourceForm.getGeoPort());
            } else {
                agSupDatasource.setGeoPort(null);
            }
            if (agSupDatasourceForm.getGeoDbType() != null && agSupDatasourceForm.getGeoDbType().trim().length() > 0) {
                agSupDatasource.setGeoDbType(agSupDatasourceForm.getGeoDbType());
            } else {
                agSupDatasource.setGeoDbType(null);
            }
            // Timeout, minconnection and maxconnection are written only when non-blank. A blank
            // value leaves the entity's current value instead of clearing it, unlike the
            // surrounding fields.
            if (agSupDatasourceForm.getTimeout() != null && agSupDatasourceForm.getTimeout().trim().length() > 0) {
                agSupDatasource.setTimeout(agSupDatasourceForm.getTimeout());
            }
            if (agSupDatasourceForm.getMinconnection() != null && agSupDatasourceForm.getMinconnection().trim().length() > 0) {
                agSupDatasource.setMinconnection(agSupDatasourceForm.getMinconnection());
            }
            if (agSupDatasourceForm.getMaxconnection() != null && agSupDatasourceForm.getMaxconnection().trim().length() > 0) {
                agSupDatasource.setMaxconnection(agSupDatasourceForm.getMaxconnection());
            }
            if (agSupDatasourceForm.getRemark() != null && agSupDatasourceForm.getRemark().trim().length() > 0) {
                agSupDatasource.setRemark(agSupDatasourceForm.getRemark());
            } else {
                agSupDatasource.setRemark(null);
            }
            if (agSupDatasourceForm.getDriverClass() != null && agSupDatasourceForm.getDriverClass().trim().length() > 0) {
                agSupDatasource.setDriverClass(agSupDatasourceForm.getDriverClass());
            } else {
                agSupDatasource.setDriverClass(null);
            }
            if (agSupDatasourceForm.getDbUrl() != null && agSupDatasourceForm.getDbUrl().trim().length() > 0) {
                agSupDatasource.setDbUrl(agSupDatasourceForm.getDbUrl());
            } else {
                agSupDatasource.setDbUrl(null);
            }
            // type, sdeVersion and owner are copied without checks, so null form values overwrite
            // the entity.
            agSupDatasource.setType(agSupDatasourceForm.getType());
            agSupDatasource.setSdeVersion(agSupDatasourceForm.getSdeVersion());
            agSupDatasource.setOwner(agSupDatasourceForm.getOwner());
        }
    }

    /**
     * 包装类list转换为表单list
     *
     * @param agSupDatasourceList 包装类list
     * @return List<AgSupDatasourceForm> 表单list
     */
    public static List<AgSupDatasourceForm> convertVoListToFormList(List<AgSupDatasource> agSupDatasourceList) {
        if (agSupDatasourceList != null && agSupDatasourceList.size() > 0) {
            List<AgSupDatasourceForm> agSupDatasourceFormList = new ArrayList<>();
            for (int i = 0; i < agSupDatasourceList.size(); i++) {
                // A null element maps to a null entry at the same index.
                agSupDatasourceFormList.add(AgSupDatasourceConvertor.convertVoToForm(agSupDatasourceList.get(i)));
            }
            return agSupDatasourceFormList;
        }
        return null;
    }

    /**
     * 包装类list转换为Map list
     *
     * @param agSupDatasourceList 包装类list
     * @return List<Map> Map list
     */
    public static List<Map> convertVoListToMapList(List<AgSupDatasource> agSupDatasourceList) {
        // String fields go in as stored and may be null. Only id and owner are converted, to ""
        // when null and to toString() otherwise. A null element throws NullPointerException at
        // getId.
        if (agSupDatasourceList != null && agSupDatasourceList.size() > 0) {
            List<Map> mapList = new ArrayList<>();
            for (int i = 0; i < agSupDatasourceList.size(); i++) {
                AgSupDatasource agSupDatasourceForm = agSupDatasourceList.get(i);
                Map<String,String> mapForm = new HashMap<>();
                mapForm.put("id",agSupDatasourceForm.getId() == null ? "" : agSupDatasourceForm.getId().toString());
                mapForm.put("name", agSupDatasourceForm.getName());
                mapForm.put("ip", agSupDatasourceForm.getIp());
                mapForm.put("userName", agSupDatasourceForm.getUserName());
                mapForm.put("password", agSupDatasourceForm.getPassword());
                mapForm.put("sid", agSupDatasourceForm.getSid());
                mapForm.put("dbType", agSupDatasourceForm.getDbType());
                mapForm.put("geoPort", agSupDatasourceForm.getGeoPort());
                mapForm.put("geoDbType", agSupDatasourceForm.getGeoDbType());
                mapForm.put("port", agSupDatasourceForm.getPort());
                mapForm.put("sysUser", agSupDatasourceForm.getSysUser());
                mapForm.put("type", agSupDatasourceForm.getType());
                // The timeout value is put under both the "tiemout" and "timeout" keys, so a
                // reader of either key gets the same string.
                mapForm.put("tiemout", agSupDatasourceForm.getTimeout());
                mapForm.put("timeout", agSupDatasourceForm.getTimeout());
                mapForm.put("minconnection", agSupDatasourceForm.getMinconnection());
                mapForm.put("maxconnection", agSupDatasourceForm.getMaxconnection());
                mapForm.put("remark", agSupDatasourceForm.getRemark());
                mapForm.put("driverClass", agSupDatasourceForm.getDriverClass());
                mapForm.put("dbUrl", agSupDatasourceForm.getDbUrl());
                mapForm.put("sdeVersion", agSupDatasourceForm.getSdeVersion());
                mapForm.put("owner", agSupDatasourceForm.getOwner() == null ? "" : agSupDatasourceForm.getOwner().toString());
                mapList.add(mapForm);
            }
            return mapList;
        }
        return null;
    }

    /**
     * 表单list转换为包装类list
     *
     * @param agSupDatasourceFormList 表单list
     * @return List<AgSupDatasource> 包装类list
     */
    public static List<AgSupDatasource> convertFormListToVoList(List<AgSupDatasourceForm> agSupDatasourceFormList) {
        if (agSupDatasourceFormList != null && agSupDatasourceFormList.size() > 0) {
            List<AgSupDatasource> agSupDatasourceList = new ArrayList<>();
            for (int i = 0; i < agSupDatasourceFormList.size(); i++) {
                // Each form is written into a new entity, so a blank timeout or pool size on the
                // form leaves that entity field at its initial value.
                AgSupDatasource agSupDatasource = new AgSupDatasource();
                AgSupDatasourceConvertor.convertFormToVo(agSupDatasourceFormList.get(i), agSupDatasource);
                agSupDatasourceList.add(agSupDatasource);
            }
            return agSupDatasourceList;
        }
        return null;
    }
}
