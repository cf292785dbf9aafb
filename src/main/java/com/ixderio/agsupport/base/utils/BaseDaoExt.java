package com.ixderio.agsupport.base.utils;

import com.ixderio.ads.fw.common.dao.BaseDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PageRequest;
import org.springside.modules.utils.AssertUtils;
import org.springside.modules.utils.ReflectionUtils;

/**统一Dao基类且扩展了原有方法
 *
 * @param <T>
 * @param <ID>
 */
public class BaseDaoExt<T,ID extends Serializable>extends BaseDao<T, ID>{
	
	protected Class<T> entityClass;

	public BaseDaoExt() {
		entityClass = ReflectionUtils.getSuperClassGenricType(getClass(), 0);
	}

	/**
	 * 把返回的Map包装成ReflectMap, 并可去掉key中的"_"
	 * forShort:是否转换成短命名,比如原始字段名为test_field_name,短命名将其转换为testfieldname
	 * @param mapList
	 * @param forShort
	 * @return
	 */
    public static List convMapList(List mapList, boolean forShort) {
        // A null or empty input yields a new empty list, not the input.
        if (mapList == null || mapList.size() == 0) {
            return new ArrayList();
        }
        List list = null;
        Iterator iterator = mapList.iterator();

        while (iterator.hasNext()) {
            Map dataMap = (Map) iterator.next();
            // Without short names, conversion stops at the first map that is already a ReflectMap.
            // When this is the first element, the list comes back unchanged.
            if(dataMap instanceof ReflectMap && !forShort){
                break;
            }
            if (list == null) {
                list = new ArrayList();
            }
             ReflectMap map = new ReflectMap();
            if (forShort ) {
	            for (Iterator entryIterator = dataMap.entrySet().iterator(); entryIterator.hasNext();) {
	                Map.Entry entry = (Map.Entry)entryIterator.next();
	
	                String columName = (String)entry.getKey();
	                // Short naming only drops underscores; case is kept, e.g. test_field_name
	                // becomes testfieldname.
	                columName = columName.replace("_", "");
	                map.put(columName, entry.getValue());
	            }
            }else{
            	map.putAll(dataMap);//直接把原始字段放入
            }
            list.add(map);
            // 通过迭代器删除，转换后的元素在循环结束后统一加回
            iterator.remove();
        }
        if (list != null) {
            // Converted maps are appended to the same list, after any entries left by an early
            // break. The caller's list is changed in place and returned.
            mapList.addAll(list);
        }

        return mapList;
    }
    
	/**
	 * 按Sql查询, 按Page分页, 结果转换为entityClass对象.
	 * @param pageRequest
	 * @param sql
	 * @param values
	 * @return 分页查询集合
	 */
	public  Page<T> queryPage(PageRequest pageRequest, String sql, final Object... values) {
		return queryPage(entityClass, pageRequest, sql, values);
	}

	/**
	 * 按Sql查询, 按Page分页, 结果转换为指定类型的对象.
	 * @param <F>
	 * @param pageRequest 分页请求参数
	 * @param sql
	 * @return
	 */
	public <F> Page<F> queryPage(Class<F> obj, PageRequest pageRequest, String sql, Object... values) {

		AssertUtils.notNull(pageRequest, "pageRequest不能为空");
		AssertUtils.hasText(sql, "SQL不能为空");

		Page<F> page = new Page<F>(pageRequest);

		// The count query runs only when the request asks for a total. Otherwise the total stays
		// at the Page default.
		if (pageRequest.isCountTotal()) {
			long totalCount = countSqlResult(sql, values);
			page.setTotalItems(totalCount);
		}

		Query query = createSQLQuery(sql, values);
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		setPageParameterToQuery(query, pageRequest);

		List<Map> rsList = query.list();
		List<Map> data = convMapList(rsList,true);
		List<F> resultList = new ArrayList<F>();
		// A failure creating or filling an instance ends the loop and is rethrown; no partial
		// page is returned.
		try {
			for (Map srcMap : data) {
				F dest = obj.newInstance();
				ReflectBeans.mapToBean(srcMap, dest);
				resultList.add(dest);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		page.setResult(resultList);

		return page;
	}
	/**
     * 按SQL查询唯一对象.
     * @param sql
     * @return 返回唯一对象Map
     */
    public Map queryUnique(String sql, Object... values) {
    	Query query = createSQLQuery(sql, values);
    	query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        // Only the first row is fetched. Other matches are ignored.
        query.setMaxResults(1);
        
    	List<Map> rsList = query.list();
    	List<Map> resultList = convMapList(rsList, false);
        // With no row this returns an empty ReflectMap, never null.
        return resultList.size() != 0 ? resultList.get(0) : new ReflectMap();
    }
    
  	/**
  	 * 按SQL查询唯一对象.
  	 * @param sql , values
  	 * @return 返回指定类型的唯一对象
  	 */
  	public <F> F queryUnique(Class<F> obj, String sql, Object... values) {
  		Query query = createSQLQuery(sql, values);
  		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
  		query.setMaxResults(1);

  		List<Map> rsList = query.list();
  		List<Map> resultList = convMapList(rsList, true);
    	// With no row, dest is still a new instance with nothing copied. A failure to create
    	// or fill it is rethrown.
    	Map srcMap = resultList.size() != 0 ? resultList.get(0) : new ReflectMap(); 
  		F dest = null;
  		try {
  	        dest = obj.newInstance();
			ReflectBeans.mapToBean(srcMap, dest);
			return dest;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
  	}
    
	/**
	 * 按sql查询.
	 * @param sql ,values
	 * @return 返回Map List结果集
	 */
	@SuppressWarnings("unchecked")
	public List<Map> query(String sql, Object... values) {
		Query query = createSQLQuery(sql, values);
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map> rsList = query.list();
		// Keys keep their underscores here, unlike the typed overloads, which use short names.
		return convMapList(rsList, false);
	}
	
  	/**
  	 * 按sql查询.
  	 * @param obj 结果对象类型
  	 * @return 返回对象集
  	 */
  	@SuppressWarnings("unchecked")
  	public <F> List<F> query(Class<F> obj, String sql, Object... values) {
  		Query query = createSQLQuery(sql, values);
  		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
  		List<Map> rsList = query.list();
  		List<Map> data = convMapList(rsList,true);
  		List<F> resultList = new ArrayList<F>();
  		try {
  			for (Map srcMap : data) {
  				F dest = obj.newInstance();
  				ReflectBeans.mapToBean(srcMap, dest);
  				resultList.add(dest);
  			}
  			// A failure creating or filling an instance is rethrown; no partial list is returned.
  			return resultList;
  		} catch (Exception e) {
  			throw new RuntimeException(e);
  		}
  	}

}
