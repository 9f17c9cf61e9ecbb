/*
 * Shows the entry page for users who are not logged in, with a login button and an underlined link
 * that opens the onboarding web page. Link taps are pushed into clickSubject as lambdas. onCreate2
 * throttles that stream to the first tap per second and runs each surviving lambda on the main
 * thread through invokeAction. Window insets from WindowInsetsRepository size two placeholder
 * views, and a login listener closes the page once login succeeds. onDestroy completes the
 * subject, disposes the inset subscription and removes the listener, releasing what onCreate2 set
 * up.
 */
package com.garmetro.didi.global.merchant.business.onboard

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.didi.app.nova.skeleton.PageInstrument
import com.didi.app.nova.skeleton.SkeletonActivity
import com.didi.foundation.sdk.login.LoginCallbacks
import com.didi.foundation.sdk.login.LoginService
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService
import com.didi.global.merchant.foundation.skeleton.edgeToEdge.EdgeToEdgeHelper
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.go_design.widget.bottomAction.GOBottomGroup
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.activity.WrapperActivity
import com.garmetro.didi.global.merchant.common.hybrid.MerchantWebPage
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.util.getStringWithBrandName
import com.garmetro.didi.global.merchant.main.activity.MainActivity
import app.ui.attr.TextAttr2
import bundle.BundleBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import window.insets.WindowInsetsModel
import window.insets.WindowInsetsRepository
import app.repo.RepoProvider as GlobalRepoProvider

class MerchantOnBoardActivity : SkeletonActivity() {

    /**
     * Carries click actions as lambdas so repeated taps can be throttled in one place; in this
     * class only onContinueProcessClick feeds it.
     */
    private val clickSubject: PublishSubject<() -> Unit> = PublishSubject.create()

    /**
     * Holds the insets subscription made in setupEdgeToEdge so onDestroy can dispose it.
     */
    private var disposable: Disposable? = null

    /**
     * Keeps the exact listener instance registered in onCreate2, because removal in onDestroy
     * needs that same object.
     */
    private var loginListener: LoginCallbacks.LoginListener? = null

    /**
     * Must run after initView: the insets callback writes to the lateinit placeholder views, and
     * reading them before they are bound throws.
     */
    private fun setupEdgeToEdge() {
        EdgeToEdgeHelper.setup(this)
        this.disposable = WindowInsetsRepository.subscribeModel {
            handleEdgeToEdgeModel(it)
        }
    }

    /**
     * Sizes the top spacer to the status bar inset and the bottom spacer to the navigation bar
     * inset. For example, a top inset of 72 px gives a 72 px tall spacer. Changing layoutParams
     * alone does not remeasure the view, hence requestLayout.
     */
    private fun handleEdgeToEdgeModel(it: WindowInsetsModel) {
        statusBarPlaceHolder.layoutParams.height = it.statusBarInsets.top
        navigationBarPlaceHolder.layoutParams.height = it.navigationBarInsets.bottom
        statusBarPlaceHolder.requestLayout()
    }

    private fun getMainActivityClass(): Class<out Activity> = MainActivity::class.java

    private fun onLoginButtonClick(view: View) {
        startLogin()
    }

    private fun onContinueProcessClick(view: View) {
        clickSubject.onNext { openOnboardPage() }
    }

    /**
     * Subscriber for the throttled clickSubject; it runs each lambda that gets through.
     */
    private fun invokeAction(action: () -> Unit) = action()

    private lateinit var statusBarPlaceHolder: FrameLayout

    private lateinit var navigationBarPlaceHolder: FrameLayout

    private lateinit var bottomGroup: GOBottomGroup

    private lateinit var llBottomTextContainer: LinearLayout

    private lateinit var gtvLoginTip: GOTextView

    private lateinit var gtvContinueTip: GOTextView

    private lateinit var gtvContinueProcess: GOTextView

    /**
     * Hands control to the login flow and records a LOGIN entry click. The page is closed later by
     * the listener from onCreate2, not here.
     */
    private fun startLogin() {
        MerchantLoginService.getInstance().startLogin(getMainActivityClass())
        MerchantTrackHelper.trackBappDiversionClick(MerchantOnBoardConstant.EntryType.LOGIN)
    }

