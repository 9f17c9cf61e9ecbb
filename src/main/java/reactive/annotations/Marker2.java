/*
 * Empty annotation with default class-file retention, applied to SchedulerName.SINGLE.
 */
package reactive.annotations;

public @interface Marker2 {

}
