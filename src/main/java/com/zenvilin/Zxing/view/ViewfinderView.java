/*
 * Draws the overlay that sits over the camera preview, using the framing rectangle supplied by the
 * CameraManager given to setCameraManager; until a manager and a non-null frame exist, onDraw
 * draws nothing. Each pass shades everything outside the frame. Inside the frame it shows the
 * bitmap passed to drawResultBitmap, or, when there is none, draws a border, a moving scan line,
 * corner marks, a caption and recently reported points. In scanning mode every pass posts a redraw
 * of only the frame area after 100 ms, which keeps the line moving and the alpha cycling. Points
 * from addPossibleResultPoint are drawn large on the next pass and small on the pass after that.
 */
package com.zenvilin.Zxing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.zenvilin.uppercomputer.R;

import com.zenvilin.Zxing.camera.CameraManager;

import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation and result points.
 */
@SuppressLint("DrawAllocation")
public final class ViewfinderView extends View {
	/**
	 * Display density scale, set by each constructor call and shared by all instances because the
	 * field is static; it converts the corner length and the text size into pixels.
	 */
	private static float density;
	/**
	 * Corner mark leg length in pixels, 20 dp; at density 2.0 this gives 40.
	 */
	private int cornerLength;

	/**
	 * Scan line alpha steps, rising then falling over 8 entries; onDraw moves one step per pass,
	 * so one cycle takes 8 passes, roughly 800 ms at the 100 ms delay.
	 */
	private static final int[] scannerAlpha = { 0, 64, 128, 192, 255, 192, 128,
			64 };
	private static final long ANIMATION_DELAY = 100L;
	private static final int OPAQUE = 255;
	private final Paint paint;
	/**
	 * When non-null, onDraw shows this bitmap in the frame and skips the whole animation branch.
	 */
	private Bitmap resultBitmap;
	private final int maskColor;
	private final int resultColor;
	private final int frameColor;
	private final int laserColor;
	private final int themeColor;
	private int scannerAlphaIndex;
	/**
	 * Points reported since the last pass; onDraw swaps in a fresh set once it has consumed them.
	 */
	private Collection<ResultPoint> possibleResultPoints;
	/**
	 * Points drawn on the previous pass, redrawn smaller on the next one; null when that pass had
	 * no points.
	 */
	private Collection<ResultPoint> lastPossibleResultPoints;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		cornerLength = (int) (density * 20.0F);
		// Initialize these once for performance rather than calling them every
		// time in onDraw().
		paint = new Paint();
		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		frameColor = resources.getColor(R.color.white);
		laserColor = resources.getColor(R.color.viewfinder_laser);
		themeColor = resources.getColor(R.color.theme);
		scannerAlphaIndex = 0;
		possibleResultPoints = new HashSet<ResultPoint>(5);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// With no camera manager yet there is nothing to measure against, so the view stays blank.
		if (null == cameraManager) {
			return;
		}

		Rect frame = cameraManager.getFramingRect();
		if (null == frame) {
			return;
		}

