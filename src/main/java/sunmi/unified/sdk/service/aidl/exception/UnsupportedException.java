/*
 * The UnifiedException subtype that UnifiedException.from selects when the innermost throwable is
 * already an UnsupportedException. Its own from() applies the same one-level cause rules as
 * ServerException.from.
 */
package sunmi.unified.sdk.service.aidl.exception;

public class UnsupportedException extends UnifiedException {
  public UnsupportedException() {
    super();
  }

  public UnsupportedException(String message) {
    super(message);
  }

  public UnsupportedException(Throwable cause) {
    super(cause.getMessage(), cause);
  }

  public static UnsupportedException from(Throwable t) {
    // Example: a RuntimeException caused by an IllegalStateException with message "x" becomes an
    // UnsupportedException with message "x" whose cause is that IllegalStateException.
    Throwable ex = t.getCause();
    if (ex == null) {
      return new UnsupportedException(t);
    } else if (ex instanceof UnsupportedOperationException) {
      return new UnsupportedException(ex.getMessage());
    } else {
      return new UnsupportedException(ex);
    }
  }
}
