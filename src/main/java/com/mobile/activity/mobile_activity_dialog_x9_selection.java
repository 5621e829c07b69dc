/*
 * Single-choice dialog that lists four gamepad type labels through X9SelectionAdapter, with an ok
 * button that starts disabled. submitSelection returns result 1 plus the checked item's label
 * under "type". A back press returns result 0 with a fixed unselected label before the default
 * back handling runs.
 */
package com.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

import java.util.ArrayList;

public class mobile_activity_dialog_x9_selection extends ActivityBase {

    TextView titleView = null;
    Button okButton = null;
    ListView listView = null;
    private X9SelectionAdapter adapter = null;
    ArrayList items = new ArrayList();
    private View.OnClickListener clickListener = new X9SelectionClickListener(this);

    /**
     * Precondition: an item must be checked, because the checked position is used directly as an
     * index into items.
     */
    final void submitSelection() {
        int selected = listView.getCheckedItemPosition();
        finishWithResult(1, (String) items.get(selected));
    }

    public void initViews() {
        setContentView(R.layout.mobile_layout_activity_dialog_x9_selection);
        titleView = (TextView) findViewById(R.id.tv_title);
        okButton = (Button) findViewById(R.id.btn_ok);
        okButton.setOnClickListener(clickListener);
        okButton.setEnabled(false);
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(new X9SelectionItemClickListener(this));
        AppUtils.requestFocusForce(okButton);
        adapter = new X9SelectionAdapter(this, this);
        listView.setAdapter(adapter);
        // Clearing first keeps exactly these four labels, and their order here sets their list
        // positions.
        items.clear();
        items.add("X9(2.4G)");
        items.add("X9E(蓝牙)");
        items.add("X9ET/ETPro(蓝牙)");
        items.add("其他品牌");
        adapter.setItems(items);
    }

    public void finishWithResult(int result, String data) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        // The label text itself is returned, so callers must compare against these exact strings.
        intent.putExtra("type", data);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult(0, "未选择");
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
