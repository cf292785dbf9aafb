/*
 * Handles web requests that import shapefile data into a layer, restore a layer from a backup
 * archive, download an empty shapefile template, and list or delete stored import records. save
 * and dataRestore share one path: unpack an archive, read each .shp file, export the layer's
 * current rows into a backup shapefile, import or restore the read rows, zip the backup, save a
 * LayerImportForm record, then delete the unpacked files except zip archives. Each step's
 * MessageContext is put into a per-session map in DataOperationMessage.messageMap.
 * findProcessMessage reads that map while the work runs, and removeMessage drops it afterwards.
 */
package com.ixderio.agsupport.base.web.uploadMetadata;

import com.ixderio.ads.fw.common.form.Attachment;
import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.entity.LayerImport;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.ILayerImportService;
import com.ixderio.agsupport.base.utils.ReadSettingFilePath;
import com.ixderio.agsupport.base.web.LayerImport.form.LayerImportForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.data.DataExportOperation;
import com.ixderio.agsupport.data.DataImportOperation;
import com.ixderio.agsupport.data.ShapeFileOperation;
import com.ixderio.agsupport.data.impl.ArcSDEDataExportOperationImpl;
import com.ixderio.agsupport.data.impl.ArcSDEDataImportOperationImpl;
import com.ixderio.agsupport.data.impl.MessageContext;
import com.ixderio.agsupport.data.impl.ShapeFileField;
import com.ixderio.agsupport.data.impl.ShapeFileOperationImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * The methods below write their response directly and return null or "none", so these mapped
 * results are not reached through them.
 */
@Results({ @Result(name = "reload", location = "ag-sup-upload-metadata.action", type = "redirect"),
@Result(name = "success", location = "/agsupport/agcom/agsupport/LayerImport/LayerImport.jsp") })
public class AgSupUploadMetadataAction extends Ext3CrudActionSupport<LayerImportForm> {
	@Autowired
	private ILayerImportService layerImportService;
	@Autowired
	private IAgSupLayerService agSupLayerService;
	@Autowired
	private IAgSupDatasetService agSupDatasetService;
	@Autowired
	private IAgSupDatasourceService agSupDatasourceService;

	// Request model: prepareModel loads it by id or creates a new one, and list, save and
	// dataRestore set fields on it before passing it to the service.
	private LayerImportForm form;
	private Long id;
	// Record ids that delete removes.
	private Long[] ids;

	// Paging state: list fills it from the grid's request parameters, and the search service fills
	// it with results.
	private Page<LayerImportForm> page = new Page<LayerImportForm>();

	// Limits the search to the logged-in user's records by setting userId on the form first, then
	// writes the page as grid JSON.
	public String list() throws Exception {
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		form.setUserId(getLoginUserId());
		layerImportService.search(page, form);
		extRenderGridJson(page);
		return null;
	}

	public String input() throws Exception {
		extRenderFormJson(form);
		return null;
	}

	// Joins every MessageContext stored for this session into plain text, in the order save or
	// dataRestore added them to the LinkedHashMap; with no map registered the response is empty.
	public String findProcessMessage() {
		StringBuffer sb = new StringBuffer();
		String sessionId = super.getRequest().getSession().getId();
		Map m = (Map) DataOperationMessage.messageMap.get(sessionId);   
		if (m != null) {
			// Locks the map while iterating because another request thread may still be adding
			// entries; the synchronizedMap wrapper guards only single calls, not iteration.
			synchronized (m) {
				Collection<MessageContext> c = m.values();
				for (MessageContext mc : c) {
					sb.append(mc.toString());
				}
			}
		}
		renderText(sb.toString());
		return null;
	}

