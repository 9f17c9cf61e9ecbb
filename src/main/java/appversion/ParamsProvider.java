/*
 * Supplies a raw HashMap of parameters together with a name.
 */
package appversion;

import java.util.HashMap;

public interface ParamsProvider {
    HashMap getParams();
    String getName();
}
