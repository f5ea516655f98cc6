/*
 * Handles the push-service callbacks. A registration stores its id in the shared Variable.regId,
 * while errors and unregistration are only logged. Each message is first broadcast under
 * Config.DISPLAY_MESSAGE_ACTION and then posted as a notification. generateNotification builds a
 * tap target on SplashScreen, and on newer platforms a channel, before it notifies.
 */
package com.talsaza.customerengage5_bakerigroup;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.talsaza.customerengage5_bakerigroup.splash.SplashScreen;
import com.google.android.gcm.GCMBaseIntentService;

/**
 * Receives the push messages. Each one is broadcast to the app (Utils.notificationCall listens)
 * and posted as a notification that opens SplashScreen with flag "true", which leads to the
 * notification list after sign-in.
 */
public class GCMIntentService extends GCMBaseIntentService {

	private static final String CHANNEL_ID = "notifications";

	public GCMIntentService() {
		// The base service registers for messages from the sender id passed here.
		super(Variable.GOOGLE_SENDER_ID);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		String message = intent.getStringExtra(Config.EXTRA_MESSAGE);

		Intent display = new Intent(Config.DISPLAY_MESSAGE_ACTION);
		display.putExtra(Config.EXTRA_MESSAGE, message);
		// The broadcast goes out before the notification, so in-app listeners already have the
		// text even if posting the notification throws.
		context.sendBroadcast(display);

		generateNotification(context, message);
	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.e("TEST", "GCM error: " + errorId);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		// The id is only kept in memory in Variable.regId; nothing here persists it.
		Variable.regId = registrationId;
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.d("TEST", "GCM unregistered");
	}

	private static void generateNotification(Context context, String message) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		String title = context.getString(R.string.app_name);

		Intent notificationIntent = new Intent(context, SplashScreen.class);
		notificationIntent.putExtra("flag", "true");
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
		// extras. Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		Notification.Builder builder;
		// Channels exist only from Android 8. Creating a channel whose id already exists does not
		// add a second one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		Notification notification = builder.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(title)
				.setContentText(message)
				.setContentIntent(intent)
				.setAutoCancel(true)
				.build();

		// The fixed id 0 makes each new message replace the previous notification instead of
		// stacking.
		notificationManager.notify(0, notification);
	}
}
