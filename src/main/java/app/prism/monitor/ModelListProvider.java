/*
 * Supplies an array of e_2 objects through getModels.
 */
package app.prism.monitor;

import com.xiaojuchefu.prism.monitor.model.e_2;

public interface ModelListProvider {
    e_2[] getModels();
}
