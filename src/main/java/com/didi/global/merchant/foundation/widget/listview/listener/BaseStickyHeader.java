package com.didi.global.merchant.foundation.widget.listview.listener;

import com.didi.app.nova.support.view.recyclerview.mark.StickyHeader;

/**
 * 置顶锁定标识
 *
 */
public interface BaseStickyHeader extends StickyHeader {

}
