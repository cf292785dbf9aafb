package com.ixderio.agsupport.locate.service.ws;

import javax.jws.WebService;

@WebService(name="matchDataWebService", targetNamespace = "http://agcom.ixderio.com")
public interface IMatchDataWebService {

    /**
     * 获取权属方要进行匹配的数据
     * 不传queryTxt：查询条件默认为所有未匹配的数据
     * 传queryTxt：根据地址字段模糊查询未匹配的数据
     *
     * @param pageNum 分页页数
     * @param pageSize 分页每一页的大小
     * @param queryTxt 查询条件
     * @return json
     * {totalPage :10, result:[{},{},{}]}
     */
    public String getNotMatchDataList(Long layerId, int pageNum, int pageSize, String queryTxt);

    /**
     * 更新定位好的信息。更新内容主要为坐标。同时要把ag_score字段更新为100
     *
     * @param objectid 主键ID
     * @param x 坐标经度
     * @param y 坐标纬度
     * @return result 更新成功的记录条数
     */
    public int updateLocatedInfo(Long layerId, Long objectid, Double x, Double y, String remark);

    /**
     * 获取省级，市级匹配的图层
     *
     * @param projectId
     * @param userId
     * @return
     */
    public String getLocateLayerList(Long projectId, Long userId);

    /**
     * 删除匹配不成功的数据
     *
     * @param objectid 主键ID
     * @return result 删除的记录条数
     */
    public String deleteNotMatchInfo(Long layerId, Long objectid);

}
