package com.ixderio.ads.fw.common.form;

import java.io.Serializable;

/**
 * 表单（值对象）基类.
 * 
 * 各模块的Form均继承此类，在Action、Service与前台之间传递数据。
 */
@SuppressWarnings("serial")
public class BaseForm implements Serializable {

}
