/*
 * Holds a concurrent map keyed and valued by ServiceConnection, plus a volatile static instance
 * that starts null and a static lock object.
 */
package core;

import android.content.ServiceConnection;

import java.util.concurrent.ConcurrentHashMap;

public final class BindingRegistry
{
	public volatile static BindingRegistry instance = null;
	public final static Object lock = new Object();
	public ConcurrentHashMap<ServiceConnection, ServiceConnection> connections;

	public BindingRegistry()
	{
		connections = new ConcurrentHashMap<>();
	}
}
