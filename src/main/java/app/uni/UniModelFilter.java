package app.uni;

import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;
import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;

/**
 * Filter for uni models.
 */
public interface UniModelFilter {

    /**
     * Filter a uni model.
     *
     * @param type     sdk type
     * @param uniModel uni model
     * @return whether the model is accepted
     */
    boolean accept(final SDKType type, final UniModel uniModel);
}
