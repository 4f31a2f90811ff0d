/* Stand-in for AndEngine (no served package has it): a text whose string can change within its character capacity. It draws nothing. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Entity {
	private final Font mFont;
	private final int mCharactersMaximum;
	private String mText;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pCharactersMaximum) {
		super(pX, pY);
		this.mFont = pFont;
		this.mCharactersMaximum = pCharactersMaximum;
		this.setText(pText);
	}

	public String getText() {
		return this.mText;
	}

	public void setText(final String pText) {
		if(pText.length() > this.mCharactersMaximum) {
			throw new IllegalArgumentException("\"" + pText + "\" is longer than " + this.mCharactersMaximum + " characters");
		}
		this.mText = pText;
	}
}
