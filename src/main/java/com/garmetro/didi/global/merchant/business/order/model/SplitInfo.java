/*
 * JSON-mapped split entry with an int position and four strings, compared by value.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.Objects;

@JsonNullPolicy
public class SplitInfo {

  @JsonField("salesSplit")
  public String salesSplit;

  @JsonField("number")
  public String number;

  @JsonField("position")
  public int position;

  @JsonField("display")
  public String display;

  @JsonField("sign")
  public String sign;

  /**
   * Equal only when position and all four strings match, with null matching null; the getClass
   * check keeps subclasses unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    SplitInfo info = (SplitInfo) o;
    return !(position != info.position
        || !Objects.equals(salesSplit, info.salesSplit)
        || !Objects.equals(number, info.number)
        || !Objects.equals(display, info.display)
        || !Objects.equals(sign, info.sign));
  }

  /**
   * Objects.hash over the same five fields, so equal instances hash alike.
   */
  @Override public int hashCode() {
    return Objects.hash(salesSplit, number, position, display, sign);
  }
}
