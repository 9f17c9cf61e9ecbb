package com.alvotia.core;

import java.util.List;

public interface ItemsProvider {
    List<RankedInfo> getItems();
}
