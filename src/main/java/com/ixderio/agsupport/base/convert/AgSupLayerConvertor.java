/*
 * Converts map-layer records between the entity, the form used in layer tables, generic maps and a
 * capabilities URL. The plain conversions copy properties through ReflectBeans. Two enriched
 * overloads of convertVoToForm, one taking IOmOrgService and one taking IAgOmOrgService, also look
 * up the dataset name, the owner org name and the first linked map's id and name, and build an
 * HTML action cell with metadata and permission links. The caller supplies all services, and each
 * enriched conversion runs several lookups per layer. The list methods return null for null or
 * empty input.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.ads.fw.utils.DateUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupMapLayer;
import com.ixderio.agsupport.base.entity.AgSupOrgLayer;
import com.ixderio.agsupport.base.service.IAgSupDatasetDupService;
import com.ixderio.agsupport.base.service.IAgSupMapLayerService;
import com.ixderio.agsupport.base.service.IAgSupMapParamService;
import com.ixderio.agsupport.base.service.IAgSupOrgLayerService;
import com.ixderio.agsupport.base.utils.ReflectBeans;
import com.ixderio.agsupport.base.web.MapParam.form.AgSupMapParamForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.common.service.IAgOmOrgService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description 图层表
 */
public class AgSupLayerConvertor {
    /**
     * This is the plain version with no service lookups. Its metadata link only shows an alert;
     * the enriched overloads call viewMetaData with the layer id instead.
     */
    public static AgSupLayerForm convertVoToForm(AgSupLayer entity) {
        if (entity != null) {
            AgSupLayerForm form = new AgSupLayerForm();
            ReflectBeans.copy(entity, form);
            // Only the exact string "1" counts as having metadata; null, "0" or " 1" produce no
            // link.
            if (entity.getMetadataExist() != null && entity.getMetadataExist().equals("1")) {
                form.setOpFunction("<a onclick='alert(\"查看元数据\"); return false;' href='#'>查看元数据</a>");
            }
            return form;
        }
        return null;
    }


    /**
     * In this overload omOrgService may be null, and the org lookup is then skipped. The other
     * four services are dereferenced without a check, so passing null for any of them throws
     * NullPointerException.
     */
    public static AgSupLayerForm convertVoToForm(AgSupLayer entity, IAgSupDatasetDupService agSupDatasetDupService, IOmOrgService omOrgService,
                                                 IAgSupOrgLayerService agSupOrgLayerService, IAgSupMapLayerService agSupMapLayerService,
                                                 IAgSupMapParamService agSupMapParamService) {
        if (entity != null) {
            AgSupLayerForm form = new AgSupLayerForm();
            ReflectBeans.copy(entity, form);

            if (entity.getDatasetId() != null) {
                // Calls get twice for the same dataset id, once to test for null and once to read
                // the name.
                if (agSupDatasetDupService.get(form.getDatasetId()) != null) {
                    form.setDatasetName(agSupDatasetDupService.get(form.getDatasetId()).getDatasetName());
                }
            }

            if (entity.getOwner() != null) {
                if (omOrgService != null) {
                    OmOrgForm omOrgForm = omOrgService.getOrg(entity.getOwner());
                    if (omOrgForm != null) {
                        form.setOrgName(omOrgForm.getOrgName());
                    }
                }
            }

            // Builds the action cell. The metadata link always comes first. The separator is added
            // only when both links are present, e.g.
            // "<a…>元数据</a>&nbsp;&nbsp;|&nbsp;&nbsp;<a…>权限</a>". With neither link, opFunction is
            // not set here.
            StringBuilder script = new StringBuilder();
            boolean flag = false;
            if(entity.getMetadataExist()!=null && entity.getMetadataExist().equals("1")){
                script.append("<a onclick='viewMetaData(\"");
                script.append(entity.getId());
                script.append("\"); return false;' href='#'>元数据</a>");
                flag = true;
            }

            // Query with one positional parameter bound to the layer id. Any matching org-layer
            // row, whatever its contents, makes the permission link appear.
            String sql = "select a from AgSupOrgLayer a where a.layerId=? ";

            List<AgSupOrgLayer> listOrgLayer = agSupOrgLayerService.findByProperties(sql, entity.getId());
            if(listOrgLayer!=null && listOrgLayer.size()>0){
                if(flag){
                    script.append("&nbsp;&nbsp;|&nbsp;&nbsp;");
                }
                script.append("<a onclick='viewOrgLayer(\"");
                script.append(entity.getId());
                script.append("\"); return false;' href='#'>权限</a>");
                flag = true;
            }

            if(flag){
                form.setOpFunction(script.toString());
            }


            // Selects the map-layer rows linked to this layer; the join to AgSupLayer also
            // requires that the layer row exists.
            String sqlForMapLayer = "select a from AgSupMapLayer a, AgSupLayer b where a.layerId=b.id and a.layerId=? ";
            List<AgSupMapLayer> mapLayerList = agSupMapLayerService.findByProperties(sqlForMapLayer, entity.getId());
            if (mapLayerList != null && mapLayerList.size() > 0) {
                // Only the first row is used. The query has no ORDER BY, so when a layer is linked
                // to several maps, which map is chosen is not fixed by this code.
                Long tempMapId = mapLayerList.get(0).getMapId();
                // mapParamId is set even when the row's map id is null, and the name lookup below
                // is then skipped.
                form.setMapParamId(tempMapId);
                if (tempMapId != null) {
                    AgSupMapParamForm mapParamForm = agSupMapParamService.get(tempMapId);
                    if (mapParamForm != null && mapParamForm.getName() != null) {
                        form.setMapParamName(mapParamForm.getName());
                    }
                }
            }
            return form;
        }
        return null;
    }

