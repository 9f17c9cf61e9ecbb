package com.didi.soda.router;

/**
 * What a RouteInterceptor receives and hands on.
 */
public class PayInfoModel {
}