	// Builds an empty shapefile carrying the layer's fields and coordinate reference, zips its
	// folder, and streams the zip as an attachment.
	public String templateDownLoad() throws IOException {
		String tempId = getRequest().getParameter("layerId");
		// A missing or non-numeric layerId parameter makes parseLong throw.
		Long layerId = Long.parseLong(tempId);
		DataExportOperation deo = new ArcSDEDataExportOperationImpl(agSupDatasetService, agSupDatasourceService,agSupLayerService);
		String coorString = deo.findSeLayerCoordinateReference(layerId);
		String downLoadPath = ReadSettingFilePath.getSettingPath("downLoadPath");
		// The millisecond timestamp names both the folder and the files, so two requests for one
		// layer get separate folders unless they fall in the same millisecond.
		SimpleDateFormat sdFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		String myTime = sdFormat.format(new Date());
		File dir = new File(downLoadPath+"/"+layerId+"/"+myTime);
		if(!dir.exists()){
			dir.mkdirs();
		}
		ShapeFileOperation wsp = new ShapeFileOperationImpl(new File(downLoadPath+"/"+layerId+"/"+myTime+"/"+myTime+".shp"), coorString);
		List<ShapeFileField> fields = deo.findShapeFileField(layerId);
		boolean result=wsp.generateShapeFileTemplate(fields);
		if(result){
			String resultPath = downLoadPath+"/"+layerId+"/"+myTime+"/"+myTime+".zip";
			// Compresses the whole timestamp folder, and the zip is written into that same folder.
			ZipFileUtil.compress(downLoadPath+"/"+layerId+"/"+myTime, resultPath);
			String downloadFileName = myTime+".zip";
            ServletOutputStream sop = getResponse().getOutputStream();  
            getResponse().setContentType("application/octet-stream");   
            getResponse().setHeader("Content-Disposition","attachment; filename=\"" + downloadFileName + "\""); 
            InputStream is = new FileInputStream(resultPath);
            try {
            int length=0;  
            byte[] buffer=new byte[1024];  
            // Copies in 1 KB chunks until read returns -1 at end of file.
            while(is!=null&&(length=is.read(buffer))!=-1){  
                sop.write(buffer,0,length);  
            }
            sop.flush();
            sop.close();
            } finally {
            // The input stream is closed even when writing fails; the output stream is closed only
            // after a full copy.
            is.close();
            }
		}else{
			System.out.println("生成模板失败!");
			extRenderFailture();
		}
		return null;
	}

