package com.talsaza.customerengage5_bakerigroup;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.login.LoginActivity;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

import ezeeorder.ServiceStub;

/** Runs the app in Robolectric against the web service replacement, started afresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

	private static final Class<?>[] STATE = { Variable.class, Utils.class, Constant.class };
	private static Map<Field, Object> initial;

	protected ServiceStub stub;

	@Before
	public void startService() throws Exception {
		restoreState();
		stub = ServiceStub.start();
		// Each test reads only what it sent itself.
		stub.outbox.delete();
		System.setProperty(ServiceHandler.SERVICE_ADDRESS, stub.url());
	}

	@After
	public void stopService() {
		stub.stop();
	}

	/** The app keeps its state in static fields: each test (or a new process in one) starts from their first values. */
	protected static void restoreState() throws Exception {
		boolean first = initial == null;
		if (first) {
			initial = new HashMap<Field, Object>();
		}
		for (Class<?> c : STATE) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
					continue;
				}
				f.setAccessible(true);
				if (first) {
					initial.put(f, f.get(null));
				} else {
					f.set(null, copy(initial.get(f)));
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static Object copy(Object value) throws Exception {
		if (value instanceof Collection) {
			Collection<Object> c = (Collection<Object>) value.getClass().getDeclaredConstructor().newInstance();
			c.addAll((Collection<Object>) value);
			return c;
		}
		if (value != null && value.getClass().isArray()) {
			Object a = Array.newInstance(value.getClass().getComponentType(), Array.getLength(value));
			System.arraycopy(value, 0, a, 0, Array.getLength(value));
			return a;
		}
		return value;
	}

	/** Lets the main thread run, and the service calls answer, until the condition holds. */
	protected static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("waited in vain for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	/** Waits for the next activity the app starts, and starts it. */
	protected static Activity follow() throws Exception {
		final Intent[] next = new Intent[1];
		waitUntil("an activity to start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity()) != null);
		Class<? extends Activity> c = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
		return launch(c, next[0]);
	}

	/** Follows started activities until one of the class runs. */
	protected static <T extends Activity> T followTo(Class<T> activity) throws Exception {
		while (true) {
			Activity a = follow();
			if (activity.isInstance(a)) {
				return activity.cast(a);
			}
		}
	}

	/** Signs in through the sign-in screen, as a user does, and returns the main screen it opens. */
	protected static MainActivity signIn(String cell, String password) throws Exception {
		LoginActivity login = launch(LoginActivity.class, new Intent());
		((EditText) login.findViewById(R.id.et_email)).setText(cell);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(R.id.btn_signin).performClick();
		return followTo(MainActivity.class);
	}

	/** The first view of the type in a view's tree, or null. */
	protected static <T> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the drawer entry of a menu id. */
	protected static void drawer(MainActivity main, int id) {
		for (int i = 0; i < MainActivity.navDrawerItems.size(); i++) {
			if (MainActivity.navDrawerItems.get(i).getId() == id) {
				MainActivity.mDrawerList.performItemClick(null, i, i);
				return;
			}
		}
		fail("no drawer entry " + id);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** What the service replacement sent by SMS or e-mail in this test. */
	protected String outbox() throws Exception {
		return stub.outbox.exists() ? new String(Files.readAllBytes(stub.outbox.toPath()), StandardCharsets.UTF_8) : "";
	}

	/** The dialog on top, if one shows. */
	protected static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** What a user reads: the visible texts of the activity, and of the dialog on top. */
	protected static String screen(Activity activity) {
		StringBuilder text = new StringBuilder();
		texts(activity.getWindow().getDecorView(), text);
		Dialog d = dialog();
		if (d != null) {
			text.append("[dialog]");
			texts(d.getWindow().getDecorView(), text);
		}
		return text.toString();
	}

	private static void texts(View view, StringBuilder text) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence t = ((TextView) view).getText();
			if (t.length() > 0) {
				text.append(t).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}
}
