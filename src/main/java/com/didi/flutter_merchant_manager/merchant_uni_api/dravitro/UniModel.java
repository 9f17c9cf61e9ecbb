/*
 * Base for models that convert to string-keyed maps, with a helper mapping a list through a
 * supplied function.
 */
package com.didi.flutter_merchant_manager.merchant_uni_api.dravitro;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * UniModel
 *
 */
public abstract class UniModel {

    public interface Lambda<From, To> {
        To run(From from);
    }

    public abstract Map<String, Object> toMap();

    public static <From, To> List<To> mapList(List<From> fromList, Lambda<From, To> lambda) {
        List<To> newList = new ArrayList<>();
        // Null or empty input returns a fresh empty list without calling the lambda.
        if (fromList == null || fromList.isEmpty()) {
            return newList;
        }
        for (From model : fromList) {
            newList.add(lambda.run(model));
        }
        return newList;
    }

}
