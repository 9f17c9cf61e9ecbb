package measurement;

import com.didichuxing.ditest.agent.android.measurement.MeasurementType;

/**
 * A summary of one metric's sample series. getTotal is the sum of the series and getCount is the
 * number of items in it; average and deviation describe the same series. Minimum and maximum are
 * long values, while total, average and deviation are double values. finish sets the end time of
 * the metric.
 */
public interface Measurement {
    /**
     * Get the name of an associated metric.
     *
     * @return A metric name.
     */
    public String getName();

    /**
     * Get the type of measurement.
     *
     * @return A {@link MeasurementType}
     */
    public MeasurementType getType();

    /**
     * Whether the measurement succeeded.
     *
     * @return {@code true} if the measurement succeeded.
     */
    public boolean isSuccess();

    /**
     * Get the total aggregated value of the metric. <br>
     * This is the sum of the entire series.
     *
     * @return The total aggregated value of the metric.
     */
    public double getTotal();

    /**
     * Get the number of sampled instances. <br>
     * This is the number of items in the series.
     *
     * @return Number of sampled instances.
     */
    public long getCount();

    /**
     * Get the minimum value of the metric.
     *
     * @return The minimum value of the metric.
     */
    public long getMinValue();

    /**
     * Get the maximum value of the metric.
     *
     * @return The maximum value of the metric.
     */
    public long getMaxValue();

    /**
     * Get the average of the metric. This is the series mean.
     *
     * @return The average value of the metric.
     */
    public double getAverage();

    /**
     * Get the standard deviation of the metric. This is the series standard deviation.
     *
     * @return The standard deviation of the metric.
     */
    public double getDeviation();

    /**
     * Call to set the end time of the metric.
     */
    public void finish();
}
