/*
 * Converts web-service bean records between the stored AgServiceBean entity and the
 * AgServiceBeanForm, singly or as an entity-to-form list. convertToFormList hands each element to
 * convertToForm, and a null or empty list gives null. Entity-to-form copying includes publishTime,
 * whereas form-to-entity copying does not touch it and trims only chineseName.
 */
package com.ixderio.agserver.onlineservice.convert;

import com.ixderio.agserver.onlineservice.entity.AgServiceBean;
import com.ixderio.agserver.onlineservice.web.form.AgServiceBeanForm;

import java.util.ArrayList;
import java.util.List;

public class AgServiceBeanConverter {

    /**
     * Returns null for a null entity; otherwise copies all fourteen fields as they are.
     */
    public static AgServiceBeanForm convertToForm(AgServiceBean entity) {
        AgServiceBeanForm form = null;
        if (entity != null) {
            form = new AgServiceBeanForm();
            form.setId(entity.getId());
            form.setChineseName(entity.getChineseName());
            form.setName(entity.getName());
            form.setServiceType(entity.getServiceType());
            form.setWsdllocation(entity.getWsdllocation());
            form.setInPackage(entity.getInPackage());
            form.setEndpoint(entity.getEndpoint());
            form.setTargetnamespace(entity.getTargetnamespace());
            form.setStatus(entity.getStatus());
            form.setPublisher(entity.getPublisher());
            form.setPublishTime(entity.getPublishTime());
            form.setAttachPath(entity.getAttachPath());
            form.setDescription(entity.getDescription());
            form.setServiceComment(entity.getServiceComment());
        }
        return form;
    }

    public static void convertToEntity(AgServiceBeanForm form, AgServiceBean entity) {
        // Both arguments must be non-null for anything to happen; the form's chineseName must also
        // be non-null, since trim is called on it with no guard.
        if (form != null && entity != null) {
            entity.setId(form.getId());
            entity.setChineseName(form.getChineseName().trim());
            // The remaining fields overwrite the entity as they are, so null form values clear the
            // matching entity fields.
            entity.setName(form.getName());
            entity.setServiceType(form.getServiceType());
            entity.setWsdllocation(form.getWsdllocation());
            entity.setInPackage(form.getInPackage());
            entity.setEndpoint(form.getEndpoint());
            entity.setTargetnamespace(form.getTargetnamespace());
            entity.setStatus(form.getStatus());
            entity.setPublisher(form.getPublisher());
            entity.setAttachPath(form.getAttachPath());
            entity.setDescription(form.getDescription());
            entity.setServiceComment(form.getServiceComment());
        }
    }

    public static List<AgServiceBeanForm> convertToFormList(List<AgServiceBean> entities) {
        List<AgServiceBeanForm> result = null;
        // result stays null for null or empty input, so both return paths give null in that case;
        // a null element becomes a null form in the list.
        if (entities != null && entities.size() > 0) {
            result = new ArrayList<>();
            AgServiceBeanForm form = null;
            for (AgServiceBean entity : entities) {
                form = convertToForm(entity);
                result.add(form);
            }
            return result;
        }
        return result;
    }

}
