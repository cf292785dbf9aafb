package com.ixderio.agsupport.webservice;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.ads.org.sc.ac.web.form.AcMenuForm;
import com.ixderio.ads.org.sc.at.homepage.web.form.AtHomepageConfigForm;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;

import java.util.List;

import org.springside.modules.orm.Page;

/**
 * 菜单
 */
public interface IAcMenuWebService extends ICrudService<AcMenuForm, Long> {
    /**
     * 根据用户主键和应用编码获取菜单主键
     * @param userId 用户主键
     * @param appCode 应用编码
     * @return 菜单主键
     */
    Long[] getMenusByUserIdAndAppCode(Long userId, String appCode);

    /**
     * 根据菜单级别 获取用户登录后的菜单
     * @return  用户登录后顶级菜单形成的树
     */
    public List getMenusByMenuLevel(LoginUserForm loginuser,AtHomepageConfigForm homePageConfig);

    /**
     * Overload without a login user: selects menus only by level, show flag and app code, so no
     * per-user filtering parameter is passed. It returns a raw List, unlike the AcMenuForm-typed
     * overload below.
     */
    public List getMenusByMenuLevel(int menuLevel, String showFlag, String appCode);

    /**
     * Typed as List<AcMenuForm> and takes the login user, level and app code, but has no show flag
     * or includeNoRelFunc switch. Callers that need those use the five-argument overload.
     */
    public List<AcMenuForm> getMenusByMenuLevel(LoginUserForm loginuser, int menuLevel, String appCode);

    /**
     * 根据菜单级别 获取用户登录后的菜单
     * @param loginuser 登录用户形象
     * @param menuLevel 菜单级别
     * @param showFlag 是否显示
     * @param appCode appCode
     * @param includeNoRelFunc 是否包含未关联功能的菜单
     * @return  用户登录后顶级菜单形成的树
     */
    public List getMenusByMenuLevel(LoginUserForm loginuser, int menuLevel, String showFlag, String appCode, boolean includeNoRelFunc);

    /**
     * 获得菜单关联的功能id
     * @param menuId 菜单主键
     * @return 功能主键
     */
    Long getFuncIdByMenuId(Long menuId);

    /**
     * 根据功能主键，获得所关联的所有菜单主键
     * @param FuncIds 功能主键集合
     * @return 菜单的主键集合
     */
    Long[] getAllMenuIdsByFuncIds(Long[] FuncIds);

    /***
     * 获的子菜单树
     * @param parentId 父菜单主键
     * @param showFlag 是否显示
     * @return 菜单树集合
     */
    List treegetChildMenu(Long parentId, String showFlag);

    /**
     * 获取父节点下的的所有子节点树
     * @param parentMenuId 父菜单主键
     * @return 菜单树集合
     */
    List<AcMenuForm> treegetChildMenu(LoginUserForm loginuser, Long parentMenuId,int appCode);

    /**
     * 获取父节点下的的所有子节点树，可根据appcode来过滤
     * @param parentMenuId 父菜单主键
     * @param appCode 模块编码
     * @return 菜单树集合
     */
    List treegetChildMenu(LoginUserForm loginuser, Long parentMenuId, int appCode, String showFlag, boolean includeNoRelFunc);

    /**
     * Child tree under parentId for loginUser and the int app code, also narrowed by instanceCode,
     * with isveryExist passed as a boolean switch. appCode is an int here but a String in the
     * getMenusByMenuLevel overloads, so values are not interchangeable without conversion.
     */
    List getChildTree(LoginUserForm loginUser,Long parentId,int appCode, String instanceCode,boolean isveryExist);

    /**
     * 获得某一节点所在的级别，是几级节点，从1开始，一级节点返回1，二级返回2， etc.
     * @param menuId 菜单主键
     * @return 菜单级别
     */
    int getMenuLevel(Long menuId);

    /**
     * 根据ID获取菜单
     * @param id 菜单主键
     * @return 菜单对象
     */
    AcMenuForm getMenuById(Long id);

    /**
     * 保存菜单
     * @param menu 菜单对象
     */
    void saveMenu(AcMenuForm menu);

    /**
     * 保存菜单集合
     * @param menus 菜单对象数组
     */
    void saveMenu(AcMenuForm... menus);

    /**
     * 保存菜单集合，级联菜单
     * @param menus 菜单对象数组
     */
    void saveMenuCascade(AcMenuForm... menus);

    /**
     * 删除菜单集合
     * @param ids 菜单主键数组
     */
    void deleteMenu(Long... ids);

    /***
     * 级联删除菜单
     * @param id 菜单主键
     */
    void deleteMenuCasCade(Long id);

    /**
     * 级联删除菜单集合
     * @param ids 菜单主键集合
     */
    void deleteMenuCasCade(Long... ids);

    /**
     * 获得所有功能
     * @param page 分页信息
     * @return 包含功能集合的分页对象
     */
    Page<AcMenuForm> getAllMenus(Page<AcMenuForm> page);

    /**
     * 获得所有功能
     * @param menu 菜单对象
     * @param page 分页信息
     * @return 包含功能集合的分页对象
     */
    Page<AcMenuForm> getAllMenus(Page<AcMenuForm> page, AcMenuForm menu);

    /**
     * 获得所有功能（只包含有关联功能的菜单项）
     * @param menu 菜单对象
     * @param page 分页信息
     * @return 包含功能集合的分页对象
     */
    Page<AcMenuForm> getAllAcMenusAssociateFunc(Page<AcMenuForm> page, AcMenuForm menu);

    /**
     * 根据搜索条件，在所有的后台宿主中搜索菜单，搜索结果可以是多个
     * @param form
     * @return
     */
    List<AcMenuForm> searchMenu(LoginUserForm loginUser, AcMenuForm form );

    /**
     * Loads the menus whose keys are in menuIds as an unpaged list. The paged overload below takes
     * the same id array.
     */
    List<AcMenuForm> getMenusInMenuIds(Long[] menuIds);

    /**
     * Paged form of the id lookup: the caller's Page carries the paging settings, and the result
     * comes back as a Page of AcMenuForm.
     */
    Page<AcMenuForm> getMenusInMenuIds(Page<AcMenuForm> page, Long[] menuIds);

    /**
     * Complement of getMenusInMenuIds: pages through the menus whose keys are absent from menuIds.
     */
    Page<AcMenuForm> getMenusNotInMenuIds(Page<AcMenuForm> page, Long[] menuIds);

    /**
     * Menu keys for userId across all app codes, since unlike getMenusByUserIdAndAppCode no app
     * code is passed.
     */
    Long[] getMenuIdsOwnByUser(Long userId);
}
