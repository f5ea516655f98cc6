/*
 * Signs in through the app's real screens and drives the forum with Robolectric, checking list
 * paging, the type filter, a new post and the poster's profile popup by reading what the views
 * show. Each test reaches the forum through openForum after a sign-in, or through openedForum when
 * the app has already returned to the list. The helpers find the fragment in frame_container and
 * reach the list through forumFragment's static lst_view and adapter. They also flatten views into
 * "|"-separated text, so rows compare as plain strings. The tests read forumFragment's static
 * totalRecord and currentPage after each step, because the screen's state lives there and not in
 * the test.
 */
package com.talsaza.customerengage5_bakerigroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.forum.forumFragment;
import com.talsaza.customerengage5_bakerigroup.forum.forumFragment1;
import com.talsaza.customerengage5_bakerigroup.forum.forumFragment2;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

/** F1-F4: the forum list, its filter, a new post and a poster's profile, as the member Asha (project 101). */
public class ForumJobsTest extends AppHarness {

	@Test
	public void listPagesOnScrollAndSwitchesMyAll() throws Exception {
		MainActivity main = openForum(signIn("9876543210", "member123"));
		// "My" (project 101): 21 posts, newest first; the app leaves out the 2 complaints of the first 20.
		assertEquals(21, forumFragment.totalRecord);
		// totalRecord is the server's count, while the list holds only the rows drawn, so 21 and
		// 18 differ here.
		assertEquals(18, list().getCount());
		// row(0) joins every visible non-empty text of the first row, each followed by "|":
		// poster, time, title, description, likes and comments, in screen order.
		assertEquals("Asha Mehta|Mar 20, 2025 10:30 AM|2BHK for rent|2BHK for rent: details for residents.|1 Likes|1 Comments|",
				row(0));
		assertTrue(screen(main).contains("2BHK for rent"));

		scrollToEnd();
		// Page 2 adds the one post left of 21, taking the count from 18 to 19.
		waitUntil("page 2", () -> list().getCount() == 19);
		// the filter opened and closed without a choice changes neither the page nor the poster
		view(main, R.id.btn_filter).performClick();
		// The returned text is discarded; the call only draws the filter's rows before the back
		// press closes the dialog.
		texts(filterDialog());
		dialog().onBackPressed();
		// the last page: nothing more is asked for
		scrollToEnd();
		// Runs the main looper for a second, so a request started by the second scroll would have
		// landed before the count is checked.
		idle(1000);
		assertEquals(19, list().getCount());
		// 21 posts fit in two pages of 20, so the page number stays at 2.
		assertEquals(2, forumFragment.currentPage);

		view(main, R.id.btn_all).performClick();
		// All widens the count from the 21 posts of project 101 to 24.
		waitUntil("All", () -> forumFragment.totalRecord == 24);
		// the other project's posts are the oldest: on page 2
		assertFalse(rows().contains("Meera Pillai"));
		scrollToEnd();
		waitUntil("All, page 2", () -> rows().contains("Meera Pillai|Feb 27, 2025 09:30 AM|Hello from Tower B|"));
		view(main, R.id.btn_my).performClick();
		waitUntil("My", () -> forumFragment.totalRecord == 21);
		assertFalse(rows().contains("Meera Pillai"));
	}

	@Test
	public void filterShowsOneTypeOrAllWhateverRowsWereDrawn() throws Exception {
		MainActivity main = openForum(signIn("9876543210", "member123"));
		view(main, R.id.btn_filter).performClick();
		ListView types = filterDialog();
		assertEquals("All|General (7)|Events (4)|Announcements (2)|Buy and Sell (4)|Rent (2)|Recruitment (2)|Complaints (2)|Notice (1)|",
				texts(types));
		// the tapped row was drawn before row 7 (Complaints) was
		View general = types.getAdapter().getView(1, null, types);
		types.getAdapter().getView(7, null, types);
		general.performClick();
		// The filter row says 7 General posts, but the list's total under "My" becomes 6.
		waitUntil("General", () -> forumFragment.totalRecord == 6);
		assertTrue(rows().contains("Ravi Nair|") && rows().contains("Asha Mehta|Mar 12, 2025 07:30 AM|Park timings|"));

		// Complaints: a member (user type 0) is sent her own id as PostByUser.
		view(main, R.id.btn_filter).performClick();
		types = filterDialog();
		types.getAdapter().getView(7, null, types).performClick();
		waitUntil("Complaints", () -> forumFragment.totalRecord == 2 && rows().contains("Noise after 11 pm"));
		// "All" in the filter after row 7 was drawn: every type again
		view(main, R.id.btn_filter).performClick();
		types = filterDialog();
		types.getAdapter().getView(7, null, types);
		// Position 0 of the filter list is All, ahead of the eight types.
		types.getAdapter().getView(0, null, types).performClick();
		waitUntil("All types", () -> forumFragment.totalRecord == 21);
		assertEquals(18, list().getCount());

		// back to the dashboard after Complaints, and the forum again: everyone's posts
		view(main, R.id.btn_filter).performClick();
		types = filterDialog();
		types.getAdapter().getView(7, null, types).performClick();
		waitUntil("Complaints", () -> forumFragment.totalRecord == 2);
		// Home in the screen's menu returns to the dashboard; reopening the forum must show the
		// unfiltered 21, so the Complaints filter does not carry over.
		shadowOf(main).clickMenuItem(R.id.home);
		openForum(main);
		assertEquals(21, forumFragment.totalRecord);
	}

