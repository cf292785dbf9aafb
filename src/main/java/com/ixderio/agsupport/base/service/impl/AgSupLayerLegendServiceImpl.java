/*
 * Spring transactional service for layer legends. It does create, read and delete of legend
 * records through the legend DAO and converter. It builds a lazily expanded tree of organisations,
 * datasets and layers for a user. It lists a layer's tables with labels taken from a WMS
 * capabilities document, and it downloads a PNG legend image, optionally cropped, to a file path.
 * The tree method is called once per expanded node: a pid of -1 yields organisation nodes, and
 * each node's dirType tells the next call whether pid names an organisation ("0") or a dataset.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.common.extmodel.BasicCombo;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.convert.AgSupLayerLegendConvertor;
import com.ixderio.agsupport.base.dao.AgSupDatasetDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.dao.AgSupLayerLegendDao;
import com.ixderio.agsupport.base.dao.AgSupProjectLayerDao;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupLayerLegend;
import com.ixderio.agsupport.base.service.IAgSupLayerLegendService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.utils.ReadUrlUtil;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.legend.form.AgSupLayerLegendForm;
import com.ixderio.agsupport.common.extmodel.ExtNoCheckTreeNode;
import com.ixderio.agsupport.common.extmodel.ExtNotLeafNode;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AgSupLayerLegendServiceImpl implements IAgSupLayerLegendService{

	@Autowired
	private IAgSupLayerService agSupLayerService;
	
	@Autowired
	private AgSupLayerDao agSupLayerDao;
	
	@Autowired
	private IOmOrgService omOrgService;
	
	@Autowired
	private AgSupDatasetDao agSupDatasetDao;
	
	@Autowired
	private AgSupProjectLayerDao agSupProjectLayerDao;
	
	@Autowired
	private AgSupLayerLegendDao agSupLayerLegendDao;
	
	@Override
	public void delete(Long... ids) {
		agSupLayerLegendDao.delete(ids);
	}

	@Override
	public AgSupLayerLegendForm get(Long id) {
		return AgSupLayerLegendConvertor.convertVoToForm(agSupLayerLegendDao.get(id));
	}

	/**
	 * Saves each form in turn through save(form), so each one gets its generated id written back.
	 */
	@Override
	public void save(AgSupLayerLegendForm... forms) {
		for(AgSupLayerLegendForm form : forms) {
			save(form);
		}
		
	}

	@Override
	public Page<AgSupLayerLegendForm> search(
			Page<AgSupLayerLegendForm> page,
			AgSupLayerLegendForm form) {
		return null;
	}

	/**
	 * Returns one level of the tree per call. Organisation and dataset nodes appear only when they
	 * lead to at least one layer of layerType, and organisations appear only when the login user
	 * manages them.
	 */
	@Override
	public List<ExtNotLeafNode> getLayerLegendDefaultOrgLayerTree(
			Long loginUserId, Long pid, String layerType, String dirType) {
		List<ExtNotLeafNode> dataFormList = new ArrayList<ExtNotLeafNode>();
		
		//获取所有指定类型的图层的数据集分类树
		Map<Long,AgSupDataset> datasetMap = new HashMap<Long, AgSupDataset>();
		Map<Long,OmOrgForm> orgMap = new HashMap<Long, OmOrgForm>();
		// Holds every dataset that has a layer of layerType, keyed by dataset id. It is reused
		// below to filter the dataset level.
		datasetMap = agSupProjectLayerDao.getAllDatasetByLayerType(layerType);
		Iterator iter = datasetMap.keySet().iterator();
		while (iter.hasNext()) {
			Long key = (Long) iter.next();
			AgSupDataset dataset = datasetMap.get(key);
			// Each dataset's owner is looked up as an organisation. orgMap keeps one entry per
			// organisation id, so two datasets with the same owner produce a single organisation
			// node.
			OmOrgForm omOrgForm = omOrgService.getOrg(dataset.getOwner());
			if(null == orgMap.get(omOrgForm.getOrgId())) {
				orgMap.put(omOrgForm.getOrgId(), omOrgForm);
			}
		}
		
		//获取普通用户管理的机构
		Map<Long,OmOrgForm> adminOrgMap = omOrgService.getManageOrgs(loginUserId);
		
		if(pid == -1) {
			Iterator iter1 = orgMap.keySet().iterator();
			while (iter1.hasNext()) {
				Long key = (Long) iter1.next();
				// Only organisations also present in the user's managed map become nodes. dirType
				// "0" lets a later call with this organisation's id as pid take the dataset
				// branch.
				if(adminOrgMap.get(key) != null) {
					OmOrgForm omOrgForm = orgMap.get(key);
					//设置分类节点
					ExtNoCheckTreeNode layerNode = new ExtNoCheckTreeNode();
					layerNode.setId("ORG#"+omOrgForm.getOrgId()+"#"+pid);
					layerNode.setText(omOrgForm.getOrgName());
					layerNode.setDirType("0");
					layerNode.setExpanded(true);
					layerNode.setLeaf(false);
					layerNode.setIconCls("folder");
					dataFormList.add(layerNode);
				}
			}
		} else {
			// Here pid is an organisation id. Owned datasets without any layer of layerType are
			// skipped because they are absent from datasetMap.
			if(dirType != null && "0".equals(dirType)) {
				//获取分类下的数据集树
				List<AgSupDataset> datasetList = agSupDatasetDao.queryDatasetByOwner(pid);
				if(datasetList != null && datasetList.size() > 0) {
					for(AgSupDataset dataset : datasetList) {
						if(datasetMap != null && datasetMap.size() > 0) {
							if(datasetMap.get(dataset.getId()) != null) {
								//设置数据集节点
								ExtNoCheckTreeNode layerNode = new ExtNoCheckTreeNode();
								layerNode.setId("ORG#"+dataset.getId()+"#"+pid);
								// Prefers the Chinese name, falling back to datasetName when it is
								// null or empty.
								if(dataset.getDatasetNameCn() != null && !"".equals(dataset.getDatasetNameCn())) {
									layerNode.setText(dataset.getDatasetNameCn());
								} else {
									layerNode.setText(dataset.getDatasetName());
								}
								// dirType "1" sends the next call for this node to the layer
								// branch, where pid is read as a dataset id.
								layerNode.setDirType("1");
								layerNode.setExpanded(true);
								layerNode.setLeaf(false);
								layerNode.setIconCls("folder");
								dataFormList.add(layerNode);
							}
						}
					}
				}
			} else {
				// Any dirType other than "0", including null, treats pid as a dataset id. Its
				// layers of layerType become leaf nodes with dirType "-1".
				List<AgSupLayer> layerList = agSupLayerDao.getLayersByDatasetId(pid,layerType);
				if(layerList != null && layerList.size() > 0) {
					for(AgSupLayer layer : layerList) {
						//设置图层节点
						ExtNoCheckTreeNode layerNode = new ExtNoCheckTreeNode();
						layerNode.setId("LAYER#"+layer.getId()+"#"+pid);
						layerNode.setText(layer.getLayerName());
						layerNode.setDirType("-1");
						layerNode.setLayerType(layer.getLayerType());
						layerNode.setLeaf(true);
						layerNode.setIconCls("file");
						dataFormList.add(layerNode);
					}
				}
			}
		}
		
		return dataFormList;
	}

	/**
	 * Builds label/value pairs for a layer's tables.
	 */
	@Override
	public List<BasicCombo> getLayerTable(Long layerId) {
		List<BasicCombo> rtnList = new ArrayList<BasicCombo>();
		AgSupLayerForm form = agSupLayerService.get(layerId);
		String url = form.getTileUrl();
		String layerTable = form.getLayerTable();

		// Layer types "1" and "7" return the stored layerTable as one combo, with no network
		// request.
		if(("1").equals(form.getLayerType())||("7").equals(form.getLayerType())){
			BasicCombo combo = new BasicCombo();
			combo.setLabel(layerTable);
			combo.setValue(layerTable);
			rtnList.add(combo);
			return rtnList;
		}
		StringBuffer readUrl = new StringBuffer();
		readUrl.append(url);
		// Other types fetch the capabilities document at tileUrl plus "?request=getcapabilities",
		// which ReadUrlUtil turns into a table-name to label map.
		readUrl.append("?request=getcapabilities");
		Map<String, String> map = ReadUrlUtil.queryWMSLayerTable(readUrl.toString());
		// layerTable is comma separated. For example, "roads,rivers" yields two combos whose
		// values are the names and whose labels are whatever the capabilities map holds for each
		// name.
		String[] table = layerTable.split(",");
		if(table!= null && table.length > 0){
			for(String tb :table){
				BasicCombo combo = new BasicCombo();
				combo.setLabel(map.get(tb));
				combo.setValue(tb);
				rtnList.add(combo);
			}
		}else{
			return rtnList;
		}
		return rtnList;
	}

	@Override
	public String getLegendUrl(String serviceUrl, String layerTable) {
		StringBuffer readUrl = new StringBuffer();
		readUrl.append(serviceUrl);
		readUrl.append("?request=getcapabilities");
		return ReadUrlUtil.queryWMSLegendUrl(readUrl.toString(), layerTable);
	}

	@Override
	public Boolean saveCutLegend(AgSupLayerLegendForm form) {
		if(form != null){
			URL url = null;
			InputStream is = null;
			ImageInputStream iis = null;
			try {
				url = new URL(form.getServiceUrl());
				URLConnection URLconnection = url.openConnection(); 
				HttpURLConnection httpConnection = (HttpURLConnection)URLconnection;
				// The connect timeout is 3000 ms and the read timeout is 2000 ms, so a slow legend
				// server fails this call rather than blocking it.
				int initialTimeout = 3000;
				int readTimeout = 2000; 
				httpConnection.setConnectTimeout(initialTimeout); 
				httpConnection.setReadTimeout(readTimeout);  
				int responseCode = httpConnection.getResponseCode();
				// 4.判断响应码是否是200
				if (responseCode == HttpURLConnection.HTTP_OK) {
					is = httpConnection.getInputStream();
					// Uses the first registered PNG reader, so the response body must be PNG data.
					Iterator<ImageReader> it = ImageIO.getImageReadersByFormatName("png");
				    ImageReader reader = it.next();
				    // 获取图片流    
				    iis = ImageIO.createImageInputStream(is); 
				    // 输入源 
				    reader.setInput(iis, true); 
				    //图片剪切
				    BufferedImage bi = null;
					// Crops only when both W and H are set, and then X1 and Y1 must be set too.
					// For example, x1=10, y1=20, w=100, h=50 reads the 100x50 region whose
					// top-left corner is at (10,20).
					if(form.getW() != null && form.getH() != null){
						ImageReadParam param = reader.getDefaultReadParam(); 
						Rectangle rect = new Rectangle(form.getX1().intValue(), form.getY1().intValue(), form.getW().intValue(), form.getH().intValue()); 
						// 设置读取的剪切区域
						param.setSourceRegion(rect);
						bi = reader.read(0, param);
					} else {
						bi = reader.read(0);
					}
					// 保存新图片
					ImageIO.write(bi, "png", new File(form.getLegendPath()));
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Both streams are closed even after the successful return. A failure while
				// closing is only printed and does not change the result.
				try {
					if(is != null) {
						is.close();
					}
					if(iis != null) {
						iis.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	@Override
	public void save(AgSupLayerLegendForm form) {
		if(form != null){
			AgSupLayerLegend entity = null;
			if(null != form && form.getId() != null){
				entity = agSupLayerLegendDao.get(form.getId());
			}else{
				entity = new AgSupLayerLegend();
			}
			AgSupLayerLegendConvertor.convertFormToVo(form, entity);
			agSupLayerLegendDao.save(entity);
			form.setId(entity.getId());
		}
		
	}

	@Override
	public List<AgSupLayerLegendForm> searchNoPage(AgSupLayerLegendForm form) {
		StringBuffer hql=null;
		List values = new ArrayList();
		if(form.getLayerId()!= null && (form.getLayerTable() != null) && !("").equals(form.getLayerTable())){
			hql = new StringBuffer("from AgSupLayerLegend ps where ps.layerId = ? and ps.layerTable = ? ");
			values.add(form.getLayerId());
			values.add(form.getLayerTable());
			List<AgSupLayerLegend> voList = agSupLayerLegendDao.find(hql.toString(), values);
			List<AgSupLayerLegendForm> rtnList = AgSupLayerLegendConvertor.convertVoListToFormList(voList);
			// A null result from the converter also becomes an empty list, so callers never
			// receive null here.
			if(rtnList != null){
				return rtnList;
			}
		}
		return new ArrayList<AgSupLayerLegendForm>();
	}

}
