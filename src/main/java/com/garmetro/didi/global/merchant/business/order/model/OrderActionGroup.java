/*
 * Converts an OrderActionConfig into display items. Each optional action and every entry of the
 * more list goes through OrderActionItem.fromEntity, and equals compares all four slots by value.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

// 将行动装配成组
@SuppressLint("MemberName")
public class OrderActionGroup {
    public @Nullable OrderActionItem current;
    public @Nullable OrderActionItem delay;
    public @Nullable OrderActionItem delayInfo;
    public List<OrderActionItem> more;

    @Nullable
    public static OrderActionGroup fromOrderActions(@Nullable OrderActionConfig config) {
        // A null config gives a null group rather than an empty one, so callers must check for
        // null.
        if (config == null) {
            return null;
        }
        OrderActionGroup group = new OrderActionGroup();
        group.current = OrderActionItem.fromEntity(config.currentAction);
        group.delay = OrderActionItem.fromEntity(config.delayAction);
        group.delayInfo = OrderActionItem.fromEntity(config.delayInfoAction);
        group.more = new ArrayList<>();
        // List order is kept, and null entries in moreActions become null items in more, because
        // fromEntity returns null for null input.
        for (OrderActionEntity i : config.moreActions) {
            group.more.add(OrderActionItem.fromEntity(i));
        }

        return group;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderActionGroup group = (OrderActionGroup) o;
        if (current != null ? !current.equals(group.current) : group.current != null) return false;
        if (delay != null ? !delay.equals(group.delay) : group.delay != null) return false;
        if (delayInfo != null ? !delayInfo.equals(group.delayInfo) : group.delayInfo != null)
            return false;
        return more != null ? more.equals(group.more) : group.more == null;
    }

    @Override
    public int hashCode() {
        // Only current and more are hashed. Equal groups still hash alike because equals checks
        // those fields too, but groups that differ only in delay or delayInfo share a hash.
        int result = current != null ? current.hashCode() : 0;
        result = 31 * result + (more != null ? more.hashCode() : 0);
        return result;
    }
}
