/*
 * Robolectric tests that drive the project screens through the AppHarness base class. They cover
 * the project status tiles, the paged and searchable feature list with its clear icon, likes and
 * comments, feature details and sharing. They also cover a non-member's join request and editing
 * the profile. shown waits until frame_container holds a fragment of the given class, and filled
 * waits for an exact row count. projects walks dashboard, projects, then a status tile, and
 * features continues from the current-projects tile into the first project's features. row here
 * builds a fresh view from the adapter instead of reading laid-out children, so any position works
 * without scrolling. Outcomes are checked in the stub's tables, the outbox, started intents and
 * Variable statics.
 */
package com.talsaza.customerengage5_bakerigroup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.ItemListProjects.projectlistFragment;
import com.talsaza.customerengage5_bakerigroup.dashboard.savvydashboardFragment;
import com.talsaza.customerengage5_bakerigroup.featuredproject.joinFormActivity;
import com.talsaza.customerengage5_bakerigroup.featuredproject_types.projectFragment;
import com.talsaza.customerengage5_bakerigroup.featuredproject_types.projectdashboardFragment;
import com.talsaza.customerengage5_bakerigroup.profile.profileFragment;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

/** Jobs P1-P6 (projects, features, joining) and M5 (profile), through the app's screens. */
public class ProjectJobsTest extends AppHarness {

	private static <T extends Fragment> T shown(MainActivity main, Class<T> c) {
		// The wait passes only once a fragment of class c is in the container; the cast then reads
		// it again.
		waitUntil(c.getSimpleName(), () -> c.isInstance(main.getFragmentManager().findFragmentById(R.id.frame_container)));
		return c.cast(main.getFragmentManager().findFragmentById(R.id.frame_container));
	}

