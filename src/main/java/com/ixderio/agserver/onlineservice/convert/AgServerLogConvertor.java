/*
 * Moves OGC request log data between three shapes: the permission layer's ServerLogInfo, the
 * stored AgOgcServerLog entity and the AgOgcServerLogForm used by the web layer. ServerLogInfo
 * only flows into a form, while entities and forms convert both ways, singly or by list. The list
 * methods hand each element to the single-record methods. Entity-to-form and ServerLogInfo-to-form
 * copies are field for field; form-to-entity copying skips blank text fields but stores non-blank
 * ones without trimming. List methods return null for null or empty input.
 */
package com.ixderio.agserver.onlineservice.convert;

import com.ixderio.agserver.onlineservice.entity.AgOgcServerLog;
import com.ixderio.agserver.onlineservice.permission.domain.ServerLogInfo;
import com.ixderio.agserver.onlineservice.web.form.AgOgcServerLogForm;

import java.util.ArrayList;
import java.util.List;

public class AgServerLogConvertor {
/**
 * Builds a new form from the request-time log info; sli must not be null, since its getters are
 * called without a check, and the form's id is not set here.
 */
public static AgOgcServerLogForm convertServerloginfoToForm(ServerLogInfo sli ){
    AgOgcServerLogForm form = new AgOgcServerLogForm();
    form.setRequestIp(sli.getRequestIp());
    form.setRequestUrl(sli.getRequestUrl());
    form.setRequestUri(sli.getRequestUri());
    form.setRealUrl(sli.getRealUrl());
    form.setRealUri(sli.getRealUri());
    form.setRequestParameter(sli.getRequestParameter());
    form.setRequestName(sli.getRequestName());
    form.setCk(sli.getCk());

    form.setRequestUserName(sli.getRequestUserName());
    form.setRequestUserId(sli.getRequestUserId());
    form.setRequestPrivId(sli.getRequestPrivId());

    form.setRequestServiceId(sli.getRequestServiceId());
    form.setRequestServerType(sli.getRequestServerType());
    form.setRequestServerOper(sli.getRequestServerOper());
    form.setRequestServerLayers(sli.getRequestServerLayers());
    form.setRequestBbox(sli.getRequestBbox());
    form.setRequestStartTime(sli.getRequestStartTime());
    form.setRequestEndTime(sli.getRequestEndTime());
    form.setRequestFlow(sli.getRequestFlow());
    form.setRequestCount(sli.getRequestCount());
    form.setPostData(sli.getPostData());
    return form;

}
    /**
     * Copies every log field, the id included, verbatim; a null entity gives null.
     */
    public static AgOgcServerLogForm convertVoToForm(AgOgcServerLog entity) {
        if (entity != null) {
            AgOgcServerLogForm form = new AgOgcServerLogForm();

        form.setId(entity.getId());
        form.setRequestIp(entity.getRequestIp());
        form.setRequestUrl(entity.getRequestUrl());
        form.setRequestUri(entity.getRequestUri());
        form.setRealUrl(entity.getRealUrl());
        form.setRealUri(entity.getRealUri());
        form.setRequestParameter(entity.getRequestParameter());
        form.setRequestName(entity.getRequestName());
        form.setCk(entity.getCk());

        form.setRequestUserName(entity.getRequestUserName());
        form.setRequestUserId(entity.getRequestUserId());
        form.setRequestPrivId(entity.getRequestPrivId());

        form.setRequestServiceId(entity.getRequestServiceId());
        form.setRequestServerType(entity.getRequestServerType());
        form.setRequestServerOper(entity.getRequestServerOper());
        form.setRequestServerLayers(entity.getRequestServerLayers());
        form.setRequestBbox(entity.getRequestBbox());
        form.setRequestStartTime(entity.getRequestStartTime());
        form.setRequestEndTime(entity.getRequestEndTime());
        form.setRequestFlow(entity.getRequestFlow());
        form.setRequestCount(entity.getRequestCount());
        form.setPostData(entity.getPostData());

        return form;
        }
        return null;
    }

