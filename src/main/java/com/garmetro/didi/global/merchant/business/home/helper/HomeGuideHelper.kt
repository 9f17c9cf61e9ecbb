/*
 * Tracks onboarding state in stored boolean flags and decides whether the home screen shows a
 * welcome page, a guide page or neither. showGuide first subscribes the caller's consumer to a
 * shared PublishSubject, tied to scopeContext through MerchantRepo. It then either pushes a page
 * or emits false at once. notifyGuideState emits later results to all live subscribers. A
 * PublishSubject does not replay, so a consumer must be subscribed before any emission it needs,
 * which is why showGuide subscribes first.
 */
package com.garmetro.didi.global.merchant.business.home.helper

import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager
import com.garmetro.didi.global.merchant.business.home.ui.guide.HomeGuidePage
import com.garmetro.didi.global.merchant.business.home.ui.guide.WelcomePage
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager
import logging.Logger2
import functions.Consumer2
import io.reactivex.subjects.PublishSubject
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo

object HomeGuideHelper {

    private const val TAG = "HomeGuideHelper"

    private val logger = Logger2.getLogger(TAG)
    /**
     * Shared by every showGuide caller; each onNext reaches all subscribers still alive, and
     * values emitted before a subscription are lost to it.
     */
    private val guideSubject = PublishSubject.create<Boolean>()

    /**
     * 登陆处理
     * 检查引导状态
     * @param isLogin   是否登陆成功
     */
    fun onLogin(isLogin: Boolean) {
        // Only the first call acts, because it always ends by setting the entered flag. For
        // example, onLogin(false) followed by onLogin(true) only marks entry, and both shown flags
        // stay unchanged.
        if (!isIntroduceEntered()) {
            if (isLogin) {
                // 登陆成功
                markShown(true)
                logger.info("checkGuideState")
            }
            markIntroduceEntered()
        }
    }

    /**
     * 是否进入引导页
     */
    fun isIntroduceEntered(): Boolean {
        // Read with type 0, the same type markIntroduceEntered writes, so the two stay paired.
        return MerchantStorageManager.getInstance()
            .getBooleanForType(
                0,
                "storage.common.introduce.enter"
            )
    }

    /**
     * 判断是否展示了欢迎语
     */
    fun canShowGuide(): Boolean {
        // True only when both the stored welcome flag and the in-memory flag from isLogin are set.
        return isWelcomeShown() && isLogin()
    }

    fun isLogin(): Boolean {
        // Reads MerchantMemDataManager, not the storage key that setHomeGuideShown writes.
        return MerchantMemDataManager.instance.isHomeGuideShown()
    }

    /**
     * 判断是否展示欢迎
     */
    fun isWelcomeShown(): Boolean {
        return MerchantStorageManager.getInstance()
            .getBooleanForType(
                1,
                "storage.common.introduce.welcome.shown"
            )
    }

    fun markIntroduceEntered() {
        MerchantStorageManager.getInstance()
            .setBooleanForType(
                0,
                "storage.common.introduce.enter",
                true
            )
    }

    /**
     * 标记状态
     */
    fun markShown(shown: Boolean) {
        setWelcomeShown(shown)
        setHomeGuideShown(shown)
    }

    fun setHomeGuideShown(shown: Boolean) {
        MerchantStorageManager.getInstance()
            .setBooleanForType(
                1,
                "storage.common.introduce.home.guide.shown",
                shown
            )
    }

    fun setWelcomeShown(shown: Boolean) {
        MerchantStorageManager.getInstance()
            .setBooleanForType(
                1,
                "storage.common.introduce.welcome.shown",
                shown
            )
    }

    /**
     * 展示引导
     */
    fun showGuide(scopeContext: ScopeContext, consumer: Consumer2<Boolean>) {
        // Each call adds another subscriber, so consumers from earlier calls still receive later
        // emissions while their scope is bound.
        RepoFactory.get(MerchantRepo::class.java).bindDisposable(scopeContext, guideSubject.subscribe(consumer))
        // Outside the test environment no page is pushed, and subscribers get false straight away.
        if (!AppUtils.isTestEnvironment()) {
            guideSubject.onNext(false)
            return
        }
        val welcomeShown = isWelcomeShown()
        val login = isLogin()
        // The welcome page takes priority. With welcomeShown true and login false, the guide page
        // is pushed. With both true, false is emitted.
        when {
            !welcomeShown -> {
                val welcomePage = WelcomePage()
                scopeContext.getNavigator().push(welcomePage)
                logger.info("showGuide:" + "showWelcomePage")
            }
            !login -> {
                val guidePage = HomeGuidePage()
                scopeContext.getNavigator().push(guidePage)
                logger.info("showGuide:" + "showGuidePage")
            }
            else -> {
                guideSubject.onNext(false)
            }
        }
    }

    /**
     * 通知引导状态
     * @param isGuide   是否展示引导页
     */
    fun notifyGuideState(isGuide: Boolean) {
        // Lets the pushed pages report their outcome back to the consumers subscribed in
        // showGuide.
        guideSubject.onNext(isGuide)
    }
}
