/*
 * Shows a 270-degree gradient ring with a gap at the bottom, a draggable selector circle on the
 * ring's centre line, and an optional centre disc filled with the ring colour under the selector.
 * onSizeChanged derives all geometry from the view size and renders the ring once into a bitmap.
 * onDraw paints that bitmap, the selector and the centre disc, and rebuilds two wedge regions that
 * cover the gap. onTouchEvent moves the selector through setSelectPoint, which uses those regions
 * to keep it out of the gap, and reports values from 0 to 254 to the listener. setColorTemperature
 * performs the inverse mapping and defers it until layout when the view has no size yet.
 */
package com.quavidex.fty.weidge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.quavidex.fty.R;
import com.quavidex.fty.utils.DensityUtil;

public class ColorTemperatureView extends View {

	private boolean isTouching = false;
	private boolean isSelecting = false;
	/**
	 * Bounding box of the ring's inner edge, set in onSizeChanged.
	 */
	private int maxLimitY;
	private int maxLimitX;
	private int minLimitY;
	private int minLimitX;
	// 色环的半径和色环宽度
	private int mRingColorRadius;
	/**
	 * Ring stroke width (36 dp). The ring spans radii from half the width minus this value up to
	 * half the width.
	 */
	private int mRingColorStrokeWidth;
	// 选择圆的半径和阴影宽度
	private int mSelectRadius;
	/**
	 * Selector radius (15 dp) and half of its 2 dp stroke, which insets the inner selector bounds.
	 */
	private int mSelectColorRadius;
	private float mHalfSelectStrokeWidth;
	// 选择圆
	private Bitmap mRingColorBitmap;
	private Paint mSelectStrokePaint;
	private PointF mSelectPoint;
	private PointF mLeftLimitPointF;
	private PointF mRightLimitPointF;
	private Rect mRingColorRect;
	private RectF mSelectStrokeRecF;
	private RectF mSelectColorRecF;
	private Paint mSelectColorPaint;
	/**
	 * Angle in getDegrees' convention that setColorTemperature stores before layout. onSizeChanged
	 * applies it to the selector and resets it to 0, so 0 means nothing is pending.
	 */
	private float mFirstDegrees = 0;//保存第一次的数值，在view显示时用来设置选择点位置
	// 中间圆的颜色根据选择圆的点取色来动态绘制
	private boolean showCenterCircle =true;
	private int mCenterColorRadius;
	private RectF centerRingRect;
	private Paint centerRingPaint;
	/**
	 * Scale from the 0..270 temperature angle to the reported value. For example, 270 × 0.9444444
	 * ≈ 254.99998, which truncates to 254.
	 */
	private float mColorTemperaturePart;



	private int centerX;
	private int centerY;

	/**
	 * 构造函数，见{@link View#View(Context)}
	 */
	public ColorTemperatureView(Context context) {
		this(context, null);
	}

	/**
	 * 构造函数，见{@link View#View(Context, AttributeSet)}
	 */
	public ColorTemperatureView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 构造函数，见{@link View#View(Context, AttributeSet, int)}
	 */
	public ColorTemperatureView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// 读取自定义参数
		final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ColorTemperatureView, defStyleAttr, 0);
		showCenterCircle = ta.getBoolean(R.styleable.ColorTemperatureView_showCenterCircle, true);
		ta.recycle();

		// 关闭硬件加速
		setLayerType(LAYER_TYPE_SOFTWARE, null);

		// 色环宽度（dp转px）
		mRingColorStrokeWidth = dip2px(context, 36);
		// 选择圆的半径和阴影宽度
		float mSelectStrokeWidth = dip2px(context, 2);
		mSelectColorRadius = dip2px(context, 15);
		mHalfSelectStrokeWidth = mSelectStrokeWidth / 2;
		mCenterColorRadius = dip2px(context, 48);

		mColorTemperaturePart = 0.9444444F;
		mSelectColorPaint = new Paint();
		mSelectColorPaint.setAntiAlias(true); // 反锯齿
		mSelectColorPaint.setDither(true); // 设置防抖
		mSelectColorPaint.setColor(Color.WHITE);
		mSelectColorPaint.setStyle(Paint.Style.STROKE);
		mSelectColorPaint.setStrokeWidth(DensityUtil.dp2px(2));

