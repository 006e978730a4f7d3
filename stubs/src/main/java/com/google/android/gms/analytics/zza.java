package com.google.android.gms.analytics;

/**
 * Stand-in for Google Analytics' instance: the path to the client id (none here).
 */
public final class zza {

	Service zzub() {
		return new Service();
	}

	static final class Service {
		ClientId zzxa() {
			return new ClientId();
		}
	}

	static final class ClientId {
		String zzxz() {
			return null;
		}
	}

}
