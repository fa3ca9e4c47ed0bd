package com.ca.wsdm.monitor;

/**
 * Listener for timer tasks.
 * Allows a client to be notified on the execution of a timer task
 */
public interface TimerTaskListener {
	/**
	 * Called each time the timer task executes. It takes no arguments and returns nothing.
	 */
	public void notifyListener();
}
