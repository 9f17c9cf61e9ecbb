package animation;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.util.Pair;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MutablePair<T> {
  /**
   * Public and mutable; changing either value alters hashCode, so never change a pair held in a
   * hash set.
   */
  @Nullable
  public T first;
  @Nullable
  public T second;

  /**
   * Change the stored values.
   */
  public void set(T first, T second) {
    this.first = first;
    this.second = second;
  }

  /**
   * Checks the two objects for equality by delegating to their respective
   * {@link Object#equals(Object)} methods.
   *
   * @param o the {@link Pair} to which this one is to be checked for equality
   * @return true if the underlying objects of the Pair are both considered
   * equal
   */
  @Override
  public boolean equals(Object o) {
    // Only an androidx Pair is compared; any other type, MutablePair included, gives false.
    if (!(o instanceof Pair)) {
      return false;
    }
    Pair<?, ?> p = (Pair<?, ?>) o;
    return equalsNullable(p.first, first) && equalsNullable(p.second, second);
  }

  public static boolean equalsNullable(Object a, Object b) {
    // Two nulls are equal; null never equals a non-null value.
    return (a == b) || (a != null && a.equals(b));
  }

  /**
   * Compute a hash code using the hash codes of the underlying objects
   *
   * @return a hashcode of the Pair
   */
  @Override
  public int hashCode() {
    // XOR makes swapped values hash alike, and equal halves give 0.
    return ((first == null) ? 0 : first.hashCode()) ^ ((second == null) ? 0 : second.hashCode());
  }

  @Override
  public String toString() {
    return "Pair{" + String.valueOf(first) + " " + second + "}";
  }
}
