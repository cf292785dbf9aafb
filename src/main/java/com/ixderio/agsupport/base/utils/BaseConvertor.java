/*
 * Converts between an entity type and a form type. A subclass fixes both type arguments, and the
 * constructor reads them back by reflection. Each copy is done by ReflectBeans and then passed to
 * the subclass hook, which fills in fields the plain copy leaves unset.
 */
package com.ixderio.agsupport.base.utils;

import java.util.ArrayList;
import java.util.List;

import org.springside.modules.utils.ReflectionUtils;

/**
 * 数据转换器基类，
 */
public abstract class BaseConvertor<E, F> {

    protected Class<E> entityClass;
    protected Class<F> formClass;

    public BaseConvertor() {
        // The types come from the direct superclass declaration, so a subclass must name both type
        // arguments itself.
        entityClass = ReflectionUtils.getSuperClassGenricType(getClass(), 0);
        formClass = ReflectionUtils.getSuperClassGenricType(getClass(), 1);
    }

    public F convertToForm(E entity) {
        F form = null;
        if (entity != null) {
            form = ReflectBeans.copy(entity, formClass);
            afterConvertToForm(entity, form);
        }
        return form;
    }

    abstract protected void afterConvertToForm(E entity, F form);

    public void convertToEntity(F form, E entity) {
        if (form != null && entity != null) {
            ReflectBeans.copy(form, entity);
            afterConvertToEntity(form, entity);
        }
    }

    abstract protected void afterConvertToEntity(F form, E entity);

    public List<F> convertToFormList(List<E> entities) {
        List<F> result = new ArrayList<F>();
        // A null or empty input gives a new empty list, never null, and a null element becomes a
        // null form.
        if (entities != null && entities.size() > 0) {
            for (E entity : entities) {
                result.add(convertToForm(entity));
            }
            return result;
        } else {
            return result;
        }
    }

}
