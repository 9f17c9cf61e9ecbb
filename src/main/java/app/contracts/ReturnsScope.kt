package app.contracts

/**
 * Marker only; everything it offers is inherited from ContractScope.
 */
@SinceKotlin("1.3")
@ExperimentalContractsApi
@kotlin.internal.b_2
public interface ReturnsScope : ContractScope
