/*
 * Shows a paged carousel of six gamepad models, one image and one name per page, and lets the user
 * pick one before the step-by-step connection guide. initViews builds the pages, binds them to the
 * pager and wires the arrows and buttons. updateArrowVisibility keeps the arrows in line with the
 * current page and is package-private, so other classes in this package can call it. The chosen
 * page index is sent as the "gamepad_type" extra, so the page order here fixes the numbering that
 * the next screen switches on.
 */
package com.tormeren.android.tutorial.connect;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormeren.android.activity.Activity_Gamepad_Connect;
import com.tormeren.floating.layout.ScreenMetrics;
import com.game.motionelf.R;
import com.game.motionelf.adapter.BannerPagerAdapter2;

import java.util.ArrayList;
import java.util.List;

public class Activity_Gamepad_Connect_1 extends Activity implements View.OnClickListener {

    private ImageView backButton;//返回按钮
    private TextView nextButton;//下一步按钮

    private TextView guideOverButton;//查看蓝牙设备按钮

    ViewPager viewPager;//手柄选择界面
    private RelativeLayout viewPagerContainer;//手柄界面的布局

    private ImageView leftArrow;//手柄viewPager左箭头
    private ImageView rightArrow;//手柄viewPager右箭头

    /**
     * Raw list of the inflated page views; its size is the page count used to find the last page
     * for the right arrow and its bound.
     */
    private List pageViews;//手柄viewPager页面列表


    /**
     * Set in onCreate and read by Activity_Gamepad_Connect_2, which finishes this screen when the
     * guide ends; it is never cleared here, so it keeps the last created instance.
     */
    public static Activity_Gamepad_Connect_1 instance = null;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        nextButton = (TextView) findViewById(R.id.next);
        guideOverButton = (TextView) findViewById(R.id.guide_over);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPagerContainer = (RelativeLayout) findViewById(R.id.rl_viewpager);
        leftArrow = (ImageView) findViewById(R.id.select_gamepad_left);
        rightArrow = (ImageView) findViewById(R.id.select_gamepad_right);

        // The image and name arrays are paired by index: page i uses entry i of each, and i
        // becomes gamepad_type, so this order must match cases 0 to 5 in
        // Activity_Gamepad_Connect_2 (0 is q1, 5 is x9).
        int[] gamepadImageResIds = new int[]{
                R.drawable.guide_pic_contents_q1,
                R.drawable.guide_pic_contents_wee2,
                R.drawable.guide_pic_contents_apex,
                R.drawable.guide_pic_contents_x8,
                R.drawable.guide_pic_contents_wee,
                R.drawable.guide_pic_contents_x9};

        // Must have at least as many entries as the image array, because the loop indexes both
        // with the same i.
        String[] name = new String[]{getString(R.string.str_text_59), getString(R.string.str_text_48),
                getString(R.string.str_text_13), getString(R.string.str_text_10),
                getString(R.string.str_text_11), getString(R.string.str_text_12)};

        pageViews = new ArrayList<View>();
        for (int i = 0; i < gamepadImageResIds.length; i++) {
            // A fresh view is inflated for each model because one view can sit in only one parent.
            View pageViewItem = getLayoutInflater().inflate(R.layout.item_select_gamepad, null);
            ImageView gamepadImageView = (ImageView) pageViewItem.findViewById(R.id.image);
            TextView gamepadNameTextView = (TextView) pageViewItem.findViewById(R.id.name);

            gamepadImageView.setBackgroundResource(gamepadImageResIds[i]);
            gamepadNameTextView.setText(name[i]);

            pageViews.add(pageViewItem);
        }

        //将pageViews数据集绑定到Adapter
        BannerPagerAdapter2 currentPagerAdapter = new BannerPagerAdapter2(this, viewPager, pageViews);
        viewPager.setAdapter(currentPagerAdapter);
        // A negative margin makes neighbouring pages overlap the current one; it is scaled by
        // ScreenMetrics.scale, so with scale 2.0 the margin is -600 px.
        viewPager.setPageMargin((int) ((-300) * ScreenMetrics.scale));

        // Sets the first page and the arrows before any page-change event has fired.
        viewPager.setCurrentItem(0);
        updateArrowVisibility();

        //设置ViewPager的页码改变监听事件
        viewPager.setOnPageChangeListener(new GamepadConnectPageListener(this));
        //设置ViewPager容器的触摸事件
        viewPagerContainer.setOnTouchListener(new GamepadConnectTouchListener(this));


        backButton.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        guideOverButton.setOnClickListener(this);
    }

    //更新左右箭头可见性
    final void updateArrowVisibility() {
        //第一个页面将左箭头隐藏
        if (viewPager.getCurrentItem() == 0) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
        } else if (viewPager.getCurrentItem() == pageViews.size() - 1) {//最后一个页面将右箭头隐藏
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
        } else {
            // Middle pages show both arrows; with six pages, indexes 1 to 4 land here.
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.select_gamepad_left:
                // Matches the hidden left arrow on page 0, so the index never goes below zero.
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
                break;

            case R.id.select_gamepad_right:
                // Matches the hidden right arrow on the last page, so the index never passes
                // pageViews.size() - 1.
                if (viewPager.getCurrentItem() != pageViews.size() - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                break;

            case R.id.next:
                Intent intent = new Intent(this, Activity_Gamepad_Connect_2.class);
                // The page index 0 to 5 becomes gamepad_type; Activity_Gamepad_Connect_2 reads it
                // with -1 as the default.
                intent.putExtra("gamepad_type", viewPager.getCurrentItem());
                startActivity(intent);
                break;


            case R.id.guide_over:
                // Opens the system Bluetooth settings, then finishes the earlier
                // Activity_Gamepad_Connect screen if it is set, and this one, skipping the step
                // guide.
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                if (Activity_Gamepad_Connect.instance != null) {
                    Activity_Gamepad_Connect.instance.finish();
                }
                finish();

                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_TRANSLUCENT_STATUS exists from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_gamepad_connect_1);

        // Published before initViews, so later guide screens can finish this one.
        instance = this;
        initViews();
    }
}
