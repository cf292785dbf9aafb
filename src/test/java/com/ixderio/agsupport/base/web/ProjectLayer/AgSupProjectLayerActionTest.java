/*
 * Drives the project-layer actions of the running application over HTTP for project 1001. The
 * first test associates layer 9002, sees it move from the unassociated list to the associated
 * list, then disassociates it and sees it return. The second test builds a three-directory tree
 * through the directory-type actions and checks how the project layer tree walks that tree. The
 * helper dir saves a directory and reads its id back from its parent's listing, so a parent must
 * be created before its children. The finally block removes the layer link first and then the
 * directories, children before root, so cleanup runs even when an assertion fails.
 */
package com.ixderio.agsupport.base.web.ProjectLayer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 专题图层（ProjectLayer）：专题的已关联、未关联图层，关联图层、图层树和取消关联
 */
public class AgSupProjectLayerActionTest extends LayersWebSupport {

	@Test
	public void associateTreeAndDisassociate() throws Exception {
		// Before anything is saved, project 1001 already has an associated row with projectLayerId
		// 1001, and 9002 is among the layers not yet associated.
		assertTrue(get("/ProjectLayer/ag-sup-project-layer!authList.action?projectId=1001").body.contains("\"projectLayerId\":1001"));
		assertTrue(get("/ProjectLayer/ag-sup-project-layer!disAuthList.action?projectId=1001").body.contains("\"id\":9002"));
		// the root of the tree lists the organisations owning data sets not yet in the project
		String tree = get("/ProjectLayer/ag-sup-project-layer!projectLayerTree.action?projectId=1001&id=-1").body;
		assertTrue(tree, tree.contains("ORG#1#-1"));
		// saveMore answers a body containing true. The next two checks see 9002 move from the
		// unassociated list to the associated list, and the disassociation after them moves it
		// back, so project 1001 ends as it started.
		assertTrue(post("/ProjectLayer/ag-sup-project-layer!saveMore.action", "projectId", "1001", "newLayerIds", "9002").body
				.contains("true"));
		assertTrue(get("/ProjectLayer/ag-sup-project-layer!authList.action?projectId=1001").body.contains("道路"));
		assertFalse(get("/ProjectLayer/ag-sup-project-layer!disAuthList.action?projectId=1001").body.contains("\"id\":9002"));
		post("/ProjectLayer/ag-sup-project-layer!disAssociateLayersFormProject.action", "projectId", "1001", "ids", "9002");
		assertTrue(get("/ProjectLayer/ag-sup-project-layer!disAuthList.action?projectId=1001").body.contains("\"id\":9002"));
		// The field listing of layer 9001 is requested through a parameter that is also spelled
		// findLayerFiled, and the listing includes an OBJECTID field.
		String fields = get("/ProjectLayer/ag-sup-project-layer!findLayerFiled.action?findLayerFiled=9001").body;
		assertTrue(fields, fields.contains("OBJECTID"));
		assertTrue(get("/ProjectLayer/ag-sup-project-layer!list.action").body.contains("项目图层"));
	}

	/** Saves a directory (item type, parent) and answers its id. */
	private String dir(String name, String type, String parent, String layers) throws Exception {
		post("/dirtype/ag-sup-dir-type!save.action", "form.itemName", name, "form.itemType", type, "form.dirOrder", "1",
				"form.dependId", parent, "strLayerIds", layers);
		// A top-level directory (parent "0") is listed from the root id -1, and a child is listed
		// from its parent's id with level=0. For example, parent 57 gives ?id=57&level=0.
		String list = get("/dirtype/ag-sup-dir-type!list.action?id=" + ("0".equals(parent) ? "-1" : parent + "&level=0")).body;
		// The regex keeps only the digits of the ORG#<id>#... node whose text equals name. If no
		// node matches, replaceAll changes nothing and the whole listing comes back instead of an
		// id.
		return list.replaceAll("(?s).*\"id\":\"ORG#(\\d+)#[^\"]*\",\"text\":\"" + name + "\".*", "$1");
	}

	@Test
	public void directoryTreeShowsTheDirectoriesAboveLayersNotInTheProject() throws Exception {
		// The root has item type 0 and parent 0. Both children have type 1 under it, and only
		// withLayer is linked to layer 9002.
		String root = dir(unique("根目录"), "0", "0", "");
		String withLayer = dir(unique("有图层"), "1", root, "9002");
		String empty = dir(unique("空目录"), "1", root, "");
		try {
			String top = get("/ProjectLayer/ag-sup-project-layer!projectLayerTree.action?projectId=1001&id=-1").body;
			// Tree node ids carry the kind, the node's own id and its parent id, so the root
			// appears as DIR#<root>#-1.
			assertTrue(top, top.contains("\"id\":\"DIR#" + root + "#-1\""));
			String below = get("/ProjectLayer/ag-sup-project-layer!projectLayerTree.action?projectId=1001&id=" + root).body;
			// Under the root, only the directory holding a layer outside the project appears; the
			// directory with no layers is left out.
			assertTrue(below, below.contains("DIR#" + withLayer + "#" + root) && !below.contains("DIR#" + empty));
			assertTrue(get("/ProjectLayer/ag-sup-project-layer!projectLayerTree.action?projectId=1001&id=" + withLayer).body
					.contains("\"id\":\"LAYER#9002#" + withLayer + "\""));
		} finally {
			get("/dirtype/ag-sup-dir-type!deleteLayerDirType.action?layerId=layer_9002&typeId=" + withLayer);
			get("/dirtype/ag-sup-dir-type!delete.action?id=" + withLayer);
			get("/dirtype/ag-sup-dir-type!delete.action?id=" + empty);
			get("/dirtype/ag-sup-dir-type!delete.action?id=" + root);
		}
	}
}
