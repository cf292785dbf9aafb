/*
 * Contract for exporting a layer's rows by layer id, looking up its shapefile fields and
 * coordinate reference, reporting export progress text and exposing a shared MessageContext.
 */
package com.ixderio.agsupport.data;

import com.ixderio.agsupport.data.impl.MessageContext;
import com.ixderio.agsupport.data.impl.ShapeFileField;

import java.util.List;
import java.util.Map;

/**
 * 数据导出接口，提供数据导出、获得shapefile字段属性、获得图层坐标系信息、获得处理过程信息、消息处理
 *
 */
public interface DataExportOperation{
    public int dataExport(List<Map<String, String>> rows, Long layerId);

    public List<ShapeFileField> findShapeFileField(Long layerId);

    public String findSeLayerCoordinateReference(Long layerId);

    public String findExportMessage();

    public MessageContext getMessageContext();

}
