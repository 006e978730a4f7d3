package app.core;

/**
 * 주어진 메시지로 NullPointerException을 던지는 Runnable.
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
	 * 메시지를 담은 NullPointerException을 던집니다.
	 */
	@Override
	public final void run(){
		// Throws every time it runs.
		throw new NullPointerException(message.toString());
	}

}
