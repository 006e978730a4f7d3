package com.google.android.gms.tagmanager;

/**
 * Stand-in for Google Tag Manager's holder of a container, and its listener.
 */
public interface ContainerHolder {

	interface ContainerAvailableListener {
		void onContainerAvailable(ContainerHolder holder, String containerVersion);
	}

}
