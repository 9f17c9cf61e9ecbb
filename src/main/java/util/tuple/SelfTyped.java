/*
 * Marker interface whose type parameter is bounded by the interface itself.
 */
package util.tuple;

public interface SelfTyped<T extends SelfTyped> {
}
