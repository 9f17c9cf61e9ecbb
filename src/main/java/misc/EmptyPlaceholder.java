/*
 * Declares a final class that has no members at all.
 */
package misc;

public final class EmptyPlaceholder {
}
