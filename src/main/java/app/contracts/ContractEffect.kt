@file:Suppress("INVISIBLE_REFERENCE")
package app.contracts

/**
 * This is a marker interface (with no observable members) for an effect a function has.
 */
@SinceKotlin("1.3")
@ExperimentalContractsApi
@kotlin.internal.ContractsDsl
public interface ContractEffect
