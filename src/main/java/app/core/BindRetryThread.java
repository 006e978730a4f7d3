/*
 * Background thread that keeps binding to the plugin's service, up to BINDING_RETRY_COUNT
 * attempts, until the owner's running flag is cleared, pausing after each attempt while the
 * waiting flag stays set.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

final class BindRetryThread extends Thread {
	
	final ChannelPlugin owner;

	BindRetryThread(ChannelPlugin plugin) {
		owner = plugin;
	}

	public final void run() {

		owner.retryCount = ChannelPlugin.BINDING_RETRY_COUNT;
		if (owner.connection != null && owner.running.get()) {

			// Retry
			while (owner.retryCount > 0 && owner.running.get()) {

				try {

					Intent i = (new Intent(owner.packageName))
							.setPackage(owner.packageName);

					owner.context.bindService(i,
							owner.connection, Context.BIND_AUTO_CREATE);

					owner.retryCount--;

					int bindingTimeOut = 40;

					// Pre-decrement from 40 allows at most 39 sleeps of 50 ms, about 1.95 s per
					// attempt.
					while(owner.waiting.get() && --bindingTimeOut!=0){
					    try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {

                        }
                    }

				} catch (Exception e) {
					// A bind that throws, e.g. for a missing permission, counts as an attempt too.
					owner.retryCount--;
				}
			}

		}
	}
}
