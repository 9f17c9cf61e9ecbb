package model;

import com.didi.flutter.uni_apollo.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

/**
 * A toggle as Dart sees it: name, whether it is on, log rate, cache plan and its experiment.
 */
public class UniApolloToggleModel extends UniModel {
    public String name;
    public boolean allow;
    public long logRate;
    public long cachePlan;
    public UniApolloExperimentModel experimentModel;

    @SuppressWarnings("unchecked")
    public static UniApolloToggleModel fromMap(Map<String, Object> map) {
        UniApolloToggleModel model = new UniApolloToggleModel();
        model.name = (String) map.get("name");
        model.allow = map.get("allow") != null ? (Boolean) map.get("allow") : false;
        model.logRate = map.get("logRate") != null ? ((Number) map.get("logRate")).longValue() : 0L;
        model.cachePlan = map.get("cachePlan") != null ? ((Number) map.get("cachePlan")).longValue() : 0L;
        Object experiment = map.get("experimentModel");
        model.experimentModel = experiment != null ? UniApolloExperimentModel.fromMap((Map<String, Object>) experiment) : null;
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("allow", allow);
        map.put("logRate", logRate);
        map.put("cachePlan", cachePlan);
        map.put("experimentModel", experimentModel == null ? null : experimentModel.toMap());
        return map;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    public void setLogRate(long logRate) {
        this.logRate = logRate;
    }

    public void setCachePlan(long cachePlan) {
        this.cachePlan = cachePlan;
    }

    public void setExperimentModel(UniApolloExperimentModel experimentModel) {
        this.experimentModel = experimentModel;
    }
}
