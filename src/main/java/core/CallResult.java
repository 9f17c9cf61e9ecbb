/*
 * Wraps a status-reporting result, deriving a numeric code and a success flag from it.
 */
package core;

public class CallResult<T extends StatusProvider>
{
	private T mResult;

	public CallResult()
	{
	}

	public T getResult()
	{
		return mResult;
	}

	public int getStatusCode()
	{
		// 1000 is the SDK internal error code
		if (mResult == null)
			return 1000;
		StatusCode statusCode = mResult.getStatus();
		if (statusCode == null)
			return 1000;
		return statusCode.code;
	}

	public boolean isSuccess()
	{
		// Success means code 0; a status of 1003 gives getStatusCode 1003 and false here.
		return mResult != null && mResult.getStatus() != null && mResult.getStatus().code == StatusCode.SUCCESS.code;
	}

	public void setResult(T result)
	{
		this.mResult = result;
	}

	public CallResult(T result)
	{
		this.mResult = result;
	}
}
