package com.ixderio.agsupport.base.utils;

import com.ixderio.ads.fw.common.service.ICrudService;

import java.io.Serializable;
import java.util.List;

import org.springside.modules.orm.Page;

/**
 * service统一接口类
 */
public interface ICrudServiceExt<T, ID extends Serializable> extends ICrudService<T,ID>
{

	/**
	 * 按HQL分页查询.
	 * 
	 * @param page
	 *            分页参数.
	 * @param hql
	 *            hql语句.
	 * @param list
	 *            查询参数,按顺序绑定.
	 * @return 分页查询结果
	 */
	Page<T> findPageBy(Page page, String hql, List list);

	/**
	 * 按HQL中指定数量的参数查询.
	 * 
	 * @param hql
	 *            hql语句.
	 * @param t
	 *            数量可变的参数,按顺序绑定.
	 * @return 返回查询结果集
	 */
	List<T> find(String hql, Object... t);
	
	/**
     * 按HQL查询唯一对象.
     *
     * @param hql hql语句.
     * @param t 数量可变的参数,按顺序绑定.
     * @return 返回唯一对象
     */
    T findUnique(String hql, Object... t);
    
    /**
     * 按属性查找对象结果集列表.
     * 
     * @param propertyName
     *            屬性名稱
     * @param value
     *            待匹配的值
     * @return 返回指定屬性的對象結果集
     */
     List<T> findBy(String propertyName, Object value);
 
     /**
      * 按属性查找唯一对象.
      * 
      * @param propertyName
      *            當前屬性名稱
      * @param value
      *            待匹配的值
      * @return 屬性的對象
      */
     T findUniqueBy(String propertyName, Object value);
     
 	/**
 	 * Sql分页查询.
 	 * @param pageRequest 分页请求参数
 	 * @param sql sql语句
 	 * @return 包含查询结果集的Page对象
 	 */
    Page<T> queryPageBy(Page pageRequest, String sql, List list);
    
    /**
     * 按sql查询.
     * @param sql 
     * @param values
     * @return 返回结果集
     */
    public List<T> query(String sql, Object... values);
    
    /**
     * 按SQL查询唯一对象.
     * @param sql
     * @return 返回唯一对象
     */
    public T queryUnique(String sql, Object... values);
    
    /**
     * List overload of mapping(T). Both take and return the entity type T.
     */
    public List<T> mapping(List<T> mapList);
    
    public T mapping(T map);
}
