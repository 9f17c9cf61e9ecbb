/*
 * Shows a delivery rider's live position for one order on a map screen, with a shop or customer
 * marker, a rider card with a call button, zoom buttons and a manual refresh. beforeMapReady binds
 * the views, reads the order, rider and shop from the page bundle and fills the title bar and
 * card. onMapReady then creates the three markers and draws the first state. Location updates
 * arrive through showLocationInfo, which sets the description text and then calls updateMarkers.
 * If the map is not ready yet, updateMarkers keeps the entity in pendingLocationInfo, and
 * refreshInitialLocation draws it once the map is up.
 */
package com.garmetro.didi.global.merchant.business.order.ui.location

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.didi.app.nova.skeleton.image.CircleCropTransformation
import com.didi.app.nova.skeleton.image.FitType
import com.didi.app.nova.skeleton.image.ImageLoadReporter
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.PickupModel
import com.didi.global.merchant.foundation.map.MapController
import com.didi.global.merchant.foundation.map.MerchantMapView
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.TitleBarItem
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.go_design.widget.toast.ToastHelper
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFShadowLayout
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderRiderModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderShopInfoModel2
import com.garmetro.didi.global.merchant.business.order.ui.location.marker.RiderMarker
import com.garmetro.didi.global.merchant.business.order.util.KOrderUserCallPhoneUtils
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import app.monitor.ResourceReporter
import app.repo.RepoProvider
import app.map.marker.CustomerMarker
import app.map.marker.ShopMarker
import com.didi.app.nova.support.util.ViewUtils
import logging.Logger2

class OrderLocationView : OrderLocationContract.View() {

    var orderId: String? = null
    var riderModel: OrderRiderModel2? = null
    var shopInfoModel: OrderShopInfoModel2? = null
    /**
     * Holds the last entity that updateMarkers received before the map was ready;
     * refreshInitialLocation reads it when onMapReady runs.
     */
    var pendingLocationInfo: OrderLocationEntity? = null

    /**
     * Stays null until onMapReady, so the zoom handlers return early before then.
     */
    var map: MapController? = null

    var riderType: Int? = null

    /**
     * The markers are created in onMapReady, so updateMarkers reaches them through safe calls.
     */
    var riderMarker: RiderMarker? = null
    var startMarker: ShopMarker? = null
    var endMarker: app.map.marker.CustomerMarker? = null

    /** UI */
    lateinit var rtvDesc: RFTextView
    lateinit var rtvRiderAvatar: ImageView
    lateinit var rtvRiderName: RFTextView
    lateinit var rivRiderCall: RFIconView
    lateinit var rivRefresh: RFIconView
    lateinit var rslZoomContainer: RFShadowLayout
    lateinit var rivZoomIn: RFIconView
    lateinit var rivZoomOut: RFIconView
    lateinit var rslRideCard: RFShadowLayout

    private val logger = Logger2.getLogger()

    override fun getMapView(): MerchantMapView {
        return getView().findViewById(R.id.merchant_custom_mmv_map)
    }


    private fun initData() {
        scopeContext.bundle.apply {
            // A missing order id becomes an empty string rather than null; it is passed to
            // tracking and to the call action.
            orderId = getString("extra_order_id", "")
            riderModel = getParcelable("extra_rider_model")
            shopInfoModel = getParcelable("extra_shop_info_model")
            // Bundle.getInt returns 0 when the key is absent, so riderType is never null after
            // initData.
            riderType = getInt("extra_rider_type")
        }
    }


    private fun initView() {
        rtvDesc = view.findViewById(R.id.merchant_rtv_desc)
        rtvRiderAvatar = view.findViewById(R.id.merchant_iv_rider_avatar)
        rtvRiderName = view.findViewById(R.id.merchant_rtv_rider_name)
        rivRiderCall = view.findViewById(R.id.merchant_riv_rider_call)
        rivRefresh = view.findViewById(R.id.merchant_riv_refresh)
        rslZoomContainer = view.findViewById(R.id.merchant_rsl_zoom_container)
        rivZoomIn = view.findViewById(R.id.merchant_riv_zoom_in)
        rivZoomOut = view.findViewById(R.id.merchant_riv_zoom_out)
        rslRideCard = view.findViewById(R.id.merchant_cv_rider_card)
    }

