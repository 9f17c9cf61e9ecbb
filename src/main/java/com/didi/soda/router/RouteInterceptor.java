/*
 * Single-method contract that maps one PayInfoModel to a returned PayInfoModel.
 */
package com.didi.soda.router;

public interface RouteInterceptor {


    PayInfoModel intercept(PayInfoModel model);
}
