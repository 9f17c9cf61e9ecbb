package response;

/**
 * The common envelope of a server answer: result code, message, payload and server time.
 */
public abstract class BaseResponse<T> {

    public abstract int getCode();

    public abstract T getData();

    public abstract String getMessage();

    public abstract long getServiceTime();
}
