/*
 * Converts template fields between AgSupTempleteField and its form through BaseConvertor, and
 * turns a template field form into an AgSupRelationFieldForm.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupTempleteField;
import com.ixderio.agsupport.base.utils.BaseConvertor;
import com.ixderio.agsupport.base.utils.ReflectBeans;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationFieldForm;
import com.ixderio.agsupport.base.web.templete.form.AgSupTempleteFieldForm;

import org.springframework.stereotype.Component;

/**
 * 属性模板字段转换形式
 */
@Component
public class AgSupTempleteFieldConvert extends
    BaseConvertor<AgSupTempleteField, AgSupTempleteFieldForm> {
  /**
   * Both hooks are empty, so conversion in either direction adds nothing after what BaseConvertor
   * does.
   */
  @Override
  protected void afterConvertToEntity(AgSupTempleteFieldForm dto, AgSupTempleteField entity) {}

  @Override
  protected void afterConvertToForm(AgSupTempleteField entity, AgSupTempleteFieldForm dto) {}

  /**
   * @Description 将AgSupTempleteFieldForm转换为AgSupRelationFieldForm（属性模板字段转成关联表字段）
   * @param form
   * @return AgSupRelationFieldForm
   */
  public AgSupRelationFieldForm convert2RelationField(AgSupTempleteFieldForm form) {
    // ReflectBeans.copy builds the relation field form from the template field form; the id is
    // then set to null so the result does not keep the template field's id.
    AgSupRelationFieldForm dto = ReflectBeans.copy(form, AgSupRelationFieldForm.class);
    dto.setId(null);
    return dto;
  }

}
