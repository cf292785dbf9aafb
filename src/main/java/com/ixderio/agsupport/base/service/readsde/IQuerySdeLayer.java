/*
 * Declares object class lookups by owner and SDE version, either as a list by dataset or as a
 * single record, with an injectable SpringJdbcUtil for that row type.
 */
package com.ixderio.agsupport.base.service.readsde;

import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.utils.sdeobj.GdbObjectClasses;

import java.util.List;

public interface IQuerySdeLayer {

    List<GdbObjectClasses> findObjClsByGdbDatasetId(String owner, Object[] values, String sdeVersion);

    /**
     * Takes its arguments as varargs, while the list lookup takes an Object[].
     */
    GdbObjectClasses findObjClsById(String owner, String sdeVersion, Object... oArgs);

    SpringJdbcUtil<GdbObjectClasses> getJdbcUtil();

    void setJdbcUtil(SpringJdbcUtil<GdbObjectClasses> jdbcUtil);

}
