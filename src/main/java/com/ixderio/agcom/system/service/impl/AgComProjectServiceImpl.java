/*
 * Serves project and layer data for a user as a transactional Spring service, mostly by passing
 * calls straight to AgComProjectDao or AgComLayerDao. The one method with its own logic,
 * getLayerInfoByProjectId, loads tiled and vector layers for a project and falls back to
 * user-and-project queries when the project queries return nothing. It attaches a directory type
 * name from IAgComDirTypeService to each layer. For themed vector layers it builds a FieldStyle
 * whose style map comes from convertorToMap. Layer beans are changed in place and returned in a
 * map keyed by "tiledLayer" and "vectorLayer".
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.spatial.service.IAgSpatialQueryService;
import com.ixderio.agcom.system.bean.FieldStyle;
import com.ixderio.agcom.system.bean.Project;
import com.ixderio.agcom.system.bean.ProjectLayer;
import com.ixderio.agcom.system.bean.ProjectLayerResult;
import com.ixderio.agcom.system.bean.Style;
import com.ixderio.agcom.system.bean.TiledLayer;
import com.ixderio.agcom.system.bean.User;
import com.ixderio.agcom.system.bean.VectorLayer;
import com.ixderio.agcom.system.dao.AgComLayerDao;
import com.ixderio.agcom.system.dao.AgComProjectDao;
import com.ixderio.agcom.system.service.IAgComDirTypeService;
import com.ixderio.agcom.system.service.IAgComProjectService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComProjectServiceImpl implements IAgComProjectService
{

    // 项目dao
    @Autowired
    private AgComProjectDao agComProjectDao;
    // 图层dao
    @Autowired
    private AgComLayerDao agComLayerDao;

    @Autowired
    private IAgSpatialQueryService     agSpatialQueryService;

    @Autowired
    private IAgComDirTypeService       agComDirTypeService;

    @Override
    public Long getProjectCount()
    {
        return agComProjectDao.getProjectCount();
    }

    @Override
    public List<Project> getAgSupInitProjectInfo()
    {
        return agComProjectDao.getDefalutProjectInfo();
    }

    @Override
    public List<Project> getProjectInfoById(Long projectId)
    {
        return agComProjectDao.getProjectInfoById(projectId);
    }

    /**
     * Returns null rather than an empty list for a null userId; otherwise the id is wrapped in a
     * User bean, the argument type the DAO query takes.
     */
    @Override
    public List<Project> getAgSupProjectListByUser(Long userId)
    {
        if ( userId == null )
        {
            return null;
        }
        User user = new User();
        user.setId(userId);
        return agComProjectDao.getAgSupProjectListByUser(user);
    }

    /**
     * Uses only the project-level tiled layer query, without the user-and-project fallback that
     * getLayerInfoByProjectId applies.
     */
    @Override
    public List<TiledLayer> getDefalutLayerInfos(Long projectId, Long userId)
    {

        List<TiledLayer> tiledLayerInfos = null;
        tiledLayerInfos = agComLayerDao.getTiledLayerInfoByProjectId(projectId, userId);

        return tiledLayerInfos;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Map getLayerInfoByProjectId(Long projectId, Long userId)
    {
        // The map is built before the null check, but a null projectId still returns null, not an
        // empty map.
        Map dataMap = new HashMap();
        if ( projectId == null )
        {
            return null;
        }

        List<TiledLayer> tiledLayerInfos = null;
        tiledLayerInfos = agComLayerDao.getTiledLayerInfoByProjectId(projectId, userId);
        // A null or empty project-level result counts as no layers and switches to the
        // user-and-project query in the else branch.
        if ( tiledLayerInfos != null && tiledLayerInfos.size() > 0 )
        {
            int il = tiledLayerInfos.size();
            for (int i = 0; i < il; i++)
            {
                // Each layer's id is turned into a String to look up its directory type name,
                // which is set on the same bean that goes into the map.
                tiledLayerInfos.get(i).setDirTypeName(agComDirTypeService.getDirTypeByLayerId(tiledLayerInfos.get(i)
                        .getLayerId().toString()));
            }
            dataMap.put("tiledLayer", tiledLayerInfos);
        }
        else
        {
            // Fallback to layers tied to both this project and the user; "tiledLayer" is put in
            // both branches, so the key is present whenever a map is returned.
            tiledLayerInfos = agComLayerDao.getTiledLayerInfoByUserAndProjectId(projectId, userId);
            int il = tiledLayerInfos.size();
            for (int i = 0; i < il; i++)
            {
                tiledLayerInfos.get(i).setDirTypeName(agComDirTypeService.getDirTypeByLayerId(tiledLayerInfos.get(i)
                        .getLayerId().toString()));
            }
            dataMap.put("tiledLayer", tiledLayerInfos);
        }

        List<VectorLayer> vectorLayerInfos = null;
        vectorLayerInfos = agComLayerDao.getVectorLayerInfoByProjectId(projectId, userId);
        // The same rule as for tiled layers: a null or empty project-level result switches to the
        // user-and-project query.
        if ( vectorLayerInfos != null && vectorLayerInfos.size() > 0 )
        {
            for ( VectorLayer lyr : vectorLayerInfos )
            {
                String groupfield = null;
                FieldStyle customStyle = null;
                // themeField chooses which group field drives the custom style: "1" takes
                // groupField1, "2" takes groupField2, and any other value, null included, leaves
                // customStyle null. For example, themeField "2" with groupField2 "LANDUSE" gives a
                // FieldStyle holding the layer's id, field "LANDUSE" and that layer's styles
                // sorted by name.
                if ( "1".equals(lyr.getThemeField()) )
                {
                    groupfield = lyr.getGroupField1();
                    customStyle = new FieldStyle();
                    customStyle.setId(lyr.getId());
                    customStyle.setField(groupfield);
                    customStyle.setStyle(convertorToMap(agComLayerDao.getStyleAnnoInfoByLayerId(lyr.getId())));
                }
                else if ( "2".equals(lyr.getThemeField()) )
                {
                    groupfield = lyr.getGroupField2();
                    customStyle = new FieldStyle();
                    customStyle.setId(lyr.getId());
                    customStyle.setField(groupfield);
                    customStyle.setStyle(convertorToMap(agComLayerDao.getStyleAnnoInfoByLayerId(lyr.getId())));
                }
                // Set even when null, so a layer with no theme carries no custom style.
                lyr.setCustomStyle(customStyle);
                lyr.setDirTypeName(agComDirTypeService.getDirTypeByLayerId(lyr.getLayerId().toString()));
            }
            dataMap.put("vectorLayer", vectorLayerInfos);
            // Returns here with both keys filled; the fallback branch reaches the same kind of map
            // at the final return.
            return dataMap;
        }
        else
        {
            // Fallback to layers tied to both project and user, given the same theme-style and
            // directory-name treatment as the branch above.
            vectorLayerInfos = agComLayerDao.getVectorLayerInfoByUserAndProjectId(projectId, userId);
            for ( VectorLayer lyr : vectorLayerInfos )
            {
                String groupfield = null;
                FieldStyle customStyle = null;
                if ( "1".equals(lyr.getThemeField()) )
                {
                    groupfield = lyr.getGroupField1();
                    customStyle = new FieldStyle();
                    customStyle.setId(lyr.getId());
                    customStyle.setField(groupfield);
                    customStyle.setStyle(convertorToMap(agComLayerDao.getStyleAnnoInfoByLayerId(lyr.getId())));
                }
                else if ( "2".equals(lyr.getThemeField()) )
                {
                    groupfield = lyr.getGroupField2();
                    customStyle = new FieldStyle();
                    customStyle.setId(lyr.getId());
                    customStyle.setField(groupfield);
                    customStyle.setStyle(convertorToMap(agComLayerDao.getStyleAnnoInfoByLayerId(lyr.getId())));
                }
                lyr.setCustomStyle(customStyle);
                lyr.setDirTypeName(agComDirTypeService.getDirTypeByLayerId(lyr.getLayerId().toString()));
            }

            dataMap.put("vectorLayer", vectorLayerInfos);
        }
        return dataMap;
    }

    @Override
    public Map getLayerStyleInfoByProjectId(Long projectId)
    {

        // The projectId is passed as the id argument of the per-layer style query, and the styles
        // come back as a name-sorted map or null.
        return convertorToMap(agComLayerDao.getStyleAnnoInfoByLayerId(projectId));
    }

    /**
     * Turns a style list into a map keyed by style name and sorted ascending through the TreeMap
     * copy. A null or empty list gives null, not an empty map. When two styles share a name, the
     * later one in the list wins because the HashMap put overwrites. For example, names "b", "a",
     * "b" yield keys "a" then "b", with "b" mapped to the third style.
     */
    private Map<String, Style> convertorToMap(List<Style> styleList)
    {
        Map<String, Style> resultMap = null;
        if ( styleList != null && styleList.size() > 0 )
        {
            resultMap = new HashMap<String, Style>();
            for ( Style style : styleList )
            {
                resultMap.put(style.getName(), style);
            }
        }
        if ( resultMap == null )
        {
            return null;
        }
        return new TreeMap<String, Style>(resultMap);
    }

    @Override
    public int addProjectByUser(Project project)
    {
        return agComProjectDao.addProjectByUser(project);
    }

    @Override
    public Long getMaxPrimary()
    {
        return agComProjectDao.getMaxPrimary();
    }

    @Override
    public ProjectLayerResult getDefaultStyle(Long layerId)
    {
        return agComProjectDao.getDefaultStyle(layerId);
    }

    @Override
    public int addProjectLayer(ProjectLayerResult projectLayerResult)
    {
        return agComProjectDao.addProjectLayer(projectLayerResult);
    }

    @Override
    public List<Project> getGrantProjectByUser(Long userId)
    {
        return agComProjectDao.getGrantProjectByUser(userId);
    }

    @Override
    public List<Project> getCustomProjectByUser(Long userId)
    {
        return agComProjectDao.getCustomProjectByUser(userId);
    }

    @Override
    public int updateProjectNameByProjectId(Project project)
    {
        return agComProjectDao.updateProjectNameByProjectId(project);
    }

    /**
     * Removal is scoped to both the project id and the user id, unlike deleteProjectById, which
     * takes only the project id.
     */
    @Override
    public int deleteCustomProjectByUser(Long projectId, Long userId)
    {
        return agComProjectDao.deleteCustomProjectByUser(projectId, userId);
    }

    @Override
    public int deleteProjectById(Long projectId)
    {
        return agComProjectDao.deleteProjectById(projectId);
    }

    @Override
    public int deleteUserOrgProjctByProjectId(Long projectId)
    {
        return agComProjectDao.deleteUserOrgProjctByProjectId(projectId);
    }

    @Override
    public List<ProjectLayer> getProjectLayerByProjectId(Long projectId)
    {
        return agComProjectDao.getProjectLayerByProjectId(projectId);
    }

    @Override
    public int addAgSubUserOrgProject(Long userId, Long projectId)
    {
        return agComProjectDao.addAgSubUserOrgProject(userId, projectId);
    }

    @Override
    public List<Project> getGrantAndCustomProByUserId(Long userId)
    {
        return agComProjectDao.getGrantAndCustomProByUserId(userId);
    }

    @Override
    public List<ProjectLayer> getLayerInfoByProjectLayerId(String projectLayerId)
    {
        return agComProjectDao.getLayerInfoByProjectLayerId(projectLayerId);
    }

    @Override
    public List<ProjectLayer> getQeuryLayerListByObjId(Long projectId, Long userId)
    {
        return agComProjectDao.getQeuryLayerListByObjId(projectId, userId);
    }

    @Override
    public List<ProjectLayer> getQeuryCustomLayerListByUserProjectId(Long projectId, Long userId)
    {
        return agComProjectDao.getQeuryCustomLayerListByUserProjectId(projectId, userId);
    }

    @Override
    public List<ProjectLayer> getQeuryLayerNoBsByObjId(Long projectId, Long userId)
    {
        return agComProjectDao.getQeuryLayerNoBsByObjId(projectId, userId);
    }

    @Override
    public int getPorjectLayerBaseIdByLayerId(String layerId)
    {
        return agComProjectDao.getPorjectLayerBaseIdByLayerId(layerId);
    }

}
