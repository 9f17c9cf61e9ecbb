package app.contracts

/**
 * Marker only; declares no members of its own here.
 */
@SinceKotlin("1.3")
@ExperimentalContractsApi
@kotlin.internal.b_2
public interface ConditionalEffect : ContractEffect
