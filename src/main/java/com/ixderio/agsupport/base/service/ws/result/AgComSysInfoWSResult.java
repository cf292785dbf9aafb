package com.ixderio.agsupport.base.service.ws.result;

/**
 * 综合集成系统服务数据模型
 */
public class AgComSysInfoWSResult extends WSResult {

}
