/*
 * Base for models that render themselves as maps, plus a helper that converts lists element by
 * element.
 */
package com.didi.flutter.uni_omega.dravitro;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class UniModel {

  public interface Lambda<From, To> {
    To run(From s);
  }

  public static <From, To> List<To> mapList(List<From> fromList, Lambda<From, To> convert) {
    List<To> to = new ArrayList<To>();
    // Null or empty input gives an empty list.
    if (fromList != null && !fromList.isEmpty()) {
      for (From i : fromList) {
        to.add(convert.run(i));
      }
    }
    return to;
  }

  public abstract Map<String, Object> toMap();

}
