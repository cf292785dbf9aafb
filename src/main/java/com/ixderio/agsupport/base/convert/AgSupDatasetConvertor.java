/*
 * Converts dataset records between the AgSupDataset entity, the AgSupDatasetForm web form and
 * string maps, either one record at a time or over lists. The single-record methods do all the
 * field mapping, and each list method loops over its input and delegates to one of them, so a
 * mapping change in a single-record method also reaches the matching list method. The two
 * entity-to-form variants differ only in that one also looks up the datasource name and the owning
 * organisation name through the services passed in. The two form-to-entity variants differ in
 * blank handling: one keeps the entity's current value and the other writes null. No state is
 * held; every method is static.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.common.service.IAgOmOrgService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据集转换类
 *
 */
public class AgSupDatasetConvertor{

    /**
     * 包装类转换为表单
     *
     * @param agSupDatasetVo 包装类
     * @return 表单
     */
    public static AgSupDatasetForm convertVoToForm(AgSupDataset agSupDatasetVo) {
        // A null entity gives null rather than an empty form, so callers must check the result
        // before use.
        if (agSupDatasetVo != null) {
            AgSupDatasetForm agSupDatasetForm = new AgSupDatasetForm();
            agSupDatasetForm.setId(agSupDatasetVo.getId());
            agSupDatasetForm.setDatasetName(agSupDatasetVo.getDatasetName());
            agSupDatasetForm.setDatasetNameCn(agSupDatasetVo.getDatasetNameCn());
            agSupDatasetForm.setSuffix(agSupDatasetVo.getSuffix());
            agSupDatasetForm.setCoordinate(agSupDatasetVo.getCoordinate());
            agSupDatasetForm.setSequence(agSupDatasetVo.getSequence());
            agSupDatasetForm.setScale(agSupDatasetVo.getScale());
            agSupDatasetForm.setYear(agSupDatasetVo.getYear());
            agSupDatasetForm.setDatasourceId(agSupDatasetVo.getDatasourceId());
            agSupDatasetForm.setOwner(agSupDatasetVo.getOwner());
            agSupDatasetForm.setGdbDatasetId(agSupDatasetVo.getGdbDatasetId());
            agSupDatasetForm.setManualAddFlag(agSupDatasetVo.getManualAddFlag());
            // sameDatasourceId is filled from the same source as datasourceId, so a fresh form
            // holds the same value in both, e.g. datasourceId 7 gives sameDatasourceId 7.
            agSupDatasetForm.setSameDatasourceId(agSupDatasetVo.getDatasourceId());
            return agSupDatasetForm;
        }
        return null;
    }

