package com.didi.nova.assembly.ui.banner;

/**
 * The banner a {@link BannerPagerAdapter} shows its images for; clicks on them go to its listener.
 */
public class Banner {

    public BannerItemListener itemListener;
}
