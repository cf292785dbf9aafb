/*
 * Builds the directory-and-layer trees that a client tree widget displays, in two shapes:
 * hand-built JavaScript object-literal text in StringBuffers, and lists of DirLayerTree beans. The
 * text builders walk flat DAO rows and hang each child under its parent through maps keyed by the
 * parent id, so they depend on the order in which rows arrive. getDirTypeInfo(String,long) chains
 * getLayerInfo with two passes of the map form of getDirTypeInfo to lift layers up through
 * directory levels. The bean builders start at the root directories and recurse downward, adding
 * layer leaves whose userdata comes from project-layer rows and, for the management tree, from
 * per-layer vector grouping settings.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.spatial.bean.AgLayerTreeUserData;
import com.ixderio.agcom.system.bean.DirLayerTree;
import com.ixderio.agcom.system.bean.DirType;
import com.ixderio.agcom.system.bean.Layer;
import com.ixderio.agcom.system.bean.ProjectLayer;
import com.ixderio.agcom.system.bean.VectorLayer;
import com.ixderio.agcom.system.dao.AgComDirTypeDao;
import com.ixderio.agcom.system.dao.AgComLayerDao;
import com.ixderio.agcom.system.dao.AgComProjectDao;
import com.ixderio.agcom.system.service.IAgComDirTypeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComDirTypeServiceImpl implements IAgComDirTypeService {

	/**
	 * The directory DAO supplies directory rows, the layer DAO supplies layer rows filtered by
	 * directory, user, project or availability, and the project DAO supplies the project-layer
	 * rows that give layer nodes their ids, scales and default visibility.
	 */
	@Autowired
	private AgComDirTypeDao agComDirTypeDao;
	@Autowired
	private AgComLayerDao agComLayerDao;
	@Autowired
	private AgComProjectDao agComProjectDao;

	/**
	 * Returns comma-separated top-level nodes without surrounding brackets. When state is "all",
	 * every directory for the user is read; otherwise only rows matching state are read.
	 */
	@Override
	public StringBuffer getResourceCatalog(String dirId, String userId,
			String state) {
		List<DirType> rcList = null;
		// state must be non-null, because equals is called on it directly.
		if (state.equals("all")) {
			rcList = agComDirTypeDao.getResourceCatalogByAll(dirId, userId);
		} else {
			rcList = agComDirTypeDao
					.getResourceCatalog(dirId, userId, state);
		}
		// Raw map from a parent id (as a string) to the text of children that have already been
		// seen but not yet placed. Values become plain Strings once a second sibling is joined in.
		Map tempMap = new HashMap();
		StringBuffer rs = new StringBuffer();
		for (int i = 0; i < rcList.size(); i++) {
			DirType dirType = rcList.get(i);
			// The id is turned into a string so it matches the string keys in tempMap and the
			// string dependId values stored there.
			String id = dirType.getId() + "";
			String name = escapeJs(dirType.getItemName());
			String dependId = dirType.getDependId() != null ? dirType
					.getDependId() + "" : null;
			long itemType = dirType.getItemType();

			StringBuffer js = new StringBuffer();
			// A row of item type 2 lists its own layers, read for this directory and user. It is
			// marked child:"1" so the widget treats it as expandable.
			if (itemType == 2) {
				List<Layer> layers = null;
				layers = agComLayerDao
						.getLayersByDirIdAndUserId(id, userId);
				// json-lib serialises each Layer bean's properties into a JSON array, which is
				// appended as literal text.
				net.sf.json.JSONArray json = net.sf.json.JSONArray
						.fromObject(layers);
				js.append("{id:").append("\"").append(id).append("\",text:")
						.append("\"").append(name).append("\"")
						.append(",child:\"1\"").append(",item:").append(json);
			} else {
				js.append("{id:").append("\"").append(id).append("\",text:")
						.append("\"").append(name).append("\"");
			}

			// Children are attached only if they came before this row. For example, rows [C(id 5,
			// parent 3), P(id 3, parent 0)] first store C under "3", then emit
			// {id:"3",text:"P",item:[{id:"5",text:"C"}]}. A child that arrives after its parent
			// stays in tempMap and never reaches the output.
			if (tempMap.containsKey(id)) {
				js.append(",item:[").append(tempMap.get(id)).append("]}");
				tempMap.remove(id);
			} else {
				js.append("}");
			}

			// A row with no parent, or with parent "0", is top-level and goes straight into the
			// result. Every other row waits in tempMap for its parent.
			if (dependId == null || dependId.equals("0")) {
				// The trailing comma depends on whether this row is the last row of the whole
				// list, not the last top-level row.
				if (i != rcList.size() - 1) {
					rs.append(js.append(","));
				} else {
					rs.append(js);
				}
			} else {
				if (tempMap.containsKey(dependId)) {
					// Siblings under the same parent are joined with commas in arrival order,
					// ready to be wrapped in item:[...] when the parent row appears.
					tempMap.put(dependId, tempMap.get(dependId) + "," + js.toString());
				} else {
					tempMap.put(dependId, js.toString());
				}
			}
		}
		return rs;
	}

	/**
	 * Same assembly as getResourceCatalog. The only difference is that the layers of item-type-2
	 * directories are narrowed by queryLayerName in the DAO query.
	 */
	@Override
	public StringBuffer getResourceCatalogByLayerName(String dirId,
			String userId, String state, String queryLayerName) {
		List<DirType> rcList = null;
		if (state.equals("all")) {
			rcList = agComDirTypeDao.getResourceCatalogByAll(dirId, userId);
		} else {
			rcList = agComDirTypeDao
					.getResourceCatalog(dirId, userId, state);
		}
		Map tempMap = new HashMap();
		StringBuffer rs = new StringBuffer();
		for (int i = 0; i < rcList.size(); i++) {
			DirType dirType = rcList.get(i);
			String id = dirType.getId() + "";
			String name = escapeJs(dirType.getItemName());
			String dependId = dirType.getDependId() != null ? dirType
					.getDependId() + "" : null;
			long itemType = dirType.getItemType();

			StringBuffer js = new StringBuffer();
			if (itemType == 2) {
				List<Layer> layers = null;
				// Directories whose filtered layer list is empty still appear, with an empty item
				// array.
				layers = agComLayerDao
						.getLayersByDirIdUserIdLayerName(id, userId,queryLayerName);
				net.sf.json.JSONArray json = net.sf.json.JSONArray
						.fromObject(layers);
				js.append("{id:").append("\"").append(id).append("\",text:")
						.append("\"").append(name).append("\"")
						.append(",child:\"1\"").append(",item:").append(json);
			} else {
				js.append("{id:").append("\"").append(id).append("\",text:")
						.append("\"").append(name).append("\"");
			}

			if (tempMap.containsKey(id)) {
				js.append(",item:[").append(tempMap.get(id)).append("]}");
				tempMap.remove(id);
			} else {
				js.append("}");
			}

			if (dependId == null || dependId.equals("0")) {
				if (i != rcList.size() - 1) {
					rs.append(js.append(","));
				} else {
					rs.append(js);
				}
			} else {
				if (tempMap.containsKey(dependId)) {
					tempMap.put(dependId, tempMap.get(dependId) + "," + js.toString());
				} else {
					tempMap.put(dependId, js.toString());
				}
			}
		}
		return rs;
	}

	/**
	 * Nests layers under up to three directory levels. getLayerInfo groups layer nodes by their
	 * directory id, and each getDirTypeInfo(Map) pass wraps the current directories and regroups
	 * them under their parent ids. The last level is then read and emitted here as comma-separated
	 * top-level nodes.
	 */
	@Override
	public StringBuffer getDirTypeInfo(String projectIds, long userId) {
		Map<Long, StringBuffer> tempMap = getLayerInfo(projectIds, userId);
		Map<Long, StringBuffer> tempMap_d3 = getDirTypeInfo(tempMap);
		Map<Long, StringBuffer> tempMap_d2 = getDirTypeInfo(tempMap_d3);
		StringBuffer js = new StringBuffer();
		// The keys left after the second pass are the ids of the outermost directories to fetch.
		String dirTypeIds = MapKetToString(tempMap_d2);
		List<DirType> dirList = agComDirTypeDao
				.getProjectDirTypeByIds(dirTypeIds);
		for (int i = 0; i < dirList.size(); i++) {
			DirType dirType = dirList.get(i);
			long id = dirType.getId();
			// Names on this path are appended without escapeJs, so quotes in a name go into the
			// text unchanged.
			String name = dirType.getItemName();

			js.append("{id:").append("\"").append(id).append("\",text:")
					.append("\"").append(name).append("\"");

			// The second pass is expected to have left children under each of these ids.
			// Directories without an entry become plain leaf nodes.
			if (tempMap_d2.containsKey(id)) {
				js.append(",item:[").append(tempMap_d2.get(id)).append("]}");
				tempMap_d2.remove(id);
			} else {
				js.append("}");
			}
			// This join is positional, so every fetched directory except the last one is followed
			// by a comma.
			if (i < dirList.size() - 1) {
				js.append(",");
			}
		}
		return js;
	}

	@Override
	public Map getDirTypeInfo(Map dirMap) {
		StringBuffer js = null;
		Map<Long, StringBuffer> tempMap = dirMap;
		// The SQL id list is built from the current keys, so only directories that already have
		// content are fetched.
		String dirTypeIds = MapKetToString(tempMap);
		List<DirType> dirList = agComDirTypeDao
				.getProjectDirTypeByIds(dirTypeIds);
		for (int i = 0; i < dirList.size(); i++) {
			DirType dirType = dirList.get(i);
			long id = dirType.getId();
			String name = dirType.getItemName();
			long dependId = dirType.getDependId();

			js = new StringBuffer();
			js.append("{id:").append("\"").append(id).append("\",text:")
					.append("\"").append(name).append("\"");

			if (tempMap.containsKey(id)) {
				js.append(",item:[").append(tempMap.get(id)).append("]}");
				tempMap.remove(id);
			} else {
				js.append("}");
			}

			// The parent's existing buffer is appended to in place. Removing it and putting it
			// back stores the same object again.
			if (tempMap.containsKey(dependId)) {
				StringBuffer newJs = tempMap.get(dependId).append(",").append(
						js);
				tempMap.remove(dependId);
				tempMap.put(dependId, newJs);
			} else {
				tempMap.put(dependId, js);
			}
		}
		return tempMap;
	}

	@Override
	public Map getLayerInfo(String projectIds, long userId) {
		Map<Long, StringBuffer> tempMap = new HashMap<Long, StringBuffer>();
		StringBuffer js = null;

		List<ProjectLayer> proLryList = null;
		proLryList = agComProjectDao.getProjectLayerListByObjId(projectIds, userId);

		for (int i = 0; i < proLryList.size(); i++) {
			ProjectLayer proLry = proLryList.get(i);
			// The "lry_" prefix keeps layer node ids apart from the plain numeric directory ids in
			// the same tree.
			String id = "lry_" + proLry.getId();
			String name = proLry.getName();
			// A missing scale becomes an empty content string instead of the text "null".
			String minScale = proLry.getMinScale() != null ? proLry.getMinScale().toString() : "";
			String maxScale = proLry.getMaxScale() != null ? proLry.getMaxScale().toString() : "";
			String defShow = proLry.getDefaultShow();
			long dirTypeId = proLry.getDirTypeId();
			String layerType = proLry.getLayerType();

			js = new StringBuffer();
			js.append("{id:").append("\"").append(id).append("\",text:")
					.append("\"").append(name).append("\"")
					.append(",userdata:[{name:\"minScale\",content:\"").append(
							minScale).append("\"}").append(
							",{name:\"maxScale\",content:\"").append(maxScale)
					.append("\"}").append(
							",{name:\"defShow\",content:\"").append(defShow)
					.append("\"}]");
			// layerType must be non-null because it is trimmed. Types "3" and "5" are marked
			// child:"1" so the widget can expand them.
			if (layerType.trim().equals("3")||layerType.trim().equals("5")) {
				js.append(",child:\"1\"}");
			} else {
				js.append("}");
			}

			if (tempMap.containsKey(dirTypeId)) {
				StringBuffer newJs = tempMap.get(dirTypeId).append(",").append(
						js);
				tempMap.remove(dirTypeId);
				tempMap.put(dirTypeId, newJs);
			} else {
				tempMap.put(dirTypeId, js);
			}
		}
		return tempMap;
	}

	/**
	 * Backslashes are doubled before quotes are escaped. Done the other way round, the backslash
	 * added for each quote would be doubled again. For example, a"b becomes a\"b. A null name
	 * stays null, and StringBuffer then appends it as the text "null".
	 */
	private static String escapeJs(String s) {
		return s == null ? null : s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * Turns map keys into a quoted SQL list. The key set text "[3, 12]" is stripped of its
	 * brackets, split on commas and trimmed, giving "'3','12'". The order follows the HashMap's
	 * iteration order. An empty map yields "''".
	 */
	private String MapKetToString(Map map) {
		String rs = map.keySet().toString();
		rs = rs.substring(1, rs.length() - 1);
		String[] rss = rs.split(",");
		for (int i = 0; i < rss.length; i++) {
			if (i == 0) {
				rs = "'" + rss[i].trim() + "'";
			} else {
				rs = rs + ",'" + rss[i].trim() + "'";
			}
		}
		return rs;
	}

	@Override
	public List<DirType> getRootDirtype() {
		// The root directories returned here are the starting points for all the bean-tree
		// builders below.
		return agComDirTypeDao.getRootDirtype();
	}

	@Override
	public String getDirTypeByLayerId(String layerId) {
		// Only the first matching directory is used. When there is none, or the first entry is
		// null, the fixed "unclassified data" label is returned.
		List<DirType> lists=agComDirTypeDao.getDirTypeNameByLayerId(layerId);
		if(lists.size()==0||lists.get(0)==null)
			return "未分类数据";
		return lists.get(0).getItemName();
	}

	///管理分组管理获取所有图层树
	@Override
	public List<DirLayerTree> getAllLayerDirType(String userId,
			String projectId) {
		// userId and projectId must be numeric text, since Long.valueOf throws
		// NumberFormatException otherwise. The first loop precomputes extra userdata for each
		// vector layer of the project, and the recursive walk then adds that userdata to the
		// matching layer nodes.
		List<VectorLayer> vectorLayerInfos =new ArrayList<VectorLayer>();
		vectorLayerInfos=agComLayerDao.getVectorLayerInfoByProjectId(Long.valueOf(projectId), Long.valueOf(userId));
		Map<String,List<AgLayerTreeUserData>> vectorLayerMap=new HashMap<String,List<AgLayerTreeUserData>>();
		for(int i=0,il=vectorLayerInfos.size();i<il;i++){
			List<AgLayerTreeUserData> value = new ArrayList<AgLayerTreeUserData>();
			// Theme field "1" groups by one field and "2" by two fields joined as "field1:field2".
			// Any other value, including null, falls back to plain layer info with the default
			// style id.
			if(vectorLayerInfos.get(i).getThemeField()!=null&&vectorLayerInfos.get(i).getThemeField().equals("1")){  //单字段
				value.add(new AgLayerTreeUserData("type", "getLayerGroup1Info"));
				value.add(new AgLayerTreeUserData("groupField", vectorLayerInfos.get(i).getGroupField1()));
			}else if(vectorLayerInfos.get(i).getThemeField()!=null&&vectorLayerInfos.get(i).getThemeField().equals("2")){  //双字段
				value.add(new AgLayerTreeUserData("type", "getLayerGroup2Info"));
				value.add(new AgLayerTreeUserData("groupField", vectorLayerInfos.get(i).getGroupField1()+":"+vectorLayerInfos.get(i).getGroupField2()));
			}else{
				value.add(new AgLayerTreeUserData("type", "getLayerInfo"));
				// This branch reads the default style's id, so the layer needs a default style
				// whenever it has no theme field "1" or "2".
				value.add(new AgLayerTreeUserData("baseStyleId", vectorLayerInfos.get(i).getDefaultStyle().getId()));
			}
			// The key is the layer id as a string, which is the same form
			// getLayersByDirIdAndUserIdAndProId uses to look it up.
			vectorLayerMap.put(vectorLayerInfos.get(i).getLayerId().toString(), value);
		}
		List<DirLayerTree> trees = new ArrayList<DirLayerTree>();
		List<DirType> dirTypes = getRootDirtype();
		for (int i = 0, il = dirTypes.size(); i < il; i++) {
			DirLayerTree tree = new DirLayerTree();
			tree.setId("_dir_" + dirTypes.get(i).getId());
			tree.setText(dirTypes.get(i).getItemName());
			List<DirLayerTree> subtrees = getSubProjectDirTypeByPId(dirTypes.get(i).getId().toString(), userId, projectId,vectorLayerMap);
			List<DirLayerTree> subtrees2 = getLayersByDirIdAndUserIdAndProId(dirTypes.get(i).getId().toString(), userId, projectId,vectorLayerMap);
			
			// A directory with no subdirectories and no layers anywhere below it is left out.
			// Subdirectories are listed before the directory's own layers.
			if (subtrees.size() != 0
					|| subtrees2.size() != 0) {
				subtrees.addAll(subtrees2);
				tree.setItem(subtrees);
				trees.add(tree);
			}
		}
		// A null dirId makes the layer lookup read layers that belong to no directory. These are
		// gathered under a fixed "_not_dir_" node, which is added only when it is non-empty.
		List<DirLayerTree> nordirTree = getLayersByDirIdAndUserIdAndProId(
				null, userId, projectId,vectorLayerMap);
		if (nordirTree.size() != 0) {
			DirLayerTree tree = new DirLayerTree();
			tree.setId("_not_dir_");
			tree.setText("没分类数据");
			tree.setItem(nordirTree);
			trees.add(tree);
		}
		return trees;
	}

	/**管理分组管理获取所有图层树
	 * getSubProjectDirTypeByPId 查找该分类目录下的子目录
	 * 
	 * @param dirId
	 *            分类目录id
	 * @return List<DirLayerTree> 目录
	 */
	@Override
	public List<DirLayerTree> getSubProjectDirTypeByPId(String dirId,
			String userId, String projectId,Map<String,List<AgLayerTreeUserData>> vectorLayerMap) {
		// Recurses once per directory level. Each call issues one DAO query for subdirectories and
		// one for layers per child directory, and the recursion stops only at directories that
		// have no children.
		List<DirLayerTree> trees = new ArrayList<DirLayerTree>();
		List<DirType> dirTypes = agComDirTypeDao.getSubProjectDirTypeByPId(dirId);
		for (int i = 0, il = dirTypes.size(); i < il; i++) {
			DirLayerTree tree = new DirLayerTree();
			tree.setId("_dir_" + dirTypes.get(i).getId());
			tree.setText(dirTypes.get(i).getItemName());
			List<DirLayerTree> subtrees = getSubProjectDirTypeByPId(
					dirTypes.get(i).getId().toString(), userId, projectId,vectorLayerMap);
			List<DirLayerTree> subtrees2 = getLayersByDirIdAndUserIdAndProId(
					dirTypes.get(i).getId().toString(), userId, projectId,vectorLayerMap);

			// Empty branches are pruned at every level, so a directory is returned only if some
			// layer exists beneath it.
			if (subtrees.size() != 0
					|| subtrees2.size() != 0) {
				subtrees.addAll(subtrees2);
				tree.setItem(subtrees);
				trees.add(tree);
			}
		}
		return trees;
	}

	/**管理分组管理获取所有图层树
	 * getLayersByDirIdAndUserIdAndProId 查找目录下的图层
	 * 
	 * @param dirId
	 *            分类目录id
	 * @return List<DirLayerTree> 目录树
	 */
	@Override
	public List<DirLayerTree> getLayersByDirIdAndUserIdAndProId(String dirId,
			String userId, String projectId,Map<String,List<AgLayerTreeUserData>> vectorLayerMap) {
		// Builds one leaf per layer that has a project-layer row. When several project-layer rows
		// exist, only the first supplies the ids, scales and default visibility.
		List<DirLayerTree> trees = new ArrayList<DirLayerTree>();
		List<Layer> layers = null;
		if (dirId != null) {
			layers = agComLayerDao.getLayersByDirIdAndUserIdAndProId(dirId,
					userId, projectId);
		} else {
			layers = agComLayerDao.getLayersByNotDir(userId, projectId);
		}

		for (int i = 0, il = layers.size(); i < il; i++) {
			DirLayerTree tree = new DirLayerTree();
			List<ProjectLayer> projectLayers = agComProjectDao.getPorjectLayerByLayerId(layers.get(i).getId()
					.toString());
			// A layer with no project-layer row is silently skipped.
			if (projectLayers.size() != 0) {
				// The node id combines the project-layer id and the directory id. For example,
				// project layer 7 with a null dirId gives "_layer_7_null".
				tree.setId("_layer_" + projectLayers.get(0).getId().toString() + "_" + dirId);
				tree.setText("<font title='双击自动缩放到适应比例'>"+layers.get(i).getLayerName()+"</font>");
				// Only type "3" is marked as expandable here. getLayerInfo also treats "5" that
				// way.
				tree.setChild(layers.get(i).getLayerType().equals("3") ? "1"
						: "0");
				List<AgLayerTreeUserData> userDatas = new ArrayList<AgLayerTreeUserData>();
				userDatas.add(new AgLayerTreeUserData("prolayerId",projectLayers.get(0).getId() != null ? projectLayers.get(0).getId()
						.toString() : ""));
				userDatas.add(new AgLayerTreeUserData("layerName",layers.get(i).getLayerName()));
				userDatas.add(new AgLayerTreeUserData("layerType",layers.get(i).getLayerType()));
				// Type "3" layers carry annotation-field userdata. All other types are tagged
				// "tiled" and carry their name and type under a second set of keys.
				if(layers.get(i).getLayerType().equals("3")){
					
					userDatas.add(new AgLayerTreeUserData("projectLayerId",projectLayers.get(0).getId() != null ? projectLayers.get(0).getId()
							.toString() : ""));
					userDatas.add(new AgLayerTreeUserData("annField",projectLayers.get(0).getAnnoField()));
					userDatas.add(new AgLayerTreeUserData("layerId",layers.get(i).getId().toString()));
					userDatas.add(new AgLayerTreeUserData("minScale",projectLayers.get(0).getMinScale() != null ? projectLayers.get(0).getMinScale().toString() : ""));
					userDatas.add(new AgLayerTreeUserData("maxScale",projectLayers.get(0).getMaxScale() != null ? projectLayers.get(0).getMaxScale().toString() : ""));
				}else{
					userDatas.add(new AgLayerTreeUserData("layerId",layers.get(i).getId() != null ? layers.get(i).getId()
							.toString() : ""));
					userDatas.add(new AgLayerTreeUserData("type","tiled"));
					userDatas.add(new AgLayerTreeUserData("name",layers.get(i).getLayerName()));
					userDatas.add(new AgLayerTreeUserData("layer_type",layers.get(i).getLayerType()));
					userDatas.add(new AgLayerTreeUserData("minScale",
							projectLayers.get(0).getMinScale() != null ? projectLayers.get(0).getMinScale().toString() : ""));
					userDatas.add(new AgLayerTreeUserData("maxScale",
							projectLayers.get(0).getMaxScale() != null ? projectLayers.get(0).getMaxScale().toString() : ""));
					userDatas.add(new AgLayerTreeUserData("projectLayerId",
							projectLayers.get(0).getId() != null ? projectLayers.get(0).getId()
								.toString() : ""));
				}
				// Vector grouping userdata from getAllLayerDirType is appended after the fixed
				// entries, when this layer has any.
				if(vectorLayerMap.get(layers.get(i).getId().toString())!=null){
					userDatas.addAll(vectorLayerMap.get(layers.get(i).getId().toString()));
				}
				// The node starts checked only when the project layer's default-show flag is "1";
				// otherwise checked is the empty string.
				tree.setChecked((projectLayers.get(0).getDefaultShow() != null
						&& projectLayers.get(0).getDefaultShow().equals("1")) ? "true"
						: "");
				tree.setUserdata(userDatas);
				trees.add(tree);
			}

		}
		return trees;
	}

	@Override
	public List<DirLayerTree> getAllLayer(String dirId,
			String userId, String projectId) {
		// Returns the children of the root directory whose id equals dirId; the root node itself
		// is not part of the result. Layers attached directly to dirId are then added under a
		// "_not_dir_" node.
		List<DirLayerTree> trees = new ArrayList<DirLayerTree>();
		List<DirType> dirTypes = getRootDirtype();
		for (int i = 0, il = dirTypes.size(); i < il; i++) {
			// Matching is by exact id. When none match,
			// trees stays empty.
			if (dirTypes.get(i).getId().toString().equals(dirId)) {
				// The subtree uses getLayersByDirId leaves, which carry availability check marks
				// instead of default-show marks.
				trees = getSubProjectDirTypeByDirId(dirTypes.get(i).getId().toString(), userId, projectId);
			}
		}
		// This lookup runs even when no root matched dirId.
		List<DirLayerTree> nordirTree = getLayersByDirId(
				dirId, userId, projectId);
		if (nordirTree.size() != 0) {
			DirLayerTree treeNoDir = new DirLayerTree();
			treeNoDir.setId("_not_dir_");
			treeNoDir.setText("未分类数据");
			treeNoDir.setItem(nordirTree);
			trees.add(treeNoDir);
		}
		return trees;
	}
	
	/**
	 * Leaves built here are never expandable. A layer found in the project's available list is
	 * checked and locked. One found in the user's available list is checked but left editable. A
	 * layer with state "0" is locked regardless of the other checks.
	 */
	private List<DirLayerTree> getLayersByDirId(
			String dirId, String userId, String projectId) {
		List<DirLayerTree> trees = new ArrayList<DirLayerTree>();
		List<Layer> layers = null;
		List<Layer> availableLayers = null;
		List<Layer> useravailableLayers = null;
		if (dirId != null) {
			layers = agComLayerDao.getAllLayersByDirId(dirId,userId);
			availableLayers = agComLayerDao.getAvailbleResourceByProId(dirId, userId, projectId);
			useravailableLayers = agComLayerDao.getAvailbleResourceByUserProId(dirId, userId, projectId);
		}
		// The three lists are filled only for a non-null dirId, and every caller here passes a
		// directory id.
		for (int i = 0, il = layers.size(); i < il; i++) {
			DirLayerTree tree = new DirLayerTree();
			List<ProjectLayer> projectLayers = agComProjectDao.getPorjectLayerByLayerId(layers.get(i).getId()
					.toString());
			if (projectLayers.size() != 0) {
				tree.setId("_layer_" + projectLayers.get(0).getId().toString() + "_" + dirId);
				tree.setText(layers.get(i).getLayerName());
				tree.setChild("0");
				List<AgLayerTreeUserData> userDatas = new ArrayList<AgLayerTreeUserData>();
				userDatas.add(new AgLayerTreeUserData("prolayerId",projectLayers.get(0).getId() != null ? projectLayers.get(0).getId()
						.toString() : ""));
				userDatas.add(new AgLayerTreeUserData("layerName",layers.get(i).getLayerName()));
				userDatas.add(new AgLayerTreeUserData("layerType",layers.get(i).getLayerType()));
					userDatas.add(new AgLayerTreeUserData("layerId",layers.get(i).getId() != null ? layers.get(i).getId()
							.toString() : ""));
					userDatas.add(new AgLayerTreeUserData("type","tiled"));
					userDatas.add(new AgLayerTreeUserData("name",layers.get(i).getLayerName()));
					userDatas.add(new AgLayerTreeUserData("layer_type",layers.get(i).getLayerType()));
					userDatas.add(new AgLayerTreeUserData("minScale",
							projectLayers.get(0).getMinScale() != null ? projectLayers.get(0).getMinScale().toString() : ""));
					userDatas.add(new AgLayerTreeUserData("maxScale",
							projectLayers.get(0).getMaxScale() != null ? projectLayers.get(0).getMaxScale().toString() : ""));
					userDatas.add(new AgLayerTreeUserData("projectLayerId",
							projectLayers.get(0).getId() != null ? projectLayers.get(0).getId()
								.toString() : ""));
				// Matching compares layer ids with equals, so the boxed ids must be of the same
				// type to match.
				for(Layer layer:availableLayers){
					if(layer.getId().equals(layers.get(i).getId())){
						tree.setChecked("true");
						tree.setDisabled(true);
						break;
					}
				}
				for(Layer userLayer:useravailableLayers){
					if(userLayer.getId().equals(layers.get(i).getId())){
						tree.setChecked("true");
						break;
					}
				}
				// This runs after both availability loops, so a disabled state set there is never
				// cleared.
				if(layers.get(i).getState()!=null&&layers.get(i).getState().equals("0"))
					tree.setDisabled(true);
					
				tree.setUserdata(userDatas);
				trees.add(tree);
			}

		}
		return trees;
	}

	
	
	/**
	 * Mirrors getSubProjectDirTypeByPId but uses availability-marked leaves. A directory is opened
	 * by default when it holds layers directly.
	 */
	private List<DirLayerTree> getSubProjectDirTypeByDirId(String dirId,
			String userId, String projectId) {
		List<DirLayerTree> trees = new ArrayList<DirLayerTree>();
		List<DirType> dirTypes = agComDirTypeDao.getSubProjectDirTypeByPId(dirId);
		for (int i = 0, il = dirTypes.size(); i < il; i++) {
			DirLayerTree tree = new DirLayerTree();
			tree.setId("_dir_" + dirTypes.get(i).getId());
			tree.setText(dirTypes.get(i).getItemName());
			List<DirLayerTree> subtrees = getSubProjectDirTypeByDirId(dirTypes.get(i).getId().toString(), userId, projectId);
			List<DirLayerTree> subtrees2 = getLayersByDirId(dirTypes.get(i).getId().toString(), userId, projectId);
			if (subtrees.size() != 0
					|| subtrees2.size() != 0) {
				// Open is set only for directories that hold layers themselves, not for those that
				// merely contain subdirectories.
				if(subtrees2.size()>0)
					tree.setOpen("1");
				subtrees.addAll(subtrees2);
				tree.setItem(subtrees);
				trees.add(tree);
			}
		}
		return trees;
	}
	
	
	/**
	 * Returns the children of the matching root, filtered by state. The "_not_dir_" group comes
	 * from getLayersByDirId, so it is not filtered by state.
	 */
	@Override
	public List<DirLayerTree> getAvailableLayer(String dirId,String state,
			String userId, String projectId) {
		List<DirLayerTree> trees = new ArrayList<DirLayerTree>();
		List<DirType> dirTypes = getRootDirtype();
		for (int i = 0, il = dirTypes.size(); i < il; i++) {
			// Same exact root matching as in getAllLayer. Here state decides whether usable or
			// unusable layers are listed.
			if (dirTypes.get(i).getId().toString().equals(dirId)) {
				trees = getSubDirTypeByDirIdAndUserState(dirTypes.get(i).getId().toString(), state, userId, projectId);
			}
		}
		List<DirLayerTree> nordirTree = getLayersByDirId(
				dirId, userId, projectId);
		if (nordirTree.size() != 0) {
			DirLayerTree treeNoDir = new DirLayerTree();
			treeNoDir.setId("_not_dir_");
			treeNoDir.setText("没分类数据");
			treeNoDir.setItem(nordirTree);
			trees.add(treeNoDir);
		}
		return trees;
	}
	
	/**查找该分类目录下的子目录
	 */
	private List<DirLayerTree> getSubDirTypeByDirIdAndUserState(String dirId,String state,String userId,
			String projectId) {
		// Walks the directory tree like getSubProjectDirTypeByDirId, passing state down so that
		// each level's leaves are filtered by availability.
		List<DirLayerTree> trees = new ArrayList<DirLayerTree>();
		List<DirType> dirTypes = agComDirTypeDao.getSubProjectDirTypeByPId(dirId);
		for (int i = 0, il = dirTypes.size(); i < il; i++) {
			DirLayerTree tree = new DirLayerTree();
			tree.setId("_dir_" + dirTypes.get(i).getId());
			tree.setText(dirTypes.get(i).getItemName());
			List<DirLayerTree> subtrees = getSubDirTypeByDirIdAndUserState(dirTypes.get(i).getId().toString(),state, userId,projectId);
			List<DirLayerTree> subtrees2 = getLayersByDirIdAndUserState(dirTypes.get(i).getId().toString(),state, userId,projectId);

			if (subtrees.size() != 0
					|| subtrees2.size() != 0) {
				if(subtrees2.size()>0)
					tree.setOpen("1");
				subtrees.addAll(subtrees2);
				tree.setItem(subtrees);
				trees.add(tree);
			}
		}
		return trees;
	}
	
	/**
	 * State "1" lists usable layers, with project-available layers checked and locked and
	 * user-available layers checked. State "0" lists unusable layers without check marks. Any
	 * other state yields an empty list.
	 */
	private List<DirLayerTree> getLayersByDirIdAndUserState(String dirId,String state,String userId,
			String projectId) {
		List<DirLayerTree> trees = new ArrayList<DirLayerTree>();
		List<Layer> layers = null;
		List<Layer> availableLayers = null;
		List<Layer> useravailableLayers = null;
		if("1".endsWith(state)){
			layers = agComLayerDao.getAllAvailbleResource(dirId,userId);
			availableLayers = agComLayerDao.getAvailbleResourceByProId(dirId, userId, projectId);
			useravailableLayers = agComLayerDao.getAvailbleResourceByUserProId(dirId, userId, projectId);
			if(layers!=null&&layers.size()>0){
				for (int i = 0, il = layers.size(); i < il; i++) {
					// Layers whose own state is "0" are left out of the usable list. getState must
					// be non-null here, because equals is called on it.
					if(!layers.get(i).getState().equals("0")){
						DirLayerTree tree = creatTree(layers.get(i), dirId, state, availableLayers, useravailableLayers);
						if(tree!=null)
							trees.add(tree);
					}
				}
			}
		}else if("0".endsWith(state)){
			// In this branch both availability lists stay null. That is harmless because creatTree
			// reads them only when state is "1".
			layers = agComLayerDao.getUnAvailableLayersByDirIdAndUser(dirId, userId);
			if(layers!=null&&layers.size()>0){
				for (int i = 0, il = layers.size(); i < il; i++) {
					if("0".endsWith(layers.get(i).getState())){
						// A null returned by creatTree means the layer has no project-layer row,
						// so it is dropped.
						DirLayerTree tree = creatTree(layers.get(i), dirId, state, availableLayers, useravailableLayers);
						if(tree!=null)
							trees.add(tree);
					}
				}
			}
		}
		return trees;
	}
	

	/**
	 * Builds a single availability-style leaf from the first project-layer row of the layer, or
	 * returns null when the layer has none. Callers must check for null.
	 */
	private DirLayerTree creatTree(Layer layer,String dirId,String state,List<Layer> availableLayers,List<Layer> useravailableLayers){

		DirLayerTree tree = new DirLayerTree();
		List<ProjectLayer> projectLayers = agComProjectDao.getPorjectLayerByLayerId(layer.getId().toString());
		if (projectLayers.size() != 0) {
			tree.setId("_layer_" + projectLayers.get(0).getId().toString() + "_" + dirId);
			tree.setText(layer.getLayerName());
			tree.setChild("0");
			List<AgLayerTreeUserData> userDatas = new ArrayList<AgLayerTreeUserData>();
			userDatas.add(new AgLayerTreeUserData("prolayerId",projectLayers.get(0).getId() != null ? projectLayers.get(0).getId()
					.toString() : ""));
			userDatas.add(new AgLayerTreeUserData("layerName",layer.getLayerName()));
			userDatas.add(new AgLayerTreeUserData("layerType",layer.getLayerType()));
				userDatas.add(new AgLayerTreeUserData("layerId",layer.getId() != null ? layer.getId()
						.toString() : ""));
				userDatas.add(new AgLayerTreeUserData("type","tiled"));
				userDatas.add(new AgLayerTreeUserData("name",layer.getLayerName()));
				userDatas.add(new AgLayerTreeUserData("layer_type",layer.getLayerType()));
				userDatas.add(new AgLayerTreeUserData("minScale",
						projectLayers.get(0).getMinScale() != null ? projectLayers.get(0).getMinScale().toString() : ""));
				userDatas.add(new AgLayerTreeUserData("maxScale",
						projectLayers.get(0).getMaxScale() != null ? projectLayers.get(0).getMaxScale().toString() : ""));
				userDatas.add(new AgLayerTreeUserData("projectLayerId",
						projectLayers.get(0).getId() != null ? projectLayers.get(0).getId()
						.toString() : ""));
			// Check marks are applied only for state "1", where the caller has loaded both lists.
			// A match in the project list also disables the node.
			if(state.equals("1")){   //当前可用
				for(Layer layerTree:availableLayers){
					if(layer.getId().equals(layerTree.getId())){
						tree.setChecked("true");
						tree.setDisabled(true);
						break;
					}
				}
				for(Layer userLayer:useravailableLayers){
					if(layer.getId().equals(userLayer.getId())){
						tree.setChecked("true");
						break;
					}
				}
			}
			tree.setUserdata(userDatas);
			return tree;
		}else{
			return null;
		}
	}
	

	@Override
	public List<DirLayerTree> getUnavailableLayer(String dirId,String state,
			String userId, String projectId) {
		// Has the same structure as getAvailableLayer; the state argument decides which layers
		// appear under the matching root. The "_not_dir_" group again comes from the unfiltered
		// getLayersByDirId.
		List<DirLayerTree> trees = new ArrayList<DirLayerTree>();
		List<DirType> dirTypes = getRootDirtype();
		for (int i = 0, il = dirTypes.size(); i < il; i++) {
			if (dirTypes.get(i).getId().toString().equals(dirId)) {
				trees = getSubDirTypeByDirIdAndUserState(dirTypes.get(i).getId().toString(), state, userId, projectId);
			}
		}
		// Direct layers of dirId are listed here whatever the state, with check and disabled marks
		// taken from getLayersByDirId.
		List<DirLayerTree> nordirTree = getLayersByDirId(
				dirId, userId, projectId);
		if (nordirTree.size() != 0) {
			DirLayerTree treeNoDir = new DirLayerTree();
			treeNoDir.setId("_not_dir_");
			treeNoDir.setText("没分类数据");
			treeNoDir.setItem(nordirTree);
			trees.add(treeNoDir);
		}
		return trees;
	}
	
	
}