	private static ListView filled(ListView list, int rows) {
		// The count must match exactly, so a page that adds too many rows fails the wait instead
		// of passing it.
		waitUntil(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
		return list;
	}

	private static String dialogText(Activity a) {
		String s = screen(a);
		// Everything from the "[dialog]" marker to the end of the dump, or an empty string when no
		// dialog is shown.
		return s.contains("[dialog]") ? s.substring(s.indexOf("[dialog]")) : "";
	}

	private static void ok(MainActivity main) {
		// Closes the dialog on top by its OK button; a dialog must be showing.
		dialog().findViewById(R.id.btn_ok).performClick();
	}

	/** Dashboard → Projects tile → a status tile: its project list. */
	private static ListView projects(MainActivity main, int tile, int rows) {
		main.findViewById(R.id.ll_projects).performClick();
		// tile is the id of a status frame on the project dashboard; projectFragment then fills
		// the static lst_dashboard.
		shown(main, projectdashboardFragment.class).getView().findViewById(tile).performClick();
		shown(main, projectFragment.class);
		return filled(projectFragment.lst_dashboard, rows);
	}

	/** A member opens Current Projects → Serenity Tower A: the first page of its features. */
	private static ListView features(MainActivity main) {
		// Current projects has one row; clicking a view built by getView fires the row's own
		// listener, which opens the feature list with a first page of 20.
		projects(main, R.id.frame_current, 1).getAdapter().getView(0, null, null).performClick();
		return filled(shown(main, projectlistFragment.class).expListView, 20);
	}

	/** A table of the replacement's state. */
	private JSONArray table(String name) {
		try {
			// Wraps the stub's checked exceptions so table can be used inside waitUntil lambdas.
			return stub.table(name);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static View row(ListView list, int i) {
		// Each call inflates a new row with no convertView; its listeners work, but the view is
		// not part of the list's layout.
		return list.getAdapter().getView(i, null, list);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void scrollToEnd(ListView list) {
		list.setSelection(list.getAdapter().getCount() - 1);
		// idle runs the pending main-looper tasks without moving the clock forward.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The list's own scroll listener is read from ListView's private field and called with the
		// idle state, which starts the next page load.
		AbsListView.OnScrollListener l = ReflectionHelpers.getField(list, "mOnScrollListener");
		l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void dashboardTilesOpenProjectListsAndInfo() throws Exception {
		MainActivity main = signIn("9876543210", "member123");
		ListView list = projects(main, R.id.frame_current, 1);
		View r = row(list, 0);
		assertEquals("Serenity Tower A", text(r, R.id.txt_heading));
		// Project info opens a dialog holding a WebView; the cross icon closes it.
		r.findViewById(R.id.projectinfo).performClick();
		assertNotNull(dialog().findViewById(R.id.wv_msg));
		dialog().findViewById(R.id.imageviewcross).performClick();
		// Tiles and expected names are paired by index, and each status tile is expected to list
		// exactly one project.
		int[] tiles = { R.id.frame_upcoming, R.id.frame_completed, R.id.frame_workin };
		String[] names = { "Swaraj Villas", "Sukan Residency", "Serenity Tower A" };
		for (int i = 0; i < tiles.length; i++) {
			// Home is sent to the current fragment's onOptionsItemSelected, not through the
			// activity menu.
			main.getFragmentManager().findFragmentById(R.id.frame_container).onOptionsItemSelected(new RoboMenuItem(R.id.home));
			shown(main, savvydashboardFragment.class);
			assertEquals(names[i], text(row(projects(main, tiles[i], 1), 0), R.id.txt_heading));
		}
		// Sukan Residency has no project information to show.
		main.getFragmentManager().findFragmentById(R.id.frame_container).onOptionsItemSelected(new RoboMenuItem(R.id.home));
		shown(main, savvydashboardFragment.class);
		row(projects(main, R.id.frame_completed, 1), 0).findViewById(R.id.projectinfo).performClick();
		assertTrue(screen(main), screen(main).contains("Project information is not avilable"));
	}

	@Test
	public void featureListPagesSearchesAndClears() throws Exception {
		MainActivity main = signIn("9876543210", "member123");
		ListView list = features(main);
		View first = row(list, 0);
		assertEquals("Apartment type 1", text(first, R.id.txt_title));
		assertEquals("Serenity Tower A", text(first, R.id.txt_brandname));
		assertEquals(" Marine Drive, Kochi", text(first, R.id.txt_outletname));
		scrollToEnd(list);
		filled(list, 24); // section 1 of Serenity Tower A: 22 apartments, clubhouse, pool

		// A search, then more rows of that search: all match, none skipped.
		projectlistFragment f = shown(main, projectlistFragment.class);
		EditText search = (EditText) f.getView().findViewById(R.id.et_serach);
		search.setText("type 1");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitUntil("search", () -> main.getFragmentManager().findFragmentById(R.id.frame_container) != f);
		// Eleven matches for "type 1", and every row must contain the query.
		list = filled(shown(main, projectlistFragment.class).expListView, 11); // type 1, 10-19
		for (int i = 0; i < 11; i++) {
			assertTrue(text(row(list, i), R.id.txt_title).contains("type 1"));
		}

		projectlistFragment g = shown(main, projectlistFragment.class);
		search = (EditText) g.getView().findViewById(R.id.et_serach);
		search.setText("apartment");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitUntil("search", () -> main.getFragmentManager().findFragmentById(R.id.frame_container) != g);
		list = filled(shown(main, projectlistFragment.class).expListView, 20);
		scrollToEnd(list);
		// The second page brings "apartment" to 22 rows, and the titles must run 1 to 22 in order,
		// so no row is repeated or skipped across pages.
		filled(list, 22);
		for (int i = 0; i < 22; i++) {
			assertEquals("Apartment type " + (i + 1), text(row(list, i), R.id.txt_title));
		}

		// No match: the app says so.
		projectlistFragment h = shown(main, projectlistFragment.class);
		search = (EditText) h.getView().findViewById(R.id.et_serach);
		search.setText("penthouse");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// A search with no match shows a dialog instead of an empty list.
		waitUntil("no features", () -> screen(main).contains("No Features available for this project"));
		ok(main);

		// Clear (the icon at the right of the search field): the whole list again.
		search.requestFocus();
		// Focus and one typed character give the field text to clear.
		search.setText("x");
		// An ACTION_UP 1 pixel inside the right edge, at x = getRight() - 1, hits the clear icon;
		// after it the field is empty and the full first page of 20 returns.
		search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, search.getRight() - 1, 5, 0));
		assertEquals("", search.getText().toString());
		filled(shown(main, projectlistFragment.class).expListView, 20);
	}

	@Test
	public void likeUnlikeAndComment() throws Exception {
		MainActivity main = signIn("9876543210", "member123");
		ListView list = features(main);
		View r = row(list, 0);
		r.findViewById(R.id.Button1).performClick();
		// Button1 toggles the like; the count reads "1" when liked and the empty string, not "0",
		// when unliked.
		waitUntil("liked", () -> text(r, R.id.txt_count).equals("1"));
		r.findViewById(R.id.Button1).performClick();
		waitUntil("unliked", () -> text(r, R.id.txt_count).equals(""));
		r.findViewById(R.id.Button1).performClick();
		waitUntil("liked again", () -> text(r, R.id.txt_count).equals("1"));

		r.findViewById(R.id.Button2).performClick();
		// The comment dialog is kept in box because the warning dialog opens on top of it and ok
		// closes only that warning.
		Dialog box = dialog();
		box.findViewById(R.id.btn_ok).performClick();
		assertTrue(screen(main).contains("Please add some comment for this product"));
		ok(main);
		((EditText) box.findViewById(R.id.et_comment)).setText("Which floor is it on?");
		box.findViewById(R.id.btn_ok).performClick();
		// The comment must reach the stub's comments table.
		waitUntil("comment stored", () -> table("comments").toString().contains("Which floor is it on?"));

		// Reopened, the list shows the like and the comment that were kept.
		main.getFragmentManager().findFragmentById(R.id.frame_container).onOptionsItemSelected(new RoboMenuItem(R.id.home));
		shown(main, savvydashboardFragment.class);
		View again = row(features(main), 0);
		assertEquals("1", text(again, R.id.txt_count));
		// The like survives reopening: the count is still "1" and the button background comes from
		// the liked1 drawable.
		assertEquals(R.drawable.liked1, shadowOf(again.findViewById(R.id.Button1).getBackground()).getCreatedFromResId());
		again.findViewById(R.id.Button2).performClick();
		// The kept comment fills the comment field when the dialog opens again.
		assertEquals("Which floor is it on?", ((EditText) dialog().findViewById(R.id.et_comment)).getText().toString());
	}

	@Test
	public void featureDetails() throws Exception {
		MainActivity main = signIn("9876543210", "member123");
		ListView list = features(main);
		// A search with no match leaves the rows shown; their details still open.
		EditText search = (EditText) shown(main, projectlistFragment.class).getView().findViewById(R.id.et_serach);
		search.setText("penthouse");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitUntil("no features", () -> screen(main).contains("No Features available for this project"));
		ok(main);
		// webImg opens a details dialog whose own list shows the feature's title, project and
		// description.
		row(list, 1).findViewById(R.id.webImg).performClick();
		String details = dialogText(main);
		ListView lst = (ListView) dialog().findViewById(R.id.lst_view);
		View d = lst.getAdapter().getView(0, null, lst);
		assertEquals("Apartment type 2", text(d, R.id.txt_title));
		assertEquals("Serenity Tower A", text(d, R.id.txt_brandname));
		assertEquals("2 bedroom apartment, 1150 sq ft, with balcony.", text(d, R.id.txt_desc));
		dialog().findViewById(R.id.img_view_back).performClick();
		// The back icon closes the dialog; the dialog text captured earlier is used as the failure
		// message.
		assertNull(details, dialog());
	}

	@Test
	public void shareByEmailWhatsAppFacebook() throws Exception {
		MainActivity main = signIn("9876543210", "member123");
		View r = row(features(main), 0);
		// button7 opens the share menu, and tableRow2 opens the mail form with subject and body
		// prefilled.
		r.findViewById(R.id.button7).performClick();
		dialog().findViewById(R.id.tableRow2).performClick();
		Dialog mail = dialog();
		assertEquals("Apartment type 1 at Serenity Tower A", ((EditText) mail.findViewById(R.id.et_subject)).getText().toString());
		assertTrue(((EditText) mail.findViewById(R.id.et_body)).getText().toString().contains("Associated with: Serenity Tower A"));
		mail.findViewById(R.id.btn_submit).performClick();
		// The To field is checked for blank first, then for format.
		assertTrue(screen(main).contains("To Email ID Can't be blank."));
		ok(main);
		((EditText) mail.findViewById(R.id.et_to)).setText("friend.example:friend@mail.example");
		mail.findViewById(R.id.btn_submit).performClick();
		assertTrue(screen(main).contains("Invalid Email Format"));
		ok(main);
		((EditText) mail.findViewById(R.id.et_to)).setText("friend@mail-box.example");
		mail.findViewById(R.id.btn_submit).performClick();
		waitUntil("mail sent", () -> screen(main).contains("Mail sent successfully."));
		String outbox = outbox();
		assertTrue(outbox.contains("To: friend@mail-box.example\nSubject: Apartment type 1 at Serenity Tower A"));
		assertTrue(outbox.contains("Location at: Marine Drive, Kochi"));
		ok(main);

		// Clearing started activities makes the next started activity the chooser from tableRow4.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		r.findViewById(R.id.button7).performClick();
		dialog().findViewById(R.id.tableRow4).performClick();
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent wa = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The chooser wraps an ACTION_SEND intent in EXTRA_INTENT, aimed at the package given in
		// the assertion.
		assertEquals("com.whatsapp " + Intent.ACTION_SEND, wa.getPackage() + " " + wa.getAction());
		assertTrue(wa.getStringExtra(Intent.EXTRA_TEXT).startsWith("Apartment type 1 at Serenity Tower A\n\nLocation at: Marine Drive, Kochi"));

		r.findViewById(R.id.button7).performClick();
		dialog().findViewById(R.id.tableRow3).performClick();
		// Three shares in total, one per way; their Type values read 3, 2 and 1 from index 0 to 2.
		waitUntil("three shares counted", () -> table("shares").length() == 3);
		JSONArray shares = table("shares");
		assertEquals("3 2 1", shares.getJSONObject(0).getString("Type") + " " + shares.getJSONObject(1).getString("Type")
				+ " " + shares.getJSONObject(2).getString("Type"));
	}

	@Test
	public void nonMemberJoinsAProject() throws Exception {
		MainActivity main = signIn("9000000040", "vikram123");
		drawer(main, 30);
		shown(main, projectdashboardFragment.class).getView().findViewById(R.id.ll_join).performClick();
		// ll_join starts joinFormActivity, and follow returns it; its project picker needs all
		// three projects loaded first.
		joinFormActivity form = (joinFormActivity) follow();
		waitUntil("projects", () -> Variable.arr_profileProjectList.size() == 3);

		// Validation runs unit number first, then project.
		form.findViewById(R.id.btn_joinforum).performClick();
		assertTrue(screen(form).contains("Please enter a valid Unit number"));
		ok(main);
		((EditText) form.findViewById(R.id.et_unit)).setText("B-7");
		form.findViewById(R.id.btn_joinforum).performClick();
		assertTrue(screen(form).contains("Please select a Project"));
		ok(main);

		form.findViewById(R.id.et_proj).performClick();
		ListView picker = pickerList();
		int serenity = position(picker, "101-Bakeri Serenity");
		// Picker items read "id-name"; choosing one puts only the name in et_proj.
		picker.performItemClick(null, serenity, serenity);
		assertEquals("Bakeri Serenity", ((EditText) form.findViewById(R.id.et_proj)).getText().toString());
		form.findViewById(R.id.btn_joinforum).performClick();
		waitUntil("request sent", () -> screen(form).contains("Your request has been sent to the project admin for approval."));
		JSONObject request = stub.find("requests", "CustID", "40");
		// The request is stored with the chosen store number and unit and status "0", and the
		// member flag stays "0" until an admin accepts.
		assertEquals("101 B-7 0", request.getString("StoreNo") + " " + request.getString("UnitNo") + " " + request.getString("Status"));
		assertEquals("0", Variable.var_isMember);
		ok(main);
		// The OK on the confirmation dialog finishes the join form.
		assertTrue(form.isFinishing());
	}

	/** The list of the searchable picker dialog on top. */
	private static ListView pickerList() {
		// The picker's ListView is found in the decor view of the dialog on top.
		return find(dialog().getWindow().getDecorView(), ListView.class);
	}

	private static int position(ListView list, String item) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Items are compared with equals against the exact "id-name" text; a missing item
			// fails the test.
			if (item.equals(list.getAdapter().getItem(i))) {
				return i;
			}
		}
		throw new AssertionError(item + " not in the picker");
	}

	@Test
	public void profileShowsEditsAndSaves() throws Exception {
		MainActivity main = signIn("9876543210", "member123");
		main.findViewById(R.id.ll_profile).performClick();
		View p = shown(main, profileFragment.class).getView();
		waitUntil("profile", () -> text(p, R.id.txt_name).equals("Asha Mehta"));
		// The profile loads the stored values for name, phone, email, country, city, birth date,
		// project and unit.
		assertEquals("9876543210 asha@mail.example India Kochi Mar 15, 1985 Bakeri Serenity A-12",
				text(p, R.id.txt_phone) + " " + text(p, R.id.txt_email) + " " + text(p, R.id.et_country) + " "
						+ text(p, R.id.et_city) + " " + text(p, R.id.et_birthdate) + " " + text(p, R.id.et_proj) + " "
						+ text(p, R.id.et_unit));

		// Countries must be loaded before the picker opens, or its list would be empty.
		waitUntil("countries", () -> Variable.arr_countryData.size() > 0);
		p.findViewById(R.id.et_country).performClick();
		ListView picker = pickerList();
		int uk = position(picker, "225-United Kingdom");
		picker.performItemClick(null, uk, uk);
		((EditText) p.findViewById(R.id.et_city)).setText("London");
		((EditText) p.findViewById(R.id.et_birthdate)).setText("Apr 02, 1986");
		waitUntil("projects", () -> Variable.arr_profileProjectList.size() == 3);
		p.findViewById(R.id.et_proj).performClick();
		picker = pickerList();
		int sukan = position(picker, "103-Bakeri Sukan");
		picker.performItemClick(null, sukan, sukan);
		((EditText) p.findViewById(R.id.et_unit)).setText("C-3");
		// Saving returns to the dashboard.
		p.findViewById(R.id.btn_save).performClick();
		shown(main, savvydashboardFragment.class);

		main.findViewById(R.id.ll_profile).performClick();
		View q = shown(main, profileFragment.class).getView();
		waitUntil("saved profile", () -> text(q, R.id.et_city).equals("London"));
		// The title was not edited and keeps its stored value; the other fields show what was
		// saved.
		assertEquals("United Kingdom Apr 02, 1986 Architect Bakeri Sukan C-3", text(q, R.id.et_country) + " "
				+ text(q, R.id.et_birthdate) + " " + text(q, R.id.et_title) + " " + text(q, R.id.et_proj) + " "
				+ text(q, R.id.et_unit));

		// A second save in the same session keeps the project saved first.
		((EditText) q.findViewById(R.id.et_city)).setText("Leeds");
		q.findViewById(R.id.btn_save).performClick();
		shown(main, savvydashboardFragment.class);
		// The stored customer ends with the new city and store number 103 from the first save.
		assertEquals("Leeds 103", stub.find("customers", "Cell", "9876543210").getString("city") + " "
				+ stub.find("customers", "Cell", "9876543210").getString("CustStoreNo"));
	}
}
