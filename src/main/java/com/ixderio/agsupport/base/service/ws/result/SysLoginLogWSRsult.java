package com.ixderio.agsupport.base.service.ws.result;

/**
 * 综合集成统一登录日志记录WS服务数据模型。
 */
public class SysLoginLogWSRsult extends WSResult {

}
