/* Stand-in for the old Facebook SDK's AsyncFacebookRunner: the app only creates it. */
package com.facebook.android;

public class AsyncFacebookRunner {

	public AsyncFacebookRunner(Facebook facebook) {
	}
}
