package com.dalmetor.lib.core.base;

/**
 * 数据仓库基类
 */

public class WBaseRepository {

}
