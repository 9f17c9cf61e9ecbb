/*
 * Base for models that turn themselves into a map, with a helper that maps each element of a list
 * through a lambda into a new list.
 */
package com.didi.flutter.uni_apollo.dravitro;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class UniModel {

    @Nullable
    public abstract Map<String, Object> toMap();

    public interface Lambda<From, To> {
        To run(From value);
    }

    @NonNull
    public static <From, To> List<To> convertList(@Nullable List<From> data, @NonNull Lambda<From, To> lambda) {
        List<To> dest = new ArrayList<To>();
        if (data != null && !data.isEmpty()) {
            for (From value : data) {
                To item = lambda.run(value);
                dest.add(item);
            }
        }
        return dest;
    }
}
