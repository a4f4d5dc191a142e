/*
 * Builds a one-screen menu in code on a RelativeLayout sized from the display, and reveals it
 * through a chain of nested CountDownTimers whose onFinish callbacks each add and animate the next
 * images. When the last timer sets ccount to 1, the two check images dial a USSD string through
 * ACTION_CALL. A pack image raises an OK/cancel overlay and stores the chosen pack in count, and
 * OK then sends the matching SMS text. The three logo images set webcount and call launchwebview,
 * which covers the menu with a WebView when a network is connected. Most taps also call myad, the
 * activity listens for its own interstitial, and two back presses within PERIOD end the process.
 */
package com.solrano.telezerofb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.net.URLEncoder;

import org.velrilor.myads;

public class MainActivity extends Activity implements AdListener{
	/**
	 * Window in milliseconds for the double back press in onKeyDown: a second ACTION_DOWN less
	 * than 2000 ms after the first exits.
	 */
	private static final int PERIOD = 2000;
	/**
	 * count is the pack waiting for confirmation (0 none, 1 week, 2 month, 3 smart). ccount turns
	 * 1 only when the reveal chain ends, and it gates the check, pack and logo taps. webcount
	 * picks the page launchwebview loads (1 to 3). width and height are display pixels used in all
	 * layout arithmetic.
	 */
	int width ,height,count = 0,ccount,webcount;
	RelativeLayout rl;
	ImageView imgback;
	ProgressBar progressBar;
	ImageView imgfbbackground,imgline,imgzerologo,imgnormalfb,imgwikizero,imgcheckbalane,imgcheckinternet,imgweekpack,imgmonthpack,imgsmartpack,imgok,imgcancel;
	/**
	 * USSD string dialed by the balance image; '#' must be percent-encoded before it goes into a
	 * tel: URI.
	 */
	String url = "*124#";
	AdRequest adr;
	AdView adView;
	/**
	 * Created once in onCreate and added to rl again on each launchwebview call.
	 */
	WebView mWebView;
	AdRequest adRequest;
	/**
	 * Event time of the last back press; it starts at 0, so on a device that has been up for some
	 * time the first press only shows the toast.
	 */
	private long lastPressedTime;
	
	/**
	 * Created in onCreate with this activity as listener, then loaded and shown in the fourth
	 * timer of the reveal chain, and shown again from onReceiveAd.
	 */
	private InterstitialAd interstitialAds=null;
	    /**
	     * Creates every view up front but adds only the banner at once; the timer chain adds the
	     * rest over about 8 seconds (1 + 1 + 1 + 3 + 1 + 1 s), and the listeners attached below
	     * ignore menu taps until ccount is set at the end.
	     */
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	rl = new RelativeLayout(this);
	    	imgfbbackground = new ImageView(this);
	    	imgline = new ImageView(this);
	    	imgzerologo = new ImageView(this);
	    	imgnormalfb = new ImageView(this);
	    	imgwikizero = new ImageView(this);
	    	imgcheckbalane = new ImageView(this);
	    	imgcheckinternet = new ImageView(this);
	    	imgweekpack = new ImageView(this);
	    	imgmonthpack = new ImageView(this);
	    	imgsmartpack = new ImageView(this);
	    	imgok = new ImageView(this);
	    	imgcancel = new ImageView(this);
	    	imgback = new ImageView(this);
	    	imgok.setImageResource(R.drawable.ok);
	    	imgcancel.setImageResource(R.drawable.cancel);
	    	imgback.setImageResource(R.drawable.back);
	    	rl.setBackgroundResource(R.drawable.border); 
	    	// Takes the taps that miss OK and cancel while a pack dialog has raised it over the menu,
	    	// so they don't reach the pack buttons behind it.
	    	imgfbbackground.setClickable(true);
	    	// getWidth and getHeight return pixel sizes; every LayoutParams below uses integer
	    	// fractions of them, so positions scale with the screen.
	    	Display display = getWindowManager().getDefaultDisplay();
	    	width = display.getWidth();
	    	height = display.getHeight();
	    	
	        // rl is the whole content view; each later view is placed in it with absolute pixel
	        // margins, not relative rules.
	        setContentView(rl);
	    	myad();
	    	
	        // Create an ad.
	        
