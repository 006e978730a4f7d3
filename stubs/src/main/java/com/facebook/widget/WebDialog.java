package com.facebook.widget;

import android.os.Bundle;

import com.facebook.FacebookException;

/**
 * Stand-in for the Facebook SDK's web dialog (the feed dialog), as far as app.core's
 * FacebookShareListener implements its completion listener.
 */
public class WebDialog {

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}
}