    private fun initView() {
        bottomGroup = findViewById(R.id.merchant_bg_bottom_action)
        llBottomTextContainer = findViewById(R.id.merchant_ll_bottom_text_container)
        gtvLoginTip = findViewById(R.id.merchant_gtv_login_tips)
        gtvContinueTip = findViewById(R.id.merchant_gtv_continue_tips)
        gtvContinueProcess = findViewById(R.id.merchant_gtv_continue_process)
        statusBarPlaceHolder = findViewById(R.id.merchant_fl_status_bar_placeholder)
        navigationBarPlaceHolder = findViewById(R.id.merchant_fl_navigation_bar_placeholder)
        navigationBarPlaceHolder.setBackgroundColor(if (AppUtils.isSupported()) Color.WHITE else Color.BLACK)
        // Test builds lay the tip texts side by side; all other builds stack them vertically.
        llBottomTextContainer.orientation = if (!AppUtils.isTestEnvironment()) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        gtvLoginTip.text = getStringWithBrandName(this, R.string.FoodB_entrance_sYvF_oZPS)
        gtvContinueTip.text = getStringWithBrandName(this, R.string.FoodB_entrance_GAqA_MpeF)
        // OR-ing adds the underline while keeping any paint flags already set.
        gtvContinueProcess.paintFlags =
            (gtvContinueProcess.paintFlags or Paint.UNDERLINE_TEXT_FLAG)

        // The login button calls startLogin directly, without going through clickSubject.
        bottomGroup.setMainButton(TextAttr2(
            text = baseContext.getString(R.string.FoodB_entrance_ewBm_EHpy),
            onClick = this::onLoginButtonClick
        ))
        gtvContinueProcess.setOnClickListener(this::onContinueProcessClick)
    }

    fun openContinueProcess() {
        val entryUrl: String =
            GlobalRepoProvider.getEnvironmentRepo().getMerchantOnBoardContinueUrl()
        openWebPage(entryUrl)
        MerchantTrackHelper.trackBappDiversionClick(MerchantOnBoardConstant.EntryType.CONTINUE_ONBOARD_PROCESS)
    }

    fun openOnboardPage() {
        val entryUrl: String = GlobalRepoProvider.getEnvironmentRepo().getMerchantOnBoardUrl()
        openWebPage(entryUrl)
        MerchantTrackHelper.trackBappDiversionClick(MerchantOnBoardConstant.EntryType.ONBOARD)
    }

    /**
     * Starts MerchantWebPage inside WrapperActivity using the application context, with url and
     * title passed as bundle extras. title defaults to null.
     */
    fun openWebPage(url: String?, title: String? = null) {
        WrapperActivity.startPage(
            AppContextHolder.getAppContext(), MerchantWebPage::class.java,
            BundleBuilder(Bundle())
                .put("url", url)
                .put("title", title)
                .build()
        )
    }

    /**
     * Wraps the incoming context with MerchantLocale before the activity uses it, so later string
     * lookups such as those in initView go through the wrapped context.
     */
    override fun attachBaseContext(newBase: Context) {
        val wrappedBaseContext = MerchantLocale.getInstance().wrapBaseContext(newBase)
        super.attachBaseContext(wrappedBaseContext)
    }

    override fun onDestroy() {
        clickSubject.onComplete()
        disposable?.dispose()
        loginListener?.let { LoginService.getInstance().removeLoginListener(it) }
        super.onDestroy()
    }

    override fun getPageInstrument(): PageInstrument? {
        return null
    }

    /**
     * Order matters: initView binds the views before setupEdgeToEdge and the click subscription
     * can touch them.
     */
    override fun onCreate2(savedInstanceState: Bundle?) {
        MerchantTrackHelper.trackBappDiversionSwitch()
        setContentView(R.layout.merchant_page_onboard)
        initView()
        setupEdgeToEdge()
        // Ignore repeated taps within one second
        clickSubject.throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::invokeAction)
        // Close this page once the login succeeds
        LoginService.getInstance().addLoginListener(object : LoginCallbacks.LoginListener {
            override fun onCancel() {
            }

            // Any successful login closes this page, whichever activity the callback reports.
            override fun onSuccess(activity: Activity?, token: String?) {
                finish()
            }
        }.also { loginListener = it })
    }

}
