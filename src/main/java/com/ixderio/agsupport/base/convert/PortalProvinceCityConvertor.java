/*
 * Converts province and city region records between the persistence entity, the web form and plain
 * string maps for output. The single-object methods do the field mapping. The list methods loop
 * over their input and either call those methods or build maps inline. Each list method returns
 * null, not an empty list, when its input is null or empty, so callers must check for null.
 * Form-to-entity conversion trims text and skips blank values, while entity-to-form conversion
 * copies values as they are.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.PortalProvinceCity;
import com.ixderio.agsupport.base.web.portalManage.form.PortalProvinceCityForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 省级地市行政区域表转换器
 *
 */
public class PortalProvinceCityConvertor {

    /**
     * Copies id, name and link URL unchanged; a null entity gives null.
     */
    public static PortalProvinceCityForm convertVoToForm(PortalProvinceCity entity) {
        if (entity != null) {
            PortalProvinceCityForm form = new PortalProvinceCityForm();
            form.setId(entity.getId());
            form.setName(entity.getName());
            form.setLinkUrl(entity.getLinkUrl());
            return form;
        }
        return null;
    }

    /**
     * Fills the caller's entity in place. The id is always overwritten, even with null. Name and
     * link URL are trimmed and written only when non-blank, so a value of "  " leaves the entity's
     * current value untouched.
     */
    public static void convertFormToVo(PortalProvinceCityForm form, PortalProvinceCity entity) {
        if (entity != null && form != null) {
            entity.setId(form.getId());
            if (form.getName() != null && form.getName().trim().length() > 0) {
                entity.setName(form.getName().trim());
            }
            if (form.getLinkUrl() != null && form.getLinkUrl().trim().length() > 0) {
                entity.setLinkUrl(form.getLinkUrl().trim());
            }
        }
    }

    /**
     * Keeps the input order and size; a null element becomes a null form rather than being
     * dropped.
     */
    public static List<PortalProvinceCityForm> convertVoListToFormList(List<PortalProvinceCity> portalProvinceCityList) {
        if (portalProvinceCityList != null && portalProvinceCityList.size() > 0) {
            List<PortalProvinceCityForm> portalProvinceCityFormList = new ArrayList<>();
            for (int i = 0; i < portalProvinceCityList.size(); i++) {
                portalProvinceCityFormList.add(convertVoToForm(portalProvinceCityList.get(i)));
            }
            return portalProvinceCityFormList;
        }
        return null;
    }

    /**
     * Every element must be non-null, since its getters are called directly.
     */
    public static List<Map> convertVoListToMapList(List<PortalProvinceCity> portalProvinceCityList) {
        if (portalProvinceCityList != null && portalProvinceCityList.size() > 0) {
            List<Map> mapList = new ArrayList<>();
            for (int i = 0; i < portalProvinceCityList.size(); i++) {
                PortalProvinceCity entity = portalProvinceCityList.get(i);
                Map<String, String> map = new HashMap<>();
                // A null id becomes an empty string so every row has an "id" entry; name and
                // linkUrl may still map to null.
                map.put("id", entity.getId() == null ? "" : entity.getId().toString());
                map.put("name", entity.getName());
                map.put("linkUrl", entity.getLinkUrl());
                mapList.add(map);
            }
            return mapList;
        }
        return null;
    }

    /**
     * Each form gets a new entity, so fields skipped as blank keep that entity's initial values. A
     * null form yields an unfilled entity rather than an error.
     */
    public static List<PortalProvinceCity> convertFormListToVoList(List<PortalProvinceCityForm> portalProvinceCityFormList) {
        if (portalProvinceCityFormList != null && portalProvinceCityFormList.size() > 0) {
            List<PortalProvinceCity> portalProvinceCityList = new ArrayList<>();
            for (int i = 0; i < portalProvinceCityFormList.size(); i++) {
                PortalProvinceCity portalProvinceCity = new PortalProvinceCity();
                convertFormToVo(portalProvinceCityFormList.get(i),portalProvinceCity);
				portalProvinceCityList.add(portalProvinceCity);
            }
            return portalProvinceCityList;
        }
        return null;
    }
}
