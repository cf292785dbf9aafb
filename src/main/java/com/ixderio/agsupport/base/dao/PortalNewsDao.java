/*
 * Checks whether a PortalNews title already exists and lists the news of one newsType, on top of
 * the generic BaseDao operations.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.PortalNews;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PortalNewsDao extends BaseDao<PortalNews, Long> {
    /**
     * 查询相同的标题
     * @param title 标题
     */
    public boolean isExistTitle(String title){
        boolean flag = false;
        String hql = "select obj from PortalNews obj where obj.title=?";
        List<Object> values = new ArrayList<Object>();
        values.add(title);
        List<PortalNews> list = this.find(hql, values);
        // Returns true when at least one row has exactly this title; every matching row is loaded
        // even though only the count matters.
        if (list != null && list.size() > 0){
            flag = true;
        }
        return flag;
    }

    /**
     * 查询相同新闻类型的新闻信息
     * @param newsType 新闻类型
     */
    public List<PortalNews> queryPortalNews(String newsType) {
        // The query has no order by, so the news come back in whatever order the database returns
        // them.
        String hql = "select obj from PortalNews obj where obj.newsType=?";
        List<Object> values = new ArrayList<Object>();
        values.add(newsType);
        return this.find(hql, values);
    }
}
