package com.alvotia.core;

import java.util.List;

public interface RequirementSource {
    List<EventKey> getRequirements();
}
