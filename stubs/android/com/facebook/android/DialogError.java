/* Stand-in for the old Facebook SDK's DialogError: the type the app's listeners take. */
package com.facebook.android;

public class DialogError extends Throwable {

	public DialogError(String message) {
		super(message);
	}
}
