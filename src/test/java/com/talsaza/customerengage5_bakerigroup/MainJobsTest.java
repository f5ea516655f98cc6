/*
 * Starts the app at the launcher and checks the main screen's jobs as each kind of user meets
 * them. These cover drawer entries and dashboard tiles with the fragment each opens, back-key
 * handling, and the extra or withheld entries for an admin, a non-member and a guest. They also
 * cover the share texts, the rating dialog, the disclaimer, and a push message that becomes a
 * notification opening the notifications screen. Every test calls launcher first and signs in from
 * the LoginActivity it returns. The helpers name the shown fragment by its simple class name in
 * frame_container, read drawer titles from list_slidermenu's rows and click them by title, tap
 * tiles on the current fragment, and send back as a key-down and key-up pair.
 */
package com.talsaza.customerengage5_bakerigroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.featuredproject.joinFormActivity;
import com.talsaza.customerengage5_bakerigroup.login.LoginActivity;
import com.talsaza.customerengage5_bakerigroup.login.RegistratinActivity;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;
import com.talsaza.customerengage5_bakerigroup.splash.SplashScreen;

/** The main screen's jobs (M1-M4, M6), run from the launcher as a user runs them. */
public class MainJobsTest extends AppHarness {

	/** Starts the app at the launcher, past the advertisement, to the sign-in screen. */
	private static LoginActivity launcher(Intent intent) throws Exception {
		launch(SplashScreen.class, intent);
		follow();
		// Moves the main looper's clock on 5 seconds, so the advertisement's delayed step opens
		// sign-in.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		return followTo(LoginActivity.class);
	}

	private static MainActivity signInAt(LoginActivity login, String cell, String password) throws Exception {
		// A null cell signs in as a guest; the password is then ignored.
		if (cell == null) {
			login.findViewById(R.id.btn_guest).performClick();
		} else {
			((EditText) login.findViewById(R.id.et_email)).setText(cell);
			((EditText) login.findViewById(R.id.et_password)).setText(password);
			login.findViewById(R.id.btn_signin).performClick();
		}
		return followTo(MainActivity.class);
	}

	private static String current(Activity main) {
		Fragment f = main.getFragmentManager().findFragmentById(R.id.frame_container);
		// Null when no fragment is shown; otherwise the simple class name, which shows compares as
		// a string.
		return f == null ? null : f.getClass().getSimpleName();
	}

	private static void shows(Activity main, String fragment) {
		waitUntil(fragment, () -> fragment.equals(current(main)));
	}

