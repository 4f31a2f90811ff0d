/*
 * Maps sizes from a 480x800 layout onto the real camera size and rounds values up to powers of
 * two.
 */
package com.syleno.games.action.toiletplunger;

public class Core
{
	/**
	 * Scales by camera size over layout size; with a 1280-high camera, 70 becomes 112.
	 */
	public static float Normalize(float p_number,boolean p_isWidth)
	{
			if(p_isWidth == true) return (float)(Constants.CAMERA_WIDTH/480.0*p_number);
			else return (float)(Constants.CAMERA_HEIGHT/800.0*p_number);
	}
	/**
	 * Copies the highest set bit into every lower bit, then adds one: 100 becomes 99, then 127,
	 * then 128. Decrementing first keeps exact powers unchanged, so 64 returns 64.
	 */
	public static int GetNextPowerof2(int p_number)
	{
		p_number--;
		p_number |= p_number >>  1;
		p_number |= p_number >>  2;
		p_number |= p_number >>  4;
		p_number |= p_number >>  8;
		p_number |= p_number >> 16;
		return p_number+1;
	}
	
	/**
	 * Applies the same rounding to the Normalize result after truncating it to int.
	 */
	public static int GetScaledNextPowerof2(float p_number,boolean p_isWidth)
	{
		int scaledNumber =  (int)Core.Normalize(p_number,p_isWidth);
		scaledNumber--;
		scaledNumber |= scaledNumber >>  1;
		scaledNumber |= scaledNumber >>  2;
		scaledNumber |= scaledNumber >>  4;
		scaledNumber |= scaledNumber >>  8;
		scaledNumber |= scaledNumber >> 16;
		return scaledNumber+1;
	}
}
