package com.ixderio.agsupport.base.service;

/**
 *
 * 服务类标记注解
 *
 */
public @interface service {
}
