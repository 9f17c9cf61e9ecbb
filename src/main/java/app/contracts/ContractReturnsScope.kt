package app.contracts

/**
 * Marker only; adds no members beyond those of ContractEffect.
 */
@SinceKotlin("1.3")
@ExperimentalContractsApi
@kotlin.internal.b_2
public interface ContractReturnsScope : ContractEffect
