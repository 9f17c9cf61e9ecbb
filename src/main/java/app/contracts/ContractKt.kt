/*
 * Declares an inline contract function whose empty body never invokes the ContractBuilder lambda
 * it receives.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.contracts

import kotlin.contracts.ContractBuilder

@Suppress("UNUSED_PARAMETER")
@SinceKotlin("1.3")
@ExperimentalContractsApi
@kotlin.internal.ContractsDsl
@kotlin.internal.InlineOnly
@OptIn(kotlin.contracts.ExperimentalContracts::class)
public inline fun contract(builder: ContractBuilder.() -> Unit) { }