    public static void convertFormToVo(AgSupLayerForm form, AgSupLayer entity) {
        // No null checks are made here; both arguments are handed straight to ReflectBeans.copy.
        ReflectBeans.copy(form, entity);
    }

    public static List<AgSupLayerForm> convertVoListToFormList(List<AgSupLayer> agSupLayerList) {
        if (agSupLayerList != null && agSupLayerList.size() > 0) {
            List<AgSupLayerForm> agSupLayerFormList = new ArrayList<AgSupLayerForm>();
            for (int i = 0; i < agSupLayerList.size(); i++) {
                // Uses the plain overload, so these forms have no dataset, org or map names and
                // get only the alert-style metadata link.
                agSupLayerFormList.add(AgSupLayerConvertor.convertVoToForm(agSupLayerList.get(i)));
            }
            return agSupLayerFormList;
        }
        return null;
    }

    /**
     * Calls the enriched convertVoToForm once per layer, so the lookups and queries run for every
     * element.
     */
    public static List<AgSupLayerForm> convertVoListToFormList(List<AgSupLayer> agSupLayerList, IAgSupDatasetDupService agSupDatasetDupService, IOmOrgService omOrgService
            , IAgSupOrgLayerService agSupOrgLayerService, IAgSupMapLayerService agSupMapLayerService
            , IAgSupMapParamService agSupMapParamService) {
        if (agSupLayerList != null && agSupLayerList.size() > 0) {
            List<AgSupLayerForm> agSupLayerFormList = new ArrayList<AgSupLayerForm>();
            for (int i = 0; i < agSupLayerList.size(); i++) {
                agSupLayerFormList.add(AgSupLayerConvertor
                        .convertVoToForm(agSupLayerList.get(i), agSupDatasetDupService, omOrgService, agSupOrgLayerService, agSupMapLayerService, agSupMapParamService));
            }
            return agSupLayerFormList;
        }
        return null;
    }

    public static List<Map> convertVoListToMapList(List<AgSupLayer> agSupLayerList) {
        if (agSupLayerList != null && agSupLayerList.size() > 0) {
            List<Map> mapList = new ArrayList<Map>();
            for (int i = 0; i < agSupLayerList.size(); i++) {
                AgSupLayer entity = agSupLayerList.get(i);
                // Starts from the reflected property map and then overwrites selected keys with
                // string forms.
                Map<String, Object> map = ReflectBeans.beanToMap(entity);
                map.put("id", entity.getId() == null ? "" : entity.getId().toString());
                // Numeric ids are turned into strings, with "" standing in for null, so the map
                // always holds text for these keys.
                map.put("datasetId", entity.getDatasetId() == null ? "" : entity.getDatasetId().toString());
                map.put("owner", entity.getOwner() == null ? "" : entity.getOwner().toString());
                // Keeps only the date part of checkTime, in the "yyyy-MM-dd" pattern; the time of
                // day is dropped.
                map.put("checkTime", DateUtils.dateTimeToString(entity.getCheckTime(),"yyyy-MM-dd"));
                mapList.add(map);
            }
            return mapList;
        }
        return null;
    }

    public static List<AgSupLayer> convertFormListToVoList(List<AgSupLayerForm> agSupLayerFormList) {
        if (agSupLayerFormList != null && agSupLayerFormList.size() > 0) {
            List<AgSupLayer> agSupLayerList = new ArrayList<AgSupLayer>();
            for (int i = 0; i < agSupLayerFormList.size(); i++) {
                AgSupLayer agSupLayer = new AgSupLayer();
                AgSupLayerConvertor.convertFormToVo(agSupLayerFormList.get(i), agSupLayer);
                agSupLayerList.add(agSupLayer);
            }
            return agSupLayerList;
        }
        return null;
    }

    /**
     * Builds a WMTS-style GetCapabilities request URL from the tile URL. The tile URL must be
     * non-null, because endsWith is called on it.
     */
    public static String converFormToUrl(AgSupLayerForm layer) {
        String url = layer.getTileUrl();
        //判断url后是否多了问号
        if (layer.getTileUrl().endsWith("?")) {
            url = url + "version=1.0.0&request=GetCapabilities";
        } else {
            url = url + "?version=1.0.0&request=GetCapabilities";
        }
        return url;
    }

