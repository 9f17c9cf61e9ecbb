/*
 * Declares a returns-scope interface that extends ContractEffect directly and adds no members.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.contracts

@SinceKotlin("1.3")
@ExperimentalContractsApi
@kotlin.internal.ContractsDsl
public interface ContractReturnsScope : ContractEffect