		// Only the first pass that has a frame seeds the scan line at the frame top.
		if (!boundsInitialized) {
			boundsInitialized = true;
			scanLineTop = frame.top;
			scanLineBottom = frame.bottom;
		}

		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// Draw the exterior (i.e. outside the framing rect) darkened
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		// The four bands tile the area around the frame without overlapping: full-width strips
		// above and below, and side strips spanning only the frame height.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(255);
			// The bitmap is drawn unscaled with its top-left corner at the frame's top-left; alpha
			// is set after setColor because setColor also replaces the paint's alpha.
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {

			// Draw a two pixel solid border inside the framing rect
			paint.setColor(frameColor);
			// Each edge is a 2 px strip lying inside the frame, so the border never spills into
			// the shaded mask.
			canvas.drawRect(frame.left, frame.top, frame.right,
					frame.top + 2, paint);
			canvas.drawRect(frame.left, frame.top, frame.left + 2,
					frame.bottom, paint);
			canvas.drawRect(frame.right - 2, frame.top, frame.right,
					frame.bottom, paint);
			canvas.drawRect(frame.left, frame.bottom - 2, frame.right,
					frame.bottom, paint);

			int SCAN_VELOCITY = 10;
			// The line moves 10 px per pass and wraps once it reaches the bottom; with top 100 and
			// bottom 400 it goes 110, 120 … 390, then 400 resets it to 100.
			scanLineTop += SCAN_VELOCITY;
			if (scanLineTop >= frame.bottom) {
				scanLineTop = frame.top;
			}

			// 画扫描线
			paint.setAlpha(scannerAlpha[scannerAlphaIndex]);
			// The modulo wraps the index from 7 back to 0.
			scannerAlphaIndex = (scannerAlphaIndex + 1)
					% scannerAlpha.length;
			Rect r = new Rect();
			r.left = frame.left;
			r.right = frame.right;
			r.top = scanLineTop;
			// The whole redline bitmap (null source rect) is stretched into a 3 px band spanning
			// the frame width.
			r.bottom = r.top + 3;
			canvas.drawBitmap(((BitmapDrawable)getResources().getDrawable(R.mipmap.redline)).getBitmap(),null,r, paint);

			// 画扫描框四个边的线段
			paint.setColor(getResources().getColor(R.color.theme));
			// Setting the theme color just above also resets alpha, so the corners do not pick up
			// the scan line's cycled alpha; the eight rectangles form an L at each corner, with
			// legs cornerLength long and 10 px thick.
			canvas.drawRect(frame.left, frame.top, (frame.left + cornerLength),
					(frame.top + 10), paint);
			canvas.drawRect(frame.left, frame.top, (frame.left + 10),
					frame.top + cornerLength, paint);
			canvas.drawRect((frame.right - cornerLength), frame.top,
					frame.right, frame.top + 10, paint);
			canvas.drawRect(frame.right - 10, frame.top, frame.right,
					frame.top + cornerLength, paint);
			canvas.drawRect(frame.left, (frame.bottom - 10),
					(frame.left + cornerLength), frame.bottom, paint);
			canvas.drawRect(frame.left, (frame.bottom - cornerLength),
					(frame.left + 10), frame.bottom, paint);
			canvas.drawRect((frame.right - cornerLength),
					frame.bottom - 10, frame.right, frame.bottom, paint);
			canvas.drawRect(frame.right - 10,
					(frame.bottom - cornerLength), frame.right, frame.bottom,
					paint);

			// 画提示字
			paint.setColor(Color.WHITE);
			// 12 dp text; the caption's baseline sits cornerLength below the frame and its start
			// is cornerLength in from the frame's left edge.
			paint.setTextSize(12 * density);
			paint.setTypeface(Typeface.create("System", Typeface.BOLD));
			String text2 = super.getResources().getString(R.string.tab_viewfinderview1);
			canvas.drawText(text2, frame.left + cornerLength,
					(frame.bottom + cornerLength), paint);

			// 画扫描点
			Collection<ResultPoint> currentPossible = possibleResultPoints;
			// The fields are rotated here: this pass's points become the next pass's small points,
			// and later additions go into a new empty set.
			Collection<ResultPoint> currentLast = lastPossibleResultPoints;
			if (currentPossible.isEmpty()) {
				// A pass with no new points leaves nothing to draw small on the next pass.
				lastPossibleResultPoints = null;
			} else {
				possibleResultPoints = new HashSet<ResultPoint>(5);
				lastPossibleResultPoints = currentPossible;
				paint.setAlpha(OPAQUE);
				paint.setColor(themeColor);
				for (ResultPoint point : currentPossible) {
					// Point coordinates are taken as relative to the frame, so they are offset by
					// its top-left corner.
					canvas.drawCircle(frame.left + point.getX(), frame.top
							+ point.getY(), 6.0f, paint);
				}
			}
			if (currentLast != null) {
				paint.setAlpha(OPAQUE / 2);
				paint.setColor(themeColor);
				for (ResultPoint point : currentLast) {
					canvas.drawCircle(frame.left + point.getX(), frame.top
							+ point.getY(), 3.0f, paint);
				}
			}

			// Request another update at the animation interval, but only
			// repaint the laser line,
			// not the entire viewfinder mask.
			postInvalidateDelayed(ANIMATION_DELAY, frame.left,
					frame.top, frame.right, frame.bottom);
		}
	}

	/**
	 * The point shows on the next onDraw pass and is then moved to the previous-pass set.
	 */
	public void addPossibleResultPoint(ResultPoint point) {
		this.possibleResultPoints.add(point);
	}

	/**
	 * invalidate repaints the whole view so that the mask color also switches to resultColor.
	 */
	public void drawResultBitmap(Bitmap bitmap) {
		resultBitmap = bitmap;
		invalidate();
	}

	/**
	 * A result-mode pass posts no further redraw, so this invalidate is what restarts the scan
	 * animation.
	 */
	public void clearResultBitmap() {
		resultBitmap = null;
		invalidate();
	}

	private CameraManager cameraManager;

	/**
	 * Package-private; false until the first pass that gets a frame.
	 */
	boolean boundsInitialized;
	private int scanLineTop;
	private int scanLineBottom;

	/**
	 * Must be called before anything is drawn; onDraw reads the framing rectangle from this
	 * manager on every pass.
	 */
	public void setCameraManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}

}
