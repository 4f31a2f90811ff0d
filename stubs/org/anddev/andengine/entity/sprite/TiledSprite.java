/* Stand-in for AndEngine (no served package has it): a sprite showing one tile of its tiled region. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TiledSprite extends Sprite {
	private int mCurrentTileIndex = 0;

	public TiledSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		final int tileCount = ((TiledTextureRegion) this.getTextureRegion()).getTileCount();
		if(pTileIndex < 0 || pTileIndex >= tileCount) {
			throw new IndexOutOfBoundsException("Tile " + pTileIndex + " of " + tileCount);
		}
		this.mCurrentTileIndex = pTileIndex;
	}
}
