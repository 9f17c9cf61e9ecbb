/*
 * Integer status value with named constants for success and two call errors, and a toString that
 * appends a built-in message for known codes.
 */
package core;

public final class StatusCode
{
	public static final StatusCode SUCCESS = new StatusCode(0);
	public static final StatusCode CALLED_ON_MAIN_THREAD = new StatusCode(1002);
	public static final StatusCode PREVIOUS_CALL_PENDING = new StatusCode(1003);

	public final int code;

	/**
	 * The public constructor allows any code, so two instances for the same number are distinct
	 * objects; compare code, not references.
	 */
	public StatusCode(int code)
	{
		this.code = code;
	}

	@Override
	public final String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("[")
				.append("code=").append(code).append(", ");
		// Codes not listed here, including 0, get no message, so code 0 prints "[code=0, ]".
		switch (code)
		{
			case 1000: builder.append("SDK内部错误"); break;
			case 1001: builder.append("SDK服务内部错误"); break;
			case 1002: builder.append("请勿在主线程进行调用！"); break;
			case 1003: builder.append("上一次调用的结果还未返回"); break;
			case 1004: builder.append("请求超时（30s）未返回"); break;
			case 1005: builder.append("鉴权时网络异常"); break;
			case 1006: builder.append("参数错误"); break;
			case 1007: builder.append("调用太频繁啦！"); break;
			case 1016: builder.append("SDK服务正忙！"); break;
			case 1010: builder.append("鉴权成功"); break;
			case 1011: builder.append("鉴权失败"); break;
			case 1012: builder.append("正在鉴权"); break;
		}
		builder.append("]");
		return builder.toString();
	}
}