    /**
     * <p>Gets all layers to form list.</p>
     *
     * @param agSupLayerList       the ag sup layer list
     * @param agSupDatasetDupService the ag sup dataset dup service
     * @param omOrgService         the om org service
     * @param agSupOrgLayerService   the ag sup org layer service
     * @param agSupMapLayerService   the ag sup map layer service
     * @param agSupMapParamService   the ag sup map param service
     * @return the all layers to form list
     */
    public static List<AgSupLayerForm> convertVoListToFormListWs(List<AgSupLayer> agSupLayerList, IAgSupDatasetDupService agSupDatasetDupService, IAgOmOrgService omOrgService
            , IAgSupOrgLayerService agSupOrgLayerService, IAgSupMapLayerService agSupMapLayerService
            , IAgSupMapParamService agSupMapParamService) {
        if (agSupLayerList != null && agSupLayerList.size() > 0) {
            List<AgSupLayerForm> agSupLayerFormList = new ArrayList<AgSupLayerForm>();
            for (int i = 0; i < agSupLayerList.size(); i++) {
                // Because omOrgService is typed IAgOmOrgService, Java binds this call to the
                // IAgOmOrgService overload of convertVoToForm, not to the IOmOrgService one.
                agSupLayerFormList.add(AgSupLayerConvertor
                        .convertVoToForm(agSupLayerList.get(i), agSupDatasetDupService, omOrgService, agSupOrgLayerService, agSupMapLayerService, agSupMapParamService));
            }
            return agSupLayerFormList;
        }
        return null;
    }

    /**
     * <p>Convert vo to form ag sup layer form.</p>
     *
     * @param entity            the entity
     * @param agSupDatasetDupService the ag sup dataset dup service
     * @param omOrgService      the om org service
     * @param agSupOrgLayerService the ag sup org layer service
     * @param agSupMapLayerService the ag sup map layer service
     * @param agSupMapParamService the ag sup map param service
     * @return the ag sup layer form
     */
    public static AgSupLayerForm convertVoToForm(AgSupLayer entity, IAgSupDatasetDupService agSupDatasetDupService, IAgOmOrgService omOrgService,
                                                 IAgSupOrgLayerService agSupOrgLayerService, IAgSupMapLayerService agSupMapLayerService,
                                                 IAgSupMapParamService agSupMapParamService) {
        // Differs from the IOmOrgService overload in three ways: the dataset is fetched once,
        // datasetNameCn takes precedence over datasetName when it is not empty, and omOrgService
        // is not null-checked.
        if (entity != null) {
            AgSupLayerForm form = new AgSupLayerForm();
            ReflectBeans.copy(entity, form);

            if (form.getDatasetId() != null) {
                AgSupDatasetForm datasetForm = agSupDatasetDupService.get(form.getDatasetId());
                if (datasetForm != null) {
                    form.setDatasetName(datasetForm.getDatasetName());

                    if (StringUtils.isNotEmpty(datasetForm.getDatasetNameCn())) {
                        // Overrides the name just set, so datasetName is used only as a fallback
                        // when datasetNameCn is empty.
                        form.setDatasetName(datasetForm.getDatasetNameCn());
                    }
                }
            }

            if (entity.getOwner() != null) {
                // A null omOrgService throws NullPointerException here whenever the layer has an
                // owner.
                OmOrgForm omOrgForm = omOrgService.getOrg(entity.getOwner());
                if (omOrgForm != null) {
                    form.setOrgName(omOrgForm.getOrgName());
                }
            }

            // Builds the same action cell as the other overload: the metadata link first, the
            // permission link second, and a separator only when both are present.
            StringBuilder script = new StringBuilder();
            boolean flag = false;
            if (entity.getMetadataExist() != null && entity.getMetadataExist().equals("1")) {
                script.append("<a onclick='viewMetaData(\"");
                script.append(entity.getId());
                script.append("\"); return false;' href='#'>元数据</a>");
                flag = true;
            }

            String sql = "select a from AgSupOrgLayer a where a.layerId=? ";

            List<AgSupOrgLayer> listOrgLayer = agSupOrgLayerService.findByProperties(sql, entity.getId());
            if (listOrgLayer != null && listOrgLayer.size() > 0) {
                if (flag) {
                    script.append("&nbsp;&nbsp;|&nbsp;&nbsp;");
                }
                script.append("<a onclick='viewOrgLayer(\"");
                script.append(entity.getId());
                script.append("\"); return false;' href='#'>权限</a>");
                flag = true;
            }

            if (flag) {
                form.setOpFunction(script.toString());
            }

            String sqlForMapLayer = "select a from AgSupMapLayer a, AgSupLayer b where a.layerId=b.id and a.layerId=? ";
            List<AgSupMapLayer> mapLayerList = agSupMapLayerService.findByProperties(sqlForMapLayer, entity.getId());
            if (mapLayerList != null && mapLayerList.size() > 0) {
                // As in the other overload, only the first linked map is used, and its order is
                // not fixed by the query.
                Long tempMapId = mapLayerList.get(0).getMapId();
                form.setMapParamId(tempMapId);
                if (tempMapId != null) {
                    AgSupMapParamForm mapParamForm = agSupMapParamService.get(tempMapId);
                    if (mapParamForm != null && mapParamForm.getName() != null) {
                        form.setMapParamName(mapParamForm.getName());
                    }
                }
            }
            return form;
        }
        return null;
    }


}