	// Uploads each attachment, unpacks it, and for every .shp found backs up the layer and imports
	// the rows. It then saves a history record and answers JSON whose success is true only when no
	// export or import returned a nonzero code.
	public String save() throws Exception {
		String sessionId = super.getRequest().getSession().getId();
		// A new ordered, synchronized map replaces any earlier one for this session, so
		// findProcessMessage shows only this run, in insertion order: UPLOAD, READSHP, BACKUP,
		// WRITESHP, IMPORT, SAVE.
		Map m = Collections.synchronizedMap(new LinkedHashMap());
		DataOperationMessage.messageMap.put(sessionId, m);
		
		MessageContext message = new MessageContext();
		m.put("UPLOAD", message);
		message.append("开始读取上传文件数据..\n");
		
		boolean upload = false;
		String rootPath = ReadSettingFilePath.getSettingPath("fileUploadPath");
		Long layerId = form.getLayerId();
		SimpleDateFormat sdFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		String myTime = sdFormat.format(new Date());
		
		// Uploads unpack under layerImport and backups go under layerBackup, both keyed by layer
		// id and this call's timestamp.
		String path = rootPath+"/layerImport/"+layerId+"/"+myTime;
		String outPath = rootPath+"/layerBackup/"+layerId+"/"+myTime;
		// Holds the last attachment's name, which becomes part of the record's file path.
		String fileName ="";
		List<Attachment> attachments = getAttachmentList();
		
		// Zero means success; otherwise it holds the last nonzero code returned by an export or
		// import.
		int operationFlag = 0;
		if (attachments != null && attachments.size() > 0) {
			for (Attachment attachment : attachments) {
				fileName = attachment.getFileFileName();
				upload = uploadFile(path, fileName, attachment, true, true, true);
				// The first failed upload ends the request with success false, and no record is
				// saved.
				if (!upload) {//上传文件失败
					message.append("上传文件数据失败..\n");
					renderHtml("{'success':false}");
					return "none";
				}
				message.append("上传文件成功..\n");
				// The archive unpacks into the folder it was uploaded to, and every file under
				// that folder, at any depth, is then scanned.
				UnZipFileUtil.decompression(path+"/"+fileName, path);
				File currDir = new File(path);
				Collection<File> allFile = FindFileUtils.findAllChildFile(currDir);
				Iterator<File> it = allFile.iterator();
				while(it.hasNext()){
					File file = it.next();
					String findFileName = file.getName();
					// Extension is the text after the last dot, lower-cased, so "data.SHP" gives
					// "shp"; a name without a dot gives the whole name.
					String fileType = findFileName.substring(findFileName.lastIndexOf(".") + 1, findFileName
					.length()).toLowerCase();
					if(fileType.equals("shp")){
						
						message.append("读取SHP文件数据..\n");
						
						ShapeFileOperation op = new ShapeFileOperationImpl(file);
						m.put("READSHP", op.getMessageContext());
						List<Map<String,String>> data = op.readShapeFile();
						
						message.append("读取SHP文件数据完成..\n");
						
						File outFile = new File(outPath);
						if(!outFile.exists()){
							outFile.mkdirs();
						}
						DataExportOperation deo = new ArcSDEDataExportOperationImpl(agSupDatasetService, agSupDatasourceService,agSupLayerService);
						m.put("BACKUP", deo.getMessageContext());
						// The target layer's field definitions set the backup shapefile's columns.
						List<ShapeFileField> fields = deo.findShapeFileField(layerId);
						List<Map<String, String>> backUpdataList = new ArrayList<Map<String, String>>();
						// Exports the layer's current rows before the import, so the backup holds
						// the state the import replaces.
						int expFlag = deo.dataExport(backUpdataList,layerId);
						// Status 2 marks a failed backup; break leaves only the file loop, so the
						// next attachment is still processed and the record is still saved.
						if(expFlag != 0){
							operationFlag = expFlag;
							form.setStatus(new Long(2));
							System.out.println("导出备份数据发生错误，错误代码："+expFlag);
							break;
						}
						String coorString = deo.findSeLayerCoordinateReference(layerId);
						ShapeFileOperation wsp = new ShapeFileOperationImpl(new File(outPath+"/"+myTime+".shp"), coorString);
						m.put("WRITESHP", wsp.getMessageContext());
						wsp.writeShapeFile(fields, backUpdataList);
						
						DataImportOperation dio = new ArcSDEDataImportOperationImpl(agSupDatasetService, agSupDatasourceService, agSupLayerService);
						m.put("IMPORT", dio.getMessageContext());
						// Status 3 marks a failed import; unlike a failed export, the loop goes on
						// to other .shp files.
						int impFlag = dio.dataImport(data, layerId);
						if(impFlag != 0){
							operationFlag = impFlag;
							form.setStatus(new Long(3));
							System.out.println("导入数据发生错误，错误代码："+impFlag);
						}
						// The zip is written inside outPath itself.
						ZipFileUtil.compress(outPath, outPath+"/"+myTime+".zip");
					}
				}
			}
			
		}
		
		// SAVE is added last so its lines come after all other steps in the progress text.
		MessageContext last = new MessageContext();
		m.put("SAVE", last);
		last.append(operationFlag == 0 ? "数据导入成功..保存此次操作到图层版本管理库\n" : "数据导入失败..保存此次操作到图层版本管理库\n");
		
		form.setUserId(getLoginUserId());
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currTime=sdf.format(new Date());
		// Formatting and then parsing drops the milliseconds from the stored time.
		form.setTime(sdf.parse(currTime));
		form.setBackupFileName(rootPath+"/layerBackup/"+layerId+"/"+myTime+"/"+myTime+".zip");
		form.setFileName(rootPath+"/layerImport/"+layerId+"/"+myTime+"/"+fileName);
		// Status 0 is set only on success; otherwise the 2 or 3 set above stays.
		if(operationFlag == 0){
			form.setStatus(new Long(0));
		}
		StringBuffer mess = new StringBuffer();
		Collection<MessageContext> c = m.values();
		for (MessageContext mc : c) {
			mess.append(mc.toString());
		}
		// The whole message log becomes the record's reason.
		form.setReason(mess.toString());
		// The owning organisation is taken from the layer loaded by id.
		form.setOrgId(agSupLayerService.get(layerId).getOwner());
		layerImportService.save(form);
		
		
		// Removes unpacked and backup files but skips zip archives, so the uploaded zip and the
		// recorded backup zip stay on disk.
		deleteFileByPath(path);
		deleteFileByPath(outPath);
		
		// Appended after the record is saved, so this line shows in findProcessMessage but not in
		// the stored reason.
		last.append("保存成功，操作完成\n");
		
		renderHtml("{'success':" + (operationFlag == 0) + "}");
		return "none";
	}

