/*
 * Service contract over AgSupDatasetForm with Long ids. It adds a varargs query that returns
 * AgSupDataset entities and a varargs deletion by dataset ids.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;

import java.util.List;

public interface IDeleteDatasetService extends ICrudService<AgSupDatasetForm, Long> {
    public List<AgSupDataset> findByProperties(String sql, Object... values);
    public void deleteDatasetReference(Long... datasetId);
}
