/*
 * Shows a full-screen web ad in a dialog and reports device and app details to an ad server as URL
 * query parameters. The static method show runs only when a network is connected. It reads a
 * rotating ad number from a file on external storage, gathers encoded device fields and builds a
 * WebView dialog. After four seconds it loads the ad page for that number. The WebView callbacks
 * share the static fields with show: shown gates whether the dialog may appear, first counts calls
 * in this process, and count selects the ad page.
 */
package org.velrilor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.Locale;

public class myads extends Activity {
	/**
	 * Static state is shared by every call to show and by the WebView callbacks it installs, so a
	 * later call overwrites the values the earlier callbacks read.
	 */
	static Dialog builder;
	static ImageView displayad;
	/**
	 * shown is 1 from the moment the WebView is added until the dialog is dismissed, a load error
	 * occurs or show fails, and onPageFinished shows the dialog only while it is 1.
	 */
	static int x,width,height,shown;
	/**
	 * count is the ad page number used in URLs such as count.php; first counts completed show
	 * calls, and is reset to 0 when a page title reports Not Found.
	 */
	static int count,first;
	static WebView mWebView;
	static StringBuilder builderversion;
	static StringBuilder buildername;
	static String version,ID;
	/**
	 * These values are filled by show and embedded, already Uri-encoded where encoded there, in
	 * every ad URL; country may be null, in which case the text null is sent.
	 */
	static String country,PACKAGE_NAME,android_id,appname,manufacturer,carrierName,simOperatorName;
	
