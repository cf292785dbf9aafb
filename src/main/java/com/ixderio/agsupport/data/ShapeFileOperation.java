/*
 * Contract for shapefile handling: checking a header against expected fields, writing an empty
 * template or rows for given fields, reading rows back as string maps, and reporting through a
 * MessageContext.
 */
package com.ixderio.agsupport.data;

import com.ixderio.agsupport.data.impl.MessageContext;
import com.ixderio.agsupport.data.impl.ShapeFileField;

import java.util.List;
import java.util.Map;

/**
 * 负责shape文件操作，shape读写，shape文件头处理
 *
 */
public interface ShapeFileOperation {
    public boolean validateHeader(List<ShapeFileField> fields);

    public boolean generateShapeFileTemplate(List<ShapeFileField> fields);

    public List<Map<String, String>> readShapeFile();

    public boolean writeShapeFile(List<ShapeFileField> fields, List<Map<String, String>> rows);

    public MessageContext getMessageContext();

    public void setCountDisplay(int i);
}
