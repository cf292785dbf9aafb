/*
 * Service contract over AgSupUserDataForm with Long ids, mixing paged queries, counts, extend-id
 * lookups and grant or apply operations. The paged methods take and return springside Page
 * objects. The grant and apply methods take pojo request objects and report the outcome as a
 * boolean.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgDataAuthPojo;
import com.ixderio.agsupport.base.entity.AgDataPowerPojo;
import com.ixderio.agsupport.base.entity.ApplyDataPowerPojo;
import com.ixderio.agsupport.base.web.userdata.form.AgSupUserDataForm;

import java.util.List;

import org.springside.modules.orm.Page;

public interface IAgSupUserDataService extends ICrudService<AgSupUserDataForm, Long> {
    /**
     * 根据图层id，查询出该图层下数据
     * @param page
     * @param layerId
     * @return
     */
	public Page<AgSupUserDataForm> queryByLayerId(Page<AgSupUserDataForm> page, Long layerId);


    /**
     * 根据用户id 查询此用户被赋予了多少权限
     * @param userId
     * @return
     */
	public int getImpoweCountByUserId(Long userId);

    String testPower();

    /**
     * 获取扩展id
     * @param dataExtend
     * @param userId
     * @return
     */
    public Long getExtendId(String dataExtend,Long userId);

    /**
     * 根据目录id，获取图层信息
     * @param dirId
     * @return
     */
    public List getLayer(Long dirId);
    /**
     * Returns a raw List like getLayer, so callers must cast its elements.
     */
    public List getomUser(Long orgId);
    public boolean authorizationToUser(AgDataPowerPojo agDataPowerPojo);
	/**
	 * Takes the same AgDataPowerPojo as authorizationToUser but returns a String instead of a
	 * boolean.
	 */
	public String layerUserMap(AgDataPowerPojo agDataPowerPojo);
	public boolean applyBytoUser(ApplyDataPowerPojo applyDataPowerPojo);
    public boolean applyBytoUserAuth(AgDataAuthPojo agDataPowerPojo);
    /**
     * Takes both a Page and a form, so the form's fields act as the search criteria for the
     * returned page.
     */
    public Page<AgSupUserDataForm> departSearch(Page<AgSupUserDataForm> page,AgSupUserDataForm agSupUserDataForm);
    /**
     * Variant of getExtendId that takes a code String; both take the user id second and return a
     * Long.
     */
    public Long getExtendIdWithCode(String code, Long userId);
}