	// Restores a layer from the backup zip named by backUpFileName. It takes the same read,
	// back-up, write and record steps as save, but calls dataRestore instead of dataImport and
	// answers with the framework's success or failure render.
	public String dataRestore() throws Exception {
		String backUpFileName = getRequest().getParameter("backUpFileName");
		Long layerId = Long.parseLong(getRequest().getParameter("layerId"));
		// The text after the last slash; with no slash it is the whole parameter.
		String fileName = backUpFileName.substring(backUpFileName.lastIndexOf("/") + 1, backUpFileName
				.length());
		SimpleDateFormat sdFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		String myTime = sdFormat.format(new Date());
		String rootPath = ReadSettingFilePath.getSettingPath("fileUploadPath");
		String path = rootPath+"/layerImport/"+layerId+"/"+myTime;
		String outPath = rootPath+"/layerBackup/"+layerId+"/"+myTime;
		// Rejects any backup path whose canonical form does not lie under the configured
		// layerBackup folder, before anything is unpacked.
		if(!isInsideDir(new File(rootPath+"/layerBackup"), new File(backUpFileName))){
			extRenderFailture();
			return null;
		}
		UnZipFileUtil.decompression(backUpFileName, path);
		File currDir = new File(path);
		Collection<File> allFile = FindFileUtils.findAllChildFile(currDir);
		int operationFlag = 0;
		
		String sessionId = super.getRequest().getSession().getId();
		Map m = Collections.synchronizedMap(new LinkedHashMap());
		DataOperationMessage.messageMap.put(sessionId, m);
		
		// This MessageContext is never put into the map, so its lines appear neither in the
		// progress text nor in the reason.
		MessageContext message = new MessageContext();
		Iterator<File> it = allFile.iterator();
		while(it.hasNext()){
			File file = it.next();
			String findFileName = file.getName();
			String fileType = findFileName.substring(findFileName.lastIndexOf(".") + 1, findFileName
			.length()).toLowerCase();
			if(!fileType.equals("shp")){
				continue;
			}

			message.append("读取SHP文件数据..\n");
			
			ShapeFileOperation op = new ShapeFileOperationImpl(file);
			m.put("READSHP", op.getMessageContext());
			List<Map<String,String>> data = op.readShapeFile();
			
			message.append("读取SHP文件数据完成..\n");

			File outFile = new File(outPath);
			if(!outFile.exists()){
				outFile.mkdirs();
			}
			DataExportOperation deo = new ArcSDEDataExportOperationImpl(agSupDatasetService, agSupDatasourceService, agSupLayerService);
			m.put("BACKUP", deo.getMessageContext());
			List<ShapeFileField> fields = deo.findShapeFileField(layerId);
			List<Map<String, String>> backUpdataList = new ArrayList<Map<String, String>>();
			int expFlag = deo.dataExport(backUpdataList,layerId);
			if(expFlag != 0){
				operationFlag = expFlag;
				form.setStatus(new Long(2));
				System.out.println("导出备份数据发生错误，错误代码："+expFlag);
				// Leaves the loop; the record is still saved with status 2.
				break;
			}
			String coorString = deo.findSeLayerCoordinateReference(layerId);
			ShapeFileOperation wsp = new ShapeFileOperationImpl(new File(outPath+"/"+myTime+".shp"), coorString);
			m.put("WRITESHP", wsp.getMessageContext());
			wsp.writeShapeFile(fields, backUpdataList);
			
			DataImportOperation dio = new ArcSDEDataImportOperationImpl(agSupDatasetService, agSupDatasourceService, agSupLayerService);
			m.put("IMPORT", dio.getMessageContext());
			int impFlag = dio.dataRestore(data, layerId);
			if(impFlag != 0){
				operationFlag = impFlag;
				form.setStatus(new Long(3));
				System.out.println("导入数据发生错误，错误代码："+impFlag);
			}
			ZipFileUtil.compress(outPath, outPath+"/"+myTime+".zip");
		}
		MessageContext last = new MessageContext();
		m.put("SAVE", last);
		last.append(operationFlag == 0 ? "数据导入成功..保存此次操作到图层版本管理库\n" : "数据导入失败..保存此次操作到图层版本管理库\n");
		
		// The layer id comes from the request parameter, not the bound form.
		form.setLayerId(layerId);
		form.setUserId(getLoginUserId());
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currTime=sdf.format(new Date());
		form.setTime(sdf.parse(currTime));
		form.setBackupFileName(outPath+"/"+myTime+".zip");
		// Records the backup zip's own file name under the unpack folder.
		form.setFileName(path+"/"+fileName);
		if(operationFlag == 0){
			form.setStatus(new Long(0));
		}
		StringBuffer mess = new StringBuffer();
		Collection<MessageContext> c = m.values();
		for (MessageContext mc : c) {
			mess.append(mc.toString());
		}
		form.setReason(mess.toString());
		form.setOrgId(agSupLayerService.get(layerId).getOwner());
		layerImportService.save(form);
		
		deleteFileByPath(path);
		deleteFileByPath(outPath);
		
		last.append("保存成功，操作完成\n");
		if(operationFlag == 0){
			extRenderSuccess();
		}else{
			extRenderFailture();
		}
		return null;
	}
	
