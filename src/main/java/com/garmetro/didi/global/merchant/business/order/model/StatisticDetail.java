/*
 * JSON-mapped statistic figures: four nullable strings for orders, sales, income and revenue, a
 * start and an end time, and two SplitInfo breakdowns. Extends BaseModel and compares by value.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.Objects;

@JsonNullPolicy
public class StatisticDetail extends BaseModel {

  /**
   * Only these four fields carry nullable = true; the times and splits do not.
   */
  @JsonField(nullable = true, value = "orders")
  public String orders;

  @JsonField(nullable = true, value = "sales")
  public String sales;

  @JsonField(nullable = true, value = "income")
  public String income;

  @JsonField(nullable = true, value = "revenue")
  public String revenue;

  @JsonField("startTime")
  public String startTime;

  @JsonField("endTime")
  public String endTime;

  @JsonField("salesSplit")
  public SplitInfo salesSplit;

  @JsonField("revenuesSplit")
  public SplitInfo revenuesSplit;

  /**
   * All eight fields must match, and the two SplitInfo fields compare through SplitInfo.equals;
   * the getClass check keeps subclasses unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    StatisticDetail detail = (StatisticDetail) o;
    return !(!Objects.equals(orders, detail.orders)
        || !Objects.equals(sales, detail.sales)
        || !Objects.equals(income, detail.income)
        || !Objects.equals(revenue, detail.revenue)
        || !Objects.equals(startTime, detail.startTime)
        || !Objects.equals(endTime, detail.endTime)
        || !Objects.equals(salesSplit, detail.salesSplit)
        || !Objects.equals(revenuesSplit, detail.revenuesSplit));
  }

  /**
   * Hashes the same eight fields that equals checks, in declaration order.
   */
  @Override
  public int hashCode() {
    return Objects.hash(orders, sales, income, revenue, startTime, endTime, salesSplit, revenuesSplit);
  }
}