    private fun initTitleBar() {
        val merchantTitleBar = merchantTitleBar
        merchantTitleBar.reset()
        merchantTitleBar.setTitle(context.getString(R.string.FoodB_updates__XzfZ))
        merchantTitleBar.setLeftItem(
            TitleBarItem(
                true,
                R.drawable.ic_merchant_nav_back
            ) { view: View -> onBackClick(view) })

        // The zoom buttons appear only in the test environment; fitMapToPoints checks the same
        // flag to choose its padding.
        rslZoomContainer.visibility = if (AppUtils.isTestEnvironment()) View.VISIBLE else View.GONE
        val userName = riderModel?.name
        // A null or empty rider name falls back to the placeholder string.
        rtvRiderName.text =
            if (TextUtils.isEmpty(userName)) getString(R.string.merchant_empty_desc) else userName
        // The avatar is loaded at a 1:1 fit and cropped to a circle, with the default rider icon
        // as placeholder and error image.
        ImageLoadReporter.with(context)
            .loadFit(FitType.FIT_1_1, riderModel?.headUrl)
            .errorResId(R.drawable.merchant_icon_rider_default)
            .placeholderResId(R.drawable.merchant_icon_rider_default)
            .transform(CircleCropTransformation(context))
            .into(rtvRiderAvatar)
        rivRiderCall.setOnClickListener { v: View -> onCallRiderClick(v) }
        rivZoomIn.setOnClickListener { view: View -> onZoomInClick(view) }
        rivZoomOut.setOnClickListener { view: View -> onZoomOutClick(view) }
        rivRefresh.setOnClickListener { view: View -> onRefreshClick(view) }
    }

    private fun onBackClick(view: View) {
        scopeContext.navigator.finish()
    }

    private fun onCallRiderClick(view: View) {
        KOrderUserCallPhoneUtils.dispatchCallAction(
            context = this.context,
            scopeContext = this.scopeContext,
            floatingController = this.floatingController,
            floatingPage = null,
            orderId = orderId,
            user = riderModel,
            shop = shopInfoModel,
            isRider = true
        )
    }

    private fun onZoomInClick(view: View) {
        // Without a map there is nothing to zoom, so the click does nothing.
        val map = this.map ?: return
        map.zoomIn2()
        // After each step the button states follow the map: zoom-in is disabled at its limit and
        // zoom-out is re-enabled once it can act again. onZoomOutClick mirrors this.
        if (!map.canZoomIn()) {
            rivZoomIn.isEnabled = false
        }
        if (map.canZoomOut()) {
            if (!rivZoomOut.isEnabled) {
                rivZoomOut.isEnabled = true
            }
        }
    }

    private fun onZoomOutClick(view: View) {
        val map = this.map ?: return
        map.zoomOut2()
        if (!map.canZoomOut()) {
            rivZoomOut.isEnabled = false
        }
        if (map.canZoomIn()) {
            if (!rivZoomIn.isEnabled) {
                rivZoomIn.isEnabled = true
            }
        }
    }

    private fun onRefreshClick(view: View) {
        // The presenter decides whether a manual refresh is allowed now; otherwise the tap is
        // ignored.
        if (presenter.isAbleManualRefresh()) {
            presenter.refreshLocationInfoManually()
        }

    }

