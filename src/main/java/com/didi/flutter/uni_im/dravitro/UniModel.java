/*
 * Base for models that turn themselves into a string-keyed map, plus a helper that maps each list
 * element through a function into a new list, empty for null input.
 */
package com.didi.flutter.uni_im.dravitro;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class UniModel{
    public interface Lambda<From, To>{
        To run(From from);
    }

    public static <From, To> List<To> mapList(List<From> li, Lambda<From, To> lambda){
        List<To> list = new ArrayList<>();
        if(li != null && !li.isEmpty()){
            for(From item : li){
                To to = lambda.run(item);
                list.add(to);
            }
        }
        return list;
    }

    public abstract Map<String, Object> toMap();
}
