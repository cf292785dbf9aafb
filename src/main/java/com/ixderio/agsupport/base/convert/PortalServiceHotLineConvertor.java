/*
 * Maps government service hotline entries, each a contact way plus its contact content, between
 * the entity, the web form and string maps. List conversions walk the input in order and rely on
 * the single-object converters, except the map builder, which reads the entity directly. A null or
 * empty input list always produces null, not an empty list. Text coming from a form is trimmed,
 * and blank text is ignored so it cannot overwrite stored values.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.PortalServiceHotLine;
import com.ixderio.agsupport.base.web.portalManage.form.PortalServiceHotLineForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 政务大厅热线信息表转换器
 *
 */
public class PortalServiceHotLineConvertor {

    /**
     * Produces a new form holding id, contact way and contact content exactly as stored; a null
     * entity returns null.
     */
    public static PortalServiceHotLineForm convertVoToForm(PortalServiceHotLine entity) {
        if (entity != null) {
            PortalServiceHotLineForm form = new PortalServiceHotLineForm();
            form.setId(entity.getId());
            form.setContactWay(entity.getContactWay());
            form.setContactContent(entity.getContactContent());
            return form;
        }
        return null;
    }

    /**
     * Mutates the given entity and does nothing if either argument is null. The id is copied
     * unconditionally. Contact way and content are trimmed first, e.g. " 12345 " is stored as
     * "12345", and a blank value is skipped entirely.
     */
    public static void convertFormToVo(PortalServiceHotLineForm form, PortalServiceHotLine entity) {
        if (entity != null && form != null) {
            entity.setId(form.getId());
            if (form.getContactWay() != null && form.getContactWay().trim().length() > 0) {
                entity.setContactWay(form.getContactWay().trim());
            }
            if (form.getContactContent() != null && form.getContactContent().trim().length() > 0) {
                entity.setContactContent(form.getContactContent().trim());
            }
        }
    }

    /**
     * Result has one entry per input element, including null entries for null entities.
     */
    public static List<PortalServiceHotLineForm> convertVoListToFormList(List<PortalServiceHotLine> portalServiceHotLineList) {
        if (portalServiceHotLineList != null && portalServiceHotLineList.size() > 0) {
            List<PortalServiceHotLineForm> portalServiceHotLineFormList = new ArrayList<>();
            for (int i = 0; i < portalServiceHotLineList.size(); i++) {
                portalServiceHotLineFormList.add(convertVoToForm(portalServiceHotLineList.get(i)));
            }
            return portalServiceHotLineFormList;
        }
        return null;
    }

    /**
     * Each element must be non-null because its getters are called without a check.
     */
    public static List<Map> convertVoListToMapList(List<PortalServiceHotLine> portalServiceHotLineList) {
        if (portalServiceHotLineList != null && portalServiceHotLineList.size() > 0) {
            List<Map> mapList = new ArrayList<>();
            for (int i = 0; i < portalServiceHotLineList.size(); i++) {
                PortalServiceHotLine entity = portalServiceHotLineList.get(i);
                Map<String, String> map = new HashMap<>();
                // Id is stringified so the map holds only strings; a missing id becomes "".
                map.put("id", entity.getId() == null ? "" : entity.getId().toString());
                map.put("contactWay", entity.getContactWay());
                map.put("contactContent", entity.getContactContent());
                mapList.add(map);
            }
            return mapList;
        }
        return null;
    }

    /**
     * A fresh entity is created per form before filling it, so blank form fields leave that new
     * object's defaults in place.
     */
    public static List<PortalServiceHotLine> convertFormListToVoList(List<PortalServiceHotLineForm> portalServiceHotLineFormList) {
        if (portalServiceHotLineFormList != null && portalServiceHotLineFormList.size() > 0) {
            List<PortalServiceHotLine> portalServiceHotLineList = new ArrayList<>();
            for (int i = 0; i < portalServiceHotLineFormList.size(); i++) {
                PortalServiceHotLine portalServiceHotLine = new PortalServiceHotLine();
                convertFormToVo(portalServiceHotLineFormList.get(i),portalServiceHotLine);
				portalServiceHotLineList.add(portalServiceHotLine);
            }
            return portalServiceHotLineList;
        }
        return null;
    }
}
