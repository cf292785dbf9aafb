/*
 * Drives the layer-import endpoints of the running application through one record's life: save,
 * list, read, download of its files, flag as deleted, then delete. The first test also checks that
 * each download endpoint sends only files from its own folder under the upload path. The second
 * test checks which organisation and user filters in the list still find an import. Records are
 * told apart by a unique remark, and their id is read back from the list JSON.
 */
package com.ixderio.agsupport.base.web.LayerImport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.utils.ReadSettingFilePath;
import com.ixderio.agsupport.base.web.LayersWebSupport;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/**
 * 图层导入记录：保存、按删除标记列表、读取、下载备份、标记删除、删除
 */
public class LayerImportActionTest extends LayersWebSupport {

	@Test
	public void saveListInputDownloadFlagDelete() throws Exception {
		String remark = unique("导入");
		String time = String.valueOf(System.nanoTime());
		// The folder ends in the nano time, so each run writes a fresh backup file under
		// layerBackup/1001 and does not reuse one left by an earlier run.
		File backup = zip(ReadSettingFilePath.getSettingPath("fileUploadPath") + "/layerBackup/1001/" + time, time + ".zip");
		File upload = zip(ReadSettingFilePath.getSettingPath("fileUploadPath") + "/layerImport/1001/" + time, "a.zip");
		// This file lies in the system temp folder, outside both upload folders. The download
		// endpoints are expected to refuse it.
		File other = zip(System.getProperty("java.io.tmpdir"), time + ".zip");
		post("/LayerImport/layer-import!save.action", "userId", "1", "orgId", "1", "layerId", "1001", "fileName", "a.zip",
				"backupFileName", backup.getPath(), "remark", remark, "flag", "0", "status", "1");
		Reply list = post("/LayerImport/layer-import!list.action", "start", "0", "limit", "100");
		// The id can only be found through the list, because save's reply is not read.
		String id = idOf(list.body, remark);
		assertTrue(list.body, id != null);
		assertEquals("道路中心线", field(list.body, remark, "layerName"));
		// The link is built from the layer id and the file name saved above, 1001 and a.zip.
		assertEquals("/download/1001/a.zip", field(list.body, remark, "downLoadLink"));

		Reply input = get("/LayerImport/layer-import!input.action?id=" + id);
		assertEquals("系统管理员", field(input.body, remark, "userName"));
		// Both download endpoints take the path in the backUpFileName parameter and answer the
		// file's bytes as they stand. Here that is the seven bytes written by zip.
		assertEquals("zipdata", get("/LayerImport/layer-import!backDownLoad.action?backUpFileName=" + backup.getPath()).body);
		assertEquals("zipdata", get("/LayerImport/layer-import!upLoadDownLoad.action?backUpFileName=" + upload.getPath()).body);
		// only files of the backup and import folders are sent
		assertEquals("{\"success\":false}", get("/LayerImport/layer-import!backDownLoad.action?backUpFileName=" + other.getPath()).body);
		// A real backup file sent to the import endpoint is refused as well, so the two folders
		// cannot stand in for each other.
		assertEquals("{\"success\":false}", get("/LayerImport/layer-import!upLoadDownLoad.action?backUpFileName=" + backup.getPath()).body);
		assertTrue(post("/LayerImport/layer-import!allOrgList.action").body.contains("运维支撑平台管理中心"));

		// After deleteFlag the record disappears from the default list but appears in the list
		// filtered by flag 1.
		post("/LayerImport/layer-import!deleteFlag.action", "id", id);
		assertFalse(post("/LayerImport/layer-import!list.action", "start", "0", "limit", "100").body.contains(remark));
		assertTrue(post("/LayerImport/layer-import!list.action", "flag", "1", "start", "0", "limit", "100").body.contains(remark));
		// Delete removes the row itself, so even the flag 1 list no longer shows it.
		post("/LayerImport/layer-import!delete.action", "ids", id);
		assertFalse(post("/LayerImport/layer-import!list.action", "flag", "1", "start", "0", "limit", "100").body.contains(remark));
		backup.delete();
		upload.delete();
		other.delete();
	}

	@Test
	public void listByOrgFindsOtherUsersImports() throws Exception {
		String remark = unique("机构导入");
		// The import belongs to user 9801, not the logged-in user 1. Both list filters below must
		// still find it through organisation 1.
		post("/LayerImport/layer-import!save.action", "userId", "9801", "orgId", "1", "layerId", "1001", "fileName", "b.zip",
				"remark", remark, "flag", "0", "status", "1");
		// the organisation's imports, whoever made them; with a user, his own or the organisation's
		assertTrue(post("/LayerImport/layer-import!list.action", "orgId", "1", "start", "0", "limit", "1000").body.contains(remark));
		assertTrue(post("/LayerImport/layer-import!list.action", "userId", "1", "orgId", "1", "start", "0", "limit", "1000").body
				.contains(remark));
	}

	/**
	 * Writes the text zipdata into dir/name, creating any missing folders first. The content is
	 * not a real archive; the download assertions compare against this text.
	 */
	private static File zip(String dir, String name) throws Exception {
		File f = new File(dir, name);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write("zipdata".getBytes("UTF-8"));
		out.close();
		return f;
	}
}
