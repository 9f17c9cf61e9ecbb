/*
 * Holds an order flow title and its list of nodes, read from the JSON fields title and nodes; both
 * default to null.
 */
package com.garmetro.didi.global.merchant.business.order.model

import android.annotation.SuppressLint
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
@SuppressLint("MemberName")
data class OrderFlowV2Entity(
    @JsonField("title")
    var title: String? = null,
    @JsonField("nodes")
    var orderFlowV2NodeEntityList: MutableList<OrderFlowV2NodeEntity>? = null
)