    /**
     * 包装类转换为表单，并填充数据源名称和机构名称
     *
     * @param agSupDatasetVo 包装类
     * @return 表单
     */
    public static AgSupDatasetForm convertVoToForm(AgSupDataset agSupDatasetVo,
                                                   IAgSupDatasourceService agSupDatasourceService,
                                                   IAgOmOrgService omOrgService) {
        // Besides the plain field copy, this variant makes up to two service calls per record: one
        // for the datasource and one for the organisation. A list converted through it therefore
        // costs up to two calls per element.
        if (agSupDatasetVo != null) {
            AgSupDatasetForm agSupDatasetForm = new AgSupDatasetForm();
            agSupDatasetForm.setId(agSupDatasetVo.getId());
            agSupDatasetForm.setDatasetName(agSupDatasetVo.getDatasetName());
            // A null or empty Chinese name falls back to datasetName, e.g. datasetName "roads"
            // with datasetNameCn "" shows "roads". Only the exact empty string counts as missing
            // here, so a whitespace-only value is copied as it is.
            if(agSupDatasetVo.getDatasetNameCn() != null && !"".equals(agSupDatasetVo.getDatasetNameCn())) {
            	agSupDatasetForm.setDatasetNameCn(agSupDatasetVo.getDatasetNameCn());
            } else {
            	agSupDatasetForm.setDatasetNameCn(agSupDatasetVo.getDatasetName());
            }
            agSupDatasetForm.setSuffix(agSupDatasetVo.getSuffix());
            agSupDatasetForm.setCoordinate(agSupDatasetVo.getCoordinate());
            agSupDatasetForm.setSequence(agSupDatasetVo.getSequence());
            agSupDatasetForm.setScale(agSupDatasetVo.getScale());
            agSupDatasetForm.setYear(agSupDatasetVo.getYear());
            agSupDatasetForm.setOwner(agSupDatasetVo.getOwner());
            agSupDatasetForm.setGdbDatasetId(agSupDatasetVo.getGdbDatasetId());
            // The datasource lookup runs only when datasourceId is set. Otherwise datasourceId and
            // sourceName stay unset on the form. The service result is cast to AgSupDatasourceForm
            // and its name is read only when a datasource is found.
            if (agSupDatasetVo.getDatasourceId() != null) {
                agSupDatasetForm.setDatasourceId(agSupDatasetVo.getDatasourceId());
                AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(agSupDatasetVo.getDatasourceId());
                if (datasourceForm != null) {
                    agSupDatasetForm.setSourceName(datasourceForm.getName());
                }
            }
            // The owner value is passed straight to getOrg. orgName stays unset when owner is null
            // or when no organisation is returned.
            if (agSupDatasetVo.getOwner() != null) {
                OmOrgForm omOrgForm = omOrgService.getOrg(agSupDatasetVo.getOwner());
                if (omOrgForm != null) {
                    agSupDatasetForm.setOrgName(omOrgForm.getOrgName());
                }
            }
            agSupDatasetForm.setManualAddFlag(agSupDatasetVo.getManualAddFlag());
            // This line sits outside the datasourceId null check. When datasourceId is null,
            // sameDatasourceId is therefore set to null while datasourceId is simply left unset.
            agSupDatasetForm.setSameDatasourceId(agSupDatasetVo.getDatasourceId());
            return agSupDatasetForm;
        }
        return null;
    }

    /**
     * 表单转换为包装类
     *
     * @param agSupDatasetForm 表单
     * @param agSupDataset 包装类
     */
    public static void convertFormToVo(AgSupDatasetForm agSupDatasetForm, AgSupDataset agSupDataset) {
        // Writes into the caller's entity instead of returning a new one. If either argument is
        // null, nothing is changed.
        if (agSupDataset != null && agSupDatasetForm != null) {
            agSupDataset.setId(agSupDatasetForm.getId());
            // Text values are trimmed before they are stored, e.g. "  roads " becomes "roads". A
            // null or whitespace-only value leaves the entity's current value untouched, so a
            // partially filled form only overwrites the fields it actually carries.
            if (agSupDatasetForm.getDatasetName() != null && agSupDatasetForm.getDatasetName().trim().length() > 0) {
                agSupDataset.setDatasetName(agSupDatasetForm.getDatasetName().trim());
            }
            
            if(agSupDatasetForm.getDatasetNameCn() != null && agSupDatasetForm.getDatasetNameCn().trim().length() > 0) {
            	agSupDataset.setDatasetNameCn(agSupDatasetForm.getDatasetNameCn().trim());
            }
            if (agSupDatasetForm.getSuffix() != null && agSupDatasetForm.getSuffix().trim().length() > 0) {
                agSupDataset.setSuffix(agSupDatasetForm.getSuffix().trim());
            }
            if (agSupDatasetForm.getCoordinate() != null && agSupDatasetForm.getCoordinate().trim().length() > 0) {
                agSupDataset.setCoordinate(agSupDatasetForm.getCoordinate().trim());
            }
            // Unlike the guarded text fields, sequence, manualAddFlag and datasourceId are copied
            // without checks, so a null on the form overwrites the entity's value.
            agSupDataset.setSequence(agSupDatasetForm.getSequence());
            if (agSupDatasetForm.getScale() != null && agSupDatasetForm.getScale().trim().length() > 0) {
                agSupDataset.setScale(agSupDatasetForm.getScale().trim());
            }
            if (agSupDatasetForm.getYear() != null && agSupDatasetForm.getYear().trim().length() > 0) {
                agSupDataset.setYear(agSupDatasetForm.getYear().trim());
            }
            // owner and gdbDatasetId only overwrite the entity when the form value is non-null, so
            // a null keeps the stored value.
            if (agSupDatasetForm.getOwner()!=null) {
                agSupDataset.setOwner(agSupDatasetForm.getOwner());
            }
            if (agSupDatasetForm.getGdbDatasetId() != null) {
                agSupDataset.setGdbDatasetId(agSupDatasetForm.getGdbDatasetId());
            }
            agSupDataset.setManualAddFlag(agSupDatasetForm.getManualAddFlag());
            agSupDataset.setDatasourceId(agSupDatasetForm.getDatasourceId());
        }
    }

