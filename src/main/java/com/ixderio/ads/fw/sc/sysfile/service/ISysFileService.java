package com.ixderio.ads.fw.sc.sysfile.service;

import com.ixderio.ads.fw.sc.sysfile.web.form.SysFileForm;

import java.util.List;

/**
 * 系统文件（附件）服务接口：附件记录的保存、取得与删除（附件的物理文件由BaseAttachmentAction处理）.
 */
public interface ISysFileService {

	/**
	 * 按Id取得附件记录。
	 * @param sysFileId 附件Id
	 * @return 附件记录，不存在时为null
	 */
	SysFileForm getSysFile(Long sysFileId);

	/**
	 * 取得实体数据的全部附件记录。
	 * @param entity 实体名称（首字母大写）
	 * @param entityId 实体数据Id
	 * @return 附件记录列表
	 */
	List<SysFileForm> getSysFilesByEntityAndEntityId(String entity, String entityId);

	/**
	 * 保存附件记录，新增时记录创建人及时间。
	 * @param form 附件记录
	 * @param userName 操作用户名称
	 */
	void saveSysFile(SysFileForm form, String userName);

	/**
	 * 保存附件记录。
	 * @param forms 附件记录
	 */
	void saveSysFile(SysFileForm... forms);

	/**
	 * 删除附件记录。
	 * @param forms 附件记录
	 */
	void deleteCascade(SysFileForm... forms);
}