	private static List<String> drawer(MainActivity main) {
		ListView list = (ListView) main.findViewById(R.id.list_slidermenu);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Builds each drawer row through the adapter and reads its title view, so rows off
			// screen are included.
			titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.title)).getText().toString());
		}
		return titles;
	}

	private static void pick(MainActivity main, String title) {
		// A title's index in the drawer list is its adapter position, which performItemClick is
		// given.
		int i = drawer(main).indexOf(title);
		assertTrue(title, i >= 0);
		ListView list = (ListView) main.findViewById(R.id.list_slidermenu);
		list.performItemClick(null, i, i);
	}

	private static void tap(MainActivity main, int tile) {
		main.getFragmentManager().findFragmentById(R.id.frame_container).getView().findViewById(tile).performClick();
	}

	private static void back(MainActivity main) {
		// Back is sent as a down and an up event, as a real key press arrives.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static String message() {
		Dialog d = dialog();
		// Null when no dialog is shown, so callers can also test that nothing popped up.
		return d == null ? null : ((TextView) d.findViewById(R.id.txt_message)).getText().toString();
	}

	private String rateStatus(String cell) {
		try {
			return stub.find("customers", "Cell", cell).optString("AppRateStatus");
		} catch (Exception e) {
			// find's checked exception is rethrown unchecked, so callers need no throws clause.
			throw new RuntimeException(e);
		}
	}

	/**
	 * The member's drawer, in order: 17 titles, without Members or Register.
	 */
	private static final List<String> MEMBER_DRAWER = Arrays.asList("Home", "Forum", "Projects", "Join a Project", "Events",
			"Announcements", "Circulars", "News", "Blog", "Notifications", "Profile", "About Us", "Contact Us",
			"Tell a Friend", "Disclaimer", "Change Password", "Log Out");

	@Test
	public void drawerAndTilesOpenTheirScreens() throws Exception {
		MainActivity main = signInAt(launcher(new Intent(Intent.ACTION_MAIN)), "9876543210", "member123");
		shows(main, "savvydashboardFragment");
		assertEquals(MEMBER_DRAWER, drawer(main));
		// Some entries share a fragment: Join a Project opens projectdashboardFragment, and
		// Announcements, Circulars, News and Blog all open allannoucementFragment.
		String[][] entries = { { "Forum", "forumFragment" }, { "Projects", "projectdashboardFragment" },
				{ "Join a Project", "projectdashboardFragment" }, { "Events", "eventFragment" },
				{ "Announcements", "allannoucementFragment" }, { "Circulars", "allannoucementFragment" },
				{ "News", "allannoucementFragment" }, { "Blog", "allannoucementFragment" },
				{ "Notifications", "notificationFragment" }, { "Profile", "profileFragment" },
				{ "About Us", "aboutusFragmentnew" }, { "Contact Us", "contactusFragment" },
				{ "Disclaimer", "disclaimerFragment" }, { "Change Password", "changepasswordFragmnt" } };
		for (String[] e : entries) {
			pick(main, e[0]);
			shows(main, e[1]);
			// Home in the screen's menu goes back to the dashboard.
			shadowOf(main).clickMenuItem(R.id.home);
			shows(main, "savvydashboardFragment");
		}
		// tiles and screens run in parallel, so tiles[i] must open screens[i].
		int[] tiles = { R.id.ll_forum, R.id.ll_projects, R.id.ll_events, R.id.ll_annoucements, R.id.ll_news,
				R.id.ll_notification, R.id.ll_profile, R.id.ll_aboutus, R.id.ll_contactus };
		String[] screens = { "forumFragment", "projectdashboardFragment", "eventFragment", "allannoucementFragment",
				"allannoucementFragment", "notificationFragment", "profileFragment", "aboutusFragmentnew", "contactusFragment" };
		for (int i = 0; i < tiles.length; i++) {
			tap(main, tiles[i]);
			shows(main, screens[i]);
			// Here the drawer's Home, not the menu's, returns to the dashboard.
			pick(main, "Home");
			shows(main, "savvydashboardFragment");
		}

		// Back returns to the dashboard, which opens its tiles at their first screen again.
		tap(main, R.id.ll_projects);
		shows(main, "projectdashboardFragment");
		// frame_current opens projectFragment one level down, so two backs are needed to return to
		// the dashboard.
		tap(main, R.id.frame_current);
		shows(main, "projectFragment");
		back(main);
		shows(main, "projectdashboardFragment");
		back(main);
		shows(main, "savvydashboardFragment");
		// Keys other than back, such as volume, are left to the system.
		assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		tap(main, R.id.ll_aboutus);
		shows(main, "aboutusFragmentnew");
		back(main);
		shows(main, "savvydashboardFragment");

		// The project admin also has Members, in the drawer and on the dashboard.
		pick(main, "Log Out");
		// This admin's drawer has Members but no Register, and the dashboard has a Members tile.
		main = signInAt(followTo(LoginActivity.class), "9123456780", "admin123");
		shows(main, "savvydashboardFragment");
		assertTrue(drawer(main).contains("Members"));
		assertFalse(drawer(main).contains("Register"));
		tap(main, R.id.ll_members);
		shows(main, "membersFragment");
		pick(main, "Members");
		shows(main, "membersFragment");

		// A non-member has no forum: the tile offers to join instead.
		pick(main, "Log Out");
		main = signInAt(followTo(LoginActivity.class), "9000000030", "neha123");
		shows(main, "savvydashboardFragment");
		// This user's dashboard first shows a dialog, which is closed before the drawer is read.
		dialog().dismiss();
		assertFalse(drawer(main).contains("Forum"));
		assertFalse(drawer(main).contains("Members"));
		assertTrue(screen(main).contains("Join"));
		tap(main, R.id.ll_forum);
		// The tile starts joinFormActivity instead of opening a forum fragment.
		assertEquals(joinFormActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		// The guest is refused the profile and notifications, and the drawer's Register asks to sign up.
		pick(main, "Log Out");
		main = signInAt(followTo(LoginActivity.class), null, null);
		shows(main, "savvydashboardFragment");
		tap(main, R.id.ll_profile);
		assertEquals("This feature is available to only Registered Users.", message());
		dialog().dismiss();
		pick(main, "Notifications");
		assertEquals("This feature is available to only Registered Users.", message());
		dialog().dismiss();
		pick(main, "Register");
		assertEquals("Register now and get exclusive offers tailored for you.", message());
		// Register only shows its offer; the dashboard stays until btn_register starts
		// RegistratinActivity.
		assertEquals("savvydashboardFragment", current(main));
		dialog().findViewById(R.id.btn_register).performClick();
		assertEquals(RegistratinActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		back(main);
		// Back on the guest's dashboard finishes the activity.
		assertTrue(main.isFinishing());
	}

	@Test
	public void tellAFriendHandsOnTheAppMessage() throws Exception {
		MainActivity main = signInAt(launcher(new Intent(Intent.ACTION_MAIN)), "9876543210", "member123");
		shows(main, "savvydashboardFragment");
		String text = "Stay up to date with Bakeri Group projects and events.\n\nGet it from Play Store:"
				+ "http://play.google.com/store/apps/details?id=com.talsaza.customerengage5_bakerigroup\n"
				+ "Get it from App Store:https://apps.example/bakeri-ios";
		tap(main, R.id.ll_tellafriend);
		assertTrue(screen(main).contains("[dialog]Tell a friend\nWhatsApp\nFacebook\nE-mail"));
		// tableRow4 closes the dialog and starts a chooser whose EXTRA_INTENT holds the WhatsApp
		// intent.
		dialog().findViewById(R.id.tableRow4).performClick();
		assertNull(dialog());
		Intent whatsapp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
				.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp", whatsapp.getPackage());
		assertEquals(text, whatsapp.getStringExtra(Intent.EXTRA_TEXT));

		pick(main, "Tell a Friend");
		dialog().findViewById(R.id.tableRow2).performClick();
		Intent email = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
				.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Try the Bakeri Group app", email.getStringExtra(Intent.EXTRA_SUBJECT));
		// The email body is the same text with more blank lines: each "\n\n" becomes "\n\n\n", and
		// a blank line is added before the App Store line.
		assertEquals(text.replace("\n\n", "\n\n\n").replace("\nGet it from App", "\n\nGet it from App"),
				email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().trim());

		tap(main, R.id.ll_tellafriend);
		// tableRow3 closes the dialog and starts no activity.
		dialog().findViewById(R.id.tableRow3).performClick();
		assertNull(dialog());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void tellAFriendWithOnlyThePlayStoreLink() throws Exception {
		// With no App Store link, the text ends in "Coming soon for iOS" and its parts are joined
		// with spaces around the line breaks.
		stub.db.getJSONObject("brand").put("AppStore", "");
		MainActivity main = signInAt(launcher(new Intent(Intent.ACTION_MAIN)), "9876543210", "member123");
		shows(main, "savvydashboardFragment");
		tap(main, R.id.ll_tellafriend);
		dialog().findViewById(R.id.tableRow4).performClick();
		Intent whatsapp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
				.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Stay up to date with Bakeri Group projects and events. \n \nGet it from Play Store: "
				+ "http://play.google.com/store/apps/details?id=com.talsaza.customerengage5_bakerigroup \n  Coming soon for iOS",
				whatsapp.getStringExtra(Intent.EXTRA_TEXT));
		tap(main, R.id.ll_tellafriend);
		dialog().findViewById(R.id.tableRow2).performClick();
		Intent email = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
				.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().trim().endsWith("Coming soon for iOS"));
	}

	@Test
	public void ratingIsSentAndReturnedAtTheNextSignIn() throws Exception {
		MainActivity main = signInAt(launcher(new Intent(Intent.ACTION_MAIN)), "9000000030", "neha123");
		shows(main, "savvydashboardFragment");
		Dialog rating = dialog();
		assertTrue(screen(main).contains("Rate Now"));
		// With nothing chosen, Done sends nothing and waits, greyed, for a choice.
		rating.findViewById(R.id.btn_rate).performClick();
		assertTrue(rating.isShowing());
		assertFalse(rating.findViewById(R.id.btn_rate).isEnabled());
		rating.findViewById(R.id.CheckBox2).performClick();
		assertTrue(rating.findViewById(R.id.btn_rate).isEnabled());
		rating.findViewById(R.id.btn_rate).performClick();
		assertFalse(rating.isShowing());
		// The chosen rating reaches the stub as AppRateStatus "1".
		waitUntil("the rating sent", () -> "1".equals(rateStatus("9000000030")));

		pick(main, "Log Out");
		main = signInAt(followTo(LoginActivity.class), "9000000030", "neha123");
		shows(main, "savvydashboardFragment");
		// The next sign-in brings the status back into Variable.ratenow, and no rating dialog
		// opens.
		assertEquals(1, Variable.ratenow);
		assertNull(dialog());
	}

	@Test
	public void disclaimerShowsTheBrandsText() throws Exception {
		MainActivity main = signInAt(launcher(new Intent(Intent.ACTION_MAIN)), "9876543210", "member123");
		shows(main, "savvydashboardFragment");
		pick(main, "Disclaimer");
		shows(main, "disclaimerFragment");
		assertTrue(screen(main).contains("The pictures, plans and specifications in this app are for information only"
				+ " and may change without notice."));
		// Back returns to the dashboard.
		back(main);
		shows(main, "savvydashboardFragment");
		// Unlike back on the dashboard, back here only leaves the disclaimer.
		assertFalse(main.isFinishing());
	}

	@Test
	public void pushNotificationOpensTheNotifications() throws Exception {
		android.app.Application app = RuntimeEnvironment.getApplication();
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "New post in the forum");
		// The push goes through GCMBroadcastReceiver, which hands it on as a service intent.
		new com.google.android.gcm.GCMBroadcastReceiver().onReceive(app, push);
		Intent handed = shadowOf(app).getNextStartedService();
		// The handed intent is fed to GCMIntentService, built and started through Robolectric,
		// which posts the notification.
		org.robolectric.Robolectric.buildService(GCMIntentService.class, handed).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitUntil("the notification", () -> shadowOf(nm).size() == 1);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("New post in the forum", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// The notification's tap carries flag "true"; launching with that intent and signing in
		// lands on notificationFragment.
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals("true", tap.getStringExtra("flag"));
		MainActivity main = signInAt(launcher(tap), "9876543210", "member123");
		shows(main, "notificationFragment");
	}
}
