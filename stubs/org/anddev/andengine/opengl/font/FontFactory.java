/* Stand-in for AndEngine (no served package has it): opens a font asset under the set base path. */
package org.anddev.andengine.opengl.font;

import android.content.Context;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final BitmapTextureAtlas pTexture, final Context pContext, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		final String path = sAssetBasePath + pAssetPath;
		try (InputStream in = pContext.getAssets().open(path)) {
			return new Font(pTexture, Typeface.createFromAsset(pContext.getAssets(), path), pSize, pAntiAlias, pColor);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading font " + path, e);
		}
	}
}
