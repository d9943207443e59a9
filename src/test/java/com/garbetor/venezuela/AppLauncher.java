/*
 * Boots the app through its launcher intent, polls until the first screen starts another activity,
 * then builds that activity and dumps its visible texts and a rendered image. Native graphics mode
 * makes draw produce real pixels, and the qualifiers fix the screen at 720 x 1280 pixels.
 */
package com.garbetor.venezuela;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app as Android would, from its launcher activity, waits out the splash, then
 * prints the screen that the app opened with its texts and saves it as target/screen.png.
 * Run with: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
	
	@Test
	public void launch() throws Exception {
		// Uses the manifest's launcher entry, so it builds the same first screen that the home
		// screen would.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.garbetor.venezuela");
		Activity screen = open(launch);
		Intent next = null;
		// Polls up to 100 times, 50 ms apart (about 5 seconds), running due main-thread work each
		// round; if nothing starts, next stays null and open fails.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(screen).getNextStartedActivity();
		}
		screen = open(next);
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		printTexts(screen.getWindow().getDecorView());
		View root = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
	
	private static Activity open(Intent intent) throws Exception {
		// Loads the class named in the intent's component, so the intent must be explicit; setup()
		// drives the activity from create through to visible.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
	
	private static void printTexts(View view) {
		// isShown skips text views that are hidden themselves or sit under a hidden parent.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
