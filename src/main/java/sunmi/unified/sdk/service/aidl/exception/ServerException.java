/*
 * An unchecked SDK exception with a factory that wraps any throwable according to its direct
 * cause.
 */
package sunmi.unified.sdk.service.aidl.exception;

public class ServerException extends UnifiedException {

  /**
   * 从未知异常源聚合成ServerException
   */
  public static ServerException from(Throwable t) {
    // Only one cause level is examined. With no cause, t itself is wrapped. A cause that is an
    // UnsupportedOperationException, which includes any UnifiedException, contributes only its
    // message. Any other cause is wrapped with its message.
    Throwable ex = t.getCause();
    if (ex == null) {
      return new ServerException(t);
    } else if (ex instanceof UnsupportedOperationException) {
      return new ServerException(ex.getMessage());
    } else {
      return new ServerException(ex);
    }
  }

  public ServerException() {
    super();
  }

  public ServerException(String message) {
    super(message);
  }

  /**
   * Passes the cause's message explicitly, so getMessage shows that text rather than the cause's
   * toString.
   */
  public ServerException(Throwable cause) {
    super(cause.getMessage(), cause);
  }
}
