/*
 * Signs in against the service replacement, opens announcement lists from the drawer by menu id,
 * and checks the rows, the detail screen, and the blog's like, comment and share flows. Some tests
 * edit the stub's tables before signing in to shape what a list loads. Others edit them mid-test
 * so that a later request finds the row gone. Rows are found by their visible title, and every
 * wait goes through waitUntil so background requests can answer before the asserts run.
 */
package com.talsaza.customerengage5_bakerigroup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.annoucement.allannoucementFragment;
import com.talsaza.customerengage5_bakerigroup.annoucement.announcementDetailActivity;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

/** Jobs A1-A6: announcements, circulars, newsletters and the blog, through the app's screens. */
public class AnnouncementJobsTest extends AppHarness {

	/** Taps a drawer entry and waits for the list it opens. */
	private static ListView open(MainActivity main, int id) {
		// Cleared first so the wait cannot pass on the previous screen's list. It passes only once
		// a new list is assigned, has an adapter, and no progress dialog is on top.
		allannoucementFragment.listView = null;
		drawer(main, id);
		waitUntil("the list", () -> allannoucementFragment.listView != null
				&& allannoucementFragment.listView.getAdapter() != null && !(dialog() instanceof ProgressDialog));
		return allannoucementFragment.listView;
	}

	/** Taps the row with the title and follows to the detail screen it opens. */
	private static announcementDetailActivity tap(ListView list, String title) throws Exception {
		row(list, title).performClick();
		return followTo(announcementDetailActivity.class);
	}

