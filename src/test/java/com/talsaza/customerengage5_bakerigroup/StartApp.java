package com.talsaza.customerengage5_bakerigroup;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.talsaza.customerengage5_bakerigroup.splash.SplashScreen;

/**
 * The start: `mvn -q test -Dtest=StartApp` starts the web service replacement, launches the launcher activity in
 * Robolectric, lets the start flow run (the advertisement's 5 s included) and prints each screen a user sees; the
 * last one is also drawn to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHarness {

	@Test
	public void start() throws Exception {
		launch(SplashScreen.class, new Intent(Intent.ACTION_MAIN));
		Activity screen = follow();
		print(screen);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		screen = follow();
		print(screen);
		View root = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(new File("target/start.png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName() + " ==\n" + screen(screen));
	}
}
