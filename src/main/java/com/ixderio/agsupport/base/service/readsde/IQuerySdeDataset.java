/*
 * Declares feature dataset lookups by owner and SDE version, either as a list or as a single
 * record, with an injectable SpringJdbcUtil typed to the dataset row.
 */
package com.ixderio.agsupport.base.service.readsde;

import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFeatureDataset;

import java.util.List;

public interface IQuerySdeDataset {

    List<GdbFeatureDataset> findDatasetByOwner(String owner, Object[] values, String sdeVersion);

    /**
     * Takes its arguments as varargs, while the list lookup takes an Object[].
     */
    GdbFeatureDataset findDatasetById(String owner, String sdeVersion, Object... oArgs);

    SpringJdbcUtil<GdbFeatureDataset> getJdbcUtil();

    void setJdbcUtil(SpringJdbcUtil<GdbFeatureDataset> jdbcUtil);

}
