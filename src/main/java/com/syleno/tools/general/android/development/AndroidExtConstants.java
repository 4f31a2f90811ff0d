package com.syleno.tools.general.android.development;

/**
 * Shared state codes and texts of the handlers. A state of 0 marks a dialog as shown, so each
 * state starts at 1 and the first call shows its dialog.
 */
public class AndroidExtConstants
{
	public static int STATE_FEEDBACK = 1;
	public static int STATE_HELP = 1;
	public static int STATE_RATE = 1;
	public static int STATE_SHARE = 1;

	public static String APP_HELP_TITLE = "Help";
	public static String RATE_TITLE = "Rate this app";
	public static String RATE_MESSAGE = "If you enjoy this app, please take a moment to rate it. Thank you for your support!";
	public static String SHARE_TITLE = "Share this app";
	public static String SHARE_REPLY = "Thank you for sharing!";
}
