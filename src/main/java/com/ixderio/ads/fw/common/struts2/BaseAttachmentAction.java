/*
 * Stores uploaded files on disk under the web application's real root path and keeps a matching
 * SysFileForm record through sysFileService. Struts2 fills the parallel arrays attachment,
 * attachmentContentType and attachmentFileName, and getAttachmentList joins them into Attachment
 * objects. upload builds a form with a generated code, a default "upload" path and a format taken
 * from the file name, copies the bytes with uploadFile, then saves the record. delete works the
 * other way, removing the disk file before the record, and saveFormAndAttachment can replace
 * content and rename or move a stored file before saving. Stored files are named fileCode + "." +
 * fileFormat, and relative targets are checked to stay inside the application root.
 */
package com.ixderio.ads.fw.common.struts2;

import com.ixderio.ads.fw.common.form.Attachment;
import com.ixderio.ads.fw.common.form.ResultForm;
import com.ixderio.ads.fw.sc.sysfile.service.ISysFileService;
import com.ixderio.ads.fw.sc.sysfile.web.form.SysFileForm;
import com.ixderio.ads.fw.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Struts2附件专用类.
 * 
 * 封装附件上传、删除等操作。
 * 
 */
@SuppressWarnings("serial")
public class BaseAttachmentAction extends BaseAction {
	
	/**
	 * Size in bytes (2048) of the stream buffers and of the copy buffer used by uploadFile.
	 */
	protected static final int BUFFER_SIZE = 2 * 1024;
	
	/** 文件服务 */
	@Autowired
	protected ISysFileService sysFileService;
	
	/** 文件组数据 */
	protected File[] attachment;
	
	/** 文件类型组 */
	protected String[] attachmentContentType;
	
	/** 文件名称组 */
	protected String[] attachmentFileName;
	
	/**
	 * Struts2属性驱动模式
	 * 
	 * 将struts2的文件属性转换为List&lt;Attachment&gt;。
	 * @return 附件列表
	 */
	public List<Attachment> getAttachmentList() {
		
		// The three arrays are read by the same index, so the content-type and file-name arrays
		// must be at least as long as attachment; an empty or missing upload gives null rather
		// than an empty list, which callers must check.
		if(attachment != null && attachment.length > 0) {
			
			List<Attachment> list = new ArrayList<Attachment>();
			for(int i = 0; i < attachment.length; i++) {
				Attachment form = new Attachment();
				form.setFile(attachment[i]);
				form.setFileContentType(attachmentContentType[i]);
				form.setFileFileName(attachmentFileName[i]);
				list.add(form);
			}
			
			return list;
		} else
			return null;
	}
	
	/**
     * 上传、保存一个文件，并写入数据库。
	 * @param entity 表名称（首字母大写）
	 * @param entityId 表数据Id
	 * @param filePath 文件路径
	 * @param fileCode 文件编码
	 * @param fileName 文件名称，不含（.）及后缀
	 * @param fileType 文件类型
	 * @param attachment 文件对象
     * @return
	 */
	public boolean upload(String entity, String entityId, String filePath, String fileCode, String fileName, String fileType, Attachment attachment) {
		
		// A blank code, name or path is filled in by buildNewSysFileForm, and the single-form
		// overload then does the disk write and the database save.
		SysFileForm form = this.buildNewSysFileForm(entity, entityId, filePath, fileCode, fileName, fileType, attachment);
		
		return upload(form, attachment);
	}
	
