/*
 * Holds app control connection state: a socket handler, a connection, a connected flag, a lock
 * object, a cached thread pool, a listener and a fixed server port.
 */
package com.samsung.android.sdk.mediacontrol;

import app.core.AppConnection;
import app.core.SocketHandler;

public final class IAppControlAPI
{
	SocketHandler socketHandler=null;
    AppConnection connection=null;    
    private boolean connected=false;
    private Object lock=new Object();
    public java.util.concurrent.ExecutorService executor=java.util.concurrent.Executors.newCachedThreadPool();
	private IControlEventListener controlEventListener=null;
	private static final int DTVSERVER_PORT=55000;
	
	/**
	 * Listener-Interface Declaration of IControlEventListener
	 */
    public interface IControlEventListener
    {
    }

}