    /**
     * This order matters: initTitleBar uses views bound by initView and the riderModel read by
     * initData, so it must run last.
     */
    override fun beforeMapReady() {
        initView()
        initData()
        initTitleBar()
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_order_location, container, false)
    }

    override fun onCreate() {
        super.onCreate()
        MerchantTrackHelper.trackOrderLocationPageShow(orderId)
    }


    override fun onMapReady() {
        // The non-null assertions below assume the map view has its map once this callback fires.
        this.map = getMapView().map
        riderMarker = RiderMarker(context, map!!)
        startMarker = ShopMarker(context, map!!)
        endMarker = app.map.marker.CustomerMarker(context, map!!)
        // This runs after the markers exist because refreshInitialLocation dereferences
        // startMarker.
        refreshInitialLocation()
        ResourceReporter.reportAsync()
    }

    /**
     * 获取初始位置信息
     */
    fun refreshInitialLocation() {
        // There are three fallbacks. A pending entity is drawn with the camera fitted and no
        // animation. Otherwise only the shop marker is shown, at the merchant repo's contractor
        // position, framed as a single point. If neither exists, a loading indicator is shown
        // while the presenter is still initializing.
        val locationInfo = pendingLocationInfo
        if (locationInfo != null) {
            showLocationInfo(locationInfo = locationInfo, needMoveToBestView = true, animate = false)
        } else {
            val shopInfo = RepoProvider.getMerchantRepo().currentContractorDetail
            if (shopInfo != null) {
                val position = LatLng(shopInfo.lat, shopInfo.lng)
                startMarker!!.showMarker(position)
                fitMapToPoints(mutableListOf(position), false)
            } else {

                if (presenter.isInitializing()) {
                    MerchantLoading.showDefault()
                }
                logger.info("shopInfo is null")
            }
        }
    }

    /**
     * 更新地图上所有标记
     *
     * @param locationInfo 数据模型
     * @param animate 是否带动画
     */
    fun updateMarkers(locationInfo: OrderLocationEntity, needMoveToBestView: Boolean, animate: Boolean) {

        // Until the map is ready, the entity is stored and drawing stops here. The description
        // text set by showLocationInfo is already updated at this point.
        if (!isMapReady) {
            pendingLocationInfo = locationInfo
            return
        }
        val riderLatLng = LatLng(locationInfo.riderLat, locationInfo.riderLng)
        val startLatLng = LatLng(locationInfo.shopLat, locationInfo.shopLng)
        val endLatLng = LatLng(locationInfo.customerLat, locationInfo.customerLng)

        riderMarker?.updateMarker(
            riderLatLng = riderLatLng,
            shopLatLng = startLatLng,
            customerLatLng = endLatLng,
            orderLocationEntity = locationInfo
        )

        // The stage chooses the second point. On the way to the shop, the shop marker is shown,
        // the customer marker is removed, and the camera frames the rider and the shop. The two
        // checks are independent, so a stage that matches neither updates only the rider marker.
        if (locationInfo.isRiderStageToShop()) {
            startMarker?.showMarker(startLatLng)
            endMarker?.removeMarker()

            if (needMoveToBestView) {
                fitMapToPoints(mutableListOf(riderLatLng, startLatLng), animate)
            }
        }

        // Once the rider is at the shop, the customer marker replaces the shop marker and the
        // camera frames the rider and the customer.
        if (locationInfo.isRiderStageAtShop()) {
            endMarker?.showMarker(endLatLng)
            startMarker?.removeMarker()

            if (needMoveToBestView) {
                fitMapToPoints(mutableListOf(riderLatLng, endLatLng), animate)
            }
        }
    }

    override fun showLocationInfo(
        locationInfo: OrderLocationEntity,
        needMoveToBestView: Boolean, animate: Boolean
    ) {

        // For a delivered order a failure toast is shown and the method returns, so neither the
        // text nor the markers change.
        if (locationInfo.isRiderStageDelivered()) {
            val message = context.getString(R.string.FoodB_side_Kinz_CHpc)
            ToastHelper.showFail(message)
            return
        }

        if (locationInfo.isRiderStageToShop()) {
            showDeliveryDescription(locationInfo)
        }

        if (locationInfo.isRiderStageAtShop()) {
            showRouteDescription(locationInfo)
        }

        updateMarkers(locationInfo, needMoveToBestView, animate)
        logger.info("showLocationInfo : needMoveToBestView = $needMoveToBestView , animate = $animate")
    }

    fun fitMapToPoints(
        points: MutableList<LatLng>,
        animate: Boolean = true
    ) {
        // rf_dimen_100 is the base padding on every side. In the test environment the first
        // PickupModel value also adds rf_dimen_19 and the rider card's width. Otherwise the fourth
        // value adds the card's height and rf_dimen_27. For example, with a 100 px base, a 300 px
        // card and 27 px, the fourth value is 427 and the rest stay 100. Before layout the card
        // reports a width and height of 0, so only the dimensions count.
        val padding = ViewUtils.getDimension(
            context,
            com.didi.rfusion.R.dimen.rf_dimen_100
        ).toInt()
        val padding2: PickupModel
            padding2 = if (AppUtils.isTestEnvironment()
            ) PickupModel(
                padding + ViewUtils.getDimension(
                    context,
                    com.didi.rfusion.R.dimen.rf_dimen_19
                ).toInt() + rslRideCard.width,
                padding,
                padding,
                padding
            ) else PickupModel(
                padding,
                padding,
                padding,
                rslRideCard.height + padding + ViewUtils.getDimension(
                    context,
                    com.didi.rfusion.R.dimen.rf_dimen_27
                ).toInt()
            )
        map?.fitBounds(points, padding2, animate)
    }

    /**
     * 展示路由展示
     */
    fun showRouteDescription(locationInfo: OrderLocationEntity?) {
        // A null entity leaves the current text unchanged.
        if (locationInfo == null) {
            return
        }
        rtvDesc.setVisibility(View.VISIBLE)
        // A confirmed customer status shows fixed text. Otherwise the customer distance and excess
        // time are formatted into the string and those substrings are coloured rf_color_primary_4.
        if (locationInfo.isCustomerStatusConfirmed()) {
            rtvDesc.setText(context.getString(R.string.FoodB_route_XutG_broU));
        } else {
            val description = context.getString(
                R.string.FoodB_route_rzQI_HJvA,
                locationInfo.customerDistance,
                locationInfo.customerExcessesTime
            )
            com.didi.global.merchant.foundation.utility.utils.TextUtils.setColoredText(
                rtvDesc, description,
                arrayOf<String>(locationInfo.customerDistance, locationInfo.customerExcessesTime),
                com.didi.rfusion.R.color.rf_color_primary_4
            )
        }
    }

    /**
     * 接驳状态展示
     */
    fun showDeliveryDescription(locationInfo: OrderLocationEntity?) {
        if (locationInfo == null) {
            return
        }
        rtvDesc.setVisibility(View.VISIBLE)
        // An online rider shows fixed text. Otherwise the rider's distance and excess time are
        // formatted into the string and coloured the same way as in showRouteDescription.
        if (locationInfo.isRiderOnline()) {
            rtvDesc.setText(context.getString(R.string.FoodB_updates__oCix));
        } else {
            val description = context.getString(
                R.string.FoodB_daas_oeQk_tjDf,
                locationInfo.distance,
                locationInfo.excessesTime
            )
            com.didi.global.merchant.foundation.utility.utils.TextUtils.setColoredText(
                rtvDesc, description,
                arrayOf(locationInfo.distance, locationInfo.excessesTime),
                com.didi.rfusion.R.color.rf_color_primary_4
            );
        }
    }

}
