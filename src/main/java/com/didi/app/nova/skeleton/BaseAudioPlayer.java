package com.didi.app.nova.skeleton;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.internal.page.PageController;
import com.didi.app.nova.skeleton.internal.page.PageWrapper;

/**
 * The controller that shows a page on its instrument's router: it turns the router's attach,
 * detach and destroy into the page's lifecycle and carries the page's navigation.
 */
public class BaseAudioPlayer extends PageController {

    public final PageWrapper page;

    public BaseAudioPlayer(@NonNull PageWrapper page) {
        super(page.getArgs());
        this.page = page;
    }

    @Override
    public PageWrapper getPageWrapper() {
        return page;
    }

    /**
     * The page this controller shows.
     */
    public PageWrapper getHost() {
        return page;
    }

    public String alias() {
        return page.alias();
    }

    @NonNull
    @Override
    public Bundle getArgs() {
        return page.getArgs();
    }

    public PageInstrument getInstrument() {
        return page.getInstrument();
    }

    public void push(Page page) {
        getInstrument().push(page);
    }

    public void pushForResult(Page page) {
        page.resultTarget = this.page;
        getInstrument().push(page);
    }

    public void popToRoot() {
        getInstrument().popToRoot();
    }

    public void finish() {
        if (getRouter() != null) {
            getRouter().popController(this);
        }
        PageWrapper target = page.resultTarget;
        if (target != null && page.result != null) {
            page.resultTarget = null;
            target.onPageResult(page.result);
        }
    }

    public void finish(Bundle result) {
        page.result = result;
        finish();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return page.performCreateView(inflater, container);
    }

    @Override
    public void onAttach(@NonNull View view) {
        super.onAttach(view);
        if (getRouter().activityStarted) {
            page.performStart();
        }
        if (getRouter().activityResumed) {
            page.performResume();
        }
    }

    @Override
    public void onDetach(@NonNull View view) {
        super.onDetach(view);
        page.performStop();
    }

    @Override
    public void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        page.performDestroyView();
    }

    @Override
    public void k0() {
        super.k0();
        page.performFinalize();
    }

    @Override
    public boolean handleBack() {
        return page.onHandleBack();
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (isAttached()) {
            page.performStart();
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (isAttached()) {
            page.performResume();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        page.performPause();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        page.performStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        page.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        page.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
