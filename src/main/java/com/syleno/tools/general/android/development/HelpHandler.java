/*
 * Shows a help dialog with a fixed title and the message given at construction. launchHelpMsg
 * skips when AndroidExtConstants.STATE_HELP is 0, HelpDialog sets it to 0 before showing, and the
 * Close button or a cancel later records 1 or 2 in that shared field.
 */
package com.syleno.tools.general.android.development;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class HelpHandler
{
	private Context m_context;
	private String m_msg;

	public HelpHandler ( String p_msg, Context p_context )
	{
		m_context = p_context;
		m_msg = p_msg;
	}

	public void launchHelpMsg( View target )
	{
		// state codes: 0 shown, 1 closed, 2 canceled, 3 launching, -1 failed
		if ( AndroidExtConstants.STATE_HELP != 0 )
		{
			AndroidExtConstants.STATE_HELP = 3;
			try
			{
				HelpDialog().show();
			}
			catch ( Exception e )
			{
				// A failure to build or show stores -1, so the next call is allowed to try again.
				AndroidExtConstants.STATE_HELP = -1;
			}
		}
	}

	public AlertDialog.Builder HelpDialog() 
	{
		AndroidExtConstants.STATE_HELP = 0;
		// Initiate the dialog box       
		AlertDialog.Builder builder = new AlertDialog.Builder(m_context);
		builder.setTitle(AndroidExtConstants.APP_HELP_TITLE)
				.setMessage(m_msg)
		 .setNeutralButton("Close", new DialogInterface.OnClickListener() {
			 @Override
			 public void onClick(DialogInterface dialog, int which) {
				 // Closing stores 1, which lets a later launchHelpMsg call show the dialog again.
				 AndroidExtConstants.STATE_HELP = 1;
			 }
		 })
		.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) 
			{
				AndroidExtConstants.STATE_HELP = 2;
			}
		});
		return builder;
	}
}