    /**
     * 表单转换为包装类，空值字段置为null
     *
     * @param agSupDatasetForm 表单
     * @param agSupDataset 包装类
     */
    public static void convertFormToVo(AgSupDatasetForm agSupDatasetForm, AgSupDataset agSupDataset, boolean isUphead) {
        // Maps the same fields as the two-argument variant, but every null or whitespace-only text
        // field is written as null. owner and gdbDatasetId are also copied even when null, so the
        // entity ends up matching the form apart from trimming. For example, a form suffix of "  "
        // clears the entity's suffix here, whereas the two-argument variant would keep it.
        if (agSupDataset != null && agSupDatasetForm != null) {
            agSupDataset.setId(agSupDatasetForm.getId());
            if (agSupDatasetForm.getDatasetName() != null && agSupDatasetForm.getDatasetName().trim().length() > 0) {
                agSupDataset.setDatasetName(agSupDatasetForm.getDatasetName().trim());
            } else {
                agSupDataset.setDatasetName(null);
            }
            if(agSupDatasetForm.getDatasetNameCn() != null && agSupDatasetForm.getDatasetNameCn().trim().length() > 0) {
            	agSupDataset.setDatasetNameCn(agSupDatasetForm.getDatasetNameCn().trim());
            } else {
            	agSupDataset.setDatasetNameCn(null);
            }
            if (agSupDatasetForm.getSuffix() != null && agSupDatasetForm.getSuffix().trim().length() > 0) {
                agSupDataset.setSuffix(agSupDatasetForm.getSuffix().trim());
            } else {
                agSupDataset.setSuffix(null);
            }
            if (agSupDatasetForm.getCoordinate() != null && agSupDatasetForm.getCoordinate().trim().length() > 0) {
                agSupDataset.setCoordinate(agSupDatasetForm.getCoordinate().trim());
            } else {
                agSupDataset.setCoordinate(null);
            }
            agSupDataset.setSequence(agSupDatasetForm.getSequence());
            if (agSupDatasetForm.getScale() != null && agSupDatasetForm.getScale().trim().length() > 0) {
                agSupDataset.setScale(agSupDatasetForm.getScale().trim());
            } else {
                agSupDataset.setScale(null);
            }
            if (agSupDatasetForm.getYear() != null && agSupDatasetForm.getYear().trim().length() > 0) {
                agSupDataset.setYear(agSupDatasetForm.getYear().trim());
            } else {
                agSupDataset.setYear(null);
            }

            agSupDataset.setOwner(agSupDatasetForm.getOwner());

            agSupDataset.setGdbDatasetId(agSupDatasetForm.getGdbDatasetId());
            agSupDataset.setDatasourceId(agSupDatasetForm.getDatasourceId());
            agSupDataset.setManualAddFlag(agSupDatasetForm.getManualAddFlag());
        }
    }
    /**
     * 包装类list转换为表单list
     *
     * @param agSupDatasetList 包装类list
     * @return List<AgSupDatasetForm> 表单list
     */
    public static List<AgSupDatasetForm> convertVoListToFormList(List<AgSupDataset> agSupDatasetList) {
        // A null or empty list returns null, not an empty list. A null element becomes a null
        // entry at the same index, because the single-record conversion returns null for it.
        if (agSupDatasetList != null && agSupDatasetList.size() > 0) {
            List<AgSupDatasetForm> agSupDatasetFormList = new ArrayList<>();
            for (int i = 0; i < agSupDatasetList.size(); i++) {
                agSupDatasetFormList.add(AgSupDatasetConvertor.convertVoToForm(agSupDatasetList.get(i)));
            }
            return agSupDatasetFormList;
        }
        return null;
    }
    /**
     * 包装类list转换为表单list，并填充数据源名称和机构名称
     *
     * @param agSupDatasetList 包装类list
     * @return List<AgSupDatasetForm> 表单list
     */
    public static List<AgSupDatasetForm> convertVoListToFormList(List<AgSupDataset> agSupDatasetList,
                                                                 IAgSupDatasourceService agSupDatasourceService,
                                                                 IAgOmOrgService omOrgService) {
        // Has the same null and empty contract as the plain list conversion. Both services are
        // handed to every element's conversion, so the service calls repeat for each record.
        if (agSupDatasetList != null && agSupDatasetList.size() > 0) {
            List<AgSupDatasetForm> agSupDatasetFormList = new ArrayList<>();
            for (int i = 0; i < agSupDatasetList.size(); i++) {
                agSupDatasetFormList.add(AgSupDatasetConvertor.convertVoToForm(agSupDatasetList.get(i),
                        agSupDatasourceService, omOrgService));
            }
            return agSupDatasetFormList;
        }
        return null;
    }
    /**
     * 包装类list转换为Map list
     *
     * @param agSupDatasetList 包装类list
     * @return List<Map> Map list
     */
    public static List<Map> convertVoListToMapList(List<AgSupDataset> agSupDatasetList) {
        // Builds one HashMap of strings per entity. Non-string fields (id, sequence, datasourceId,
        // owner, gdbDatasetId) become "" when null and toString() otherwise, e.g. sequence 3 gives
        // "3". String fields are put as stored and may be null. Elements are not null-checked, so
        // a null element throws NullPointerException at getId.
        if (agSupDatasetList != null && agSupDatasetList.size() > 0) {
            List<Map> mapList = new ArrayList<>();
            for (int i = 0; i < agSupDatasetList.size(); i++) {
                AgSupDataset agSupDatasetForm = agSupDatasetList.get(i);
                Map<String,String> mapForm = new HashMap<>();
                mapForm.put("id",agSupDatasetForm.getId() == null ? "" : agSupDatasetForm.getId().toString());
                mapForm.put("datasetName", agSupDatasetForm.getDatasetName());
                mapForm.put("datasetNameCn", agSupDatasetForm.getDatasetNameCn());
                mapForm.put("suffix", agSupDatasetForm.getSuffix());
                mapForm.put("coordinate", agSupDatasetForm.getCoordinate());
                mapForm.put("sequence", agSupDatasetForm.getSequence() == null ? "" : agSupDatasetForm.getSequence().toString());
                mapForm.put("scale", agSupDatasetForm.getScale());
                mapForm.put("year", agSupDatasetForm.getYear());
                mapForm.put("datasourceId", agSupDatasetForm.getDatasourceId() == null ? "" : agSupDatasetForm.getDatasourceId().toString());
                mapForm.put("owner", agSupDatasetForm.getOwner() == null ? "" : agSupDatasetForm.getOwner().toString());
                mapForm.put("gdbDatasetId", agSupDatasetForm.getGdbDatasetId() == null ? "" : agSupDatasetForm.getGdbDatasetId().toString());
                mapForm.put("manualAddFlag", agSupDatasetForm.getManualAddFlag());
                mapList.add(mapForm);
            }
            return mapList;
        }
        return null;
    }

    /**
     * 表单list转换为包装类list
     *
     * @param agSupDatasetFormList 表单list
     * @return List<AgSupDataset> 包装类list
     */
    public static List<AgSupDataset> convertFormListToVoList(List<AgSupDatasetForm> agSupDatasetFormList) {
        if (agSupDatasetFormList != null && agSupDatasetFormList.size() > 0) {
            List<AgSupDataset> agSupDatasetList = new ArrayList<>();
            for (int i = 0; i < agSupDatasetFormList.size(); i++) {
                // Each form is written into a new, empty entity through the two-argument
                // convertFormToVo. Blank text fields on the form therefore leave the new entity's
                // initial values in place. The result keeps the input's size and order.
                AgSupDataset agSupDataset = new AgSupDataset();
                AgSupDatasetConvertor.convertFormToVo(agSupDatasetFormList.get(i), agSupDataset);
                agSupDatasetList.add(agSupDataset);
            }
            return agSupDatasetList;
        }
        return null;
    }
}
