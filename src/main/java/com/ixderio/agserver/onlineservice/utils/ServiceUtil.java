/*
 * Builds a fixed list of five service-type descriptors: WCS, WFS, WMS, WMS-C and MAPSERVER. Each
 * is an OGCType carrying a code name, a Chinese description and a Chinese display name. Every call
 * to the builder allocates and fills a new list, so a caller that edits its copy does not change
 * what later calls return. The main method only prints that list.
 */
package com.ixderio.agserver.onlineservice.utils;

import com.ixderio.agserver.onlineservice.domain.OGCType;

import java.util.ArrayList;
import java.util.List;

/**
 * 此工具类用于初始化ogc服务的具体内容
 *
 */
public class ServiceUtil {

    /**
     * 初始化ogc服务的内容
     * @return
     */
    public static List<OGCType> initializaOGCTypeList(){
        // Entries are appended in a fixed order, so their positions are stable. WCS is always at
        // index 0 and MAPSERVER at index 4.
        List<OGCType> OGCTypeList = new ArrayList<OGCType>();

        // The first three entries carry long descriptions that list each service's operations. The
        // last two get one-line descriptions.
        OGCType wcsOgcType = new OGCType();
        wcsOgcType.setName("WCS");
        wcsOgcType.setDesc("Web覆盖服务（WCS）面向空间影像数据，它将包含地理位置值的地理空间数据作为“覆盖（COverage）”在网上相互交换。网络覆盖服务由三种操作组成：GetCapabilities，"+
                        "GetCoverage和DescribeCoverageType。GetCapabilities操作返回描述服务和数据集的XML文档。网络覆盖服务中的GetCoverage操作是在GetCapabilities确定什么样的" +
                        "查询可以执行、什么样的数据能够获取之后执行的，它使用通用的覆盖格式返回地理位置的值或属性。DescribeCoverageType操作允许客户端请求由具体的WCS服务器" +
                        "提供的任一覆盖层的完全描述。");
        wcsOgcType.setChineseName("Web覆盖服务");
        OGCTypeList.add(wcsOgcType);

        OGCType wfsOgcType = new OGCType();
        wfsOgcType.setName("WFS");
        wfsOgcType.setDesc("Web要素服务（WFS）返回的是要素级的GML编码，并提供对要素的增加、修改、删除等事务操作，是对Web地图服务的进一步深入。OGC Web要素服务允许客户端从多" +
                        "个Web要素服务中取得使用地理标记语言（GML）编码的地理空间数据，这个远东定义了五个操作：GetCapabilites返回Web要素服务性能描述文档（用XML描述）；" +
                        "DescribeFeatureType返回描述可以提供服务的任何要素结构的XML文档；GetFeature为一个获取要素实例的请求提供服务；Transaction为事务请求提供服务；" +
                        "LockFeature处理在一个事务期间对一个或多个要素类型实例上锁的请求。");
        wfsOgcType.setChineseName("Web要素服务");
        OGCTypeList.add(wfsOgcType);

        OGCType wmsOgcType = new OGCType();
        wmsOgcType.setName("WMS");
        wmsOgcType.setDesc("Web地图服务（WMS）利用具有地理空间位置信息的数据制作地图。其中将地图定义为地理数据可视的表现。这个规范定义了三个操作：GetCapabitities返回服务级元" +
                        "数据，它是对服务信息内容和要求参数的一种描述； GetMap返回一个地图影像，其地理空间参考和大小参数是明确定义了的；GetFeatureInfo（可选）返回显示在" +
                        "地图上的某些特殊要素的信息");
        wmsOgcType.setChineseName("Web地图服务");
        OGCTypeList.add(wmsOgcType);

        // The name values are upper-case codes, and WMS-C keeps its hyphen. Any code that matches
        // on name must use these exact strings.
        OGCType wmscOgcType = new OGCType();
        wmscOgcType.setName("WMS-C");
        wmscOgcType.setDesc("WMS-C(WMS Tile Caching)");
        wmscOgcType.setChineseName("Web地图瓦片缓存服务");
        OGCTypeList.add(wmscOgcType);

        // This last entry is a REST map-service type rather than an OGC standard, but it uses the
        // same three fields.
        OGCType mapserverType = new OGCType();
        mapserverType.setName("MAPSERVER");
        mapserverType.setDesc("Arcgis server的rest地图服务");
        mapserverType.setChineseName("Arcgis server的地图服务");
        OGCTypeList.add(mapserverType);

        return OGCTypeList;

    }

    /**
     * Prints each entry's name, Chinese name and description to standard output.
     */
    public static void main(String[] args){
        List<OGCType> OGCTypeList = ServiceUtil.initializaOGCTypeList();
        for(OGCType ogcType:OGCTypeList){
            // Prints one line per entry, five in all. The three fields are joined with fixed
            // labels, and a null field would print as "null".
            System.out.println("ServiceName:"+ogcType.getName()+",ServiceChineseName:"+ogcType.getChineseName()+",ServiceDesc:"+ogcType.getDesc());
        }
    }
}
