/*
 * Declares a marker effect interface that extends ContractEffect and adds no members of its own.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.contracts

@SinceKotlin("1.3")
@ExperimentalContractsApi
@kotlin.internal.ContractsDsl
public interface ConditionalEffect : ContractEffect
