/*
 * Transactional service that stores attachment records through SysFileDao and converts them to and
 * from SysFileForm, with sysFileId as the key on the form. The user-name save overload stamps
 * creation fields for new records and edit fields for all records. It then hands the form to the
 * array save, which updates or inserts and writes the id back.
 */
package com.ixderio.ads.fw.sc.sysfile.service.impl;

import com.ixderio.ads.fw.sc.common.dao.SysFileDao;
import com.ixderio.ads.fw.sc.common.entity.SysFile;
import com.ixderio.ads.fw.sc.sysfile.convert.SysFileConvertor;
import com.ixderio.ads.fw.sc.sysfile.service.ISysFileService;
import com.ixderio.ads.fw.sc.sysfile.web.form.SysFileForm;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统文件（附件）服务实现.
 */
@Service
@Transactional
public class SysFileServiceImpl implements ISysFileService {

	@Autowired
	private SysFileDao sysFileDao;

	@Transactional(readOnly = true)
	@Override
	public SysFileForm getSysFile(Long sysFileId) {
		return SysFileConvertor.convertVoToForm(sysFileDao.get(sysFileId));
	}

	@Transactional(readOnly = true)
	@Override
	public List<SysFileForm> getSysFilesByEntityAndEntityId(String entity, String entityId) {
		// Entity name and entity id must both match exactly; results come back in ascending id
		// order.
		List<SysFile> list = sysFileDao.find("from SysFile ps where ps.entity = ? and ps.entityId = ? order by ps.id asc", entity, entityId);
		return SysFileConvertor.convertVoListToFormList(list);
	}

	@Override
	public void saveSysFile(SysFileForm form, String userName) {
		if (form != null) {
			// A null sysFileId marks a new record, so the creator and creation time are set only
			// then; the edit user and time are set on every call.
			if (form.getSysFileId() == null) {
				form.setCemp(userName);
				form.setCdt(new Date());
			}
			form.setEemp(userName);
			form.setEdt(new Date());
			saveSysFile(new SysFileForm[] { form });
		}
	}

	@Override
	public void saveSysFile(SysFileForm... forms) {
		if (forms != null) {
			for (SysFileForm form : forms) {
				if (form != null) {
					SysFile entity = null;
					if (form.getSysFileId() != null) {
						entity = sysFileDao.get(form.getSysFileId());
					}
					// An unknown sysFileId falls back to a new entity, so the record is inserted
					// with a fresh id rather than failing.
					if (entity == null) {
						entity = new SysFile();
					}
					SysFileConvertor.convertFormToVo(form, entity);
					sysFileDao.save(entity);
					form.setSysFileId(entity.getId());
				}
			}
		}
	}

	@Override
	public void deleteCascade(SysFileForm... forms) {
		if (forms != null) {
			for (SysFileForm form : forms) {
				// Only forms that have a sysFileId are deleted, each with its own DAO call; the
				// others are ignored.
				if (form != null && form.getSysFileId() != null) {
					sysFileDao.delete(form.getSysFileId());
				}
			}
		}
	}
}
