package com.garmetro.didi.global.merchant.business.home.dialog;

/**
 * Marker type used by the singleton holder to construct {@link LawDialogHelper}.
 */
public final class PlaceholderArg {

}
