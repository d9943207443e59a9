/*
 * Drives the splash and the menu in Robolectric and checks what each starts or shows. The splash
 * test polls in real time until the next activity starts; the menu tests click views by id and
 * read the intents and dialogs these clicks produce. Every test builds a fresh activity, so no
 * test depends on state left by another.
 */
package com.garbetor.venezuela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The splash screen and the menu it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	@Test
	public void splashSeedsCounterAndOpensMenuAfterTwoSeconds() throws Exception {
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		// setup() has run the splash's onCreate, which must leave "0" in the ad counter that the
		// site lists later parse.
		assertEquals("0", RuntimeEnvironment.getApplication().getSharedPreferences("ads", 0).getString("ads", ""));
		assertEquals(Typeface.BOLD, ((TextView) splash.findViewById(R.id.textview2)).getTypeface().getStyle());
		Intent next = null;
		// Waits up to 100 rounds of 50 ms (about 5 seconds) for the timed switch, running due
		// main-thread work each round.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
		// The splash must close itself, so Back from the menu does not return to it.
		assertTrue(splash.isFinishing());
	}
	
	@Test
	public void menuPanelsOpenTheirCategories() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		int[] panels = {R.id.panel_general, R.id.panel_regional, R.id.panel_economia, R.id.panel_deporte, R.id.panel_celebridad};
		// Paired with panels by index, so both arrays must stay in the same order.
		Class<?>[] screens = {GeneralActivity.class, RegionalActivity.class, EconomiaActivity.class, DeporteActivity.class, ModaActivity.class};
		for (int i = 0; i < panels.length; i++) {
			menu.findViewById(panels[i]).performClick();
			// getNextStartedActivity takes the oldest unread started intent, so each click is
			// checked against its own panel.
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}
	
	@Test
	public void infoButtonShowsInfoLayout() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(R.id.imageview8).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The dialog's whole view is a single TextView, and its text must mention the economy
		// category.
		assertTrue(((TextView) shadowOf(dialog).getView()).getText().toString().contains("Economía"));
	}
	
	@Test
	public void shareButtonOpensChooserWithShareText() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(R.id.imageview1).performClick();
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent in its EXTRA_INTENT extra.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.garbetor.venezuela"));
	}
	
	@Test
	public void backKeyAsksForRatingBeforeClosing() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("IMPORTANTE", shadowOf(dialog).getTitle().toString());
		// A dialog button's listener runs from a main-thread message, so idle() runs it before the
		// check.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent rate = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.garbetor.venezuela", rate.getDataString());
		
		menu.onBackPressed();
		// Each back press shows a new dialog, and getLatestAlertDialog returns the newest one.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(menu.isFinishing());
		
		menu.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Of the three buttons, only the neutral one closes the menu.
		assertTrue(menu.isFinishing());
	}
}
