/*
 * Starts and stops a device search; ClassicSearchOperator implements it.
 */
package com.didi.global.merchant.foundation.ability.tooth.search

interface SearchOperator {

    fun start()

    fun stop()
}