		centerRingPaint = new Paint();
		centerRingPaint.setAntiAlias(true); // 反锯齿
		centerRingPaint.setDither(true); // 设置防抖
		centerRingPaint.setColor(Color.WHITE);

		// Transparent wedge paths and the regions built from them, used to hit-test the bottom
		// gap. tempRegion is the shared clip for both setPath calls.
		ovalPathWai = new Path();
		mRegionWai = new Region();
		tempRegion = new Region();
		ovalPaintWai = new Paint();
		ovalPaintWai.setAntiAlias(true);
		ovalPaintWai.setColor(Color.TRANSPARENT);
		ovalPaintWai.setStyle(Paint.Style.STROKE);
		ovalPaintWai.setStrokeWidth(2.f);

		ovalPathNei = new Path();
		mRegionNei = new Region();
		ovalPaintNei = new Paint();
		ovalPaintNei.setAntiAlias(true);
		ovalPaintNei.setColor(Color.TRANSPARENT);
		ovalPaintNei.setStyle(Paint.Style.STROKE);
		ovalPaintNei.setStrokeWidth(2.f);

	}

	private OnColorTemperatureChangedListener mChangeListener;

	public void setOnColorChangeListener(OnColorTemperatureChangedListener listener) {

		mChangeListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		centerX = w / 2;
		centerY = h / 2;
		// 色环的半径和色环宽度
		mRingColorRadius = w / 2;
		// The selector travels on the centre line of the ring stroke, which matches the arc drawn
		// into the bitmap inset by half the stroke.
		mSelectRadius = w / 2 - (mRingColorStrokeWidth / 2);
		minLimitX = centerX - (mRingColorRadius - mRingColorStrokeWidth);
		maxLimitX = (mRingColorRadius - mRingColorStrokeWidth) + centerX;
		minLimitY = centerY - (mRingColorRadius - mRingColorStrokeWidth);
		maxLimitY = centerY + (mRingColorRadius - mRingColorStrokeWidth);
		// 初始化，设置默认的选择点
		mSelectPoint = new PointF(centerX + mRingColorRadius - (mRingColorStrokeWidth / 2f), centerY);
		// Applies a value that setColorTemperature received before the view had a size. Using 360
		// - degrees turns the counter-clockwise angle into screen coordinates, where y points
		// down.
		if (mFirstDegrees != 0) {
			mSelectPoint.x = (float) (centerX + mSelectRadius * Math.cos(Math.toRadians(360 - mFirstDegrees)));
			mSelectPoint.y = (float) (centerY + mSelectRadius * Math.sin(Math.toRadians(360 - mFirstDegrees)));
			mFirstDegrees = 0;
		}
		mLeftLimitPointF = new PointF();
		// End points of the arc at screen angles 135 and 45, which are bottom-left and
		// bottom-right because a positive sine moves down.
		mLeftLimitPointF.x = (float) (centerX + mSelectRadius * Math.cos(Math.toRadians(135)));
		mLeftLimitPointF.y = (float) (centerY + mSelectRadius * Math.sin(Math.toRadians(135)));
		mRightLimitPointF = new PointF();
		mRightLimitPointF.x = (float) (centerX + mSelectRadius * Math.cos(Math.toRadians(45)));
		mRightLimitPointF.y = (float) (centerY + mSelectRadius * Math.sin(Math.toRadians(45)));
		mRingColorRect = new Rect(centerX - mRingColorRadius, centerY - mRingColorRadius,
				centerX + mRingColorRadius, centerY + mRingColorRadius);
		mSelectStrokeRecF = new RectF();
		mSelectColorRecF = new RectF();

		centerRingRect = new RectF(centerX - mCenterColorRadius, centerY - mCenterColorRadius,
				centerX + mCenterColorRadius, centerY + mCenterColorRadius);
		// 创建一个色环的bitmap对象
		mRingColorBitmap = createRingColorBitmap(mRingColorRadius * 2, mRingColorRadius * 2);
		// The bitmap is 2R square, so it fills mRingColorRect without scaling.
		waiRectF = new RectF();
		ovalWaiRectF = new RectF(mRingColorRect.left,mRingColorRect.top,mRingColorRect.right,mRingColorRect.bottom);
		neiRectF = new RectF();
		// Inner oval inset by the stroke width, which traces the ring's inner edge.
		ovalNeiRectF = new RectF(mRingColorRect.left + mRingColorStrokeWidth,
						mRingColorRect.top + mRingColorStrokeWidth,
						mRingColorRect.right - mRingColorStrokeWidth,
						mRingColorRect.bottom - mRingColorStrokeWidth
						);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// 计算选择的圆在矩形中的位置
		final float left = mSelectPoint.x - mSelectColorRadius;
		// Outer bounds of the selector circle, with an inner rect inset by half its stroke width.
		final float top = mSelectPoint.y - mSelectColorRadius;
		final float right = mSelectPoint.x + mSelectColorRadius;
		final float bottom = mSelectPoint.y + mSelectColorRadius;
		mSelectStrokeRecF.set(left, top, right, bottom);
		mSelectColorRecF.set(left + mHalfSelectStrokeWidth, top + mHalfSelectStrokeWidth,
				right - mHalfSelectStrokeWidth, bottom - mHalfSelectStrokeWidth);
		// 绘制圆环和选择器
		mSelectColorPaint.setShadowLayer(3f, 0, 1, 0xFF888888);
		// The selector's shadow layer relies on the software layer set in the constructor, under
		// which shadows also render on shapes.
		canvas.drawBitmap(mRingColorBitmap, null, mRingColorRect, null);
		canvas.drawCircle(mSelectPoint.x, mSelectPoint.y, mSelectColorRadius, mSelectColorPaint);
		if (showCenterCircle) {
			// getPixel takes view coordinates. They match bitmap pixels horizontally because the
			// ring rect starts at x 0, and vertically when the view is as tall as it is wide.
			int currentColor = mRingColorBitmap.getPixel((int) mSelectPoint.x, (int) mSelectPoint.y);
			centerRingPaint.setColor(currentColor);
			canvas.drawArc(centerRingRect, 0, 360, false, centerRingPaint);
		}

		// Wedge from the centre over the 88 degrees from 46 to 134, which is the bottom gap
		// between the arc ends at 45 and 135. The path is rebuilt each draw and converted to a
		// region clipped to its own bounds, and its transparent paint keeps it invisible.
		ovalPathWai.reset();
		ovalPathWai.moveTo(centerX,centerY);
		ovalPathWai.addArc(ovalWaiRectF,46f,88f);
		ovalPathWai.lineTo(centerX,centerY);
		ovalPathWai.close();
		waiRectF.setEmpty();
		ovalPathWai.computeBounds(waiRectF, true);
		tempRegion.set((int) waiRectF.left, (int) waiRectF.top, (int) waiRectF.right, (int) waiRectF.bottom);
		mRegionWai.setPath(ovalPathWai,tempRegion);
		canvas.drawPath(ovalPathWai,ovalPaintWai);

		// The same wedge over the inner oval, so the outer wedge minus the inner one is the part
		// of the gap that lies within the ring.
		ovalPathNei.reset();
		ovalPathNei.moveTo(centerX,centerY);
		ovalPathNei.addArc(ovalNeiRectF,46f,88f);
		ovalPathNei.lineTo(centerX,centerY);
		ovalPathNei.close();
		neiRectF.setEmpty();
		ovalPathNei.computeBounds(neiRectF, true);
		tempRegion.set((int) neiRectF.left, (int) neiRectF.top, (int) neiRectF.right, (int) neiRectF.bottom);
		mRegionNei.setPath(ovalPathNei,tempRegion);
		canvas.drawPath(ovalPathNei,ovalPaintNei);
	}

	private Region mRegionWai;
	private Region mRegionNei;
	private Region tempRegion;
	private Path ovalPathWai;
	private Paint ovalPaintWai;
	private RectF waiRectF;
	private RectF ovalWaiRectF;


	private Path ovalPathNei;
	private Paint ovalPaintNei;
	private RectF neiRectF;
	private RectF ovalNeiRectF;

	/**
	 * 创建色环的bitmap对象
	 */
	private Bitmap createRingColorBitmap(int width, int height) {
		// 初始化bitmap对象
		final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		// 根据View的大小计算绘制的位置
		final float cx = width / 2f;
		// Draws the ring once into an offscreen bitmap. onSizeChanged calls this only after
		// setting mRingColorRadius, because the arc rect depends on it.
		final float cy = height / 2f;
		final float px = mRingColorStrokeWidth / 2f;
		// The arc rect is inset by half the stroke, so the stroke's outer edge touches the bitmap
		// edge.
		final RectF rect = new RectF(cx - mRingColorRadius + px, cy - mRingColorRadius + px, cx + mRingColorRadius - px,
				cy + mRingColorRadius - px);

		final int[] colors = new int[] { 0xFFFFFFFF, 0xFFCEE7FC, 0xFFFFC546,0xFFFFFFFF };
		// SweepGradient positions are fractions of a full turn, starting at 3 o'clock and running
		// clockwise, which puts the stops at 0, 72, 144 and 360 degrees.
		final float[] pos = new float[] { 0.0f, 0.2f, 0.4f, 1.0f };
		final SweepGradient gradient = new SweepGradient(cx, cy, colors, pos);

		// 配置画笔
		final Paint paint = new Paint();
		paint.setAntiAlias(true); // 反锯齿
		paint.setDither(true); // 设置防抖
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(mRingColorStrokeWidth); // 设置空心线宽
		paint.setShader(gradient); // 设置渐变
		// Round caps extend each end of the arc by half the stroke width into the gap.
		paint.setStrokeCap(Paint.Cap.ROUND);
		final Canvas canvas = new Canvas(bitmap);


		// Starts at 135 degrees (bottom-left, measured clockwise from 3 o'clock) and sweeps 270
		// degrees to 45, leaving a 90-degree gap at the bottom.
		canvas.drawArc(rect, 135f, 270f, false, paint);
		return bitmap;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final float evX = event.getX();
		final float evY = event.getY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isTouching = true;
				float xx = Math.abs(evX - centerX);
				float yy = Math.abs(evY - centerY);
				// A drag selects only when the touch lies within one stroke width either side of
				// the outer radius. For example, width 300 and stroke 99 accept distances from 51
				// to 249.
				double ringRadius = Math.sqrt(xx * xx + yy * yy);
				isSelecting = ringRadius >= (mRingColorRadius - mRingColorStrokeWidth)
						&& ringRadius <= (mRingColorRadius + mRingColorStrokeWidth);
				if (null != mChangeListener)
					mChangeListener.onSelectStart();
				break;
			case MotionEvent.ACTION_MOVE:
				// Keeps parent views, such as a scrolling container, from taking over the drag.
				getParent().requestDisallowInterceptTouchEvent(true);
				if (isSelecting) {
					setSelectPoint(evX, evY);
					invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				getParent().requestDisallowInterceptTouchEvent(false);
				if (isSelecting) {
					setSelectPoint(evX, evY);
					if(mChangeListener!=null){
						// onSelected is sent once, and only for a gesture that started on the
						// ring.
						mChangeListener.onSelected(getColorTemperature());
					}
					invalidate();
				}
				isTouching = false;
				isSelecting = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				getParent().requestDisallowInterceptTouchEvent(false);
				isTouching = false;
				isSelecting = false;
				break;
		}
		// Returning true keeps this view receiving the rest of the gesture after ACTION_DOWN.
		return true;
	}

	/**
	 * 设置选择器的位置
	 */
	private void setSelectPoint(float evX, float evY) {
		// 根据角度计算选择器的目标位置
		final float degrees = getDegrees(evX, evY);
		// Projects the touch angle onto the selector circle, so the selector stays on the ring
		// whatever the touch distance.
		float selectX = (float) (centerX + mSelectRadius * Math.cos(Math.toRadians(360 - degrees)));
		float selectY = (float) (centerY + mSelectRadius * Math.sin(Math.toRadians(360 - degrees)));

		// A projected point inside the outer wedge but outside the inner one lies in the gap on
		// the centre line. In that case the method returns and the selector keeps its last
		// position; any other point is accepted.
		if (!mRegionWai.contains((int) selectX, (int) selectY)
				|| (mRegionNei.contains((int) selectX, (int) selectY))) {

		} else {
			return;
		}

		mSelectPoint.x = selectX;
		mSelectPoint.y = selectY;
		if (null != mChangeListener)
			mChangeListener.onSelecting(getColorTemperature());
	}

	private int getColorTemperature() {
		// The value comes from the selector's angle alone, scaled by mColorTemperaturePart and
		// truncated. For example, the top of the ring gives (int)(135 × 0.9444444) = 127.
		float v = getTemperatureDegrees(mSelectPoint.x, mSelectPoint.y);
		return (int) (mColorTemperaturePart * v);
	}

	/**
	 * 根据选择的点计算圆心与选择点形成的角度
	 */
	private float getDegrees(float evX, float evY) {
		final float rx = evX - centerX; // translate to center
		final float ry = evY - centerY; // translate to center
		// 计算当前的角度根据（tan(值)=对边/邻边-->反正切）
		final double atan = Math.atan(Math.abs(ry) / Math.abs(rx));
		// When rx is 0 the ratio is infinite and atan gives 90 degrees. Quadrants are named with y
		// pointing up, so ry <= 0 is above the centre. The result runs counter-clockwise from 3
		// o'clock over 0..360, so straight up returns 90.
		final float angle = (float) Math.toDegrees(atan);

		// 计算当前的圆的角度

		if (rx >= 0 && ry <= 0) // 图形的第一象限
			return angle;
		else if (rx <= 0 && ry <= 0) // 图形的第二象限
			return 180 - angle;
		else if (rx <= 0 && ry >= 0) // 图形的第三象限
			return 180 + angle;
		else if (rx >= 0 && ry >= 0) // 图形的第四象限
			return 360 - angle;
		return angle;
	}

	/**
	 * 根据选择的点计算圆心与选择点形成的温度对应角度
	 */
	private float getTemperatureDegrees(float evX, float evY) {
		final float rx = evX - centerX; // translate to center
		final float ry = evY - centerY; // translate to center
		// 计算当前的角度根据（tan(值)=对边/邻边-->反正切）
		final double atan = Math.atan(Math.abs(ry) / Math.abs(rx));
		final float angle = (float) Math.toDegrees(atan);

		// 计算当前的圆的角度
		float degrees = 0;
		// Measures counter-clockwise from the arc's bottom-right end (0) to its bottom-left end
		// (270), so right gives 45, top 135 and left 225. Below the horizontal the angle is capped
		// at 45, so points in the gap clamp to 0 or 270.
		if (rx >= 0 && ry <= 0) // 图形的第一象限
			degrees = angle + 45f;
		else if (rx <= 0 && ry <= 0) // 图形的第二象限
			degrees = 90f - angle + 135f;
		else if (rx <= 0 && ry >= 0) // 图形的第三象限
			degrees = 225f + ((angle > 45f) ? 45f : angle);
		else if (rx >= 0 && ry >= 0) // 图形的第四象限
			degrees = 45f - ((angle > 45f) ? 45f : angle);
		else
			degrees = angle;


		return degrees;
	}

	public void setColorTemperature(int mTemperature) {
		Log.e("TemperatureView","----setColorTemperature--colorTemperature-"+mTemperature);
		// Ignored while a finger is down, so an incoming value does not fight the drag.
		if (isTouching) {
			return;
		}
		// Inverts getColorTemperature and shifts the result into getDegrees' convention. For
		// example, 127 / 0.9444444 ≈ 134.5, minus 45 gives 89.5, just right of the top.
		float colorTemperature = mTemperature / mColorTemperaturePart;
		float temperatureDegrees =colorTemperature-45f;
		// Before onSizeChanged there is no selector point or radius, so the angle waits in
		// mFirstDegrees for layout to apply.
		if(mSelectPoint==null){//数据初始回来后，界面还未加载出来，mSelectPoint=null
			mFirstDegrees = temperatureDegrees;
		}else {
			mSelectPoint.x = (float) (centerX + mSelectRadius * Math.cos(Math.toRadians(360 - temperatureDegrees)));
			mSelectPoint.y = (float) (centerY + mSelectRadius * Math.sin(Math.toRadians(360 - temperatureDegrees)));
			invalidate();
		}
	}


	/**
	 * onSelectStart fires on every ACTION_DOWN, even one outside the ring. onSelecting fires on
	 * each accepted selector move, including the one on release, and onSelected fires on ACTION_UP
	 * after a selection began.
	 */
	public interface OnColorTemperatureChangedListener {
		void onSelected(int selectedTemperature);

		void onSelecting(int selectingTemperature);

		void onSelectStart();

	}






	/**
	 * Converts dp to px, rounding to the nearest pixel. For example, 36 dp at density 3 gives 108
	 * + 0.5, which truncates to 108.
	 */
	private int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