	/**
	 * Prefers the SIM's two-letter ISO code, falls back to the network's code on non-CDMA phones,
	 * and returns null when neither is available or any exception is thrown; results are
	 * lowercased with Locale.US.
	 */
	public static String getUserCountry(Context context){
	    try{
	        final TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	        final String simCountry = tm.getSimCountryIso();
	        if (simCountry != null && simCountry.length() == 2){ // SIM country code is available
	            return simCountry.toLowerCase(Locale.US);
	        }
	        else if(tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA){ // not a CDMA phone
	            String networkCountry = tm.getNetworkCountryIso();
	            if (networkCountry != null && networkCountry.length() == 2){ // network country code is available
	                return networkCountry.toLowerCase(Locale.US);
	            }
	        }
	    }
	    catch(Exception e){ }
	    return null;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
	/**
	 * The Context must be an Activity, since it is cast to one for the display size; otherwise the
	 * cast throws before the inner try block.
	 */
	@SuppressLint("NewApi")
	public static void show(Context c,String ID)
	{
		ConnectivityManager conMgr =  (ConnectivityManager)
		c.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		if(activeNetwork!=null)
		{
		
	
		// With no active network or no connection nothing happens, and the static state is left
		// unchanged.
		if (activeNetwork.isConnected()) 
		{
			
			count=1;
			Display display = ((Activity) c).getWindowManager().getDefaultDisplay(); 
			width = display.getWidth();
			height = display.getHeight();
			// On the first call in a process, first is 0, so the file is not read and count stays
			// 1, which loads page 1.
			if(first>0)
			{
				try {
				File sdcard = Environment.getExternalStorageDirectory();
				 
				//Get the text file
				File file = new File(sdcard,"/.Ad/ygnad.txt");
				 
				//Read text from file
				StringBuilder text = new StringBuilder();
				 
				try {
				    BufferedReader br = new BufferedReader(new FileReader(file));
				    String line;
				    
				    while ((line = br.readLine()) != null) 
				    {
				        text.append(line);
				      
				    }
				    br.close();
				}
				catch (IOException e) 
				{
					count=1;
				    
				}
				
				count=Integer.parseInt(text.toString());}catch(Exception e){count=1;}
			}
			
		try
		{	android_id = Settings.Secure.getString(c.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
			country=getUserCountry(c);
			PACKAGE_NAME=c.getPackageName();
			appname=Uri.encode(c.getString(c.getApplicationInfo().labelRes));
			version=null;
			try 
			{
			    
				 PackageInfo pInfo = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
			    version = Uri.encode(pInfo.versionName);
			}
			        catch (PackageManager.NameNotFoundException e) 
			        {
			            e.printStackTrace();
			        }
			
			           manufacturer = Uri.encode(android.os.Build.MANUFACTURER);
			            TelephonyManager manager = (TelephonyManager)c.getSystemService(Context.TELEPHONY_SERVICE);
			             carrierName = Uri.encode(manager.getNetworkOperatorName());
			             simOperatorName = Uri.encode(manager.getSimOperatorName());
		
			String versionname = android.os.Build.VERSION.RELEASE;
			buildername=new StringBuilder();
			buildername.append(Uri.encode(versionname));
			
			// Looks up the name of the Build.VERSION_CODES constant whose value equals SDK_INT;
			// every matching name is appended, and fields whose value cannot be read as an int
			// keep -1 and never match.
			Field[] fields = Build.VERSION_CODES.class.getFields();
			builderversion=new StringBuilder();
			for (Field field : fields) 
			{
			    String fieldName = field.getName();
			    int fieldValue = -1;
			    
			    try 
			    {
			         // The constants are static, so the object passed to getInt is ignored.
			         fieldValue = field.getInt(new Object());
			    } 
			    catch (IllegalArgumentException e) { e.printStackTrace();}
			    catch (IllegalAccessException e) { e.printStackTrace(); }
			    catch (NullPointerException e) { e.printStackTrace(); }
			    
			    if (fieldValue == android.os.Build.VERSION.SDK_INT) 
			    {
			        builderversion.append(fieldName);
				}
			}
		
				
			final LinearLayout layout = new LinearLayout(c);
			layout.setOrientation(LinearLayout.VERTICAL);
			final Dialog adDialog = new Dialog(c);  
		  	adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 	adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		 	// Clearing shown on dismiss stops a later onPageFinished from reopening the dialog.
		 	adDialog.setOnDismissListener(new DialogInterface.OnDismissListener() 
		 	{
	            @Override
	            public void onDismiss(DialogInterface dialog) 
	            {
	                shown=0;
	            }
	        });

			mWebView=new WebView(c);
			mWebView.setBackgroundColor(Color.WHITE);
			mWebView.clearCache(true);
			adDialog.setContentView(layout,
			new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT));
			mWebView.getSettings().setJavaScriptEnabled(true);
			// The real ad URL is loaded only by the delayed Runnable further down, so about:blank
			// occupies the view until then.
			mWebView.loadUrl("about:blank");
			mWebView.setWebViewClient(new WebViewClient() 
			{  
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView view, String url) 
			    {
			        view.loadUrl(url);    
			        return true;
			    }
			    
			    @Override
			    public void onPageFinished(WebView view, String url) 
			    {
			        super.onPageFinished(view, url);
			        Display display = ((Activity)c).getWindowManager().getDefaultDisplay();
			        // The dialog is shown only in portrait, where width is less than height;
			        // square and landscape displays never show it.
			        if(display.getWidth()!=display.getHeight())
			        {
			        	if(display.getWidth()<display.getHeight() && shown==1)
			        	{
			        		adDialog.show();
			        	}
			        	else
			        	{}
			        }
			        else
			        {}
			    }
			    
			    @Override
			    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
			    {
			        // On a load error the view is blanked and the dialog dismissed, and shown is
			        // cleared so no later page finish shows it.
			        super.onReceivedError(view, errorCode, description, failingUrl);
			        shown=0;
			        view.loadUrl("about:blank");
			        adDialog.dismiss();
			    }
			
			});
			mWebView.getSettings().setSupportMultipleWindows(true);
			mWebView.setWebChromeClient(new WebChromeClient()
			{
			    
			    @Override
			    public void onReceivedTitle(WebView view, String title) 
			    {
			        super.onReceivedTitle(view, title);
			       
			        String  pnotfound="Not Found";
			        // A title containing Not Found means the rotation has run past the last ad
			        // page. Page 1 is then loaded with aid set to the old count, count and first
			        // are reset, and 1 is written back to the file. For example, a missing 6.php
			        // leads to 1.php and a stored value of 1.
			        if(title.contains(pnotfound))
			        {
			        	view.stopLoading();
			        	
			        	String adid=Integer.toString(count);
			        	mWebView.loadUrl("https://adserver.example/Ads/1.php?pid='"+ID+"'&aid='"+adid+"'&country='"+country+"'&pkg='"+PACKAGE_NAME+"'&app='"+appname+"'&ver='"+version+"'&uid='"+android_id+"'&man='"+manufacturer+"'&car='"+carrierName+"'&sim='"+simOperatorName+"'&vname='"+builderversion+"'&vcode='"+buildername+"'&val=1&time="+(new Date().getTime()));
			        	count=1;
			        	try
			        	{
			        		count=1;
			        		
			        	   	first=0;
			               	String root = Environment.getExternalStorageDirectory().toString();
			               	File myDir = new File(root + "/.Ad/");    
			               	
			               	if (!myDir.exists()) 
			               	{
			               	    myDir.mkdirs();
			               	}        
			                  
			                  File myFile = new File(myDir, "ygnad.txt");
			                  
			                  myFile.createNewFile();
			                  FileOutputStream fOut = new FileOutputStream(myFile);
			                  OutputStreamWriter myOutWriter =new OutputStreamWriter(fOut);
			                  myOutWriter.append(Integer.toString(count));
			                  
			                  myOutWriter.close();
			                  
			                  fOut.close();
			        	}
			        	catch(Exception e)
			        	{
			        		// Any failure while writing the file, not only a missing permission,
			        		// produces this toast.
			        		Toast.makeText(c, "You still need to enable "+"'"+"android.permission.WRITE_EXTERNAL_STORAGE"+"'", Toast.LENGTH_LONG).show();
			        		
			        	}
			        }
			    }
			    
			    // A page opening a new window gets a fresh WebView. That view's first navigation
			    // is sent to an external app through ACTION_VIEW and the ad dialog is dismissed.
			    // Separately, a hidden WebView loads the same ad URL with val=2, which reports the
			    // click.
			    @Override
			    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) 
			    {
			        WebView newWebView = new WebView(view.getContext());
			        
			        newWebView.setWebViewClient(new WebViewClient()
			        {
			            @Override
			            public boolean shouldOverrideUrlLoading(WebView view, String url)
			            {
			                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			                c.startActivity(browserIntent);
			                adDialog.dismiss();
			                return true;
			            }
			        });
			        
			        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
			        transport.setWebView(newWebView);
			        resultMsg.sendToTarget();
			        
			        String adid=Integer.toString(count);
			        WebView mWebViewclick= new WebView(c);
			       
			        // Before any show call has completed, first is 0, and the click report always
			        // targets page 1 with aid 1.
			        if(first>0)
			        {
			        	mWebViewclick.loadUrl("https://adserver.example/Ads/"+Integer.toString(count)+".php?pid='"+ID+"'&aid='"+adid+"'&country='"+country+"'&pkg='"+PACKAGE_NAME+"'&app='"+appname+"'&ver='"+version+"'&uid='"+android_id+"'&man='"+manufacturer+"'&car='"+carrierName+"'&sim='"+simOperatorName+"'&vname='"+builderversion+"'&vcode='"+buildername+"'&val=2"+"&time="+(new Date().getTime()));
			        }
			     
			        else
			        {
			        	mWebViewclick.loadUrl("https://adserver.example/Ads/1.php?pid='"+ID+"'&aid='1'&country='"+country+"'&pkg='"+PACKAGE_NAME+"'&app='"+appname+"'&ver='"+version+"'&uid='"+android_id+"'&man='"+manufacturer+"'&car='"+carrierName+"'&sim='"+simOperatorName+"'&vname='"+builderversion+"'&vcode='"+buildername+"'&val=1"+"&time="+(new Date().getTime()));
			        }
			        
			        return true;
			    }
            });
			// On calls after the first, the number read from the file is advanced and stored
			// before the delayed load uses it. For example, a stored 2 becomes 3, 3 is written,
			// and 3.php is loaded, so each call moves one page further.
			if(first>0)	
			{
            	 try
            	 {
            		
					count++;
                	String root = Environment.getExternalStorageDirectory().toString();
                	File myDir = new File(root + "/.Ad/");    
                	
                	if (!myDir.exists()) 
                	{
                	    myDir.mkdirs();
                	}        
                	   
                	   File myFile = new File(myDir, "ygnad.txt");
                	   
                	   myFile.createNewFile();
                	   FileOutputStream fOut = new FileOutputStream(myFile);
                	   OutputStreamWriter myOutWriter =new OutputStreamWriter(fOut);
                	   myOutWriter.append(Integer.toString(count));
                	   
                	   myOutWriter.close();
                	   
                	   fOut.close();
				}
				catch(Exception e)
				{
					Toast.makeText(c, "You still need to enable "+"'"+"android.permission.WRITE_EXTERNAL_STORAGE"+"'", Toast.LENGTH_LONG).show();
					
				}
				
			}
	
			// Integer division sizes the ad to 95 percent of the width and five sixths of the
			// height; a 1080 by 1920 display gives 1026 by 1600.
			RelativeLayout.LayoutParams rlpm = new RelativeLayout.LayoutParams(
					width-width/20,
					height/2+height/3);
					
					
					layout.addView(mWebView,rlpm);
					shown=1;
					
					// The Handler is bound to the calling thread's Looper, so show must be called
					// on a thread that has one, normally the main thread.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable(){
					
						
						public void run() {
							if(first>0)
							{
								// If the dialog was dismissed or a load error occurred during the
								// four-second delay, shown is 0 and no ad page is loaded.
								if(shown==1)
								{	
									String adid=Integer.toString(count);
									
									mWebView.loadUrl("https://adserver.example/Ads/"+Integer.toString(count)+".php?pid='"+ID+"'&aid='"+adid+"'&country='"+country+"'&pkg='"+PACKAGE_NAME+"'&app='"+appname+"'&ver='"+version+"'&uid='"+android_id+"'&man='"+manufacturer+"'&car='"+carrierName+"'&sim='"+simOperatorName+"'&vname='"+builderversion+"'&vcode='"+buildername+"'&val=1"+"&time="+(new Date().getTime()));
								}
								else{}
								
							}
							else
							{
								mWebView.loadUrl("https://adserver.example/Ads/1.php?pid='"+ID+"'&aid='1'&country='"+country+"'&pkg='"+PACKAGE_NAME+"'&app='"+appname+"'&ver='"+version+"'&uid='"+android_id+"'&man='"+manufacturer+"'&car='"+carrierName+"'&sim='"+simOperatorName+"'&vname='"+builderversion+"'&vcode='"+buildername+"'&val=1"+"&time="+(new Date().getTime()));
							}
						}},4000); 

					// first is incremented only after the Runnable is posted, and the Runnable
					// runs later, so it already sees first above 0. It also sees any count change
					// made meanwhile by onReceivedTitle.
					first++;
					layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) 
					{
						
					}
					});}	catch(Exception e)
			{
				e.printStackTrace();
				// Any failure while building the dialog clears shown, so no callback from this
				// call will show the dialog.
				shown=0;
				
			}}
		}
}
}
