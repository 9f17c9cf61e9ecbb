/*
 * Decides whether the shop-selection route opens as a Flutter page or falls through to the native
 * page. The Flutter path is taken only when three things hold: MerchantRepo reports a new-version
 * login, FlutterIxdeRexChecker approves "/shopSelection", and the request is non-null. In that
 * case it opens "/flutter_container" with the request's bundle and returns true. Every other path
 * logs the native page and returns false.
 */
package com.garmetro.didi.global.merchant.business.account.shop.interceptor

import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.soda.router.Request
import com.didi.soda.router.Router2
import com.didi.soda.router.RouterChain
import com.didi.soda.router.RouterInterceptor
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import flutter2.FlutterIxdeRexChecker
import logging.Logger2
import java.net.URI

class ShopSelectInterceptor : RouterInterceptor {

    val logger = Logger2.getLogger("ShopSelectInterceptor")

    override fun intercept(request: Request?, response: RouterChain?): Boolean {
        logger.info(request.toString())
        return if (RepoFactory.getRepo(MerchantRepo::class.java).isNewVersionLogin()) {
            if (FlutterIxdeRexChecker.shouldUseFlutterPage("/shopSelection")) {
                if(request!=null){
                    logger.info("跳转flutter门店选择页")
                    val uri = URI.create(request.url)
                    val params = request.bundle
                    params.putString("path", uri.path)
                    params.putBoolean("is_hidden_title",true)
                    Router2.build().path("/flutter_container").params(request.bundle).open()
                    true
                }else{
                    logger.info("跳转native门店选择页")
                    false
                }
            } else {
                logger.info("跳转native门店选择页")
                false
            }
        } else {
            logger.info("跳转native门店选择页")
            false
        }
    }

}
