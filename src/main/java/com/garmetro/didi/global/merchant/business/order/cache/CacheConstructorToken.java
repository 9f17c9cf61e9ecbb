package com.garmetro.didi.global.merchant.business.order.cache;

/**
 * 仅用于 OrderCacheManager 单例构造的标记类型
 */
public final class CacheConstructorToken {}
