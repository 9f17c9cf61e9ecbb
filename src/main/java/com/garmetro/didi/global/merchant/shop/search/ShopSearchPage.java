/*
 * Search page at the /shopSearch route that takes plain text input, shows the shop search hint,
 * and renders matches with a shop selection result component.
 */
package com.garmetro.didi.global.merchant.shop.search;

import android.text.InputType;
import android.view.ViewGroup;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.ui.component.ShopSelectResultComponent;
import com.garmetro.didi.global.merchant.common.component.search.result.AbstractSearchResultComponent;
import com.garmetro.didi.global.merchant.common.search.AbstractSearchPage;

import router.PageRoute;

@PageRoute("/shopSearch")
public class ShopSearchPage extends AbstractSearchPage {

    @Override
    public int getSearchInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    public String getSearchHint() {
        return getString(R.string.merchant_shop_search_hint);
    }

    @Override
    public AbstractSearchResultComponent createResultComponent(ViewGroup mSearchResultContainer) {
        // The result container is handed to the component as the view it fills; the second
        // argument is left null.
        return new ShopSelectResultComponent(mSearchResultContainer, null);
    }
}
