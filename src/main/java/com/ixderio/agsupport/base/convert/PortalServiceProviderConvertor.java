/*
 * Converts service provider directory records, which carry only an id and a name, between the
 * entity, the web form and string maps. The list methods iterate in order and rely on the
 * single-record converters, apart from the map builder, which reads entities itself. A null or
 * empty list always yields null. When copying from a form, the name is trimmed and ignored if
 * blank.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.PortalServiceProvider;
import com.ixderio.agsupport.base.web.portalManage.form.PortalServiceProviderForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 政务大厅服务提供商名录表转换器
 *
 */
public class PortalServiceProviderConvertor {

    /**
     * Copies id and name as they are; null input yields null.
     */
    public static PortalServiceProviderForm convertVoToForm(PortalServiceProvider entity) {
        if (entity != null) {
            PortalServiceProviderForm form = new PortalServiceProviderForm();
            form.setId(entity.getId());
            form.setName(entity.getName());
            return form;
        }
        return null;
    }

    /**
     * Writes into the caller's entity. The id is always replaced, even by null, but a blank name
     * keeps the entity's existing name. A name of "  Acme  " is stored as "Acme".
     */
    public static void convertFormToVo(PortalServiceProviderForm form, PortalServiceProvider entity) {
        if (entity != null && form != null) {
            entity.setId(form.getId());
            if (form.getName() != null && form.getName().trim().length() > 0) {
                entity.setName(form.getName().trim());
            }
        }
    }

    /**
     * Null elements in the input become null forms, so the result size always matches the input
     * size.
     */
    public static List<PortalServiceProviderForm> convertVoListToFormList(List<PortalServiceProvider> portalServiceProviderList) {
        if (portalServiceProviderList != null && portalServiceProviderList.size() > 0) {
            List<PortalServiceProviderForm> portalServiceProviderFormList = new ArrayList<>();
            for (int i = 0; i < portalServiceProviderList.size(); i++) {
                portalServiceProviderFormList.add(convertVoToForm(portalServiceProviderList.get(i)));
            }
            return portalServiceProviderFormList;
        }
        return null;
    }

    /**
     * Every element must be non-null; name may be put into the map as null.
     */
    public static List<Map> convertVoListToMapList(List<PortalServiceProvider> portalServiceProviderList) {
        if (portalServiceProviderList != null && portalServiceProviderList.size() > 0) {
            List<Map> mapList = new ArrayList<>();
            for (int i = 0; i < portalServiceProviderList.size(); i++) {
                PortalServiceProvider entity = portalServiceProviderList.get(i);
                Map<String, String> map = new HashMap<>();
                // The id is converted to text so the map holds only strings, with "" standing for
                // a null id.
                map.put("id", entity.getId() == null ? "" : entity.getId().toString());
                map.put("name", entity.getName());
                mapList.add(map);
            }
            return mapList;
        }
        return null;
    }

    /**
     * Builds a new entity per form; a null form passes through convertFormToVo unchanged and adds
     * an unfilled entity.
     */
    public static List<PortalServiceProvider> convertFormListToVoList(List<PortalServiceProviderForm> portalServiceProviderFormList) {
        if (portalServiceProviderFormList != null && portalServiceProviderFormList.size() > 0) {
            List<PortalServiceProvider> portalServiceProviderList = new ArrayList<>();
            for (int i = 0; i < portalServiceProviderFormList.size(); i++) {
                PortalServiceProvider portalServiceProvider = new PortalServiceProvider();
                convertFormToVo(portalServiceProviderFormList.get(i),portalServiceProvider);
				portalServiceProviderList.add(portalServiceProvider);
            }
            return portalServiceProviderList;
        }
        return null;
    }
}
