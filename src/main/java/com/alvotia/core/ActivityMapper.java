/*
 * Flattens CellInfoSnapshot objects into maps of serializable values keyed by StorageKeys
 * constants, either one snapshot at a time or as a list wrapped in an outer map.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ActivityMapper {

	public static Map<String, Serializable> toMap(CellInfoSnapshot snapshot) {
		final Map<String, Serializable> cellInfoMap = new HashMap<>();
		cellInfoMap.put(StorageKeys.KEY_TWO, snapshot.getCid());
		cellInfoMap.put(StorageKeys.KEY_THREE, snapshot.getLac());
		cellInfoMap.put(StorageKeys.KEY_FOUR, snapshot.getSignalStrength());
		cellInfoMap.put(StorageKeys.KEY_FIVE, snapshot.getMnc());
		cellInfoMap.put(StorageKeys.KEY_SIX, snapshot.getMcc());

		// Only types 1, 2 and 3 set KEY_ONE; any other type leaves that key absent rather than
		// storing a default.
		switch (snapshot.getType()) {
			case 1:
				cellInfoMap.put(StorageKeys.KEY_ONE, PrefKeys5.KEY_01);
				break;
			case 2:
				cellInfoMap.put(StorageKeys.KEY_ONE, PrefKeys5.KEY_02);
				break;
			case 3:
				cellInfoMap.put(StorageKeys.KEY_ONE, PrefKeys5.KEY_03);
				break;
		}

		return cellInfoMap;
	}

	public static Map<String, Serializable> toMapList(Collection<CellInfoSnapshot> cellInfoList) {
		final Map<String, Serializable> snapshot = new HashMap<>();
		// Presized to the collection's size, so a null collection throws a NullPointerException
		// here; the list keeps the collection's iteration order.
		final ArrayList<Map<String, Serializable>> snapshotData = new ArrayList<>(cellInfoList.size());

		for (CellInfoSnapshot cellInfoSnapshot : cellInfoList) {
			snapshotData.add(toMap(cellInfoSnapshot));
		}

		snapshot.put(StorageKeys.KEY_SEVEN, snapshotData);
		return snapshot;
	}

}