	@Test
	public void emptyTypeShowsNoDataFound() throws Exception {
		// A second user, whose "My" list has 3 posts.
		MainActivity main = openForum(signIn("9000000020", "meera123"));
		assertEquals(3, list().getCount());
		view(main, R.id.btn_filter).performClick();
		ListView types = filterDialog();
		types.getAdapter().getView(5, null, types).performClick();
		waitUntil("the alert", () -> dialog() != null && screen(main).contains("No data found."));
		// With no rows, the list is hidden instead of shown empty.
		assertEquals(View.GONE, list().getVisibility());
	}

	@Test
	public void newPostNeedsATypeAndThenShowsInTheList() throws Exception {
		MainActivity main = openForum(signIn("9876543210", "member123"));
		view(main, R.id.btn_post).performClick();
		waitUntil("the type step", () -> current(main) instanceof forumFragment1);
		RadioGroup group = (RadioGroup) view(main, R.id.rgb_abt);
		// The type step offers the types without All and without Notice.
		assertEquals("General (7)|Events (4)|Announcements (2)|Buy and Sell (4)|Rent (2)|Recruitment (2)|Complaints (2)|",
				texts(group));
		// Posting before a type is chosen only shows the message; the screen stays on the type
		// step.
		view(main, R.id.btn_post).performClick();
		assertTrue(screen(main).contains("Please choose type for project"));
		dialog().dismiss();

		((RadioButton) group.getChildAt(1)).performClick();
		view(main, R.id.btn_post).performClick();
		waitUntil("the form", () -> current(main) instanceof forumFragment2);
		((EditText) view(main, R.id.et_title)).setText("Book swap on Sunday");
		((EditText) view(main, R.id.et_description)).setText("Bring two books, take two.");
		((EditText) view(main, R.id.et_startdate)).setText("04/06/2025");
		view(main, R.id.btn_post).performClick();

		// Posting leads to a MainActivity that already shows the forum, so only openedForum's wait
		// is needed and no tile is tapped.
		MainActivity again = openedForum(followTo(MainActivity.class));
		assertEquals(22, forumFragment.totalRecord);
		assertTrue(row(0), row(0).startsWith("Asha Mehta|") && row(0).contains("|Book swap on Sunday|Bring two books, take two.|0 Likes|0 Comments|"));
		view(again, R.id.btn_filter).performClick();
		assertTrue(texts(filterDialog()).contains("|Events (5)|"));
	}

	@Test
	public void posterRowOpensTheProfilePopup() throws Exception {
		MainActivity main = openForum(signIn("9876543210", "member123"));
		// getView builds row 1 on its own; clicking inside it works without the list being
		// scrolled.
		View row = list().getAdapter().getView(1, null, list());
		assertTrue(texts(row).startsWith("Ravi Nair|"));
		row.findViewById(R.id.ll_poster).performClick();
		waitUntil("the popup", () -> dialog() != null && screen(main).contains("Ravi Nair's Profile"));
		assertTrue(screen(main).contains("9123456780, ravi@mail.example"));
	}

	// --- the screens

	private MainActivity openForum(MainActivity main) {
		// The dashboard counts as ready only once its view holds the ll_forum tile.
		waitUntil("the dashboard", () -> current(main) != null && current(main).getView().findViewById(R.id.ll_forum) != null);
		current(main).getView().findViewById(R.id.ll_forum).performClick();
		return openedForum(main);
	}

	private MainActivity openedForum(MainActivity main) {
		// The static adapter can be left over from an earlier screen, so the wait also needs the
		// list to use this adapter and to hold rows.
		waitUntil("the forum list", () -> current(main) instanceof forumFragment && forumFragment.adapter != null
				&& list().getAdapter() == forumFragment.adapter && forumFragment.adapter.getCount() > 0);
		return main;
	}

	private static Fragment current(Activity main) {
		// The app shows each screen as a fragment in frame_container; null before the first one is
		// added.
		return main.getFragmentManager().findFragmentById(R.id.frame_container);
	}

	private static View view(Activity main, int id) {
		// Looks only inside the current fragment's view, so ids on an earlier screen are not
		// found.
		return current(main).getView().findViewById(id);
	}

	private static ListView list() {
		return forumFragment.lst_view;
	}

	/** The user lets the list come to rest on its last row. */
	private static void scrollToEnd() {
		ListView list = list();
		// Selecting the last position moves the list there without firing a scroll-state change.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// The app's scroll listener is read from AbsListView's private mOnScrollListener field and
		// told the scroll came to rest, which is when it asks for the next page.
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static ListView filterDialog() {
		waitUntil("the filter", () -> dialog() != null);
		// find returns the ListView inside the dialog's window, which holds the filter's rows.
		return find(dialog().getWindow().getDecorView(), ListView.class);
	}

	private static String row(int position) {
		return texts(list().getAdapter().getView(position, null, list()));
	}

	private static String rows() {
		StringBuilder all = new StringBuilder();
		// Draws each row through the adapter in turn, ending each with a newline, so contains()
		// can match one whole row.
		for (int i = 0; i < list().getCount(); i++) {
			all.append(row(i)).append('\n');
		}
		return all.toString();
	}

	/** The shown texts of a view, or of every row of a list, each followed by "|". */
	private static String texts(View view) {
		StringBuilder text = new StringBuilder();
		// A ListView's children are only the rows on screen, so its rows are drawn through the
		// adapter, which covers rows scrolled out of view.
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				text.append(texts(list.getAdapter().getView(i, null, list)));
			}
		} else if (view.getVisibility() == View.VISIBLE) {
			// A TextView with text is listed before its children, so the order follows the layout
			// tree depth-first.
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				text.append(((TextView) view).getText()).append('|');
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					text.append(texts(((ViewGroup) view).getChildAt(i)));
				}
			}
		}
		return text.toString();
	}

	private static void idle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		// Idles the main looper every 20 ms by the wall clock, so answers arriving from other
		// threads are handled within the time given.
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
