/*
 * A custom view that draws a radar: a filled disc with rings, axes and diagonals, a scan image,
 * and random dots. onMeasure fixes the size and the ring spacing once, and onDraw uses them. While
 * searching is on, onDraw turns the scan image a little and calls invalidate, so the view redraws
 * itself frame after frame. setSearching switches this loop on or off.
 */
package com.tormeren.apex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.game.motionelf.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Apex_MyRadarView extends View {
	/**
	 * When true, each onDraw turns the scan image and asks for another frame.
	 */
	private boolean isSearch = true;
	private Paint paint;
	private float scanRotateAngle = 0;
	private Bitmap scanBitmap;
	private Bitmap dotBitmap;
	private Bitmap lastDotBitmap;
	private Context context;
	private int dotNum = 0;
	/**
	 * Dot positions stored as "x/y" strings. At most one is added per frame, until there are
	 * dotNum of them.
	 */
	private List<String> listPosition = new ArrayList<String>();
	int radius;
	int marginPx;

	int centerX = 0;
	int centerY = 0;
	/**
	 * Gap between rings; the outermost ring has a radius of 4 times this value.
	 */
	int ringDistance = 0;

	private int pw;
	private int ph;
	private Random random = new Random();
	long lastTime = 0L;

	public Apex_MyRadarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public Apex_MyRadarView(Context context) {
		super(context);
		init(context);
	}

	public Apex_MyRadarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Follows the MeasureSpec mode: AT_MOST caps the desired size, EXACTLY uses the given size,
	 * and UNSPECIFIED uses the desired size.
	 */
	private int measureSize(int origin, int desire) {
		int result = 0;
		int mode = MeasureSpec.getMode(origin);
		int value = MeasureSpec.getSize(origin);

		switch (mode) {
		case MeasureSpec.AT_MOST:
			result = Math.min(value, desire);
			break;
		case MeasureSpec.EXACTLY:
			result = value;
			break;
		case MeasureSpec.UNSPECIFIED:
		default:
			result = desire;
			break;
		}
		return result;
	}

	private void init(Context context) {
		paint = new Paint();
		this.context = context;
		// The two dot images are decoded from the same resource but kept as separate bitmaps, one
		// for older dots and one for the newest.
		dotBitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.apex_back));
		lastDotBitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.apex_back));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(0xFF3278B4);
		// Draws the outer disc in the fill style; the three inner rings and the lines after it are
		// drawn as outlines.
		canvas.drawCircle(centerX, centerY, ringDistance * 4, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xFF31C9F2);
		canvas.drawCircle(centerX, centerY, ringDistance * 3, paint);
		canvas.drawCircle(centerX, centerY, ringDistance * 2, paint);
		canvas.drawCircle(centerX, centerY, ringDistance * 1, paint);
		canvas.drawLine(marginPx / 2, centerY, pw - marginPx / 2, centerY, paint);
		canvas.drawLine(centerX, ph - marginPx / 2, centerX, marginPx / 2, paint);
		// The two diagonals join opposite points on the outer circle at 45/225 and 135/315
		// degrees.
		double radian45 = Math.toRadians(45);
		double radin315 = Math.toRadians(315);
		double radin225 = Math.toRadians(225);
		double radin135 = Math.toRadians(135);
		canvas.drawLine((int) (centerX + ringDistance * 4 * Math.cos(radian45)),
				(int) (centerY + ringDistance * 4 * Math.sin(radian45)),
				(int) (centerX + ringDistance * 4 * Math.cos(radin225)),
				(int) (centerY + ringDistance * 4 * Math.sin(radin225)), paint);
		canvas.drawLine((int) (centerX + ringDistance * 4 * Math.cos(radin135)),
				(int) (centerY + ringDistance * 4 * Math.sin(radin135)),
				(int) (centerX + ringDistance * 4 * Math.cos(radin315)),
				(int) (centerY + ringDistance * 4 * Math.sin(radin315)), paint);
		// save and restore keep the rotation on the scan image alone, so the dots below are drawn
		// unrotated.
		canvas.save();
		if (isSearch) {
			canvas.rotate(scanRotateAngle, centerX, centerY);
			canvas.drawBitmap(scanBitmap, centerX - scanBitmap.getWidth() / 2, centerY - scanBitmap.getHeight() / 2,
					null);
			// The angle grows by 5.85 degrees for each frame drawn while searching.
			scanRotateAngle += 5.85;
		} else {
			canvas.drawBitmap(scanBitmap, centerX - scanBitmap.getWidth() / 2, centerY - scanBitmap.getHeight() / 2,
					null);
		}
		canvas.restore();

		if (dotNum > 0) {
			if (dotNum > listPosition.size()) {
				// x and y each fall in [ringDistance, 7 * ringDistance), e.g. 45 to 314 when
				// ringDistance is 45.
				int x = random.nextInt(ringDistance * 6) + ringDistance;
				int y = random.nextInt(ringDistance * 6) + ringDistance;
				listPosition.add(x + "/" + y);
			}
			for (int i = 0; i < listPosition.size(); i++) {
				String[] tempPosition = listPosition.get(i).split("/");
				// Every dot except the last uses dotBitmap; the newest one uses lastDotBitmap.
				if (i < listPosition.size() - 1) {
					canvas.drawBitmap(dotBitmap, Integer.parseInt(tempPosition[0]), Integer.parseInt(tempPosition[1]),
							null);
				} else {
					canvas.drawBitmap(lastDotBitmap, Integer.parseInt(tempPosition[0]),
							Integer.parseInt(tempPosition[1]), null);
				}
			}
		}
		// Calling invalidate from onDraw keeps the animation going; without it the view redraws
		// only when something else invalidates it.
		if (isSearch) {
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The sizes are worked out only on the first measure with a nonzero result, so later
		// layout passes keep the first geometry.
		if (pw == 0 || ph == 0) {
			int sw = 0;
			int sh = 0;
			sw = getSuggestedMinimumWidth();
			sh = getSuggestedMinimumHeight();
			pw = measureSize(widthMeasureSpec, sw);
			ph = measureSize(heightMeasureSpec, sh);

			scanBitmap = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(context.getResources(), R.drawable.apex_radar_scan_img),
					pw - marginPx, pw - marginPx, false);
			centerX = pw / 2;
			centerY = ph / 2;
			marginPx = pw / 10;
			radius = pw / 2;
			// For example, pw = 400 gives marginPx 40 and ringDistance (360 / 4) / 2 = 45, so the
			// outer disc's radius is 180.
			ringDistance = ((pw - marginPx) / 4) / 2;
		}
	}

	/**
	 * invalidate is needed to restart the redraw loop, because onDraw schedules the next frame
	 * only while searching.
	 */
	public void setSearching(boolean isSearching) {
		this.isSearch = isSearching;
		invalidate();
	}
}
