/* Stand-in for AndEngine (no served package has it): how a texture is filtered; nothing is drawn here. */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
