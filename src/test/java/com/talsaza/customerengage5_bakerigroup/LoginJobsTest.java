/*
 * Runs the start and account screens from the launcher, checking each step both on screen and in
 * the records held by stub and its outbox, which the app's requests change. A test begins through
 * start, which turns the advertisement off, or through SplashScreen directly when the
 * advertisement is what it checks. message reads the popup text and closes it with OK. pick
 * narrows the searchable picker to one row and taps it, while click and type act on views by id.
 * newProcess resets the app's static state through restoreState but keeps the "login" preferences,
 * so a later launch shows what a restart keeps: the saved sign-in, or its absence after log out.
 */
package com.talsaza.customerengage5_bakerigroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.dashboard.savvydashboardFragment;
import com.talsaza.customerengage5_bakerigroup.login.ForgotpasswordActivity;
import com.talsaza.customerengage5_bakerigroup.login.LoginActivity;
import com.talsaza.customerengage5_bakerigroup.login.RegistratinActivity;
import com.talsaza.customerengage5_bakerigroup.login.advertisement;
import com.talsaza.customerengage5_bakerigroup.login.changepasswordFragmnt;
import com.talsaza.customerengage5_bakerigroup.login.welcomeScreen;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;
import com.talsaza.customerengage5_bakerigroup.splash.SplashScreen;

/** The start and account jobs S1-S9, through the app's screens, against the service replacement. */
public class LoginJobsTest extends AppHarness {

	@Test
	public void launchShowsTheAdvertisementThenSignIn() throws Exception {
		// The launcher first shows the advertisement, whose image address is read from the stub.
		launch(SplashScreen.class, new Intent(Intent.ACTION_MAIN));
		Activity ad = follow();
		assertTrue(ad instanceof advertisement);
		assertEquals(stub.image("welcome-offer"), Variable.img_url_adv);
		// Moves the main looper's clock on 5 seconds, letting the advertisement's delayed step run
		// and open the sign-in screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Activity login = follow();
		assertTrue(login instanceof LoginActivity);
		// screen gives the shown texts joined by newlines, so the brand line comes first.
		assertTrue(screen(login).startsWith("Bakeri\n"));

		launch(SplashScreen.class, new Intent(Intent.ACTION_MAIN));
		// A second launch leaves the advertisement at once through its skip button.
		follow().findViewById(R.id.btn_skip).performClick();
		assertTrue(follow() instanceof LoginActivity);
	}

	@Test
	public void withoutAdvertisementStraightToSignIn() throws Exception {
		LoginActivity login = start();
		// The sign-in screen offers, in order, Sign in, Forgot password, the guest entry and the
		// new-customer link.
		assertTrue(screen(login).contains("Sign in\nForgot password?\nContinue as guest\nNew customer?"));
	}

	@Test
	public void signInShowsTheWelcomeMessageUntilDeclined() throws Exception {
		// IsShare set to "false" on this member's stub record brings up the welcome screen after
		// sign-in; the record is kept to read the app's later change.
		JSONObject member = stub.find("customers", "Cell", "9876543210").put("IsShare", "false");
		LoginActivity login = start();
		click(login, R.id.btn_signin);
		// The checks run in order: an empty cell first, then an empty password, then a wrong pair.
		assertEquals("Please enter registered cell", message());
		type(login, R.id.et_email, "9876543210");
		click(login, R.id.btn_signin);
		assertEquals("Please enter password", message());
		type(login, R.id.et_password, "wrong");
		click(login, R.id.btn_signin);
		assertEquals("Invalid cell number or password.", message());

		type(login, R.id.et_password, "member123");
		click(login, R.id.btn_signin);
		welcomeScreen welcome = (welcomeScreen) follow();
		assertTrue(screen(welcome).startsWith("Welcome to Bakeri Group\n"));
		WebView text = (WebView) welcome.findViewById(R.id.webView1);
		assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.startsWith("Thank you for joining"));
		// With checkBox1 ticked, Continue leaves IsShare at "true" on the stub record and adds a
		// gcm_RegID to it.
		click(welcome, R.id.checkBox1);
		click(welcome, R.id.btn_cont);
		dashboard((MainActivity) follow());
		assertEquals("true", member.getString("IsShare"));
		assertTrue(member.has("gcm_RegID"));

