package com.brarilin.app.bean;

/**
 * 商品自定义属性（GoodCustomFiledResult的行；暂无调用方读取其字段）
 */
public class GoodCustomFiled {
}
