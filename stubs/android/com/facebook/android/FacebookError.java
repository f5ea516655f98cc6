/* Stand-in for the old Facebook SDK's FacebookError: the type the app's listeners take. */
package com.facebook.android;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
