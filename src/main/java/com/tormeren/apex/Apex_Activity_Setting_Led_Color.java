/*
 * Lets the user pick an LED color with hue, saturation and brightness sliders and returns it as
 * both RGB and HSB. initViews replaces each slider's track with a gradient drawable and attaches a
 * listener that holds this activity. onCreate shows the default color in the preview and, if the
 * caller passed a color with all components nonzero, moves the sliders to it. On OK, the current
 * rgb array and the hue, saturation and brightness fields are returned with result code 100.
 */
package com.tormeren.apex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.game.motionelf.R;

public class Apex_Activity_Setting_Led_Color extends Activity implements View.OnClickListener {

	private ImageView backButton;
	private TextView okButton;
	SeekBar hueSeekBar;
	SeekBar saturationSeekBar;
	SeekBar brightnessSeekBar;

	ImageView colorPreview;
	/**
	 * RGB components in 0-255 for the current color, first set in onCreate from the default HSB
	 * fields and read by the OK handler.
	 */
	int[] rgb;
	ColorGradient colorModel;

	private PaintDrawable hueDrawable;
	private PaintDrawable saturationDrawable;
	private PaintDrawable brightnessDrawable;

	/**
	 * Defaults are hue 350 degrees with full saturation and brightness, which hsvToRgb turns into
	 * 255, 0, 42.
	 */
	float hue = 350.0F;
	float saturation = 1.0F;
	float brightness = 1.0F;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		okButton = (TextView) findViewById(R.id.ok);
		okButton.setOnClickListener(this);

		colorPreview = (ImageView) findViewById(R.id.bg_gamepad_color);
		hueSeekBar = (SeekBar) findViewById(R.id.seekbar_H);
		saturationSeekBar = (SeekBar) findViewById(R.id.seekbar_S);
		brightnessSeekBar = (SeekBar) findViewById(R.id.seekbar_B);
		colorModel = new ColorGradient();

		hueDrawable = new PaintDrawable();
		hueDrawable.setShape(new RectShape());
		hueDrawable.setCornerRadius(10.0F);
		hueDrawable.setShaderFactory(new RainbowShaderFactory(this));

		// The original track's bounds are captured before it is replaced and applied to all three
		// new drawables, so every track keeps the layout's size.
		Rect bounds = hueSeekBar.getProgressDrawable().getBounds();
		hueSeekBar.setProgressDrawable(hueDrawable);
		hueSeekBar.getProgressDrawable().setBounds(bounds);

		saturationDrawable = new PaintDrawable();
		saturationDrawable.setShape(new RectShape());
		saturationDrawable.setCornerRadius(10.0F);
		saturationDrawable.setShaderFactory(new WhiteRedShaderFactory(this));

		saturationSeekBar.setProgressDrawable(saturationDrawable);
		saturationSeekBar.getProgressDrawable().setBounds(bounds);

		brightnessDrawable = new PaintDrawable();
		brightnessDrawable.setShape(new RectShape());
		brightnessDrawable.setCornerRadius(10.0F);
		brightnessDrawable.setShaderFactory(new BlackRedShaderFactory(this));

		brightnessSeekBar.setProgressDrawable(brightnessDrawable);
		brightnessSeekBar.getProgressDrawable().setBounds(bounds);

		hueSeekBar.setOnSeekBarChangeListener(new LedColorSeekListener(this));
		saturationSeekBar.setOnSeekBarChangeListener(new LedFirstSliderListener(this));
		brightnessSeekBar.setOnSeekBarChangeListener(new LedSecondSliderListener(this));
	}

	/**
	 * Sector-based HSV conversion: hue/60 picks one of six sectors i and the fraction f inside it.
	 * For hue 350, s 1, v 1: 350/60 = 5.83, so i = 5 and f = 0.83, giving p = 0 and q = 0.17. That
	 * yields r 1, g 0, b 0.17, which truncates to {255, 0, 42}. Hue 360 wraps to sector 0, pure
	 * red.
	 */
	public static int[] hsvToRgb(float hue, float saturation, float value) {
		// These range checks run only when Java assertions are enabled; otherwise out-of-range
		// input is not rejected.
		assert (Float.compare(hue, 0f) >= 0 && Float.compare(hue, 360f) <= 0);
		assert (Float.compare(saturation, 0f) >= 0 && Float.compare(saturation, 1f) <= 0);
		assert (Float.compare(value, 0f) >= 0 && Float.compare(value, 1f) <= 0);
		final int i = (int) ((hue / 60) % 6);
		final float f = ((hue / 60) % 6) - i;
		final float p = value * (1 - saturation);
		final float q = value * (1 - (f * saturation));
		final float t = value * (1 - ((1 - f) * saturation));
		float r = 0.0f;
		float g = 0.0f;
		float b = 0.0f;
		switch (i) {
		case 0:
			r = value;
			g = t;
			b = p;
			break;
		case 1:
			r = q;
			g = value;
			b = p;
			break;
		case 2:
			r = p;
			g = value;
			b = t;
			break;
		case 3:
			r = p;
			g = q;
			b = value;
			break;
		case 4:
			r = t;
			g = p;
			b = value;
			break;
		case 5:
			r = value;
			g = p;
			b = q;
			break;
		}
		// The cast truncates, so a channel of 0.1667 becomes 42, not 43.
		final int[] rgb = { (int) (r * 255.0), (int) (g * 255.0), (int) (b * 255.0) };
		return rgb;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.ok:
			Intent intent = new Intent();
			intent.putExtra("red", rgb[0]);
			intent.putExtra("green", rgb[1]);
			intent.putExtra("blue", rgb[2]);
			// The raw HSB floats go back under color, the same extra name onCreate reads its
			// starting color from.
			intent.putExtra("color", new float[] { hue, saturation, brightness });
			setResult(100, intent);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apex_activity_setting_led_color);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		initViews();
		rgb = hsvToRgb(hue, saturation, brightness);
		colorPreview.setBackgroundColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
		float[] HSB = getIntent().getFloatArrayExtra("color");
		// The sliders move only when all three passed values are nonzero; any zero component
		// leaves the defaults. Hue is set in whole degrees, and saturation and brightness are
		// scaled by 100, so 0.5 becomes 50.
		if (HSB[0] != 0.0f && HSB[1] != 0.0f && HSB[2] != 0) {
			hueSeekBar.setProgress((int) HSB[0]);
			saturationSeekBar.setProgress((int) (HSB[1] * 100));
			brightnessSeekBar.setProgress((int) (HSB[2] * 100));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
        ApexUtils.sendUratModeStart();
	}
}
