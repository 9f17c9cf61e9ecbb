/*
 * Base page for search screens. It inflates a layout with an initial panel and a result panel and
 * adds three components: a title bar that reports search, back and clear to this page as its
 * listener, an initial component and a subclass-supplied result component. Subclasses provide the
 * hint and the result component, and may supply an initial or default keyword. On creation the
 * page searches straight away or shows the initial panel, and every search switches to the result
 * panel.
 */
package com.garmetro.didi.global.merchant.common.search;

import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.didi.app.nova.skeleton.Component;
import com.didi.global.merchant.foundation.skeleton.page.BasePage;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.component.search.result.AbstractSearchResultComponent;
import com.garmetro.didi.global.merchant.common.search.component.search.init.SearchInitComponent;
import com.garmetro.didi.global.merchant.common.search.component.search.title.SearchAppTitleComponent;

public abstract class AbstractSearchPage extends BasePage implements SearchAppTitleComponent.SearchTitleListener {

    @Override
    public abstract String getSearchHint();

    /**
     * Default content for the initial panel. Subclasses may override it to show something else.
     */
    public Component createInitComponent(ViewGroup parent) {
        return new SearchInitComponent(parent);
    }

    public abstract AbstractSearchResultComponent createResultComponent(ViewGroup parent);

    @BindView(R.id.merchant_fl_init)
    FrameLayout mFlInit;

    @BindView(R.id.merchant_fl_result)
    FrameLayout mFlResult;

    /**
     * Null until setupComponents runs. onSearch and clearSearchText use it without a null check.
     */
    public AbstractSearchResultComponent resultComponent;

    //直接进入搜索状态
    @Override
    public String getInitSearchKey() {
        return null;
    }


    /**
     * 初始搜索词为空时使用的默认搜索词
     */
    public String getDefaultSearchKey() {
        // A non-empty value here makes onCreate search at once when there is no initial key.
        return null;
    }

    //类型
    @Override
    public int getSearchInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }


    @NonNull
    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater,
                              @NonNull ViewGroup rootView) {
        return inflater.inflate(R.layout.merchant_page_app_search, rootView, false);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onCreate(@NonNull View parent) {
        // The page's own SearchAppTitleComponent replaces the merchant title bar.
        getMerchantTitleBar().hide();
        super.onCreate(parent);

        String key = getInitSearchKey();
        // With both keys null by default, the initial panel is shown and the result panel hidden.
        if (StringUtils.isEmpty(key)) {
            if (!TextUtils.isEmpty(getDefaultSearchKey())) {
                mFlInit.setVisibility(View.GONE);
                mFlResult.setVisibility(View.VISIBLE);
                onSearch(getDefaultSearchKey());
            } else {
                mFlInit.setVisibility(View.VISIBLE);
                mFlResult.setVisibility(View.GONE);
            }
        } else {
            // No panel toggling is needed here because onSearch switches to the result panel
            // itself.
            onSearch(key);
        }
    }

    @Override
    public void setupComponents(View parent) {
        super.setupComponents(parent);

        // The page is passed as the listener, so title actions call back into onSearch,
        // onBackClick and clearSearchText.
        addComponent(new SearchAppTitleComponent((ViewGroup) findViewById(R.id.merchant_include_title), this));
        addComponent(createInitComponent(mFlInit));
        // Keeps the created component in resultComponent so later searches and clears can reach
        // it.
        addComponent(resultComponent = createResultComponent(mFlResult));
    }

    @Override
    public void clearSearchText() {
        resultComponent.clearSearch();
    }


    @Override
    public void onSearch(String keyword) {
        // Hides the initial panel before handing the keyword to the result component.
        mFlResult.setVisibility(View.VISIBLE);
        mFlInit.setVisibility(View.GONE);
        resultComponent.search2(keyword);
    }
}
