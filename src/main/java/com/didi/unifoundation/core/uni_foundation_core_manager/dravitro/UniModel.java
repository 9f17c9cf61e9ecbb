package com.didi.unifoundation.core.uni_foundation_core_manager.dravitro;

import java.util.Map;

/**
 * Base of the SDK config models that Dart hands to the foundation core; toMap gives the form the
 * standard codec carries.
 */
public abstract class UniModel {

    public abstract Map<String, Object> toMap();
}