	    	interstitialAds= new InterstitialAd(this,"ca-app-pub-0000000000000000/0000000000");

	        // Set the Listener
	        interstitialAds.setAdListener(this);

	        // Create Adrequest
	        AdRequest adr = new AdRequest();

	        // Ad unit id for the banner, separate from the interstitial's.
	        String id = "ca-app-pub-0000000000000000/0000000000";
	        // The banner is the first child of rl, so each view added later draws over it; that is
	        // why later steps call adView.bringToFront.
	        adView = new AdView(this, AdSize.SMART_BANNER,id);
	        adRequest = new AdRequest();
	        adView.loadAd(adRequest);
	        rl.addView(adView);
	        // Each timer in the chain ignores its ticks and uses onFinish only as a delay before
	        // the next step; this one waits 1000 ms.
	        new CountDownTimer(1000,300){
				@Override
				public void onTick(long millisUntilFinished) {
					
				}
				@Override
				public void onFinish() {
					// The full-screen image starts blue and fades in over 1 s; it is later swapped
					// to the background art and also serves as the dialog backdrop.
					imgfbbackground.setImageResource(R.drawable.blue);
					RelativeLayout.LayoutParams rlpmimgfbbackground = new RelativeLayout.LayoutParams(width,height);
			    	rl.addView(imgfbbackground,rlpmimgfbbackground);
			    	
			    	AlphaAnimation anim=new AlphaAnimation(0.0f, 1.0f);// fade in
					anim.setDuration(1000);
			    	
			    	imgfbbackground.startAnimation(anim);
			    	// Keeps the banner above the new full-screen image.
			    	adView.bringToFront();
					new CountDownTimer(1000,300){
						@Override
						public void onTick(long millisUntilFinished) {
							
						}
						@Override
						public void onFinish() {
							// The layout background is set to the same blue, so uncovered areas
							// match the image.
							rl.setBackgroundResource(R.drawable.blue); 
							imgline.setImageResource(R.drawable.line);
							RelativeLayout.LayoutParams rlpmimgline = new RelativeLayout.LayoutParams(width,height/2);
							rlpmimgline.leftMargin=0;
							// Integer maths on 480x800: height/2 - height/30 - height/8 = 400 - 26
							// - 100 = 274, so the half-height line image starts at y 274.
							rlpmimgline.topMargin = height/2-height/30-height/8;  
							rl.addView(imgline,rlpmimgline);
							
							AlphaAnimation anim=new AlphaAnimation(0.0f, 1.0f);// fade in
							anim.setDuration(2000);
					    	
					    	imgline.startAnimation(anim);
							new CountDownTimer(1000,300){
								@Override
								public void onTick(long millisUntilFinished) {
									
								}
								@Override
								public void onFinish() {
									rl.setBackgroundResource(R.drawable.blue); 
									// Swaps the full-screen blue for the background art under the
									// logos.
									imgfbbackground.setImageResource(R.drawable.fbbackground);
									imgzerologo.setImageResource(R.drawable.zerologo);
									RelativeLayout.LayoutParams rlpmimgzerologo = new RelativeLayout.LayoutParams(width/3,height/5);
							    	rlpmimgzerologo.leftMargin=0;
							    	// The bottom row holds three width/3 images at left margins 0,
							    	// width/3 and 2*width/3; on 800 high the top is 400 + 160 + 20
							    	// = 580.
							    	rlpmimgzerologo.topMargin = height/2+height/5+height/40;  
							    	rl.addView(imgzerologo,rlpmimgzerologo);
							    	
							    	// Grows from nothing about its own centre over 2 s;
							    	// setFillAfter keeps the full size after the animation ends.
							    	ScaleAnimation scal = new ScaleAnimation(0.0f, 1.0f, 0.0f,1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
							    	scal.setDuration(2000);
					        		scal.setFillAfter(true); 
					        		imgzerologo.startAnimation(scal);
					        		
					        		imgnormalfb.setImageResource(R.drawable.normalfb);
					        		RelativeLayout.LayoutParams rlpmimgnormalfb = new RelativeLayout.LayoutParams(width/3,height/5);
							    	rlpmimgnormalfb.leftMargin=width/3;
							    	rlpmimgnormalfb.topMargin = height/2+height/5+height/40;
							    	rl.addView(imgnormalfb,rlpmimgnormalfb);
							    	ScaleAnimation scal1 = new ScaleAnimation(0.0f, 1.0f, 0.0f,1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
							    	scal1.setDuration(3000);
					        		scal1.setFillAfter(true); 
					        		imgnormalfb.startAnimation(scal1);
					        		// Waits 3000 ms, the same length as the second logo's scale
					        		// animation, before the third logo appears.
					        		new CountDownTimer(3000,300){
										@Override
										public void onTick(long millisUntilFinished) {
											
										}
										@Override
										public void onFinish() {
											imgwikizero.setImageResource(R.drawable.wikizero);
							        		
							        		RelativeLayout.LayoutParams rlpmimgwikizero = new RelativeLayout.LayoutParams(width/3,height/5);
							        		rlpmimgwikizero.leftMargin = width/3+width/3;
							        		// Uses height/100 rather than height/40, so on 800
							        		// high this image sits at 568 instead of 580.
							        		rlpmimgwikizero.topMargin = height/2+height/5+height/100;
							        		rl.addView(imgwikizero,rlpmimgwikizero);
							        		
							        		AlphaAnimation anim=new AlphaAnimation(0.0f, 1.0f);// fade in
											anim.setDuration(2000);
											imgwikizero.startAnimation(anim);
											// Loads the request from onCreate, then a fresh one,
											// then calls show at once; onReceiveAd also calls show
											// after a load succeeds.
											interstitialAds.loadAd(adr);

									        // create AdRequest for Interstitial Ad
									        
									        AdRequest adr1 = new AdRequest();

									        // Load Interstitial Ad 
									        interstitialAds.loadAd(adr1);

									        // Show Interstitial Ad
									        interstitialAds.show();


							        		// After another 1000 ms the five menu buttons are laid
							        		// out and faded in together.
							        		new CountDownTimer(1000,100){
												@Override
												public void onTick(long millisUntilFinished) {
													
												}
												@Override
												public void onFinish() {
													imgcheckbalane.setImageResource(R.drawable.checbalance);
										        	// Check buttons are width/3 by height/20 at y
										        	// height/3; on 480 wide the left margins are 48 and
										        	// 240 + 24 = 264, so they span 48-208 and 264-424.
										        	RelativeLayout.LayoutParams rlpmimgcheckbalane = new RelativeLayout.LayoutParams(width/3,height/20);
										        	rlpmimgcheckbalane.leftMargin=width/10;  
										        	rlpmimgcheckbalane.topMargin = height/3;
										        	rl.addView(imgcheckbalane,rlpmimgcheckbalane);
										        	AlphaAnimation anim1=new AlphaAnimation(0.0f, 1.0f);// fade in
													anim1.setDuration(1000);
													imgcheckbalane.startAnimation(anim1);
										        	imgcheckinternet.setImageResource(R.drawable.checkinternet);
										        	RelativeLayout.LayoutParams rlpmimgcheckinternet = new RelativeLayout.LayoutParams(width/3,height/20);
										        	rlpmimgcheckinternet.leftMargin=width/2+width/20;  
										        	rlpmimgcheckinternet.topMargin = height/3;
										        	rl.addView(imgcheckinternet,rlpmimgcheckinternet);
										        	AlphaAnimation anim2=new AlphaAnimation(0.0f, 1.0f);// fade in
													anim2.setDuration(1000);
													imgcheckinternet.startAnimation(anim2);
										        	imgweekpack.setImageResource(R.drawable.weekpack);
										        	// Pack buttons are width/5 by height/7 at y height/4
										        	// + height/6 (200 + 133 = 333 on 800); on 480 wide
										        	// the left margins are 48, 160 + 32 = 192 and 240 +
										        	// 96 = 336, each 96 wide.
										        	RelativeLayout.LayoutParams rlpmimgweekpack = new RelativeLayout.LayoutParams(width/5,height/7);
										        	rlpmimgweekpack.leftMargin=width/10;  
										        	rlpmimgweekpack.topMargin = height/4+height/6;
										        	rl.addView(imgweekpack,rlpmimgweekpack);
										        	AlphaAnimation anim3=new AlphaAnimation(0.0f, 1.0f);// fade in
													anim3.setDuration(1000);
													imgweekpack.startAnimation(anim3);
										        	imgmonthpack.setImageResource(R.drawable.monthpack);
										        	RelativeLayout.LayoutParams rlpmimgmonthpack = new RelativeLayout.LayoutParams(width/5,height/7);
										        	rlpmimgmonthpack.leftMargin=width/3+width/15;  
										        	rlpmimgmonthpack.topMargin = height/4+height/6;
										        	rl.addView(imgmonthpack,rlpmimgmonthpack);
										        	AlphaAnimation anim4=new AlphaAnimation(0.0f, 1.0f);// fade in
													anim4.setDuration(1000);
													imgmonthpack.startAnimation(anim4);
										        	imgsmartpack.setImageResource(R.drawable.smartpack);
										        	RelativeLayout.LayoutParams rlpmimgsmartpack = new RelativeLayout.LayoutParams(width/5,height/7);
										        	rlpmimgsmartpack.leftMargin=width/2+width/5;  
										        	rlpmimgsmartpack.topMargin = height/4+height/6;
										        	rl.addView(imgsmartpack,rlpmimgsmartpack);
										        	AlphaAnimation anim5=new AlphaAnimation(0.0f, 1.0f);// fade in
													anim5.setDuration(1000);
													imgsmartpack.startAnimation(anim5);
													// Waits out the 1 s fades before taps count, so the
													// menu cannot be used while it is still appearing.
													new CountDownTimer(1000,100){
														@Override
														public void onTick(long millisUntilFinished) {
															
														}
														@Override
														public void onFinish() {
															// menu is ready, enable clicks
															ccount=1;
														}
					        		            	}.start();
													
												}
								            }.start();
										}
					        		}.start();
								}
				    		}.start();
						}
		    		}.start();
				}
    		}.start();
	        
	  // myad runs on every tap, even before the menu is ready; only the dial depends on ccount.
	  imgcheckbalane.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myad();
				if(ccount == 1){
					// The one-argument URLEncoder.encode leaves '*' as is and turns '#' into %23;
					// otherwise the tel: URI would read '#' as the start of a fragment.
					String encodedPhonenumber = URLEncoder.encode(url);  
				    // ACTION_CALL places the call without the dialer screen, and it needs the
				    // CALL_PHONE permission.
				    Intent i = new Intent(Intent.ACTION_CALL);  
				    i.setData(Uri.parse("tel:"+encodedPhonenumber));  
				    startActivity(i);
				    Toast.makeText(getApplicationContext(), "Checking Main Balance ... ", Toast.LENGTH_LONG).show();
				}
			}
		});
	  
	  imgcheckinternet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myad();
				if(ccount == 1){
					// This local hides the url field, so this button dials its own string.
					String url = "*124*1#";
					String encodedPhonenumber = URLEncoder.encode(url);  
				    Intent i = new Intent(Intent.ACTION_CALL);  
				    i.setData(Uri.parse("tel:"+encodedPhonenumber));  
				    startActivity(i);
				    Toast.makeText(getApplicationContext(), "Checking Remaining Data Balance ... ", Toast.LENGTH_LONG).show();
				}
			}
		});
	  
	  // Sets count to 1 and shows the overlay. The backdrop is made black and raised over the menu
	  // before OK and cancel are added and raised above it, so the pack buttons stay covered until
	  // the dialog closes.
	  imgweekpack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myad();
				if(ccount == 1){
					count = 1;
		        	// OK and cancel are each width/3 by height/3 at y height/2 - height/40; on
		        	// 480x800 they sit at x 48 and 240 + 32 = 272, with y 400 - 20 = 380.
		        	RelativeLayout.LayoutParams rlpmimgok = new RelativeLayout.LayoutParams(width/3,height/3);
		        	rlpmimgok.leftMargin=width/10;  
		        	rlpmimgok.topMargin = height/2-height/40;
		        	RelativeLayout.LayoutParams rlpmimgcancel = new RelativeLayout.LayoutParams(width/3,height/3);
		        	rlpmimgcancel.leftMargin=width/2+width/15;  
		        	rlpmimgcancel.topMargin = height/2-height/40;
		        	imgfbbackground.setImageResource(R.drawable.black);
		        	rl.setBackgroundResource(R.drawable.black); 
		        	imgfbbackground.bringToFront();
		        	rl.addView(imgok,rlpmimgok);
		        	rl.addView(imgcancel,rlpmimgcancel);
		        	imgok.bringToFront();
		        	imgcancel.bringToFront();
				}
			}
		});
	  // Acts on count, set by the pack that opened the dialog. Each branch restores the menu and
	  // then sends one fixed SMS text to the same number.
	  imgok.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			myad();
			if(count == 1){
				count = 0;
				rl.setBackgroundResource(R.drawable.blue);
				imgfbbackground.setImageResource(R.drawable.fbbackground);
				rl.removeView(imgok);rl.removeView(imgcancel);
				// The backdrop was raised over everything, so each menu view is raised again in
				// turn, with the banner last so it stays on top.
				imgcheckbalane.bringToFront();imgcheckinternet.bringToFront();imgweekpack.bringToFront();imgmonthpack.bringToFront();
				imgsmartpack.bringToFront();imgline.bringToFront();imgzerologo.bringToFront();imgnormalfb.bringToFront();
				imgwikizero.bringToFront();adView.bringToFront();

	        	 SmsManager sms = SmsManager.getDefault();
	        	 // Passing null for the service centre uses the default, and with null sent and
	        	 // delivery intents there is no report of the result; sending needs the SEND_SMS
	        	 // permission.
	        	 sms.sendTextMessage("500", null, "myweek", null, null);
				 Toast.makeText(getApplicationContext(), "MyWeek request has been Sent !", Toast.LENGTH_LONG).show();
			}
			else if(count == 2){
				count = 0;
				rl.setBackgroundResource(R.drawable.blue);
				imgfbbackground.setImageResource(R.drawable.fbbackground);
				rl.removeView(imgok);rl.removeView(imgcancel);
				imgcheckbalane.bringToFront();imgcheckinternet.bringToFront();imgweekpack.bringToFront();imgmonthpack.bringToFront();
				imgsmartpack.bringToFront();imgline.bringToFront();imgzerologo.bringToFront();imgnormalfb.bringToFront();
				imgwikizero.bringToFront();adView.bringToFront();
				
				SmsManager sms = SmsManager.getDefault();
				sms.sendTextMessage("500", null, "mymonth", null, null);
				Toast.makeText(getApplicationContext(), "MyMonth request has been Sent !", Toast.LENGTH_LONG).show();
			}
			else if(count == 3){
				count = 0;
				rl.setBackgroundResource(R.drawable.blue);
				imgfbbackground.setImageResource(R.drawable.fbbackground);
				rl.removeView(imgok);rl.removeView(imgcancel);
				imgcheckbalane.bringToFront();imgcheckinternet.bringToFront();imgweekpack.bringToFront();imgmonthpack.bringToFront();
				imgsmartpack.bringToFront();imgline.bringToFront();imgzerologo.bringToFront();imgnormalfb.bringToFront();
				imgwikizero.bringToFront();adView.bringToFront();
				
				SmsManager sms = SmsManager.getDefault();
				sms.sendTextMessage("500", null, "smart", null, null);
				Toast.makeText(getApplicationContext(), "SmartMonth request has been Sent !", Toast.LENGTH_LONG).show();
			}
			// After any branch count ends at 0, so a later OK tap sends nothing until a pack is
			// picked again.
			count = 0;
		}
	  });
	  // Restores the menu the same way OK does, but clears count without sending anything,
	  // whatever pack was pending.
	  imgcancel.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			myad();
			rl.setBackgroundResource(R.drawable.blue);
			imgfbbackground.setImageResource(R.drawable.fbbackground);
			count = 0;
			rl.removeView(imgok);rl.removeView(imgcancel);
			imgcheckbalane.bringToFront();imgcheckinternet.bringToFront();imgweekpack.bringToFront();imgmonthpack.bringToFront();
			imgsmartpack.bringToFront();imgline.bringToFront();imgzerologo.bringToFront();imgnormalfb.bringToFront();
			imgwikizero.bringToFront();adView.bringToFront();
			Toast.makeText(getApplicationContext(), "Request Cancelled !", Toast.LENGTH_LONG).show();
			
		}
	  });
	  // Same overlay as the week pack, but with count 2, so OK sends the month text.
	  imgmonthpack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myad();
				if(ccount == 1){
					count = 2;
		        	RelativeLayout.LayoutParams rlpmimgok = new RelativeLayout.LayoutParams(width/3,height/3);
		        	rlpmimgok.leftMargin=width/10;  
		        	rlpmimgok.topMargin = height/2-height/40;
		        	RelativeLayout.LayoutParams rlpmimgcancel = new RelativeLayout.LayoutParams(width/3,height/3);
		        	rlpmimgcancel.leftMargin=width/2+width/15;  
		        	rlpmimgcancel.topMargin = height/2-height/40;
		        	imgfbbackground.setImageResource(R.drawable.black);
		        	rl.setBackgroundResource(R.drawable.black); 
		        	imgfbbackground.bringToFront();
		        	rl.addView(imgok,rlpmimgok);
		        	rl.addView(imgcancel,rlpmimgcancel);	
		        	imgok.bringToFront();
		        	imgcancel.bringToFront();
				}
			}
		});
	  // Same overlay with count 3, for the smart text.
	  imgsmartpack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myad();
				if(ccount == 1){
					count = 3;
		        	RelativeLayout.LayoutParams rlpmimgok = new RelativeLayout.LayoutParams(width/3,height/3);
		        	rlpmimgok.leftMargin=width/10;  
		        	rlpmimgok.topMargin = height/2-height/40;
		        	RelativeLayout.LayoutParams rlpmimgcancel = new RelativeLayout.LayoutParams(width/3,height/3);
		        	rlpmimgcancel.leftMargin=width/2+width/15;  
		        	rlpmimgcancel.topMargin = height/2-height/40;
		        	imgfbbackground.setImageResource(R.drawable.black);
		        	rl.setBackgroundResource(R.drawable.black); 
		        	imgfbbackground.bringToFront();
		        	rl.addView(imgok,rlpmimgok);
		        	rl.addView(imgcancel,rlpmimgcancel);
		        	imgok.bringToFront();
		        	imgcancel.bringToFront();
				}
			}
		});
	  AdView adview = new AdView(getApplicationContext(), null);
      AdRequest re = new AdRequest();
      adview.loadAd(re);
	  
      // The web view and progress bar start hidden and outside the layout; launchwebview adds them
      // to rl.
      mWebView = new WebView(this);
      progressBar = new ProgressBar(this);
      progressBar.setVisibility(View.GONE);
      mWebView.setVisibility(View.GONE);
	  
      // Unlike the menu buttons, the logo taps do not call myad; each sets webcount before calling
      // launchwebview.
      imgzerologo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				
				if(ccount == 1){
					webcount=1;
					launchwebview();
				}
			}
		  });
      imgnormalfb.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(ccount == 1){
				webcount=2;
				launchwebview();
			}
		}
	  });
      imgwikizero.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(ccount == 1){
				webcount=3;
				launchwebview();
			}	
		}
      });
    }

  /**
   * Handles only the back key's ACTION_DOWN. Example: a press at time 10000 shows the toast and
   * stores 10000, and a press at 11500 gives 1500 < 2000 and exits. Other keys return false and
   * get default handling.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean rtn = false;

	    int action = event.getAction();

	    switch (keyCode) {
	    case KeyEvent.KEYCODE_BACK:
	        switch (action) {
	        case KeyEvent.ACTION_DOWN:
	            // second press within PERIOD exits the app
	
	            if (event.getDownTime() - lastPressedTime < PERIOD) {
	                rtn = true; // so the event won't propagate up to system level
	                System.exit(0);
	            }

	            Toast toast = Toast.makeText(getApplicationContext(),
	                    "Press again to exit.", Toast.LENGTH_SHORT);
	            toast.show();
	            lastPressedTime = event.getEventTime();
	            rtn = true;
	            break;

	        default:
	            break;
	        }

	        break;

	    default:
	        break;
	    }

	    return rtn;
	}
  /**
   * AdListener needs all five callbacks; only onReceiveAd does anything.
   */
  @Override
  public void onDismissScreen(Ad ad) {
  }

  @Override
  public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
  }

  @Override
  public void onLeaveApplication(Ad ad) {
  }

  @Override
  public void onPresentScreen(Ad ad) {
  }

  /**
   * Only the interstitial has this activity as its listener, so this fires when that ad is loaded
   * and shows it right away.
   */
  @Override
  public void onReceiveAd(Ad ad) {
      interstitialAds.show();
  }   

