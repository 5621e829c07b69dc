package com.game.motionelf.fragment;

/**
 * Click listener of the game-line tiles; it runs the tile's action like ActionClickListener.
 */
class AdClickListener extends ActionClickListener
{
    /**
     * Adds nothing to ActionClickListener, so a tile's action runs exactly as it does there.
     */
    AdClickListener(PromotionFragment promotionfragment1)
    {
        super(promotionfragment1);
    }
}
