/*
 * Empty open base class that other models, such as OrderTextModel, extend.
 */
package com.garmetro.didi.global.merchant.business.order.model

open class OrderBaseModel {

}