/**
 * Adds the full-screen WebView and the progress bar over the menu, then checks connectivity. If
 * connected, it sets up the clients, loads the page chosen by webcount and adds the back image. If
 * not, it removes the two views it just added and shows a toast.
 */
public void launchwebview(){

	RelativeLayout.LayoutParams rlpmmwebview = new RelativeLayout.LayoutParams(width,height);
	rl.addView(mWebView, rlpmmwebview);
	// Keeps the banner above the web page.
	adView.bringToFront();

	// progress bar
	RelativeLayout.LayoutParams rlpmprogressbar = new RelativeLayout.LayoutParams(width/10,height/10);
	// On 480x800 the width/10 by height/10 bar sits at x 240 - 32 = 208, y 400, near the centre.
	rlpmprogressbar.leftMargin=width/2-width/15;  
	rlpmprogressbar.topMargin = height/2;
	rl.addView(progressBar, rlpmprogressbar);

	// getActiveNetworkInfo returns null when there is no active network, hence the null check
	// before isConnected.
	ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
	if (activeNetwork != null && activeNetwork.isConnected()) 
	{
		progressBar.setVisibility(View.VISIBLE);
		mWebView.setVisibility(View.VISIBLE);
		mWebView.setWebChromeClient(new WebChromeClient() {
	        @Override
	        public void onProgressChanged(WebView view, int progress) {
	        	
	            
	            // Each progress callback shows the bar again, and it hides when progress reaches
	            // 100.
	            progressBar.setVisibility(View.VISIBLE);
			
					if (progress < 100) {
						for (int st = 1; st <= 1000; st++) {
							progressBar.setProgress(mWebView.getProgress());
							
						}
							progressBar.setProgress(mWebView.getProgress());

					}
					if (progress == 100) {
						progressBar.setVisibility(View.GONE);
					}
					
	          }
	          
	     });
		
	    WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
		
		// Loads a blank page first; the URL chosen by webcount below replaces it.
		mWebView.loadUrl("about:blank");
        mWebView.setVisibility(View.VISIBLE);
		// Returning true after loadUrl keeps every link inside this WebView instead of passing it
		// to another app.
		mWebView.setWebViewClient(new WebViewClient() {				    	  				    	  
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) 
				{view.loadUrl(url);return true;}
		});
		
		// webcount 1 to 3 picks the page; any other value leaves the blank page.
		if(webcount == 1){mWebView.loadUrl("https://0.facebook.com");}
		else if(webcount == 2){mWebView.loadUrl("https://m.facebook.com");}
		else if(webcount == 3){mWebView.loadUrl("https://m.Wikipedia.org");}
		
		// back button
		RelativeLayout.LayoutParams rlpmimgback = new RelativeLayout.LayoutParams(width/8,height/8);
        rlpmimgback.leftMargin=0;
        // Bottom-left corner; on 800 high the top is 400 + 266 + 80 = 746.
        rlpmimgback.topMargin = height/2+height/3+height/10;  
        rl.addView(imgback,rlpmimgback);
        imgback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// go back in the web history, or close the web view when there is none
				if(mWebView.canGoBack()){
					mWebView.goBack();
				}
				else
				{
					// Removes all three views added by this method, so the next launchwebview call
					// can add them again.
					rl.removeView(mWebView);
					rl.removeView(progressBar);
					rl.removeView(imgback);
				}
			}
		});
	}
	else
	{
		// Offline path: the WebView and bar added above are taken out again, and no back image was
		// added on this path.
		rl.removeView(mWebView);
		rl.removeView(progressBar);
		Toast.makeText(getApplicationContext(), "You are not connected to the Internet !", Toast.LENGTH_LONG).show();
	}
}
/**
 * Called at the start of each menu, OK and cancel tap; it passes this activity and a fixed string
 * to myads.show.
 */
public void myad(){

	myads.show(MainActivity.this, "123456789");
}
}
