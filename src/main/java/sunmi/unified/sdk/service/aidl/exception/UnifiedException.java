/*
 * The root of the SDK exception types; it is unchecked because it extends
 * UnsupportedOperationException.
 */
package sunmi.unified.sdk.service.aidl.exception;

public class UnifiedException extends UnsupportedOperationException {
  public UnifiedException() {
    super();
  }

  public UnifiedException(String message) {
    super(message);
  }

  public UnifiedException(String message, Throwable cause) {
    super(message, cause);
  }

  public UnifiedException(Throwable cause) {
    super(cause);
  }

  /**
   * Only the innermost throwable reaches the instanceof test, and since its cause is null the
   * chosen from() always wraps it directly. Example: an IOException wrapping an
   * UnsupportedException yields a new UnsupportedException whose cause is that inner exception.
   */
  public static UnifiedException from(Throwable t) {
    // Walk down to the innermost cause before wrapping
    if (t.getCause() != null) {
      return from(t.getCause());
    }
    return t instanceof UnsupportedException ? UnsupportedException.from(t)
        : ServerException.from(t);
  }
}
