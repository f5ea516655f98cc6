/*
 * Robolectric tests that sign in through the AppHarness base class, tap tiles on the MainActivity
 * dashboard, and follow what appears in frame_container. They also check the dialogs shown, the
 * stub's stored tables and the outbox. answer matches only the text after the "[dialog]" marker of
 * the screen dump, then closes that dialog. row and scrollToEnd move a real ListView, and
 * scrollToEnd triggers the next page by reporting an idle scroll state. Several checks read static
 * fields such as aboutusFragmentnew.lst_view, membersFragment.listView, eventFragment.lst_view and
 * Variable, so they depend on the screens having set those statics by the time the waits end.
 */
package com.talsaza.customerengage5_bakerigroup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;

import android.app.Fragment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.aboutus.aboutusFragmentdetail;
import com.talsaza.customerengage5_bakerigroup.aboutus.aboutusFragmentnew;
import com.talsaza.customerengage5_bakerigroup.annoucement.allannoucementFragment;
import com.talsaza.customerengage5_bakerigroup.contactus.contactusFragment;
import com.talsaza.customerengage5_bakerigroup.event.eventFragment;
import com.talsaza.customerengage5_bakerigroup.forum.forumFragment;
import com.talsaza.customerengage5_bakerigroup.members.fetchMembersListTask;
import com.talsaza.customerengage5_bakerigroup.members.membersFragment;
import com.talsaza.customerengage5_bakerigroup.notification.notificationFragment;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

/** Jobs O1-O6: about us, contact, members, notifications, events. */
public class MiscJobsTest extends AppHarness {

	/**
	 * Returns whatever fragment sits in frame_container, possibly null; callers test it with
	 * instanceof, so a null only keeps a wait going.
	 */
	private static Fragment current(MainActivity main) {
		return main.getFragmentManager().findFragmentById(R.id.frame_container);
	}

	/** Waits for a dialog that reads the text, and closes it with its OK button. */
	private static void answer(MainActivity main, String text) {
		// Only the part of the dump from "[dialog]" onward is searched, so the same words
		// elsewhere on the screen do not satisfy the wait; screen is re-read on each of its three
		// calls.
		waitUntil("a dialog: " + text, () -> dialog() != null && screen(main).contains("[dialog]")
				&& screen(main).substring(screen(main).indexOf("[dialog]")).contains(text));
		// Closing the dialog here lets the next answer wait for a new dialog rather than match
		// this one again.
		dialog().findViewById(R.id.btn_ok).performClick();
	}

	/** Home in the screen's menu, back to the dashboard. */
	private static void home(MainActivity main) {
		// Sends R.id.home through the activity's menu handling; ll_events is used as the sign that
		// the dashboard layout is back.
		shadowOf(main).clickMenuItem(R.id.home);
		waitUntil("the dashboard", () -> main.findViewById(R.id.ll_events) != null);
	}

