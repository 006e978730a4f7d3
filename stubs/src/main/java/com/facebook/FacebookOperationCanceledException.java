package com.facebook;

/**
 * Stand-in for the Facebook SDK's error of a dialog the user cancelled.
 */
@SuppressWarnings("serial")
public class FacebookOperationCanceledException extends FacebookException {

	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
