/*
 * Lets CallResult read a StatusCode from any result type it wraps.
 */
package core;

public interface StatusProvider
{
	StatusCode getStatus();
}