	/**
	 * 上传、保存一个文件，并写入数据库。
	 * @param form 文件基本信息
	 * @param attachment 文件对象
	 * @return
	 */
	public boolean upload(SysFileForm form, Attachment attachment) {
		
		boolean result = false;
		
		// A record is saved only after the file copy succeeds: the size comes from the uploaded
		// temporary file, and the save is credited to the logged-in user; the target path is
		// relative, directories are created and an existing file of the same name is overwritten.
		if(form != null) {
			//保存附件
			boolean success = this.uploadFile(form.getFilePath(), form.getFileCode()+"."+form.getFileFormat(), attachment, false, true, true);
			
			if(success) {
				//添加附件内容
				form.setFileSize(attachment.getFile().length());
				this.updateChangeStatus(form);
				sysFileService.saveSysFile(form, this.getLoginUser().getUserName());
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * 上传、保存一组文件，并写入数据库。
	 * @param entity 表名称（首字母大写）
	 * @param entityId 表数据Id
	 * @param filePath 文件路径
	 * @param fileCodes 文件编码组
	 * @param fileNames 文件名称组
	 * @param fileTypes 文件类型组
	 * @param attachments 文件对象组
	 * @return
	 */
	public boolean upload(String entity, String entityId, String filePath, List<String> fileCodes, List<String> fileNames, List<String> fileTypes, List<Attachment> attachments) {
		
		boolean result = false;
		
		// entityId may be empty but not null; a blank entity or path, or no attachments, returns
		// false without touching disk or database.
		if(entity != null && entity.trim().length() > 0 && entityId != null && filePath != null && filePath.trim().length() > 0 && attachments != null && attachments.size() > 0) {
			
			// An optional list is used only when non-empty and is then read at index i, so a
			// non-empty list shorter than attachments throws IndexOutOfBoundsException part way
			// through.
			boolean existFileCodes = fileCodes != null && fileCodes.size() > 0;
			boolean existFileNames = fileNames != null && fileNames.size() > 0;
			boolean existFileTypes = fileTypes != null && fileTypes.size() > 0;
			boolean allSuccess = true;
			
			for(int i = 0; i < attachments.size(); i++) {
				SysFileForm form = this.buildNewSysFileForm(entity, entityId, filePath, 
						existFileCodes? fileCodes.get(i) : null, 
						existFileNames? fileNames.get(i) : null, 
						existFileTypes? fileTypes.get(i) : null, 
						attachments.get(i));
				
				// The &= keeps the loop going after a failure, so with results true, false, true
				// the method returns false while two files and two records remain saved.
				allSuccess &= this.upload(form, attachments.get(i));
			}
			
			result = allSuccess;
		}
		
		return result;
	}

	/**
	 * 删除一个文件及其文件内容。
	 * @param sysFileId
	 * @return
	 */
	public boolean delete(Long sysFileId) {
		
		// A null form from the lookup makes delete(form) return false.
		SysFileForm form = sysFileService.getSysFile(sysFileId);
		return this.delete(form);
	}
	
	/**
	 * 通过表名称及其编号删除其对应的附件。
     * @param entity 表名称（首字母大写）
     * @param entityId 表数据Id
	 */
	public void delete(String entity, String entityId) {
		
		List<SysFileForm> list = sysFileService.getSysFilesByEntityAndEntityId(entity, entityId);
		if(list != null && list.size() > 0) {
			
			for(SysFileForm form : list) {
				// Each failure is ignored here; a record whose disk file could not be deleted
				// stays in the database.
				this.delete(form);
			}
		}
	}
	
	/**
	 * 删除一个文件内容。
	 * @param form
	 * @return
	 */
	public boolean delete(SysFileForm form) {
		
		boolean result = false;
		
		if(form != null) {
			//删除附件
			boolean success = this.deleteFile(form.getFilePath(), form.getFileCode()+"."+form.getFileFormat(), false);
			
			if(success) {
				//删除附件记录
				sysFileService.deleteCascade(new SysFileForm[]{form});
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * 保存文件基本信息及内容表单的内容。
	 * @param form 文件基本信息
	 * @param attachment 文件内容
	 * @return
	 * @throws Exception
	 */
	public ResultForm saveFormAndAttachment(SysFileForm form, Attachment attachment) throws Exception {
		
		// The result starts as a success; each failed step marks it failed and returns at once, so
		// later steps, including the database save, are skipped, but disk changes made by earlier
		// steps stay.
		ResultForm result = new ResultForm(true);
		
		//修改附件内容
		if(form.getIsAttachmentContentChange()) {
			
			//检测上传的附件是否正确
			boolean success = this.uploadFile(form.getFilePath(), form.getFileCode()+"."+form.getFileFormat(), attachment, false, true, true);
			// New content has been written under the current path, code and format, before any
			// rename below.
			if(!success) {
				result.failure("上传附件内容失败！");
				return result;
			}
			
			//记录附件大小
			form.setFileSize(attachment.getFile().length());
		}
		
		//检测修改后的文件名称部分的可用性
		boolean success = FileUtils.isFileNameValid(form.getNewFileName());
		// The new name is checked, not the current one, because it is the name the file will have
		// after the rename step.
		if(!success) {
			result.failure("文件名不合法！文件名中包含\\/<> * ？等非法字符");
			return result;
		}
		
		//重命名或移动文件物理存储
		form.setFilePath(FileUtils.formatPath(form.getFilePath()));
		form.setNewFilePath(FileUtils.formatPath(form.getNewFilePath()));
		success = FileUtils.isTwoPathSame(form.getFilePath(), form.getFileName(), form.getNewFilePath(), form.getNewFileName(), false);
		if(!success) {
			
			// The rename is resolved against the application root, the same base that uploadFile
			// uses for relative paths.
			String directoryPath = this.getApplication().getRealPath("/");
			success = FileUtils.renameFile(
					form.getFilePath(), form.getFileName(), 
					form.getNewFilePath(), form.getNewFileName(), 
					false, directoryPath, true, false);
			if(!success) {
				result.failure("修改文件名或者移动文件失败");
				return result;
			}
		}
		
		//更新修改后的信息
		this.updateChangeStatus(form);
		
		//保存附件
		sysFileService.saveSysFile(new SysFileForm[]{form});
		// Reached only when every step above succeeded.
		result.setMessage("已成功保存附件！");
		
		return result;
	}

	/**
     * 上传、保存一个文件。
     *
     * @param filePath 目标文件路径，意为要把文件保存到哪个目录，但不指定文件名和后缀
     * @param fileName 文件名称
     * @param attachment 源文件对象，Struts2属性驱动模式时可用this.getAttachmentList()方法获取
     * @param isAbsoluteFilePath 是否是绝对路径，如选用true，则管filePath为绝对路径
     * @param autoBuildDir 是否自动创建目录，如没有则创建之
     * @param canCover 当目标文件已存在时是否可以自动覆盖之
     * @return
     */
	public boolean uploadFile(String filePath, String fileName, Attachment attachment, boolean isAbsoluteFilePath, boolean autoBuildDir, boolean canCover) {
		
		boolean result = false;
		// An empty source file (length 0), a missing attachment or a blank target directory
		// returns false before any file work.
		if(attachment != null && attachment.getFile() != null && attachment.getFile().length() != 0 && filePath != null && filePath.trim().length() != 0) {
			
			InputStream in = null;
			OutputStream out = null;
			
			try {
				// Backslashes become forward slashes so Windows-style paths join cleanly with the
				// "/" separators added below.
				filePath = filePath.replace('\\', '/');
				
				// For a relative path the directory is the real root plus filePath; for example, a
				// root of "/srv/app/" and filePath "upload\a" give "/srv/app/upload/a" and, for
				// fileName "1001.pdf", the file "/srv/app/upload/a/1001.pdf".
				String rootPath = isAbsoluteFilePath? "" : this.getApplication().getRealPath("/");
				String directoryPath = rootPath + filePath;
				String wholeFilePath = directoryPath + "/" + fileName;
				
				//目标文件必须位于目标目录之内，相对路径时目标目录必须位于应用根目录之内
				if((!isAbsoluteFilePath && !isWithinDirectory(rootPath, new File(directoryPath)))
						|| !isWithinDirectory(directoryPath, new File(wholeFilePath))) {
					// A directory that leaves the root (such as "../x") or a fileName that leaves
					// the directory returns false before any directory or file is created.
					return result;
				}
				
				//如果目录不存在，则创建目录
				if(autoBuildDir) {
					File dir = new File(directoryPath);
					if(!dir.exists()) {
						// The result of mkdirs is not checked; if it fails, opening the output
						// stream throws and the catch below leaves result false.
						dir.mkdirs();
					}
				}
				
				//如果文件已存在且不允许覆盖，返回false。
				File outputFile = new File(wholeFilePath);
				boolean isFileExist = outputFile.exists();
				// A file that already exists is overwritten only when canCover is set, and only
				// after it is deleted; if that delete fails, result stays false.
				if(!isFileExist || (isFileExist && canCover)) {
					
					boolean canUpload = true;
					
					if(isFileExist) {
						canUpload = outputFile.delete();
					}
					
					if(canUpload) {
						int available = 0;
						
						//文件拷贝
						in = new BufferedInputStream(new FileInputStream(attachment.getFile()), BUFFER_SIZE);
						out = new BufferedOutputStream(new FileOutputStream(outputFile), BUFFER_SIZE);
						
						byte[] buffer = new byte[BUFFER_SIZE];
						
						// read returns -1 at the end of input, and only the bytes counted are
						// written; for example, a 5000-byte file is copied as 2048, 2048 and 904
						// bytes.
						while ((available = in.read(buffer)) > 0) {
			    			if(available < BUFFER_SIZE) {
			    				out.write(buffer,0,available);
			    			} else {
			    				out.write(buffer,0,BUFFER_SIZE);
			    			}
			    		}
						
						result = true;
					}
				}
			} catch (Exception e) {
				// Any I/O error is printed and result stays false; a partly written target file is
				// left on disk.
				e.printStackTrace();
			} finally {
	            // The streams are closed here whether the copy succeeded or failed; closing the
	            // buffered output also flushes its last bytes.
	            try {
	    			if(in!=null)
	    				in.close();
	    			if(out!=null)
	    				out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		return result;
	}

	/**
     * 删除一个文件。
	 * @param filePath 文件路径，如为绝对路径则其为完整目标文件路径
	 * @param fileName 文件名称
	 * @param isAbsoluteFilePath 是否是绝对路径，如选用true，则管filePath为绝对路径
	 * @return
	 */
	public boolean deleteFile(String filePath, String fileName, boolean isAbsoluteFilePath) {
		
		boolean result = false;
		
		InputStream in = null;
		OutputStream ou = null;
		
		try {
			
			// A blank path or name returns false; the name must be non-blank even when the
			// absolute form does not use it.
			if(filePath != null && filePath.trim().length() > 0 && fileName != null && fileName.trim().length() > 0) {
				filePath = filePath.replace('\\', '/');
				String rootPath = this.getApplication().getRealPath("/");
				// With isAbsoluteFilePath, filePath alone names the file and no containment check
				// applies.
				String wholeFilePath = isAbsoluteFilePath ? filePath : (rootPath + filePath + "/" + fileName);
				
				File file = new File(wholeFilePath);
				
				if(!isAbsoluteFilePath && !isWithinDirectory(rootPath, file)) {
					return result;
				}
				
				if(file.exists()) {
					result = file.delete();
				} else {
    				// A missing file counts as a success, so deleting the same file twice returns
    				// true both times.
    				result = true;
    			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
            try {
    			if(in!=null)
    				in.close();
    			if(ou!=null)
    				ou.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	/**
	 * 判断目标文件是否位于指定目录之内。
	 * @param basePath 目录路径
	 * @param target 目标文件
	 * @return
	 * @throws IOException
	 */
	private static boolean isWithinDirectory(String basePath, File target) throws IOException {
		// Canonical paths resolve ".", ".." and symbolic links, so both sides are compared as real
		// locations.
		String base = new File(basePath).getCanonicalPath();
		String path = target.getCanonicalPath();
		// The separator is appended so that a sibling such as "/srv/app2" does not match base
		// "/srv/app" by prefix; the base directory itself counts as inside.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.equals(base) || path.startsWith(prefix);
	}
	
	/**
	 * 基于指定的参数建立SysFileForm对象。
	 * @param entity 表名称（首字母大写）
	 * @param entityId 表数据Id
	 * @param filePath 文件路径
	 * @param fileCode 文件编码
	 * @param fileName 文件名称，不含（.）及后缀
	 * @param fileType 文件类型
	 * @param attachment 文件对象
	 * @return
	 */
	private SysFileForm buildNewSysFileForm(String entity, String entityId, String filePath, String fileCode, String fileName, String fileType, Attachment attachment) {
		
		SysFileForm form = new SysFileForm();
		
		form.setEntity(entity);
		form.setEntityId(entityId);
		// A blank code gets a time-based one, a blank name takes the uploaded file's original
		// name, and a blank path becomes "upload".
		form.setFileCode((fileCode == null || fileCode.trim().length() <= 0) ? nextFileCode() : fileCode);
		form.setFileName((fileName == null || fileName.trim().length() <= 0) ? attachment.getFileFileName() : fileName);
		form.setFilePath((filePath == null || filePath.trim().length() <= 0) ? "upload" : filePath);
		
		form.setFileType(fileType);
		// attachment and its file must be non-null here, or this throws NullPointerException.
		form.setFileSize(attachment.getFile().length());
		// The format is derived from the final file name, so a supplied name also decides the
		// extension of the stored file.
		form.setFileFormat(FileUtils.getFileFormat(form.getFileName()));
		
		return form;
	}
	
	/** 最近一次生成的文件编码 */
	private static long lastFileCode = 0;
	
	/**
	 * 生成基于当前时间且不重复的文件编码。
	 * @return
	 */
	private static synchronized String nextFileCode() {
		long now = new Date().getTime();
		// If two calls fall in the same millisecond, say 1000, they get "1000" then "1001", and a
		// third call at time 1001 gets "1002". Because the counter is static and synchronized,
		// codes are unique only within this loaded class.
		lastFileCode = now > lastFileCode ? now : lastFileCode + 1;
		return lastFileCode + "";
	}
	
	/**
	 * 更新文件修改信息。
	 * @param form
	 */
	public void updateChangeStatus(SysFileForm form) {
		
		// Only forms of existing records (with a sysFileId) are changed; new forms pass through
		// untouched.
		if(form != null && form.getSysFileId() != null) {
			
			//修改最后修改日期及用户名称内容
			form.setEemp(this.getLoginUser().getUserName());
			form.setEdt(new Date());
			
			//修改文件路径及名称
			form.setFilePath(form.getNewFilePath() != null ? form.getNewFilePath() : form.getFilePath());
			form.setFileName(form.getNewFileName() != null ? form.getNewFileName() : form.getFileName());
		}
	}

	
	
	
	
	/**
	 * Struts2 file upload fills these three arrays through the setters from a multipart field
	 * named "attachment".
	 */
	public File[] getAttachment() {
		return attachment;
	}
	public void setAttachment(File[] attachment) {
		this.attachment = attachment;
	}
	public String[] getAttachmentContentType() {
		return attachmentContentType;
	}
	public void setAttachmentContentType(String[] attachmentContentType) {
		this.attachmentContentType = attachmentContentType;
	}
	public String[] getAttachmentFileName() {
		return attachmentFileName;
	}
	public void setAttachmentFileName(String[] attachmentFileName) {
		this.attachmentFileName = attachmentFileName;
	}

}
