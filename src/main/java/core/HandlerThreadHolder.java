/*
 * Eagerly created single holder for a HandlerThread; the thread field starts null.
 */
package core;

import android.os.HandlerThread;

public final class HandlerThreadHolder
{
	public final static HandlerThreadHolder instance;

	static
	{
		instance = new HandlerThreadHolder();
	}

	public HandlerThread thread;

	public HandlerThreadHolder()
	{
	}
}
