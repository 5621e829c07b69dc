/*
 * Dialog activity showing three key-mapping option layouts, a help text and a close button, all
 * routed to one shared click listener. The selected choice goes back through finishWithResult as
 * an integer under "result", with a scale transition. A back press returns 0 without running the
 * default back handling.
 */
package com.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class mobile_activity_dialog_keymapping_mode extends ActivityBase {

    Button closeButton = null;
    View xiaoyouLayout = null;
    View pcLayout = null;
    View rootLayout = null;
    TextView helpText = null;
    private View.OnClickListener clickListener = new KeymappingModeClickListener(this);

    public void initViews() {
        setContentView(R.layout.mobile_layout_activity_dialog_keymapping_mode);
        closeButton = (Button) findViewById(R.id.btn_close);
        xiaoyouLayout = findViewById(R.id.layout_km_xiaoyou);
        pcLayout = findViewById(R.id.layout_km_pc);
        rootLayout = findViewById(R.id.layout_km_root);
        helpText = (TextView) findViewById(R.id.tv_km_help);
        xiaoyouLayout.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        pcLayout.setOnClickListener(clickListener);
        rootLayout.setOnClickListener(clickListener);
        helpText.setOnClickListener(clickListener);
    }

    /**
     * Always reports RESULT_OK, so callers must read "result" to tell the choices apart.
     */
    public void finishWithResult(int result) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    @Override
    public void onBackPressed() {
        finishWithResult(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
