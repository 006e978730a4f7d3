package app.core;

/**
 * Keeps the push registration id where RegisterTask looks for it: "registration_id" in the
 * preferences named by the app's package.
 */
final class RegistrationKeeper implements GcmRegistrar.RegistrationListener {

	final GcmRegistrar owner;

	RegistrationKeeper(GcmRegistrar owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onRegistrationUpdated(String registrationId) {
		return keep(registrationId);
	}

	@Override
	public final boolean onRegistrationCreated(String registrationId) {
		return keep(registrationId);
	}

	private boolean keep(String registrationId) {
		return owner.context.getSharedPreferences(owner.context.getApplicationContext().getPackageName(), 0).edit()
				.putString(GcmRegistrar.PROPERTY_REG_ID, registrationId).commit();
	}

}