	// Compares canonical paths, which resolve ".." and symbolic links. Appending a separator keeps
	// a sibling such as "layerBackupOld" from matching "layerBackup", and baseDir itself does not
	// match either.
	public static boolean isInsideDir(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		if(!basePath.endsWith(File.separator)){
			basePath = basePath + File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}
	
	// Drops this session's message map, after which findProcessMessage returns empty text.
	public String removeMessage(){
		String sessionId = super.getRequest().getSession().getId();
		DataOperationMessage.messageMap.remove(sessionId);
		return null;
	}

	// Deletes every file under path at any depth unless its extension is zip; folders stay, and a
	// missing path deletes nothing.
	public void deleteFileByPath(String path){
		File fileDir = new File(path);
		Collection<File> findFile = FindFileUtils.findAllChildFile(fileDir);
		Iterator<File> it = findFile.iterator();
		while(it.hasNext()){
			File file = it.next();
			String findFileName = file.getName();
			String fileType = findFileName.substring(findFileName.lastIndexOf(".") + 1, findFileName
			.length()).toLowerCase();
			if("zip".equals(fileType)){
				continue;
			}
			if(file.exists()){
				file.delete();
			}
		}
	}
	
	// Deletes the import records whose ids were bound from the request.
	public String delete() throws Exception {
		layerImportService.delete(ids);
		extRenderSuccess();
		return null;
	}

	// Loads the record when an id was bound, otherwise starts an empty form.
	protected void prepareModel() throws Exception {
		if (id != null) {
			form = layerImportService.get(id);
		} else {
			form = new LayerImportForm();
		}
	}

	@Override
	public LayerImportForm getModel() {
		return form;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long[] getIds() {
		return ids;
	}

	public void setIds(Long[] ids) {
		this.ids = ids;
	}

	public Page<LayerImportForm> getPage() {
		return page;
	}

	public void setPage(Page<LayerImportForm> page) {
		this.page = page;
	}

}
