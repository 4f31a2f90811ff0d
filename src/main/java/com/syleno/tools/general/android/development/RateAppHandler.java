package com.syleno.tools.general.android.development;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class RateAppHandler
{
	private Activity m_activity;
	private String m_url;

	public RateAppHandler ( Activity p_activity )
	{
		m_activity = p_activity;
		m_url = "market://details?id=" + p_activity.getPackageName();
	}
	
	//this is ran when launching an application.
	//for use in user initiated launching see 'launchRateAppMsg' below
	public void autoLaunchRateApp( )
	{
		// state codes: 0 shown, 1 declined, 2 canceled, 3 launching, -1 failed
		if ( AndroidExtConstants.STATE_RATE != 0 )
		{
			AndroidExtConstants.STATE_RATE = 3;
			try
			{
				RateAppDialog().show();
			}
			catch ( Exception e )
			{
				AndroidExtConstants.STATE_RATE = -1;
			}
		}
	}
	
	/**
	 * Same guard and state as autoLaunchRateApp, so an automatic prompt still marked shown blocks
	 * this one too.
	 */
	public void launchRateAppMsg( View target )
	{
		if ( AndroidExtConstants.STATE_RATE != 0 )
		{
			AndroidExtConstants.STATE_RATE = 3;
			try
			{
				RateAppDialog().show();
			}
			catch ( Exception e )
			{
				AndroidExtConstants.STATE_RATE = -1;
			}
		}
	}

	public AlertDialog.Builder RateAppDialog() 
	{
		// Set before show(); the callers overwrite it with -1 if show() throws.
		AndroidExtConstants.STATE_RATE = 0;
		// Initiate the dialog box       
		AlertDialog.Builder builder = new AlertDialog.Builder(m_activity);
		// Action for 'Yes' Button
		builder.setTitle(AndroidExtConstants.RATE_TITLE)
				.setMessage(AndroidExtConstants.RATE_MESSAGE)
		 .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			 @Override
			 public void onClick(DialogInterface dialog, int which) 
			 {
				 // Runs later on the click, outside the launcher's try, so a failed startActivity
				 // is caught here: finish is skipped and the state marked failed.
				 Intent marketIntent = new Intent(Intent.ACTION_VIEW);
				 marketIntent.setData(Uri.parse(m_url));
				 try
				 {
					 m_activity.startActivity(marketIntent); 
					 m_activity.finish();
				 }
				 catch ( Exception e )
				 {
					 AndroidExtConstants.STATE_RATE = -1;
				 }
			 }
		 })
		 .setNegativeButton("No", new DialogInterface.OnClickListener() {
			 @Override
			 public void onClick(DialogInterface dialog, int which) {
				 AndroidExtConstants.STATE_RATE = 1;
			 }
		 })
		.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) 
			{
				AndroidExtConstants.STATE_RATE = 2;
			}
		});
		return builder;
	}
}
