package com.facebook;

/**
 * Stand-in for the Facebook SDK's error of a dialog or request.
 */
@SuppressWarnings("serial")
public class FacebookException extends RuntimeException {

	public FacebookException(String message) {
		super(message);
	}
}
