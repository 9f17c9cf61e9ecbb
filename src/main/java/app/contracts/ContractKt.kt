package app.contracts

import kotlin.contracts.ContractBuilder

/**
 * The body is empty, so the builder lambda is never invoked.
 */
@Suppress("UNUSED_PARAMETER")
@SinceKotlin("1.3")
@ExperimentalContractsApi
@kotlin.internal.b_2
@kotlin.internal.f_2
public inline fun contract(builder: ContractBuilder.() -> Unit) { }
