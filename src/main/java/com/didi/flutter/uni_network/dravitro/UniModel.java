/*
 * Base for models that turn themselves into a string-keyed map, with a generic list-mapping
 * helper.
 */
package com.didi.flutter.uni_network.dravitro;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class UniModel {

    abstract public Map<String, Object> toMap();

    /**
     * Returns a new list in input order; a null or empty input gives an empty list.
     */
    public static <From, To> List<To> mapList(List<From> list, Lambda<From, To> lambda) {
        List<To> retList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return retList;
        }
        for (From from : list) {
            retList.add(lambda.run(from));
        }
        return retList;
    }

    public static interface Lambda<From, To> {
        public To run(From form);
    }

}
