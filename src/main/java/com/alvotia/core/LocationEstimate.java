/*
 * Immutable location assessment made of a type string, a confidence and an optional place and
 * visit, created only through its builder. Type checks compare the string exactly against
 * "unknown", "stationary" and "transit". The visit helpers treat a missing visit as unconfirmed
 * with score 0. toBuilder copies the current values so an altered estimate can be built, and
 * equals and hashCode cover all four fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class LocationEstimate {

    @NonNull private final String type;
    private final double confidence;
    private final ProfileRecord2 place;
    private final ContextData visit;

    private LocationEstimate(LocationEstimateBuilder builder) {
        type = LocationEstimateBuilder.readType(builder);
        visit =LocationEstimateBuilder.readVisit(builder);
        confidence = LocationEstimateBuilder.readConfidence(builder);
        place = LocationEstimateBuilder.readPlace(builder);
    }

    /**
     * Gives type "unknown", confidence 0.0 and no place or visit, because those are the builder's
     * defaults.
     */
    public static LocationEstimate createUnknown() {
        return new LocationEstimateBuilder().setType("unknown").build();
    }

    public boolean hasPlace() {
        return place != null;
    }

    public boolean isVisitConfirmed() {
        // A missing visit counts as unconfirmed rather than causing an error.
        return hasVisit() && visit.hasAllComponents();
    }

    /**
     * The new builder holds the same place and visit objects, not copies of them.
     */
    public LocationEstimateBuilder toBuilder() {
        return new LocationEstimateBuilder()
                .setType(type)
                .setVisit(visit)
                .setConfidence(confidence)
                .setPlace(place);
    }

    public boolean isStationary() {
        // Exact, case-sensitive match: "Stationary" gives false.
        return type.equals("stationary");
    }

    public ContextData getVisit() {
        return visit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocationEstimate that = (LocationEstimate) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with the bit-based hash.
        if (Double.compare(that.confidence, confidence) != 0) return false;
        if (!type.equals(that.type)) return false;
        if (visit != null ? !visit.equals(that.visit) : that.visit != null)
            return false;
        return place != null ? place.equals(that.place) : that.place == null;
    }


    /**
     * Returns 0 both with no visit and with a visit lacking a VersionedStamp, so 0 does not tell
     * these cases apart from a stamp type of 0.
     */
    public int getVisitScore() {
        if (!hasVisit()) return 0;
        VersionedStamp version = visit.getVersionedStamp();
        return version != null ? version.getType() : 0;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = type.hashCode();
        result = 31 * result + (visit != null ? visit.hashCode() : 0);
        temp = Double.doubleToLongBits(confidence);
        // Folds the 64 confidence bits into 32 by XOR of the high and low halves, the same value
        // Double.hashCode gives.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (place != null ? place.hashCode() : 0);
        return result;
    }

    public double getConfidence() {
        return confidence;
    }

    public boolean isUnknown() {
        return type.equals("unknown");
    }

    public boolean hasVisit() {
        return visit != null;
    }

    public boolean isTransit() {
        return type.equals("transit");
    }

    public ProfileRecord2 getPlace() {
        return place;
    }

    @NonNull
    public String getType() {
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        // Uses Object's default form, so field values do not appear in the string.
        return super.toString();
    }

    public static class LocationEstimateBuilder {

        /**
         * Defaulting to "unknown" keeps type set when setType is never called.
         */
        private String type = "unknown";
        private ContextData visit;
        private double confidence;
        private ProfileRecord2 place;

        public LocationEstimateBuilder setConfidence(double confidence) {
            this.confidence = confidence;
            return this;
        }

        public LocationEstimateBuilder setVisit(ContextData visit) {
            this.visit = visit;
            return this;
        }

        public LocationEstimateBuilder setPlace(ProfileRecord2 place) {
            this.place = place;
            return this;
        }

        public LocationEstimateBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public static double readConfidence(LocationEstimateBuilder locationAssessmentBuilder) {
            return locationAssessmentBuilder.confidence;
        }

        public static ProfileRecord2 readPlace(LocationEstimateBuilder locationAssessmentBuilder) {
            return locationAssessmentBuilder.place;
        }

        public static ContextData readVisit(LocationEstimateBuilder locationAssessmentBuilder) {
            return locationAssessmentBuilder.visit;
        }

        public static String readType(LocationEstimateBuilder locationAssessmentBuilder) {
            return locationAssessmentBuilder.type;
        }

        public LocationEstimate build() {
            return new LocationEstimate(this);
        }

    }

}
