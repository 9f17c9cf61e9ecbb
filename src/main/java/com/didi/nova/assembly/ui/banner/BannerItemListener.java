package com.didi.nova.assembly.ui.banner;

/**
 * Click indices passed here are positions in the original URL list.
 */
public interface BannerItemListener {

    /**
     * banner click
     *
     * @param index banner index
     */
    void onItemClick(int index);

    void onPageSelected(int index);
}
