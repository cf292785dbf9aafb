/*
 * Loads and saves server records through AcServerConverter. saveServerCascade performs the same
 * save as saveServer, but first checks whether the address or port changed. If so, it recomputes
 * the URL of each application on that server, updates that application's menus through AcMenuDao,
 * and saves the application through AcAppDao.
 */
package com.ixderio.ads.org.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.org.sc.ac.convert.AcServerConverter;
import com.ixderio.ads.org.sc.ac.web.form.AcServerForm;
import com.ixderio.ads.org.sc.common.entity.AcApplication;
import com.ixderio.ads.org.sc.common.entity.AcServer;
import com.ixderio.ads.org.util.OrgUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 服务器
 */
@Repository
public class AcServerDao extends BaseDao<AcServer, Long> {

    @Autowired
    private AcAppDao acAppDao;
    @Autowired
    private AcMenuDao acMenuDao;

    /**
     * Returns null for a null id or an id with no stored server.
     */
    public AcServerForm getServer(Long serverId) {
        AcServerForm form = null;
        if (serverId != null) {
            AcServer entity = this.get(serverId);
            if (entity != null) {
                form = AcServerConverter.convertToForm(entity);
            }
        }
        return form;
    }

    public void saveServer(AcServerForm form) {
        if (form != null) {
            AcServer entity = null;
            // Only a positive id loads an existing row; null, 0 or a negative id is reset to null
            // and a new server is created.
            if (form != null && form.getServId() != null && form.getServId().intValue() > 0) {
                entity = this.get(form.getServId());
            } else {
                form.setServId(null);
                entity = new AcServer();
            }
            AcServerConverter.convertToEntity(form, entity);
            super.save(entity);
            form.setServId(entity.getServId());
        }
    }

    public void saveServerCascade(AcServerForm form) {
        if (form != null) {
            AcServer entity = null;
            if (form != null && form.getServId() != null && form.getServId().intValue() > 0) {
                entity = this.get(form.getServId());
            } else {
                form.setServId(null);
                entity = new AcServer();
            }
            // Runs before the form is copied onto the entity, so the change check compares the
            // form with the values the entity held before this save.
            changeServerIpOrPort(form, entity);
            AcServerConverter.convertToEntity(form, entity);
            super.save(entity);
            form.setServId(entity.getServId());
        }
    }

    public void changeServerIpOrPort(AcServerForm form, AcServer entity) {
        // A new server has a null id at this point, so no application URLs are touched.
        if (form.getServId() != null) {
            //判断ipaddress，port是否有改变
            if (OrgUtils.isIpOrPortChange(form, entity)) {
                Long[] appIds = acAppDao.getAppIdsByServerId(form.getServId());
                if (appIds != null && appIds.length > 0) {
                    AcApplication acApplication = null;
                    for (Long appId : appIds) {
                        acApplication = acAppDao.get(appId);
                        String newAppUrl = OrgUtils.calcAppUrl(form, acApplication.getAppCode());
                        // Called before setAppUrl, so the menu update receives the application
                        // while it still holds its previous URL.
                        acMenuDao.changeAppUrl(acApplication, newAppUrl);
                        acApplication.setAppUrl(newAppUrl);
                        acAppDao.save(acApplication);
                    }
                }
            }
        }
    }
}
