package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.agsupport.base.entity.AgSupMetadata;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.web.metadata.form.AgSupMetadataForm;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * 元数据管理service 类
 */
public interface IAgSupMetadataService extends ICrudService<AgSupMetadataForm, Long> {
    
    /**
     * Declares IOException, so callers must catch or rethrow it.
     */
    public String saveMdToXML(String xmlString, String path) throws IOException;
    
    /**
     * Declares IOException, like saveMdToXML.
     */
    public void editMetaDataXml(String rootRealPath, AgSupMetadata mdforms) throws IOException;
    
    /**
     * Gets the form only; the overload below also receives the HTTP session.
     */
    public void save(AgSupMetadataForm form);
    
    public void save(AgSupMetadataForm form, HttpSession session);
    
    /**
     * sjjmc is a String here, not the Long key used by the other lookups.
     */
    public boolean exist(String sjjmc);
    
    /**
     * 根据metaDataId查找元数据
     *
     * @param metaDataId 元数据主键
     * @return agsupMetadata 元数据实体
     */
    public AgSupMetadata findMetaDataById(Long metaDataId);
    
    /**
     * 获取sde字段字符串
     *
     * @param conn 连接conn
     * @return 字段字符串
     */
    public String getSdeStrByDSName(SpringJdbcUtil<String> conn, String tableName, String ownerName);
    
    /**
     * 根据元数据名进行模糊查询
     *
     * @param metadataname 元数据名
     * @return 元数据列表
     */
    public List<AgSupMetadata> findMetaDataListByName(String metadataname);
    
    /**
     * Returns a list, so one layer may have several metadata records.
     */
    public List<AgSupMetadata> findByLayerId(Long layerId);
    
    public List<AgSupMetadata> findByServiceId(Long serviceId);

    /**
     * The StringBuffer argument is mutable, so a call can change the caller's buffer.
     */
    List<Long > serviceUsedSet(StringBuffer sb, LoginUserForm user);

}
