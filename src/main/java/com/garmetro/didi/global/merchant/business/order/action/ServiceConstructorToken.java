package com.garmetro.didi.global.merchant.business.order.action;

/** 仅用于单例构造的标记类型 */
public final class ServiceConstructorToken {}
