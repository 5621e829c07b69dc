/*
 * Wraps a root view that holds four category tiles, looks up each TVRelativeLayout by id and
 * attaches one shared click listener to all four. The constructor stores the context and binds at
 * once, so the root passed in must already contain layout_smoba, layout_cf, layout_balls and
 * layout_other.
 */
package com.game.motionelf.activity.manager;

import android.content.Context;
import android.view.View;

import com.tormeren.layout.TVRelativeLayout;
import com.game.motionelf.R;

public class GameCategoryPanel {
    private Context context = null;
    private TVRelativeLayout smobaLayout = null;
    private TVRelativeLayout cfLayout = null;
    private TVRelativeLayout ballsLayout = null;
    private TVRelativeLayout otherLayout = null;

    /**
     * Built during field initialisation, before the constructor body runs, so it already exists
     * when bindViews attaches it.
     */
    private View.OnClickListener clickListener = new GameCategoryPanelClickListener(this);

    public GameCategoryPanel(final Context context, final View root) {
        this.context = context;

        bindViews(root);
    }

    /**
     * Each call replaces the four layout fields with views from the new root. A missing id makes
     * findViewById return null, and the following setOnClickListener then throws
     * NullPointerException.
     */
    public void bindViews(final View root) {
        smobaLayout = (TVRelativeLayout) root.findViewById(R.id.layout_smoba);
        cfLayout = (TVRelativeLayout) root.findViewById(R.id.layout_cf);
        ballsLayout = (TVRelativeLayout) root.findViewById(R.id.layout_balls);
        otherLayout = (TVRelativeLayout) root.findViewById(R.id.layout_other);

        smobaLayout.setOnClickListener(clickListener);
        cfLayout.setOnClickListener(clickListener);
        ballsLayout.setOnClickListener(clickListener);
        otherLayout.setOnClickListener(clickListener);
    }
}
