package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;

public interface AttributesHolder {
    HashMap<String, Serializable> getAttributes();

    void setAttributes(HashMap<String, Serializable> attributes);
}
