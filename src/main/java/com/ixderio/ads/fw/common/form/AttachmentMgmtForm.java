package com.ixderio.ads.fw.common.form;

/**
 * 带附件管理的表单基类.
 * 
 * 其附件经由BaseAttachmentAction上传、保存到系统文件表（SysFile）中，按实体名与实体Id关联。
 */
@SuppressWarnings("serial")
public class AttachmentMgmtForm extends BaseForm {

}
