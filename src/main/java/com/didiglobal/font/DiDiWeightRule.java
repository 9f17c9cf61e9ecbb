/*
 * Picks a weight type for a version number from rules loaded from JSON. loadRules parses each
 * entry of the "list" array through DiDiWeight.parse and appends it. resolveType then scans those
 * rules.
 */
package com.didiglobal.font;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiDiWeightRule implements Serializable {

    public List<DiDiWeight> rules = new ArrayList<>();

    /**
     * Starts from 2, and every rule whose min is at or below version overwrites the type, so the
     * last match in list order wins; max is not compared. Example: rules (min 0, type 1) and (min
     * 10, type 3) give 3 for version 12 and 1 for version 5.
     */
    public int resolveType(int version) {
        int type = 2;
        for (DiDiWeight weight: rules) {
            if (weight != null && version >= weight.min) {
                type = weight.type;
            }
        }
        return type;
    }

    /**
     * Appends without clearing earlier rules. A missing "list" array or a bad entry stops loading
     * at that point with a printed stack trace, and rules added so far are kept.
     */
    public void loadRules(String json) {
        try {
            JSONObject object = new JSONObject(json);
            JSONArray rules = object.optJSONArray("list");

            for (int i = 0; i < rules.length(); i++) {
                String ruleInfo = rules.getString(i);
                DiDiWeight weight = new DiDiWeight();
                weight.parse(ruleInfo);
                this.rules.add(weight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class DiDiWeight implements Serializable {
        public int min;
        public int max;
        public int type;

        /**
         * A missing type gives 0, and a missing range leaves min and max as they were. Malformed
         * JSON is rethrown unchecked and caught by loadRules.
         */
        public void parse(String json) {
            try {
                JSONObject object = new JSONObject(json);

                type = object.optInt("type");

                JSONObject range = object.optJSONObject("range");
                if (range != null) {
                    min = range.optInt("min");
                    max = range.optInt("max");
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

}