    /**
     * 将form数据转换到vo
     * @param form
     * @param entity
     */
    public static void convertFormToVo(AgOgcServerLogForm form, AgOgcServerLog entity) {
        if (entity != null && form != null) {
            // The id is copied unconditionally, so a null form id clears the entity's id.
            entity.setId(form.getId());
            if(form.getRequestIp() !=null && form.getRequestIp().trim().length()>0){
                entity.setRequestIp(form.getRequestIp());
            }
            if(form.getRequestUrl() !=null && form.getRequestUrl().trim().length()>0){
                entity.setRequestUrl(form.getRequestUrl());
            }
            if(form.getRequestUri() !=null &&form.getRequestUri().trim().length()>0 ){
                entity.setRequestUri(form.getRequestUri());
            }
            if(form.getRealUrl() !=null && form.getRealUrl().trim().length()>0){
                entity.setRealUrl(form.getRealUrl());
            }
            if(form.getRealUri()!=null&&form.getRealUri().trim().length()>0){
                entity.setRealUri(form.getRealUri());
            }
            if (form.getRequestParameter() !=null && form.getRequestParameter().trim().length()>0){
                entity.setRequestParameter(form.getRequestParameter());
            }
            if(form.getRequestName()!=null&&form.getRequestName().trim().length()>0){
                entity.setRequestName(form.getRequestName());
            }
            // ck is copied with no blank test, so whatever the form holds here overwrites the
            // entity.
            entity.setCk(form.getCk());


            if(form.getRequestUserName()!=null&&form.getRequestUserName().trim().length()>0){
                entity.setRequestUserName(form.getRequestUserName());
            }
            if(form.getRequestUserId()!=null&&form.getRequestUserId().trim().length()>0){
                entity.setRequestUserId(form.getRequestUserId());
            }
            if(form.getRequestPrivId()!=null&&form.getRequestPrivId().trim().length()>0){
                entity.setRequestPrivId(form.getRequestPrivId());
            }

            if(form.getRequestServiceId()!=null&&form.getRequestServiceId().trim().length()>0){
                entity.setRequestServiceId(form.getRequestServiceId());
            }
            if(form.getRequestServerType()!=null&&form.getRequestServerType().trim().length()>0){
                entity.setRequestServerType(form.getRequestServerType());
            }
            if(form.getRequestServerOper()!=null&&form.getRequestServerOper().trim().length()>0){
                entity.setRequestServerOper(form.getRequestServerOper());
            }
            if(form.getRequestServerLayers()!=null&&form.getRequestServerLayers().trim().length()>0){
                entity.setRequestServerLayers(form.getRequestServerLayers());
            }
            if(form.getRequestBbox()!=null&&form.getRequestBbox().trim().length()>0){
                entity.setRequestBbox(form.getRequestBbox());
            }
            if(form.getRequestStartTime()!=null&&form.getRequestStartTime().trim().length()>0){
                entity.setRequestStartTime(form.getRequestStartTime());
            }
            if(form.getRequestEndTime()!=null&&form.getRequestEndTime().trim().length()>0){
                entity.setRequestEndTime(form.getRequestEndTime());
            }
            // Flow and count are likewise copied as they are, with no blank test.
            entity.setRequestFlow(form.getRequestFlow());
            entity.setRequestCount(form.getRequestCount());
            if(form.getPostData()!=null&&form.getPostData().trim().length()>0){
                entity.setPostData(form.getPostData());
            }

        }
        return;
    }


    public static List<AgOgcServerLogForm> convertVoListToFormList(List<AgOgcServerLog> ServerLogList) {
        // Null or empty input returns null rather than an empty list.
        if (ServerLogList != null && ServerLogList.size() > 0) {
            List<AgOgcServerLogForm> ServerLogFormList = new ArrayList<>();
            AgOgcServerLogForm ogcServiceForm = null;
            for (int i = 0; i < ServerLogList.size(); i++) {
                 // Null elements map to null forms, keeping the output aligned index for index
                 // with the input.
                 ogcServiceForm = convertVoToForm(ServerLogList.get(i));
                 ServerLogFormList.add(ogcServiceForm);
            }
            return ServerLogFormList;
        }
        return null;
    }

    /**
     * 把ServerLogFormList转换成ServerLogList
     * @param ServerLogFormList
     * @return
     */
    public static List<AgOgcServerLog> convertFormListToVoList(List<AgOgcServerLogForm> ServerLogFormList) {
        if (ServerLogFormList != null && ServerLogFormList.size() > 0) {
            List<AgOgcServerLog> ServerLogList = new ArrayList<>();
            AgOgcServerLog ogcService = null;
            for (int i = 0; i < ServerLogFormList.size(); i++) {
                // A new entity per form means blank form fields leave that entity's fields at
                // their initial values.
                ogcService = new AgOgcServerLog();
                convertFormToVo(ServerLogFormList.get(i), ogcService);
                ServerLogList.add(ogcService);
            }
            return ServerLogList;
        }
        return null;
    }
}
