package com.garmetro.didi.global.merchant.business.order.model

import android.annotation.SuppressLint
import json.JsonField
import json.JsonModel

/**
 * JSON key "nodes" fills orderFlowV2NodeEntityList. Absent keys stay null.
 */
@JsonModel
@SuppressLint("MemberName")
data class OrderFlowV2Entity(
    @JsonField("title")
    var title: String? = null,
    @JsonField("nodes")
    var orderFlowV2NodeEntityList: MutableList<OrderFlowV2NodeEntity>? = null
)
