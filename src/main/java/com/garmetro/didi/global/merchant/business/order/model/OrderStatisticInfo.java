/*
 * Wraps the statistic block read from the JSON key statistic and compares by value.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import com.didi.global.merchant.foundation.utility.utils.StringUtils;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.Objects;

@JsonNullPolicy
public class OrderStatisticInfo {

  @JsonField("statistic")
  public StatisticDetail statistic;

  /**
   * True only when statistic exists and StringUtils.isEmpty reports neither orders nor sales
   * empty; income and revenue are not checked.
   */
  public boolean hasValidStatistic() {
    return statistic != null
        && !StringUtils.isEmpty(statistic.orders)
        && !StringUtils.isEmpty(statistic.sales);
  }

  /**
   * The getClass check keeps subclasses unequal; the comparison itself delegates to
   * StatisticDetail.equals.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    OrderStatisticInfo that = (OrderStatisticInfo) o;
    return Objects.equals(statistic, that.statistic);
  }

  @Override public int hashCode() {
    return Objects.hash(statistic);
  }
}
