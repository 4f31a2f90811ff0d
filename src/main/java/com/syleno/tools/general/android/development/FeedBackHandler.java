/*
 * Asks the user for feedback in a dialog and, on acceptance, opens an email composer to a fixed
 * support address with the app name in the subject. launchFeedBackMsg builds the dialog via
 * FeedbackDialog and shows it, while the buttons and cancel listener later write the outcome into
 * the shared static AndroidExtConstants.STATE_FEEDBACK.
 */
package com.syleno.tools.general.android.development;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class FeedBackHandler
{
	private Context m_context;
	private String m_appName;

	public FeedBackHandler ( String p_appName, Context p_context )
	{
		m_context = p_context;
		m_appName = p_appName;
	}

	public void launchFeedBackMsg( View target )
	{
		// state codes: 0 shown, 1 declined, 2 canceled, 3 launching, -1 failed
		if ( AndroidExtConstants.STATE_FEEDBACK != 0 )
		{
			AndroidExtConstants.STATE_FEEDBACK = 3;
			try
			{
				FeedbackDialog().show();
			}
			catch ( Exception e )
			{
				// A failure to build or show stores -1, so the next call may retry, since only 0
				// blocks launching.
				AndroidExtConstants.STATE_FEEDBACK = -1;
			}
		}
	}

	public AlertDialog.Builder FeedbackDialog() 
	{
		// Set to 0 before showing, so repeat launches are skipped while the dialog is open;
		// accepting leaves it at 0, declining gives 1 and cancelling gives 2.
		AndroidExtConstants.STATE_FEEDBACK = 0;
		// Initiate the dialog box       
		AlertDialog.Builder builder = new AlertDialog.Builder(m_context);
		builder.setTitle(R.string.fdbk_title)
		 .setMessage(R.string.fdbk_msg)
		 .setPositiveButton(R.string.fdbk_pos, new DialogInterface.OnClickListener() {
			 @Override
			 public void onClick(DialogInterface dialog, int which) 
			 {
				 try
				 {
					 Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@feedback.example", null));
					 // For an app name of MyApp the subject reads "MyApp Support".
					 intent.putExtra(Intent.EXTRA_SUBJECT, String.format("%1$s Support", m_appName));
					 m_context.startActivity(intent);
				 }
				 catch ( ActivityNotFoundException e )
				 {
					 // Reached when no installed app can handle the mailto intent.
					 Toast.makeText(m_context, R.string.fdbk_exception, Toast.LENGTH_LONG).show();
				 }
			 }
		 })
		 .setNegativeButton(R.string.fdbk_neg, new DialogInterface.OnClickListener() 
		 {
			 @Override
			 public void onClick(DialogInterface dialog, int which) 
			 {
				 AndroidExtConstants.STATE_FEEDBACK = 1;
			 }
		 })
		.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) 
			{
				AndroidExtConstants.STATE_FEEDBACK = 2;
			}
		});
		return builder;
	}
}
