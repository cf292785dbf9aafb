/*
 * Contract for importing or restoring rows of string maps into a layer by id, reporting progress
 * as text and as a percentage, with a MessageContext for results.
 */
package com.ixderio.agsupport.data;

import com.ixderio.agsupport.data.impl.MessageContext;

import java.util.List;
import java.util.Map;

/**
 * 数据导入接口，提供数据导入、数据恢复、处理进度查找、消息处理等接口
 *
 */
public interface DataImportOperation {
    public int dataImport(List<Map<String, String>> rows,Long layerId);

    public int dataRestore(List<Map<String,String>> rows,Long layerId);

    public String findImportMessage();

    public double findImportProcessPercent();

    public MessageContext getMessageContext();

}