	private static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	/** Scrolls the list to its end, as a user does, and lets it stop there. */
	private static void scrollToEnd(ListView list) {
		// Needs a non-empty adapter: with a count of 0 this selects position -1.
		list.setSelection(list.getAdapter().getCount() - 1);
		// Lets the posted selection and layout run on the main looper before the scroll state is
		// reported.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The scroll listener is called directly with SCROLL_STATE_IDLE; the waits after each
		// scrollToEnd expect the next page to arrive after this call.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static View row(ListView list, int position) {
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// A ListView holds children only for its visible rows, so the index is relative to the
		// first visible one: selecting 15 with 12 first visible returns child 3.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/**
	 * Reads the ViewFlag of one stored notification and wraps checked exceptions, so it can be
	 * called inside a waitUntil lambda.
	 */
	private String viewFlag(String id) {
		try {
			return stub.find("notifications", "NotificationID", id).getString("ViewFlag");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void aboutUsSectionsAndDetail() throws Exception {
		MainActivity main = signIn("9876543210", "member123");
		main.findViewById(R.id.ll_aboutus).performClick();
		// Waits for exactly three laid-out rows before the text check, because the adapter can be
		// set before its rows are drawn.
		waitUntil("the sections", () -> aboutusFragmentnew.lst_view != null && aboutusFragmentnew.lst_view.getAdapter() != null
				&& aboutusFragmentnew.lst_view.getChildCount() == 3);
		assertTrue(screen(main), screen(main).contains("About Bakeri Group\nOur Vision\nCorporate Office"));

		row(aboutusFragmentnew.lst_view, 1).performClick();
		waitUntil("the detail", () -> current(main) instanceof aboutusFragmentdetail);
		assertTrue(screen(main), screen(main).contains("Our Vision"));
		// The stored description keeps its HTML escaped, as the literal shows.
		assertEquals("&lt;p&gt;Homes that last for generations.&lt;/p&gt;", Variable.arr_aboutus.get(0).getDeptDesc());

		// Back twice: the sections, then the dashboard, whose tile opens the sections again.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitUntil("the sections", () -> current(main) instanceof aboutusFragmentnew);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The aboutus tile only exists on the dashboard, so its presence marks the second Back.
		waitUntil("the dashboard", () -> main.findViewById(R.id.ll_aboutus) != null);
		main.findViewById(R.id.ll_aboutus).performClick();
		waitUntil("the sections again", () -> current(main) instanceof aboutusFragmentnew);
	}

	@Test
	public void contactUsChecksBlankFieldsThenSends() throws Exception {
		MainActivity main = signIn("9876543210", "member123");
		main.findViewById(R.id.ll_contactus).performClick();
		waitUntil("the form", () -> current(main) instanceof contactusFragment);
		// The form view is read once; the later type calls and clicks all act on these same
		// widgets.
		View form = current(main).getView();
		// Each send with a blank required field raises a dialog, subject first and then message,
		// before anything is sent.
		form.findViewById(R.id.btn_sendquery).performClick();
		answer(main, "Please enter subject");
		type(form, R.id.et_subject, "Lift not working");
		form.findViewById(R.id.btn_sendquery).performClick();
		answer(main, "Please enter message");
		type(form, R.id.et_message, "The lift of tower A stops at floor 3.");
		form.findViewById(R.id.btn_sendquery).performClick();
		answer(main, "Thank you for contacting us.");
		// A successful send empties the form.
		assertEquals("", ((EditText) form.findViewById(R.id.et_subject)).getText().toString());
		assertTrue(outbox(), outbox().contains("Subject: Lift not working\nFrom: Asha Mehta, 9876543210, asha@mail.example\n"
				+ "The lift of tower A stops at floor 3."));
	}

	@Test
	public void guestInquiryChecksEmailThenSends() throws Exception {
		// A sign-in whose password equals the cell number; the form then has the guest name,
		// cellphone and email fields.
		MainActivity main = signIn("1111111111", "1111111111");
		main.findViewById(R.id.ll_contactus).performClick();
		waitUntil("the form", () -> current(main) instanceof contactusFragment);
		View form = current(main).getView();
		type(form, R.id.et_name, "Kiran");
		type(form, R.id.et_cellphone, "9988776655");
		// An address without "@" must be refused before sending.
		type(form, R.id.et_email_guest, "kiran.mail.example");
		type(form, R.id.et_subject, "Flat prices");
		type(form, R.id.et_message, "Prices of 3 bedroom flats?");
		form.findViewById(R.id.btn_sendquery).performClick();
		answer(main, "Please enter valid email ID");
		type(form, R.id.et_email_guest, "kiran@mail.example");
		form.findViewById(R.id.btn_sendquery).performClick();
		answer(main, "Thank you for your inquiry.");
		assertEquals("", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
		assertTrue(outbox(), outbox().contains("Subject: Flat prices\nFrom: Kiran, 9988776655, kiran@mail.example (guest)"));
	}

	@Test
	public void adminAcceptsAndDeniesJoinRequests() throws Exception {
		// Admin sign-in; the members tile lists join requests.
		MainActivity main = signIn("9123456780", "admin123");
		main.findViewById(R.id.ll_members).performClick();
		waitUntil("the requests", () -> membersFragment.listView != null && membersFragment.listView.getAdapter() != null);
		ListView list = membersFragment.listView;
		assertEquals(20, list.getAdapter().getCount());
		// totalRecord is kept as a string; 21 against 20 shown means exactly one more page.
		assertEquals("21", fetchMembersListTask.totalRecord);
		scrollToEnd(list);
		waitUntil("the last page", () -> membersFragment.listView.getAdapter().getCount() == 21);
		// A second scroll at the end must not fetch again: the count stays 21 once it reaches
		// totalRecord.
		scrollToEnd(list);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(21, list.getAdapter().getCount());
		// Open rows drawn in views that showed Accepted or Denied rows still take both answers.
		for (int i = 0; i < 21; i++) {
			// row scrolls the list, so views are recycled between rows of different status.
			View open = row(list, i);
			if (((TextView) open.findViewById(R.id.status)).getText().toString().equals("Open")) {
				assertTrue(i + ": accept", open.findViewById(R.id.ib_yes).isEnabled());
				assertTrue(i + ": deny", open.findViewById(R.id.ib_no).isEnabled());
			}
		}

		View first = row(list, 0);
		assertEquals("Aarav Shah", ((TextView) first.findViewById(R.id.name)).getText().toString());
		assertEquals("Open", ((TextView) first.findViewById(R.id.status)).getText().toString());
		first.findViewById(R.id.ib_yes).performClick();
		answer(main, "The request of Aarav Shah is accepted.");
		assertEquals("Accepted", ((TextView) row(list, 0).findViewById(R.id.status)).getText().toString());
		// Accepting stores CustStatus "1" for the requester; denying below stores "4".
		assertEquals("1", stub.find("customers", "CustID", "41").getString("CustStatus"));
		View third = row(list, 2);
		assertEquals("Bhavna Desai", ((TextView) third.findViewById(R.id.name)).getText().toString());
		third.findViewById(R.id.ib_no).performClick();
		answer(main, "The request of Bhavna Desai is denied.");
		assertEquals("4", stub.find("customers", "CustID", "42").getString("CustStatus"));
		// The admin's own status stays as the sign-in gave it.
		assertEquals("1", Variable.var_isMember);

		// The accepted requester now signs in as a member with store number "102".
		signIn("9000000041", "pass41");
		assertEquals("1", Variable.var_isMember);
		assertEquals("102", Variable.var_project_store_no);
	}

	@Test
	public void notificationsPageAndOpenTheirTargets() throws Exception {
		MainActivity main = signIn("9876543210", "member123");
		// The badge shows the unread count from sign-in.
		assertEquals("2", ((TextView) main.findViewById(R.id.count_notification)).getText().toString());
		main.findViewById(R.id.ll_notification).performClick();
		waitUntil("the notifications", () -> notificationFragment.listView.getAdapter() != null);
		// Ten notifications per page, twelve in all.
		assertEquals(10, notificationFragment.listView.getAdapter().getCount());
		scrollToEnd(notificationFragment.listView);
		waitUntil("the last page", () -> notificationFragment.listView.getAdapter().getCount() == 12);

		// A read announcement: its list opens; the count of unread ones stays.
		row(notificationFragment.listView, 2).performClick();
		waitUntil("the announcements", () -> current(main) instanceof allannoucementFragment);
		assertEquals(1, Variable.flag_announcement_type);
		assertEquals(2, Variable.var_notification_count);

		home(main);
		main.findViewById(R.id.ll_notification).performClick();
		// Reopened, the list starts again from its first page of 10.
		waitUntil("the notifications again", () -> notificationFragment.listView.getAdapter() != null
				&& notificationFragment.listView.getAdapter().getCount() == 10);
		assertTrue(screen(main), screen(main).contains("New event: Holi celebration\nMar 28, 2025 09:00 AM"));
		// Row 0 is an unread event notification; it opens only that one event.
		row(notificationFragment.listView, 0).performClick();
		waitUntil("the event", () -> current(main) instanceof eventFragment && eventFragment.lst_view.getAdapter() != null);
		assertEquals(1, eventFragment.lst_view.getAdapter().getCount());
		assertTrue(screen(main), screen(main).contains("Holi celebration"));
		// Opening it marks notification 9012 read in the stub and lowers the customer's stored
		// count to "1", which the badge then shows.
		waitUntil("the notification read", () -> viewFlag("9012").equals("1"));
		assertEquals("1", stub.find("customers", "CustID", "2").getString("NotificationCount"));

		home(main);
		assertEquals("1", ((TextView) main.findViewById(R.id.count_notification)).getText().toString());
		main.findViewById(R.id.ll_notification).performClick();
		waitUntil("the notifications again", () -> notificationFragment.listView.getAdapter() != null
				&& notificationFragment.listView.getAdapter().getCount() == 10);
		// Row 1 leads to the forum.
		row(notificationFragment.listView, 1).performClick();
		waitUntil("the forum", () -> current(main) instanceof forumFragment);

		// The events tile afterwards shows every event again.
		home(main);
		main.findViewById(R.id.ll_events).performClick();
		waitUntil("the events", () -> eventFragment.lst_view.getAdapter() != null);
		// The single-event filter from the notification does not persist: the first page of 20 is
		// back.
		assertEquals(20, eventFragment.lst_view.getAdapter().getCount());
	}

	@Test
	public void eventsPageAndRegister() throws Exception {
		MainActivity main = signIn("9876543210", "member123");
		main.findViewById(R.id.ll_events).performClick();
		waitUntil("the events", () -> eventFragment.lst_view.getAdapter() != null);
		assertEquals(20, eventFragment.lst_view.getAdapter().getCount());
		View first = row(eventFragment.lst_view, 0);
		// The first event offers no register button.
		assertEquals(View.GONE, first.findViewById(R.id.btn_register).getVisibility());
		View second = row(eventFragment.lst_view, 1);
		String text = screen(main);
		// A row shows the date range, time range, place, fee, registration window and description,
		// in this order.
		assertTrue(text, text.contains("Tree plantation drive\n04/09/2025 - 04/09/2025\n06:00 PM - 09:00 PM\nBakeri Swaraj\n"
				+ "Clubhouse ,Ahmedabad ,Gujarat\nFee: 0\nRegistration: 03/01/2025 - 04/08/2025\n"
				+ "Tree plantation drive for all residents."));
		assertTrue(text, text.contains("Not registered\nRegister"));

		// Registering reloads the list; the wait reads row 1 again until it shows "Registered".
		second.findViewById(R.id.btn_register).performClick();
		waitUntil("the list again", () -> eventFragment.lst_view.getAdapter() != null && eventFragment.lst_view.getChildCount() > 0
				&& ((TextView) row(eventFragment.lst_view, 1).findViewById(R.id.txt_registered)).getText().toString().equals("Registered"));
		assertTrue(outbox(), outbox().contains("Dear Asha Mehta, you are registered for Tree plantation drive on 04/09/2025 (1 person)."));

		scrollToEnd(eventFragment.lst_view);
		// Twenty-one events in all.
		waitUntil("the last page", () -> eventFragment.lst_view.getAdapter().getCount() == 21);
		// Opened again, the list starts at its first page.
		home(main);
		main.findViewById(R.id.ll_events).performClick();
		waitUntil("the events again", () -> current(main) instanceof eventFragment && eventFragment.lst_view.getAdapter() != null);
		assertEquals(20, eventFragment.lst_view.getAdapter().getCount());

		// No events at all.
		stub.db.put("events", new JSONArray());
		home(main);
		main.findViewById(R.id.ll_events).performClick();
		answer(main, "No Record Found");
	}
}