		// Signing in again, now with IsShare "true", goes straight to MainActivity without the
		// welcome screen.
		login = launch(LoginActivity.class, new Intent());
		type(login, R.id.et_email, "9876543210");
		type(login, R.id.et_password, "member123");
		click(login, R.id.btn_signin);
		assertTrue(follow() instanceof MainActivity);
	}

	@Test
	public void guestSignsInAndIsSentToRegistration() throws Exception {
		click(start(), R.id.btn_guest);
		MainActivity main = (MainActivity) follow();
		dashboard(main);
		// A guest is saved under the cell "1111111111" in the "login" preferences.
		assertEquals("1111111111", prefs().getString("reg_cell", ""));
		assertTrue(screen(main).contains("Join"));
		// The forum tile, for a guest, opens registration with the member question hidden and
		// checkBox1 already checked.
		main.getFragmentManager().findFragmentById(R.id.frame_container).getView().findViewById(R.id.ll_forum).performClick();
		RegistratinActivity reg = (RegistratinActivity) follow();
		assertEquals(View.GONE, reg.findViewById(R.id.ll_mem_question).getVisibility());
		assertTrue(((RadioButton) reg.findViewById(R.id.checkBox1)).isChecked());
		LoginActivity login = launch(LoginActivity.class, new Intent());
		// After a guest sign-in the sign-in screen no longer offers the guest entry.
		assertFalse(screen(login).contains("guest"));
	}

	@Test
	public void nextLaunchSignsInFromTheSavedLogin() throws Exception {
		signIn("9876543210", "member123");
		// Only the static state is reset; the saved cell lets the launch sign in on its own.
		newProcess();
		launch(SplashScreen.class, new Intent(Intent.ACTION_MAIN));
		follow().findViewById(R.id.btn_skip).performClick();
		dashboard(followTo(MainActivity.class));
		assertEquals("Asha Mehta", Variable.var_custName);
	}

	@Test
	public void activateANewAccountWithItsCode() throws Exception {
		// An account with AccountStatus "0" and code "123456", which sign-in sends to the
		// activation dialog.
		stub.table("customers").put(new JSONObject().put("CustID", "9").put("CustomerID", "1009").put("Cell", "9000000001")
				.put("Password", "neha123").put("customername", "Neha Rao").put("Email", "neha@mail.example")
				.put("AccountStatus", "0").put("ActivationCode", "123456").put("AppRateStatus", "1").put("IsShare", "true")
				.put("CustStoreNo", "").put("CustStatus", "4").put("UserType", "0").put("NotificationCount", "0"));
		LoginActivity login = start();
		type(login, R.id.et_email, "9000000001");
		type(login, R.id.et_password, "neha123");
		click(login, R.id.btn_signin);
		waitUntil("the activation dialog", () -> dialog() != null && dialog().findViewById(R.id.et_activationcode) != null);
		Dialog activation = dialog();
		// Continue with an empty code, then with a wrong one, gives two different messages and
		// keeps the dialog open.
		activation.findViewById(R.id.btn_continue).performClick();
		assertEquals("Enter Your Activation code", message());
		((EditText) activation.findViewById(R.id.et_activationcode)).setText("000000");
		activation.findViewById(R.id.btn_continue).performClick();
		assertEquals("Invalid activation code.", message());

		// Resend replaces the code in the stub record and sends it to both the cell and the email
		// through the outbox; the new code is read back to be typed.
		activation.findViewById(R.id.btn_resend).performClick();
		assertEquals("A new activation code has been sent to your registered cell and email.", message());
		String code = stub.find("customers", "Cell", "9000000001").getString("ActivationCode");
		assertNotEquals("123456", code);
		assertTrue(outbox().contains("To: 9000000001, neha@mail.example\nSubject: Activation code\nYour Bakeri Group activation code is " + code));
		((EditText) activation.findViewById(R.id.et_activationcode)).setText(code);
		activation.findViewById(R.id.btn_continue).performClick();
		assertEquals("Your account is activated.", message());
		dashboard((MainActivity) follow());
		// A correct code moves AccountStatus from "0" to "1" and opens the dashboard.
		assertEquals("1", stub.find("customers", "Cell", "9000000001").getString("AccountStatus"));
	}

	@Test
	public void createAMemberAccountWithThePickers() throws Exception {
		click(start(), R.id.btn_createanaccount);
		RegistratinActivity reg = (RegistratinActivity) follow();
		// The country picker reads Variable.arr_countryData, so the test waits until it holds
		// entries.
		waitUntil("the countries", () -> !Variable.arr_countryData.isEmpty());
		click(reg, R.id.txt_terms);
		// The terms link opens a dialog whose WebView holds the registration terms.
		assertTrue(shadowOf((WebView) dialog().findViewById(R.id.detail)).getLastLoadDataWithBaseURL().data.startsWith("By registering"));
		dialog().dismiss();

		type(reg, R.id.et_name, "Rahul Shah");
		click(reg, R.id.et_country);
		// "king" narrows the countries to one row, and picking it writes the name into et_country.
		pick(reg, "king", "United Kingdom");
		assertEquals("United Kingdom", text(reg, R.id.et_country));
		type(reg, R.id.et_phone, "9000000002");
		type(reg, R.id.et_confirmphone, "9000000002");
		type(reg, R.id.et_password, "rahul123");
		type(reg, R.id.et_confirmpass, "rahul123");
		click(reg, R.id.checkBox1);
		// Ticking checkBox1 loads the project list that et_proj's picker then shows.
		waitUntil("the projects", () -> !Variable.arr_profileProjectList.isEmpty());
		click(reg, R.id.et_proj);
		pick(reg, "swa", "Bakeri Swaraj");
		type(reg, R.id.et_unit, "B-204");
		click(reg, R.id.btn_createaccount);
		// On this path an email is required; a later test finishes with an empty one after
		// choosing checkBox2.
		assertEquals("Please enter email ID", message());
		type(reg, R.id.et_email, "rahul@mail.example");
		click(reg, R.id.btn_createaccount);
		assertEquals("You are successfully registered with Bakeri", message());
		assertTrue(follow() instanceof LoginActivity);

		JSONObject c = stub.find("customers", "Cell", "9000000002");
		// The stored record carries the typed name and unit, the ids of the picked country and
		// project, and 0 for both statuses.
		assertEquals("Rahul Shah|225|102|B-204|0|0", c.getString("customername") + "|" + c.getString("CountryID") + "|"
				+ c.getString("CustStoreNo") + "|" + c.getString("UnitNo") + "|" + c.getString("CustStatus") + "|"
				+ c.getString("AccountStatus"));
		// A request record for the new customer carries the same StoreNo as the account.
		assertEquals("102", stub.find("requests", "CustID", c.getString("CustID")).getString("StoreNo"));
		assertTrue(outbox().contains("Your Bakeri Group activation code is " + c.getString("ActivationCode")));
	}

	@Test
	public void theRegistrationFormChecks() throws Exception {
		click(start(), R.id.btn_createanaccount);
		RegistratinActivity reg = (RegistratinActivity) follow();
		waitUntil("the countries", () -> !Variable.arr_countryData.isEmpty());
		// The name is first typed as "Priya," and corrected after the cell: the account takes the corrected one.
		String[][] steps = { { "", "", "Please enter your name" }, { "et_name", "Priya,", "Please select country" },
				{ "country", "India", "Please enter cell" }, { "et_phone", "12345", "Please enter valid cell" },
				{ "et_phone", "9000000003", "Please enter confirm cell" },
				{ "et_confirmphone", "9000000004", "Cell and confirm cell must be same" },
				{ "et_confirmphone", "9000000003", "Please enter password" }, { "et_password", "priya1", "Please enter confirm password" },
				{ "et_confirmpass", "priya2", "Password and confirm password must be same" },
				{ "et_confirmpass", "priya1", "Please Select One Option" }, { "checkBox1", "", "Please select a Project" },
				{ "project", "Bakeri Sukan", "Please enter a valid Unit number" },
				{ "et_unit", "1234567890", "Please enter a valid Unit number" }, { "checkBox2", "", null },
				{ "et_name", "Priya,Menon", null }, { "et_email", "priya@", "Please enter valid email ID" },
				{ "et_email", "", "You are successfully registered with Bakeri" } };
		// Each step is field, value and expected message: "country" and "project" open a picker
		// and search for the value, a "checkBox" entry clicks that box and waits for projects, any
		// other name types into the field of that id, and a null message means no submit.
		for (String[] step : steps) {
			if (step[0].equals("country") || step[0].equals("project")) {
				click(reg, step[0].equals("country") ? R.id.et_country : R.id.et_proj);
				pick(reg, step[1], step[1]);
			} else if (step[0].startsWith("checkBox")) {
				click(reg, id(step[0]));
				waitUntil("the projects", () -> !Variable.arr_profileProjectList.isEmpty());
			} else if (!step[0].isEmpty()) {
				type(reg, id(step[0]), step[1]);
				// Moves focus to the field just typed, as a user's tap would.
				reg.findViewById(id(step[0])).requestFocus();
			}
			if (step[2] != null) {
				click(reg, R.id.btn_createaccount);
				// The assertion names the step, so a failure shows which field and value gave the
				// wrong message.
				assertEquals(step[0] + " " + step[1], step[2], message());
			}
		}
		JSONObject c = stub.find("customers", "Cell", "9000000003");
		// The name typed as "Priya,Menon" is stored as "Priya Menon", and the email left empty
		// after checkBox2 is stored empty.
		assertEquals("Priya Menon||4|102", c.getString("customername") + "|" + c.getString("Email") + "|"
				+ c.getString("CustStatus") + "|" + c.getString("CountryID"));
	}

	@Test
	public void forgotPasswordSendsItToTheCell() throws Exception {
		click(start(), R.id.txt_forgotpassword);
		ForgotpasswordActivity forgot = (ForgotpasswordActivity) follow();
		click(forgot, R.id.btn_continue);
		assertEquals("Please enter registered cell", message());
		type(forgot, R.id.et_email, "9000000000");
		click(forgot, R.id.btn_continue);
		assertEquals("This cell number is not registered.", message());
		type(forgot, R.id.et_email, "9876543210");
		click(forgot, R.id.btn_continue);
		// A registered cell gets the message, the screen closes, and the password goes to that
		// cell and email through the outbox.
		assertEquals("Password will be sent on your registered cell and email.", message());
		assertTrue(forgot.isFinishing());
		assertTrue(outbox().contains("To: 9876543210, asha@mail.example\nSubject: Your password\nYour Bakeri Group password is member123."));
	}

	@Test
	public void changePasswordThenTheNextLaunchUsesTheNewOne() throws Exception {
		MainActivity main = signIn("9876543210", "member123");
		// drawer is the harness's way to pick a drawer row by position.
		drawer(main, 14);
		waitUntil("the change password screen", () -> main.getFragmentManager().findFragmentById(R.id.frame_container) instanceof changepasswordFragmnt);
		// The checks run in order: an empty form, then new and confirm passwords that differ, then
		// a wrong current password.
		click(main, R.id.btn_submit);
		assertEquals("Please enter Password", message());
		type(main, R.id.et_currentpassword, "wrong");
		type(main, R.id.et_newpassword, "asha2024");
		type(main, R.id.et_confirmpassword, "asha2025");
		click(main, R.id.btn_submit);
		assertEquals("Please ensure that password and confirm password must have to be same", message());
		type(main, R.id.et_confirmpassword, "asha2024");
		click(main, R.id.btn_submit);
		assertEquals("Current password is incorrect.", message());
		type(main, R.id.et_currentpassword, "member123");
		click(main, R.id.btn_submit);
		assertEquals("Password changed Successfully.", message());
		// The new password is written to the stub record, which the restart below signs in with.
		assertEquals("asha2024", stub.find("customers", "Cell", "9876543210").getString("Password"));

		newProcess();
		launch(SplashScreen.class, new Intent(Intent.ACTION_MAIN));
		follow().findViewById(R.id.btn_skip).performClick();
		dashboard(followTo(MainActivity.class));
	}

	@Test
	public void logOutReturnsToSignInAndForgetsTheLogin() throws Exception {
		drawer(signIn("9876543210", "member123"), 29);
		assertTrue(follow() instanceof LoginActivity);
		// Log out clears reg_cell, so the restart below stops at sign-in.
		assertEquals("", prefs().getString("reg_cell", ""));
		newProcess();
		launch(SplashScreen.class, new Intent(Intent.ACTION_MAIN));
		follow().findViewById(R.id.btn_skip).performClick();
		assertTrue(follow() instanceof LoginActivity);
	}

	/** The launcher, with no advertisement, up to the sign-in screen. */
	private LoginActivity start() throws Exception {
		// Status "0" on the first advertisement makes the launcher go straight to sign-in.
		stub.table("advertisements").getJSONObject(0).put("Status", "0");
		launch(SplashScreen.class, new Intent(Intent.ACTION_MAIN));
		return (LoginActivity) follow();
	}

	/** A new process: the app's static state back to its first values; the saved preferences stay. */
	private static void newProcess() throws Exception {
		restoreState();
	}

	private static void dashboard(MainActivity main) {
		// The dashboard is up once savvydashboardFragment fills frame_container.
		waitUntil("the dashboard", () -> main.getFragmentManager().findFragmentById(R.id.frame_container) instanceof savvydashboardFragment);
	}

	/** The message the app shows in its popup, read and closed with OK. */
	private static String message() {
		waitUntil("a message", () -> dialog() != null && dialog().findViewById(R.id.txt_message) != null);
		Dialog d = dialog();
		String text = ((TextView) d.findViewById(R.id.txt_message)).getText().toString();
		d.findViewById(R.id.btn_ok).performClick();
		// Idling after OK lets the popup close before the next step looks for a dialog.
		shadowOf(Looper.getMainLooper()).idle();
		return text;
	}

	/** In the searchable picker on top: types the search, sees the one row left, and taps it. */
	private static void pick(Activity a, String search, String row) {
		ViewGroup picker = (ViewGroup) dialog().getWindow().getDecorView();
		find(picker, EditText.class).setText(search);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = find(picker, ListView.class);
		// Exactly one row must match the search, so the tap below cannot pick a wrong row.
		assertEquals(1, list.getAdapter().getCount());
		// The shown texts end with the dialog's search field, the single row and its Close button.
		assertTrue(screen(a).endsWith("[dialog]" + search + "\n" + row + "\nClose\n"));
		list.performItemClick(null, 0, 0);
	}

	private static int id(String name) {
		// Turns a field name from the steps table into its resource id; 0 if no such id exists.
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idles the main looper, so whatever the click starts on it has run before the next check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static SharedPreferences prefs() {
		// The app keeps its saved sign-in in the "login" preferences, which newProcess does not
		// reset.
		return RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
	}
}
