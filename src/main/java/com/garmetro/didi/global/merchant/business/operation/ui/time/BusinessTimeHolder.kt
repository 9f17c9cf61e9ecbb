/*
 * Declares an empty class with no members, state or behavior.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.time

class BusinessTimeHolder
