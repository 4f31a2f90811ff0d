/*
 * Shares a plain-text store link for this package through the system share chooser. Progress is
 * recorded in AndroidExtConstants.STATE_SHARE: 3 while launching, 0 once MoreAppsIntent runs, and
 * -1 if it throws.
 */
package com.syleno.tools.general.android.development;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public class ShareAppHandler
{
	private Activity m_activity;
	private String m_url;

	public ShareAppHandler ( Activity p_activity )
	{
		m_activity = p_activity;
		m_url = "https://market.android.com/details?id=" + m_activity.getPackageName();
	}

	public void launchShareAppIntentMsg( View target )
	{
		// state codes: 3 launching, 0 shared, -1 failed
		AndroidExtConstants.STATE_SHARE = 3;
		try
		{
			MoreAppsIntent();
		}
		catch ( Exception e )
		{
			AndroidExtConstants.STATE_SHARE = -1;
		}
	}

	public void MoreAppsIntent() 
	{
		AndroidExtConstants.STATE_SHARE = 0;
		
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, m_url);
		m_activity.startActivity(Intent.createChooser(shareIntent, AndroidExtConstants.SHARE_TITLE));
		
		// The toast appears as soon as the chooser starts, before the user picks a target or
		// completes a share.
		Toast.makeText(m_activity, AndroidExtConstants.SHARE_REPLY, Toast.LENGTH_LONG).show();
	}
}
