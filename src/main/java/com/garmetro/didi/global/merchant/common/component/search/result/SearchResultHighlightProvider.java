/*
 * Supplies the text a search result should highlight.
 */
package com.garmetro.didi.global.merchant.common.component.search.result;

public interface SearchResultHighlightProvider {

    String getHighLightKey2();

}
