package app.http3;

/**
 * The base of the models that the API client's responses are read into.
 */
public class BaseResponse2 {
}
