/*
 * Adds nothing to BaseResponse2 and serves as the response type for both request classes.
 */
package request;

import app.http3.BaseResponse2;

public class ModelResponse extends BaseResponse2 {
}
