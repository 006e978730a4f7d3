package app.core;

/**
 * A Runnable that throws a NullPointerException with the given message.
 */
final class CrashRunnable implements Runnable{

	//================================================================================
	//	Members
	//================================================================================
    /** Message of the thrown exception. */
    final StringBuilder message;


	//================================================================================
	//	Constructors
	//================================================================================
	/**
	 * Constructor.
	 *
	 * @param message Message of the thrown exception.
	 */
	CrashRunnable(final StringBuilder message){
		// The builder is kept rather than copied. Text appended to it after construction still
		// appears in the thrown message, which is read only when run executes.
		this.message = message;
	}


	//================================================================================
	//	Public/Package API
	//================================================================================
	/**
	 * Throws a NullPointerException carrying the message.
	 */
	@Override
	public final void run(){
		// Throws every time it runs.
		throw new NullPointerException(message.toString());
	}

}
