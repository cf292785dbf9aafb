/*
 * Checks ZipFileUtil.compress and UnZipFileUtil.decompression. A folder holding a nested file
 * comes back with the same contents and without the archive itself. An entry whose path climbs out
 * of the target folder is not written, while the other entries still are.
 */
package com.ixderio.agsupport.base.web.uploadMetadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 压缩目录(跳过放在目录中的zip本身)、解压(不解压落在目标目录之外的条目)
 */
public class ZipFileUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void compressedFolderUnpacksToTheSameFiles() throws Exception {
		File src = tmp.newFolder("src");
		FileUtils.writeStringToFile(new File(src, "a.shp"), "shp", "UTF-8");
		FileUtils.writeStringToFile(new File(src, "sub/b.dbf"), "dbf", "UTF-8");
		// The archive is written inside the folder being compressed, so compress has to leave it
		// out, as the last assertion checks.
		String zip = src.getPath() + "/out.zip";
		ZipFileUtil.compress(src.getPath(), zip);

		File dest = new File(tmp.getRoot(), "dest");
		UnZipFileUtil.decompression(zip, dest.getPath());
		assertEquals("shp", FileUtils.readFileToString(new File(dest, "a.shp"), "UTF-8"));
		assertEquals("dbf", FileUtils.readFileToString(new File(dest, "sub/b.dbf"), "UTF-8"));
		assertFalse(new File(dest, "out.zip").exists());
	}

	@Test
	public void entriesOutsideTheFolderAreNotUnpacked() throws Exception {
		File zip = new File(tmp.getRoot(), "evil.zip");
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip));
		// Resolved against d/inner, this entry would land at d/escaped.txt, which is the path
		// checked below.
		zos.putNextEntry(new ZipEntry("../escaped.txt"));
		zos.write("x".getBytes("UTF-8"));
		zos.closeEntry();
		zos.putNextEntry(new ZipEntry("ok.txt"));
		zos.write("y".getBytes("UTF-8"));
		zos.closeEntry();
		zos.close();

		File dest = new File(tmp.getRoot(), "d/inner");
		UnZipFileUtil.decompression(zip.getPath(), dest.getPath());
		// The entry that stays inside the folder is still unpacked.
		assertTrue(new File(dest, "ok.txt").exists());
		assertFalse(new File(tmp.getRoot(), "d/escaped.txt").exists());
	}
}
