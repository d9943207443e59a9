/*
 * Runs the same tap sequence on each site list: seed the ad counter, tap one label twice and check
 * the started intent, the toast and the stored count after each tap, then press the back icon.
 * Each test names a screen, one of its labels and the address that label must open.
 */
package com.garbetor.venezuela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Each site list opens WebActivity with the tapped site, and every second site shows an ad first.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteListTest {
	
	private void opensSiteWithAdOnSecondTap(Class<? extends Activity> screen, int label, String url) {
		SharedPreferences ads = RuntimeEnvironment.getApplication().getSharedPreferences("ads", 0);
		// MainActivity seeds the counter before any list opens.
		ads.edit().putString("ads", "0").commit();
		Activity list = Robolectric.buildActivity(screen).setup().get();
		
		list.findViewById(label).performClick();
		Intent web = shadowOf(list).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(url, web.getStringExtra("url"));
		// No toast after the first tap, because the count only reaches 1.
		assertNull(ShadowToast.getTextOfLatestToast());
		// The count is stored as a whole number, so "1" and not "1.0".
		assertEquals("1", ads.getString("ads", ""));
		
		list.findViewById(label).performClick();
		assertEquals("Anuncio Publicitario", ShadowToast.getTextOfLatestToast());
		// The second tap reached 2, showed the ad and reset the count.
		assertEquals("0", ads.getString("ads", ""));
		assertEquals(url, shadowOf(list).getNextStartedActivity().getStringExtra("url"));
		
		// This id is the back icon in every list layout, and tapping it finishes the screen.
		list.findViewById(R.id.imageview1).performClick();
		assertTrue(list.isFinishing());
	}
	
	@Test
	public void general() {
		opensSiteWithAdOnSecondTap(GeneralActivity.class, R.id.textview_universal, "https://www.eluniversal.com/");
	}
	
	@Test
	public void regional() {
		opensSiteWithAdOnSecondTap(RegionalActivity.class, R.id.textview_panorama, "https://www.panorama.com.ve/");
	}
	
	@Test
	public void moda() {
		opensSiteWithAdOnSecondTap(ModaActivity.class, R.id.textview_estampas, "https://www.estampas.com/");
	}
	
	@Test
	public void economia() {
		opensSiteWithAdOnSecondTap(EconomiaActivity.class, R.id.textview_finanzas, "https://www.finanzasdigital.com/");
	}
	
	@Test
	public void deporte() {
		opensSiteWithAdOnSecondTap(DeporteActivity.class, R.id.textview_nacional, "https://www.elnacional.com/deportes/");
	}
}
