package app.contracts

/**
 * This is a marker interface (with no observable members) for an effect a function has.
 */
@SinceKotlin("1.3")
@ExperimentalContractsApi
@kotlin.internal.b_2
public interface ContractEffect
