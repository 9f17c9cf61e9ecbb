package com.didiglobal.flutter_merchant_foundation.unify.dravitro;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base for models sent over channels. Subclasses supply toMap for encoding.
 */
public abstract class UniModel {
    public interface Lambda<From, To> {
        To run(From v);
    }

    /**
     * 便于list的类型转换的逻辑
     *
     * @param from        from 类型的列表
     * @param lambda      实现类型转换的逻辑
     * @param <From>      from类型
     * @param <To>        to类型
     * @return            to类型的列表
     */
    public static <From, To> List<To> mapList(List<From> from, Lambda<From, To> lambda) {
        List<To> toList = new ArrayList<>();

        if (from == null || from.isEmpty()) {
            return toList;
        }

        for (From i : from) {
            toList.add(lambda.run(i));
        }

        return toList;
    }

    abstract public Map<String, Object> toMap();
}
