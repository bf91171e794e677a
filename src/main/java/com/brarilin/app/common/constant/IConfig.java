package com.brarilin.app.common.constant;

/**
 * 配置标记接口
 */
public interface IConfig {
}
