/*
 * Drives MainActivity under Robolectric the way a user would. Most tests start it with
 * Launch.launch, which idles the main looper past the splash, then tap its images and read the
 * results from shadows. A call shows up as the next started Intent, a pack request as the last SMS
 * recorded by ShadowSmsManager, and a message as the latest toast. A view counts as shown when its
 * parent is rl and as closed when its parent is null.
 */
package com.solrano.telezerofb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	/**
	 * Starts the activity through the manifest's launch intent, so the cast fails unless
	 * MainActivity is the launcher.
	 */
	private void menu() throws Exception {
		activity = (MainActivity) Launch.launch();
	}

	/**
	 * Robolectric's shadow of SmsManager records the last text instead of sending it.
	 */
	private ShadowSmsManager sms() {
		return shadowOf(SmsManager.getDefault());
	}

	@Test
	public void startBuildsTheMenuAfterTheSplash() throws Exception {
		menu();
		// After launch, ccount must read 1 and each of the eight menu images must sit directly
		// under rl.
		assertEquals(1, activity.ccount);
		for (View view : new View[] {activity.imgcheckbalane, activity.imgcheckinternet, activity.imgweekpack, activity.imgmonthpack,
				activity.imgsmartpack, activity.imgzerologo, activity.imgnormalfb, activity.imgwikizero}) {
			assertSame(activity.rl, view.getParent());
		}
	}

	@Test
	public void balanceChecksDialTheirCodes() throws Exception {
		// The activity is built here without Launch and the looper is not idled, so the splash
		// delay has not run yet and a tap must start no call.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.imgcheckbalane.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Eight seconds of main-looper time, the same as Launch uses, lets the delayed work run
		// before the taps that must dial.
		ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
		activity.imgcheckbalane.performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:*124%23", call.getDataString());
		assertEquals("Checking Main Balance ... ", ShadowToast.getTextOfLatestToast());

		activity.imgcheckinternet.performClick();
		call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:*124*1%23", call.getDataString());
		assertEquals("Checking Remaining Data Balance ... ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachPackIsSentOnceOnOk() throws Exception {
		menu();
		// The three arrays are parallel: index i pairs a pack image with the SMS body and the
		// toast that its OK tap must produce.
		ImageView[] packs = {activity.imgweekpack, activity.imgmonthpack, activity.imgsmartpack};
		String[] bodies = {"myweek", "mymonth", "smart"};
		String[] toasts = {"MyWeek request has been Sent !", "MyMonth request has been Sent !", "SmartMonth request has been Sent !"};
		for (int i = 0; i < packs.length; i++) {
			packs[i].performClick();
			assertSame(activity.rl, activity.imgok.getParent());
			activity.imgok.performClick();
			assertEquals("500", sms().getLastSentTextMessageParams().getDestinationAddress());
			assertEquals(bodies[i], sms().getLastSentTextMessageParams().getText());
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			assertNull(activity.imgok.getParent());
			assertNull(activity.imgcancel.getParent());
		}
		// With the record cleared and OK detached, a stray tap on OK must send nothing rather than
		// repeat the last pack.
		sms().clearLastSentTextMessageParams();
		activity.imgok.performClick();
		assertNull(sms().getLastSentTextMessageParams());
	}

	@Test
	public void cancelSendsNothing() throws Exception {
		menu();
		activity.imgweekpack.performClick();
		activity.imgcancel.performClick();
		assertEquals("Request Cancelled !", ShadowToast.getTextOfLatestToast());
		assertNull(activity.imgok.getParent());
		activity.imgok.performClick();
		assertNull(sms().getLastSentTextMessageParams());
	}

	@Test
	public void packDialogKeepsTapsFromTheMenuBehindIt() throws Exception {
		menu();
		activity.imgweekpack.performClick();
		int[] at = new int[2];
		// Window coordinates of the week pack image; the tap lands 2 pixels inside its top-left
		// corner, where that image would get it if nothing covered it.
		activity.imgweekpack.getLocationInWindow(at);
		View screen = activity.getWindow().getDecorView();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// The events go through the decor view, so hit testing runs as for a real touch, which
			// performClick would skip.
			screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 2, at[1] + 2, 0));
		}
		// A View posts its click from ACTION_UP instead of running it at once, so the looper must
		// run before the fields are read.
		ShadowLooper.idleMainLooper();
		// count is still 1 from the first tap and OK is still attached, so the covered menu image
		// got no second click.
		assertEquals(1, activity.count);
		assertSame(activity.rl, activity.imgok.getParent());
	}

	@Test
	public void logosOpenTheirSitesAndBackClosesThem() throws Exception {
		menu();
		ImageView[] logos = {activity.imgzerologo, activity.imgnormalfb, activity.imgwikizero};
		String[] sites = {"https://0.facebook.com", "https://m.facebook.com", "https://m.Wikipedia.org"};
		for (int i = 0; i < logos.length; i++) {
			logos[i].performClick();
			assertSame(activity.rl, activity.mWebView.getParent());
			assertEquals(sites[i], shadowOf(activity.mWebView).getLastLoadedUrl());
			// Back detaches the WebView, its progress bar and the back image itself before the
			// next logo is tried.
			activity.imgback.performClick();
			assertNull(activity.mWebView.getParent());
			assertNull(activity.progressBar.getParent());
			assertNull(activity.imgback.getParent());
		}
	}

	@Test
	public void logoOfflineSaysSo() throws Exception {
		menu();
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		activity.imgzerologo.performClick();
		assertEquals("You are not connected to the Internet !", ShadowToast.getTextOfLatestToast());
		assertNull(activity.mWebView.getParent());
	}

	@Test
	public void firstBackPressAsksForASecond() throws Exception {
		menu();
		// The first back press must be consumed, with onKeyDown returning true, and answered with
		// a toast.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(10000, 10000, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0)));
		assertEquals("Press again to exit.", ShadowToast.getTextOfLatestToast());
	}
}
