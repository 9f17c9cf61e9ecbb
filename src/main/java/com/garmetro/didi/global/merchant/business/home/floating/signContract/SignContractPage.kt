/*
 * Shows the contracts from the `SignContractEntity` passed to the floating and lets the merchant
 * accept all of them at once. `onCreate` calls its steps in a fixed order: read args, set up the
 * nav bar, find the views, build the adapter, then fill the views. `processLogic` comes last
 * because it needs both the views and the adapter. Tapping an item opens its URL in a pushed web
 * page. Accept-all sends every contract ID with status 3 to `updateShopLabels`. Success closes the
 * floating, while failure only hides the loading indicator.
 */
package com.garmetro.didi.global.merchant.business.home.floating.signContract

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.support.view.recyclerview.adapter.SimpleRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.widget.listview.decorator.VerticalDividerItemDecoration
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.ActionButton
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingLifecycleCallbacks
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.didi.soda.web.config.WebConfig
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.entity.SignContractEntity
import com.garmetro.didi.global.merchant.business.account.shop.entity.SignContractItemEntity
import com.garmetro.didi.global.merchant.business.home.floating.signContract.binder.SignContractItemBinder
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.web.CommonWebFloatingPage
import logging.Logger2
import app.repo.RepoProvider

class SignContractPage : Page(), RFFloatingLifecycleCallbacks {

    private lateinit var rtvWelcomeText: RFTextView
    private lateinit var nrvContractItem: NovaRecyclerView
    private lateinit var rfmbAcceptAll: ActionButton
    private lateinit var rtvRemindTimeDetail: RFTextView
    private lateinit var contractItemAdapter: SimpleRecyclerAdapter<SignContractItemEntity, SignContractItemBinder>
    private var contractEntity: SignContractEntity? = null
    private var contractIds: List<String>? = null

    private val logger = Logger2.getLogger()

    /**
     * A null entity, content or body leaves `contractIds` null. Any item whose `itemId` is null
     * throws here, because of the `!!`.
     */
    private fun readContractArgs() {
        contractEntity = saveState(scopeContext).getParcelable(SignContractFloating.EXTRA_SIGN_CONTRACT)
        contractIds = contractEntity?.content?.contractBody?.map { it.itemId!! }
    }

    private fun initView() {
        nrvContractItem = findViewById(R.id.merchant_nrv_contract_item)
        rtvWelcomeText = findViewById(R.id.merchant_rtv_welcome)
        rtvRemindTimeDetail = findViewById(R.id.merchant_rtv_remind_time)
        rfmbAcceptAll = findViewById(R.id.merchant_custom_rfmb_acceptAll)
    }

    /**
     * The nav bar is hidden, yet its icon and title are still configured. The close icon tracks
     * the current `contractIds` and dismisses the floating without submitting anything.
     */
    private fun setupNavBar() {
        setNavBarVisible(scopeContext, false)
        getNavBar(scopeContext).setIcon(
            RFFloatingIconAttr.Builder(1).click {
                MerchantTrackHelper.trackSignContractCloseClick(contractIds)
                dismissFloating(scopeContext)
            }.build()
        )
        // The title resource is a format string, and the brand name string fills its placeholder.
        getNavBar(scopeContext).setTitle(
            RFFloatingTextAttr.Builder(
                String.format(
                    getString(R.string.FoodB_V2_zmbD_OxKt),
                    getString(R.string.merchant_brand_name)
                )
            ).build()
        )
    }

    /**
     * Each item click is tracked by `itemId`. Only items with a non-null `itemValue` go on to open
     * a web page, and the others are just tracked.
     */
    private fun setupRecyclerView() {
        contractItemAdapter = SimpleRecyclerAdapter(
            SignContractItemBinder(
                VerticalDividerItemDecoration(
                    ResourceUtils.getColor(R.color.merchant_color_F7F7F7),
                    ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_pad_8_app_16_px).toInt()
                )
            ) { _, value ->
                MerchantTrackHelper.trackSignContractItemClick(value.itemId)
                value.itemValue?.let {
                    launchWebPage(it)
                }
            })
        nrvContractItem.adapter = contractItemAdapter
        nrvContractItem.layoutManager = NovaLinearLayoutManager(baseContext)
    }

    /**
     * The page is pushed onto this floating's own stack, with its title bar hidden and `closePage`
     * set.
     */
    private fun launchWebPage(url: String) {
        logger.info("launchWebPage:$url")
        val webConfig = WebConfig().apply {
            this.url = url
            showTitleBar = false
            closePage = true
        }

        push(
            CommonWebFloatingPage(
                webConfig,
                getString(R.string.FoodB_window__InwR)
            )
        )
    }

    private fun processLogic() {
        logger.info("processLogic")

        // `updateTip` feeds the welcome text and `contentTip` feeds the reminder, and each view is
        // hidden when its text is null or empty.
        val welcomes = contractEntity?.content?.tipInfo?.updateTip
        val remind = contractEntity?.content?.tipInfo?.contentTip
        if (welcomes.isNullOrEmpty()) {
            rtvWelcomeText.visibility = View.GONE
        } else {
            rtvWelcomeText.visibility = View.VISIBLE
            rtvWelcomeText.text = welcomes
        }

        if (remind.isNullOrEmpty()) {
            rtvRemindTimeDetail.visibility = View.GONE
        } else {
            rtvRemindTimeDetail.visibility = View.VISIBLE
            rtvRemindTimeDetail.text = remind
        }

        // This button always submits with status 3, the only status this page sends.
        rfmbAcceptAll.setOnClickListener {
            MerchantTrackHelper.trackSignContractAcceptAllClick(contractIds)
            submitContract(3)
        }

        val list = contractEntity?.content?.contractBody
        // `list` may be null when the entity or its content is missing.
        contractItemAdapter.setData(list)
    }

    private fun submitContract(status: Int) {
        // Without IDs no request is made and no loading is shown, so the floating simply stays
        // open.
        if (contractIds == null) {
            return
        }

        logger.info("submitSignContract")
        // The loading indicator shown here is hidden in both callbacks.
        MerchantLoading.showDefault()
        RepoProvider.getMerchantRepo().updateShopLabels(scopeContext, status, contractIds, object : BaseRpcCallback<NullData>() {
            override fun onRpcSuccess(data: NullData?) {
                MerchantLoading.hide()
                dismissFloating(scopeContext)
            }

            override fun onRpcFailure(ex: MRpcException?) {
                // On failure the floating stays open, so the user can tap accept-all again.
                super.onRpcFailure(ex)
                MerchantLoading.hide()
            }
        })
    }


    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_sign_contract, container, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        readContractArgs()
        setupNavBar()
        initView()
        setupRecyclerView()
        processLogic()
    }

    /**
     * Back is reported as handled, so closing is left to the close icon or a successful submit.
     */
    override fun onHandleBack(): Boolean = true

}
