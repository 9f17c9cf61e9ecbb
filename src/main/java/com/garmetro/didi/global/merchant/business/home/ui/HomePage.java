/*
 * Registers the "/main" route, guarded by HomeInterceptor, and builds the home screen from
 * HomePresenter and HomeView through the createP and createV factories. The page also serves as
 * the component controller: onCreate hands it to the view, which mounts components back through
 * add. onCreate registers the dialog and floating controllers with the order-confirm utilities,
 * binds online reminders to the page scope and may show the shop contract to sign. onDestroy
 * clears both controllers, and activity results are relayed to the image picker.
 */
package com.garmetro.didi.global.merchant.business.home.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.Component;
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;
import com.garmetro.didi.global.merchant.business.account.shop.contract.ShopContractHelper;
import com.garmetro.didi.global.merchant.business.common.onlineremind.OnlineRemindDispatcher;
import com.garmetro.didi.global.merchant.business.order.util.OrderConfirmUtilsKt;
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerHelper;
import com.garmetro.didi.global.merchant.common.interceptor.HomeInterceptor;

import router.PageRoute;

import org.jetbrains.annotations.NotNull;

@PageRoute(value = "/main", interceptors = HomeInterceptor.class)
public class HomePage extends BaseMvpPage<HomeContract.View, HomeContract.Presenter> implements HomeContract.IComponentController {

    @Override
    public HomeContract.Presenter createP() {
        return new HomePresenter();
    }

    @Override
    public HomeContract.View createV(View container) {
        return new HomeView();
    }

    @Override
    public void add(@NonNull Component component) {
        // Delegates to the base page, so components supplied by the view end up attached to this
        // page.
        addComponent(component);
    }

    @Override
    public boolean needFeedback() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the base handling so that image picker results reach ImagePickerHelper.
        ImagePickerHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@NonNull View root) {
        super.onCreate(root);
        // Comes after super.onCreate so the base setup finishes before the view starts mounting
        // components through this page.
        getLogicView().setupComponent(this);
        // These registrations are paired with the clear calls in onDestroy, so the utilities do
        // not keep this page's controllers after it is gone.
        OrderConfirmUtilsKt.registerDialogController(getDialogController());
        OrderConfirmUtilsKt.registerFloatingController(getFloatingController());
        OnlineRemindDispatcher.INSTANCE.bindScope(getScopeContext());
        ShopContractHelper.showContractSignIfNeeded(getScopeContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OrderConfirmUtilsKt.clearDialogController();
        OrderConfirmUtilsKt.clearFloatingController();
    }

    @NonNull
    @NotNull
    @Override
    public View onInflateView(@NonNull @NotNull LayoutInflater inflater, @NonNull @NotNull ViewGroup parent) {
        return super.onInflateView(inflater, parent);
    }

    @Override
    public void onInitialize() {
        super.onInitialize();
    }
}
