/*
 * Declares a strategy that turns a map of named string parameters into a signature string.
 */
package app.http;

import java.util.Map;

public interface SignatureGenerator {
    String genSig(Map<String, String> params);
}
