/* Stand-in for AndEngine (no served package has it): a texture atlas that checks each image placed on it fits. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	private final int mWidth;
	private final int mHeight;
	private final TextureOptions mTextureOptions;

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureOptions = pTextureOptions;
	}

	void checkTextureAtlasSourcePosition(final String pSource, final int pX, final int pY, final int pWidth, final int pHeight) {
		if(pX < 0 || pY < 0 || pX + pWidth > this.mWidth || pY + pHeight > this.mHeight) {
			throw new IllegalArgumentException(pSource + " at " + pX + "," + pY + " exceeds the " + this.mWidth + "x" + this.mHeight + " atlas");
		}
	}
}
