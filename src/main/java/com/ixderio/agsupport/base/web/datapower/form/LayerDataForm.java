package com.ixderio.agsupport.base.web.datapower.form;

/**
 * 数据权限LayerData的Form.
 */
@SuppressWarnings("serial")
public class LayerDataForm {
}
