/*
 * Base for models that export themselves as a String-keyed map, plus a helper that converts each
 * list element through a caller-supplied function.
 */
package com.didi.flutter_merchant_order.merchant_uni_api.dravitro;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

abstract public class UniModel {

    public interface Lambda<From, To> {
        To run(From f);
    }

    public static <From, To>List<To> mapList(List<From> list, Lambda<From, To> lambda) {
        List<To> temp = new ArrayList<>();
        // Null or empty input yields a new empty list, never null.
        if (list != null && !list.isEmpty()) {
            for (From from : list) {
                temp.add(lambda.run(from));
            }
        }
        return temp;
    }

    abstract public Map<String, Object> toMap();

}
