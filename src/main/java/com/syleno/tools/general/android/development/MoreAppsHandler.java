/*
 * Opens the store search that lists a publisher's apps, then closes the current activity.
 */
package com.syleno.tools.general.android.development;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class MoreAppsHandler
{
	private Activity m_activity;

	public MoreAppsHandler ( Activity p_activity )
	{
		m_activity = p_activity;
	}

	public void launchMoreAppsIntentMsg( View target )
	{
		try
		{
			// Any exception from launching is swallowed here, and the activity then stays open.
			MoreAppsIntent();
		}
		catch ( Exception e )
		{
		}
	}

	public void MoreAppsIntent() 
	{
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(Uri.parse("market://search?q=pub:sample.studio"));
		m_activity.startActivity(marketIntent); 
		// Reached only if startActivity returned without throwing.
		m_activity.finish();
	}
}
