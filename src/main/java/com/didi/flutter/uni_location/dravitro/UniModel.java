/*
 * Base for map-convertible models: subclasses supply toMap, and mapList converts a list element by
 * element through a Lambda.
 */
package com.didi.flutter.uni_location.dravitro;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class UniModel {

    public interface Lambda<From, To> {
        To run(From from);
    }

    public static <From, To> List<To> mapList(List<From> list, Lambda<From, To> lambda) {
        List<To> resultList = new ArrayList<To>();
        // Null or empty input yields a new empty list; otherwise the results, nulls included, keep
        // the input order.
        if (list != null && !list.isEmpty()) {
            for (From from : list) {
                To to = lambda.run(from);
                resultList.add(to);
            }
        }
        return resultList;
    }


    public abstract Map<String, Object> toMap();


}