	private static View row(ListView list, String title) {
		// A ListView has children only for rows that are laid out, so a title scrolled out of view
		// is not found and the test fails with "no row".
		for (int i = 0; i < list.getChildCount(); i++) {
			if (((TextView) list.getChildAt(i).findViewById(R.id.tv_ann)).getText().toString().equals(title)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + title);
	}

	/** Takes the announcements and posts whose field holds the value off the service, as its admin does. */
	private void removeFromService(String field, String value) throws Exception {
		JSONArray all = stub.table("announcements");
		// Walks backwards so that removing index i leaves the indexes still to be checked
		// unchanged. getString throws JSONException if an entry lacks the field.
		for (int i = all.length() - 1; i >= 0; i--) {
			if (all.getJSONObject(i).getString(field).equals(value)) {
				all.remove(i);
			}
		}
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static void waitFor(Activity a, String text) {
		waitUntil(text, () -> screen(a).contains(text));
	}

	@Test
	public void listsByType() throws Exception {
		MainActivity main = signIn("9876543210", "member123");
		// Menu id 19 opens announcements, 24 circulars, 18 newsletters and, further down, 23 the
		// blog. Each row shows its title and then its date, newest first.
		open(main, 19);
		assertTrue(screen(main), screen(main).contains("Water tank cleaning\nMar 14, 2025\nClubhouse reopens\nMar 10, 2025\n"));
		assertFalse(screen(main).contains("Old notice"));
		open(main, 24);
		assertTrue(screen(main), screen(main).contains("Fire safety drill\nMar 12, 2025\nParking rules\nMar 05, 2025\n"));
		open(main, 18);
		assertTrue(screen(main), screen(main).contains("March newsletter\nMar 01, 2025\n"));
	}

	@Test
	public void emptyListSaysNoRecord() throws Exception {
		// Removing every entry with AnnouncementTypeId 3 empties the newsletter list opened by id
		// 18. The app reports that in a dialog instead of showing an empty list.
		removeFromService("AnnouncementTypeId", "3");
		MainActivity main = signIn("9876543210", "member123");
		open(main, 18);
		waitFor(main, "[dialog]No record found.");
	}

	@Test
	public void openOneAndItsImage() throws Exception {
		// A notification for ID 201 with ViewFlag "0". The later wait expects opening the circular
		// to turn this same object's ViewFlag into "1" on the stub.
		JSONObject note = new JSONObject().put("NotificationID", "900").put("NotificationType", "1").put("ID", "201")
				.put("CustomerID", "2").put("ViewFlag", "0");
		stub.table("notifications").put(note);
		MainActivity main = signIn("9876543210", "member123");
		ListView circulars = open(main, 24);
		announcementDetailActivity detail = tap(circulars, "Parking rules");
		assertEquals("Parking rules", text(detail, R.id.title));
		assertEquals("Circular No: CIR-2025-07", text(detail, R.id.txt_circularno));
		assertEquals("Circular Date: Mar 05, 2025 10:00 AM", text(detail, R.id.txt_circulardate));
		assertEquals("Visitors park in the basement only.",
				shadowOf((WebView) detail.findViewById(R.id.detail)).getLastLoadDataWithBaseURL().data);
		// ll_blob is the blog bar, and a circular's detail screen hides it.
		assertEquals(View.GONE, detail.findViewById(R.id.ll_blob).getVisibility());
		waitUntil("viewed", () -> note.optString("ViewFlag").equals("1"));
		// Tapping the image opens a dialog holding a TouchImageView. The cross closes it, and
		// afterwards no dialog is showing.
		click(detail, R.id.img_ann_detail);
		Dialog full = dialog();
		assertTrue(full.findViewById(R.id.img_clicked) instanceof TouchImageView);
		full.findViewById(R.id.img_cross).performClick();
		assertNull(dialog());
		click(detail, R.id.img_view_back);
		assertTrue(detail.isFinishing());
		// Going back finishes only the detail activity, so the circular list still holds its 2
		// rows.
		assertEquals(2, circulars.getAdapter().getCount());

		// A newsletter labels its number "reference No" and its date plain "Date". An announcement
		// hides both the number and the image.
		detail = tap(open(main, 18), "March newsletter");
		assertEquals("reference No: NL-03", text(detail, R.id.txt_circularno));
		assertEquals("Date: Mar 01, 2025 09:00 AM", text(detail, R.id.txt_circulardate));
		detail.finish();
		ListView announcements = open(main, 19);
		detail = tap(announcements, "Water tank cleaning");
		assertEquals(View.GONE, detail.findViewById(R.id.txt_circularno).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.img_ann_detail).getVisibility());
		detail.finish();

		// one taken off the service while the list shows it: no detail screen, least of all the last one's
		removeFromService("Title", "Clubhouse reopens");
		// The list still shows this row from its earlier load. The "No record found." dialog
		// together with no started activity shows that the click found the entry gone.
		row(announcements, "Clubhouse reopens").performClick();
		waitFor(main, "[dialog]No record found.");
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void blogPostWithItsCounts() throws Exception {
		MainActivity main = signIn("9876543210", "member123");
		ListView list = open(main, 23);
		// Blog rows show two texts each. The post starts with 2 likes and 1 comment, and its like
		// button shows likenormal for this member.
		assertTrue(screen(main), screen(main).contains("Our new garden\nLiving green at Bakeri\n"));
		announcementDetailActivity post = tap(list, "Living green at Bakeri");
		assertEquals("How residents cut power use by a fifth.",
				shadowOf((WebView) post.findViewById(R.id.detail)).getLastLoadDataWithBaseURL().data);
		assertEquals("2 Likes", text(post, R.id.btn_2));
		assertEquals("1 Comments", text(post, R.id.btn_4));
		assertEquals(R.drawable.likenormal, shadowOf(post.findViewById(R.id.btn_1).getBackground()).getCreatedFromResId());
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void guestTypedInGetsNoBlogBar() throws Exception {
		// The test signs in with 1111111111 as both cell and password. For that account the detail
		// screen hides the like, comment and share bar.
		MainActivity main = signIn("1111111111", "1111111111");
		announcementDetailActivity post = tap(open(main, 23), "Living green at Bakeri");
		assertEquals(View.GONE, post.findViewById(R.id.ll_blob).getVisibility());
	}

	@Test
	public void likeAndWhoLiked() throws Exception {
		MainActivity main = signIn("9876543210", "member123");
		// This post starts at 0 likes. The first tap on btn_1 adds a like and switches the icon to
		// liked1. The second tap removes it, after which the stub holds no like row for
		// AnnouncementId 802.
		announcementDetailActivity post = tap(open(main, 23), "Our new garden");
		assertEquals("0 Likes", text(post, R.id.btn_2));
		click(post, R.id.btn_1);
		waitUntil("the like", () -> text(post, R.id.btn_2).equals("1 Likes"));
		assertEquals(R.drawable.liked1, shadowOf(post.findViewById(R.id.btn_1).getBackground()).getCreatedFromResId());
		// Tapping the count button btn_2 lists who liked the post.
		click(post, R.id.btn_2);
		waitFor(post, "[dialog]People who liked this blog\nAsha Mehta\n");
		dialog().dismiss();
		click(post, R.id.btn_1);
		waitUntil("the like taken back", () -> text(post, R.id.btn_2).equals("0 Likes"));
		assertNull(stub.find("bloglikes", "AnnouncementId", "802"));
	}

	@Test
	public void readAndAddComments() throws Exception {
		MainActivity main = signIn("9876543210", "member123");
		announcementDetailActivity post = tap(open(main, 23), "Living green at Bakeri");
		click(post, R.id.btn_4);
		waitFor(post, "[dialog]People who commented on this blog\nRavi Nair\nGreat tips!\n on Mar 09, 2025 09:00 AM\n");
		dialog().dismiss();
		click(post, R.id.btn_3);
		Dialog box = dialog();
		// Pressing OK with empty text leaves the same comment dialog showing.
		box.findViewById(R.id.btn_ok).performClick();
		assertSame(box, dialog());
		((EditText) box.findViewById(R.id.et_comment)).setText("Count me in");
		box.findViewById(R.id.btn_ok).performClick();
		waitUntil("the count", () -> text(post, R.id.btn_4).equals("2 Comments"));
		click(post, R.id.btn_4);
		waitFor(post, "[dialog]People who commented on this blog\nAsha Mehta\nCount me in\n");
		dialog().dismiss();

		// the post taken off the service meanwhile: the comment is refused and the count stays
		removeFromService("Title", "Living green at Bakeri");
		click(post, R.id.btn_3);
		box = dialog();
		((EditText) box.findViewById(R.id.et_comment)).setText("Still there?");
		box.findViewById(R.id.btn_ok).performClick();
		waitFor(post, "[dialog]Blog not found.");
		assertEquals("2 Comments", text(post, R.id.btn_4));
	}

	@Test
	public void shareByMailWhatsAppFacebook() throws Exception {
		MainActivity main = signIn("9876543210", "member123");
		announcementDetailActivity post = tap(open(main, 23), "Living green at Bakeri");
		click(post, R.id.btn_5);
		dialog().findViewById(R.id.tableRow2).performClick();
		Dialog mail = dialog();
		EditText from = (EditText) mail.findViewById(R.id.et_emailid), to = (EditText) mail.findViewById(R.id.et_to);
		assertEquals("asha@mail.example", from.getText().toString());
		assertEquals("Living green at Bakeri", ((EditText) mail.findViewById(R.id.et_subject)).getText().toString());
		// Each row holds the from address, the to address and the expected error. Every error box
		// is closed with btn_ok before the next case, so a leftover box cannot satisfy the next
		// check; this matters because the last two cases expect the same text.
		String[][] checks = { { "", "friend@mail.example", "From Email ID Can't be blank." },
				{ "asha@mail.example", " ", "To Email ID Can't be blank." },
				{ "asha@", "friend@mail.example", "Invalid Email Format" },
				{ "asha@mail.example", "friend@", "Invalid Email Format" } };
		for (String[] c : checks) {
			from.setText(c[0]);
			to.setText(c[1]);
			mail.findViewById(R.id.btn_submit).performClick();
			assertTrue(screen(post), screen(post).contains("[dialog]" + c[2]));
			dialog().findViewById(R.id.btn_ok).performClick();
		}
		from.setText("asha@mail.example");
		// Recipients separated by ':' each get their own mail in the outbox, and the subject names
		// the sender.
		to.setText("friend@mail.example:other@mail.example");
		mail.findViewById(R.id.btn_submit).performClick();
		waitFor(post, "[dialog]Blog shared successfully.");
		String outbox = outbox();
		assertTrue(outbox, outbox.contains("To: friend@mail.example\nSubject: asha@mail.example shared: Living green at Bakeri\n"));
		assertTrue(outbox, outbox.contains("To: other@mail.example\n"));
		dialog().findViewById(R.id.btn_ok).performClick();

		// tableRow4 starts a chooser that wraps an intent for the WhatsApp package. Its text
		// starts with the title and ends with "Mobile APP".
		click(post, R.id.btn_5);
		dialog().findViewById(R.id.tableRow4).performClick();
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent whatsapp = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp", whatsapp.getPackage());
		assertTrue(whatsapp.getStringExtra(Intent.EXTRA_TEXT).matches("Living green at Bakeri\n.*Mobile APP"));

		click(post, R.id.btn_5);
		// tableRow3 closes the share dialog without starting any activity.
		dialog().findViewById(R.id.tableRow3).performClick();
		assertNull(dialog());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
