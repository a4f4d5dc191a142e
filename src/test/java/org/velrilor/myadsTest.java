/*
 * Tests the static myads helper through MainActivity, whose launch already loads the first ad page
 * into myads.mWebView. show repeats what a menu tap does first and returns the URL then loaded.
 * That URL carries the ad number and query values such as the carrier. The ad number is also
 * written to a counter file in external storage, which counter reads back. The WebView's client
 * callbacks are called directly in place of real page loads, errors, titles and new windows.
 */
package org.velrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrano.telezerofb.Launch;
import com.solrano.telezerofb.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class myadsTest {
	private MainActivity activity;

	/** MainActivity shows the first ad on start; its page loads during the splash. */
	@Before
	public void start() throws Exception {
		// first is static, so it is reset before each launch and every test starts from the same
		// value.
		myads.first = 0;
		activity = (MainActivity) Launch.launch();
	}

	private String page() {
		return shadowOf(myads.mWebView).getLastLoadedUrl();
	}

	/** What every menu tap does first. */
	private String show() {
		activity.myad();
		// Four seconds of looper time let anything myad scheduled run before the last loaded URL
		// is read.
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		return page();
	}

	private String counter() throws Exception {
		// The file holds the ad number as bare text with no newline, so it compares equal to "2"
		// or "3".
		return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), ".Ad/ygnad.txt").toPath()));
	}

	@Test
	public void adPageShowsInPortraitAndClosesOnError() {
		assertTrue(page().startsWith("https://adserver.example/Ads/1.php?pid='123456789'&aid='1'"));
		assertTrue(page().contains("&pkg='com.solrano.telezerofb'&app='"));
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("A & B #1");
		// getQueryParameter decodes the value, so getting the whole name back shows that the &,
		// space and # were encoded rather than splitting the query; the value comes wrapped in
		// single quotes.
		assertEquals("'A & B #1'", Uri.parse(show()).getQueryParameter("car"));
		WebViewClient client = shadowOf(myads.mWebView).getWebViewClient();
		client.onPageFinished(myads.mWebView, page());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// -2 is WebViewClient.ERROR_HOST_LOOKUP; the error hides the dialog and blanks the page.
		client.onReceivedError(myads.mWebView, -2, "offline", page());
		assertFalse(dialog.isShowing());
		assertEquals("about:blank", page());
		client.onPageFinished(myads.mWebView, page());
		assertFalse(dialog.isShowing());

		WebView shown = myads.mWebView;
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("about:blank", show());
		// When offline, show loads about:blank into the same WebView instead of creating a new
		// one.
		assertSame(shown, myads.mWebView);
	}

	@Test
	public void adClickOpensTheLinkAndClosesTheDialog() {
		WebView page = myads.mWebView;
		shadowOf(page).getWebViewClient().onPageFinished(page, page());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// onCreateWindow hands the new window back through this transport inside the result
		// message.
		WebView.WebViewTransport transport = page.new WebViewTransport();
		assertTrue(shadowOf(page).getWebChromeClient().onCreateWindow(page, false, true,
				Message.obtain(new Handler(Looper.getMainLooper()), 0, transport)));
		WebView window = transport.getWebView();
		// The new window's client must claim the first URL, open it as ACTION_VIEW and dismiss the
		// ad dialog.
		assertTrue(shadowOf(window).getWebViewClient().shouldOverrideUrlLoading(window, "http://shop.example/"));
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://shop.example/", open.getDataString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void counterRotatesAndNotFoundStartsAgain() throws Exception {
		assertTrue(page().contains("/Ads/1.php?"));
		assertTrue(show().contains("/Ads/2.php?"));
		assertEquals("2", counter());
		assertTrue(show().contains("/Ads/3.php?"));
		assertEquals("3", counter());
		assertFalse(ShadowToast.showedToast("You still need to enable 'android.permission.WRITE_EXTERNAL_STORAGE'"));

		// A 404 title resets the rotation: ad 1 is reloaded with val=1 and the counter goes back
		// to 1.
		shadowOf(myads.mWebView).getWebChromeClient().onReceivedTitle(myads.mWebView, "404 Not Found");
		assertTrue(page().contains("/Ads/1.php?") && page().contains("&val=1&"));
		assertEquals("1", counter());
		// After the reset, the next show stays on ad 1 and only the one after it moves on to 2.
		assertTrue(show().contains("/Ads/1.php?"));
		assertTrue(show().contains("/Ads/2.php?"));
	}

	@Test
	public void userCountryFromSimThenNetwork() {
		ShadowTelephonyManager telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
		telephony.setSimCountryIso("MM");
		// The SIM country code comes back in lower case.
		assertEquals("mm", myads.getUserCountry(activity));
		telephony.setSimCountryIso("");
		telephony.setNetworkCountryIso("TH");
		// With an empty SIM code, a GSM phone falls back to the network code.
		telephony.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		assertEquals("th", myads.getUserCountry(activity));
		telephony.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
		// A CDMA phone gets null even though a network code is set.
		assertNull(myads.getUserCountry(activity));
	}
}
