/*
 * Manages application code records in four ways: listing them all as DTOs, paging them with
 * optional substring filters on code and name, saving forms one by one through the DAO, and
 * deleting applications together with their event codes. A cascading delete loads the application
 * and asks IAgSupEventCodeService for the events that match its event code. It removes those
 * events first and then removes the application.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupAppCodeConvertor;
import com.ixderio.agsupport.base.dao.AgSupAppCodeDao;
import com.ixderio.agsupport.base.entity.AgSupAppCode;
import com.ixderio.agsupport.base.entity.AgSupEventCode;
import com.ixderio.agsupport.base.service.IAgSupAppCodeService;
import com.ixderio.agsupport.base.service.IAgSupEventCodeService;
import com.ixderio.agsupport.base.web.codelog.form.AppCodeForm;
import com.ixderio.agsupport.webservice.dto.AppCodeDTO;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AgSupAppCodeServiceImpl implements IAgSupAppCodeService {
    @Autowired
    private AgSupAppCodeDao agSupAppCodeDao;
    @Autowired
    private IAgSupEventCodeService agSupEventCodeService;

    @Override
    public List<AppCodeDTO> getAllAppCode() {
        List<AgSupAppCode> list = agSupAppCodeDao.getAll();
        return AgSupAppCodeConvertor.convertVOListToDTOList(list);
    }
    @Transactional(readOnly=true)
    @Override
    public Page<AppCodeForm> getApps(Page<AppCodeForm> page,AppCodeForm appCodeForm) {
        StringBuffer hql = new StringBuffer("from AgSupAppCode ps where 1=1");
        Map<String, Object> values = new HashMap<String, Object>();
        if(appCodeForm!=null){
            // A filter is added only when the value is non-blank after trimming, yet the untrimmed
            // value goes into the pattern. For example, appCode ab yields the clause ps.appCode
            // like :appCode bound to %ab%.
            if(appCodeForm.getAppCode()!=null&&appCodeForm.getAppCode().trim().length()>0){
                hql.append(" and ps.appCode like:appCode");
                values.put("appCode","%"+appCodeForm.getAppCode()+"%");
            }
            if(appCodeForm.getAppName()!=null&&appCodeForm.getAppName().trim().length()>0){
                hql.append(" and ps.appName like:appName");
                values.put("appName","%"+appCodeForm.getAppName()+"%");
            }
        }
        hql.append(HqlUtils.buildOrderBy(page, "ps"));
        // The caller's page goes straight to the DAO, and PageUtils.copy then fills it from the
        // entity page and the converted list.
        Page<AgSupAppCode> apps = agSupAppCodeDao.findPage(page, hql.toString(), values);
        List<AppCodeForm> list = AgSupAppCodeConvertor.convertToFormList(apps.getResult());
        PageUtils.copy(apps, list, page);
        return page;
    }

    @Override
    public void saveApps(List<AppCodeForm> forms) {
        // Null or empty lists do nothing, and each form goes to the DAO's saveApp on its own.
        if(forms!=null&&forms.size()>0){
            for(AppCodeForm form:forms){
                agSupAppCodeDao.saveApp(form);
            }
        }

    }
    public void deleteAppCascade(Long id){
        AgSupAppCode vo=agSupAppCodeDao.get(id);
        if(vo!=null){
            // The event code is turned into text by string concatenation, so a null code is looked
            // up as the text null.
            List<AgSupEventCode> asecList = agSupEventCodeService.getEventsByAppCode(vo.getAppEventCode()+"");
            if(asecList!=null&&asecList.size()>0){
                // Gathers the matched event ids in list order so that one cascaded call removes
                // them before the application row is deleted.
                Long[] ids=new Long[asecList.size()];
                int i=0;
                for(AgSupEventCode asec:asecList){
                    ids[i]=asec.getId();
                    i++;
                }
                System.out.println("begin delte cascade id:"+Arrays.toString(ids));
                agSupEventCodeService.deleteEventCodesCascade(ids);
            }
        }
        agSupAppCodeDao.delete(vo);
    }
    @Override
    public void deleteAppsCascade(Long[] id){
        // Each id gets its own cascade, and a null or empty array deletes nothing.
        if(id!=null&&id.length>0){
            for(int i=0;i<id.length;i++){
                deleteAppCascade(id[i]);
            }
        }
    }
}
