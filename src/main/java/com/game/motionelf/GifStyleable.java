/*
 * Holds two int arrays and the index constants that pick their entries; for example,
 * GifTextureView[GifTextureView_isOpaque] is 2130771969.
 */
package com.game.motionelf;

public final class GifStyleable {
    public static final int GifTextureView_gifSource = 0;
    public static final int GifTextureView_isOpaque = 1;
    public static final int GifView_freezesAnimation = 0;
    public static final int[] GifTextureView = {2130771968, 2130771969};
    public static final int[] GifView = {2130771970};
}
