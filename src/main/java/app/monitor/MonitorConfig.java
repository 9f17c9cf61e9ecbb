/*
 * Monitoring thresholds mapped to JSON keys through JsonField, where each field's initializer and
 * its annotation default use the same constant, so the two values stay equal as long as both point
 * at it.
 */
package app.monitor;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class MonitorConfig
{
	public static final int DEFAULT_FD_LIMIT_SIZE = 200;
	/**
	 * fdAll is a flag stored as an int: only 1 counts as on in isFdAll, so the default 0 and any
	 * other value read as off.
	 */
	public static final int DEFAULT_FD_ALL = 0;
	public static final double DEFAULT_BIT_VM_SIZE_RATIO32 = 0.5;
	public static final long DEFAULT_NATIVE_SIZE = 150;
	public static final long DEFAULT_THREAD_SIZE = 200;
	public static final long DEFAULT_GRAPHICS_SIZE = 50;
	public static final double DEFAULT_DALVIK_SIZE_RATIO = 0.2;
	public static final long DEFAULT_PSS_SIZE = 200;
	public static final long DEFAULT_DURATION = 300;

	/**
	 * Each annotation names the JSON key, which matches the Java field name, and uses the default
	 * attribute for the field type: defaultInt, defaultLong or defaultDouble.
	 */
	@JsonField(value = "fdLimitSize", defaultInt = DEFAULT_FD_LIMIT_SIZE)
	public int fdLimitSize = DEFAULT_FD_LIMIT_SIZE;
	@JsonField(value = "fdAll", defaultInt = DEFAULT_FD_ALL)
	public int fdAll = DEFAULT_FD_ALL;
	@JsonField(value = "bitVmSizeRatio32", defaultDouble = DEFAULT_BIT_VM_SIZE_RATIO32)
	public double bitVmSizeRatio32 = DEFAULT_BIT_VM_SIZE_RATIO32;
	@JsonField(value = "nativeSize", defaultLong = DEFAULT_NATIVE_SIZE)
	public long nativeSize = DEFAULT_NATIVE_SIZE;
	@JsonField(value = "threadSize", defaultLong = DEFAULT_THREAD_SIZE)
	public long threadSize = DEFAULT_THREAD_SIZE;
	@JsonField(value = "graphicsSize", defaultLong = DEFAULT_GRAPHICS_SIZE)
	public long graphicsSize = DEFAULT_GRAPHICS_SIZE;
	@JsonField(value = "dalvikSizeRatio", defaultDouble = DEFAULT_DALVIK_SIZE_RATIO)
	public double dalvikSizeRatio = DEFAULT_DALVIK_SIZE_RATIO;
	@JsonField(value = "pssSize", defaultLong = DEFAULT_PSS_SIZE)
	public long pssSize = DEFAULT_PSS_SIZE;
	@JsonField(value = "duration", defaultLong = DEFAULT_DURATION)
	public long duration = DEFAULT_DURATION;

	public boolean isFdAll()
	{
		return fdAll == 1;
	}

	/**
	 * Prints all nine fields in declaration order, so a logged config shows every threshold.
	 */
	@Override
	public String toString()
	{
		return "MonitorConfigModel{" +
			"fdLimitSize=" + fdLimitSize +
			", fdAll=" + fdAll +
			", bitVmSizeRatio32=" + bitVmSizeRatio32 +
			", nativeSize=" + nativeSize +
			", threadSize=" + threadSize +
			", graphicsSize=" + graphicsSize +
			", dalvikSizeRatio=" + dalvikSizeRatio +
			", pssSize=" + pssSize +
			", duration=" + duration +
			'}';
	}
}
