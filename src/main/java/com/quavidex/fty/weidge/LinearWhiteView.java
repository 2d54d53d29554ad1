/*
 * A horizontal slider that picks a tint from a three-stop gradient bar and reports both a 0 to 100
 * position and the ARGB color under the thumb. onSizeChanged builds the gradient bitmap and the
 * bar bounds from the view width, leaving half the track height as a margin at each end so the
 * thumb circle fits. onDraw and getColor both read that bitmap, so they need onSizeChanged to have
 * run first. Touch moves and releases clamp the thumb to the bar and then notify the listener with
 * a selecting or a selected callback, while setColorW places the thumb from a percentage.
 */
package com.quavidex.fty.weidge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quavidex.fty.utils.DensityUtil;

public class LinearWhiteView extends View {
    private float mLimitLeft;
    private float mLimitRight;
    private float mRadius;
    /**
     * Percentage used to place the thumb in onSizeChanged and setColorW; dragging moves the thumb
     * but never writes this field.
     */
    private int mColorW = 0;

    /**
     * Full track height in pixels (25dp), also used as the total horizontal inset, half on each
     * side.
     */
    private int mLinearTotalHeight;
    private int mLinearColorHeight;
    private int mLinearColorWidth;
    private Bitmap mLinearColorBitmap;
    private Paint mPaint, mStrokePaint;
    private RectF mLinearColorRectF;
    private PointF mSelectPointF;
    private OnColorTemperatureListener mChangeListener;

    public LinearWhiteView(Context context) {
        this(context, null);
    }

    public LinearWhiteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearWhiteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mLinearColorHeight = dip2px(context, 10);
        mLinearTotalHeight = dip2px(context, 25);
        mRadius = dip2px(context, 10);

        mLinearColorRectF = new RectF();
        mSelectPointF = new PointF();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(0xFF2DDFFF);

        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setColor(0xFFFFFFFF);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(DensityUtil.dp2px(2.0f));
    }

    public void setOnColorTemperatureListener(OnColorTemperatureListener listener) {
        mChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: w=1000 with a 75px track gives a 925px bar running from x=37.5 to x=962.5.
        mLinearColorWidth = w - mLinearTotalHeight;

        mLinearColorBitmap = createLinearColorBitmap(mLinearColorWidth, mLinearColorHeight);

        float left = mLinearTotalHeight / 2.0f;
        float top = (mLinearTotalHeight - mLinearColorHeight) / 2.0f;
        float right = w - mLinearTotalHeight / 2.0f;
        float bottom = top + mLinearColorHeight;
        mLinearColorRectF.set(left, top, right, bottom);
        mLimitLeft = left;
        mLimitRight = w - mLinearTotalHeight / 2.0f;

        // Re-derives the thumb x from the stored percentage so the position survives a size
        // change, and centres the thumb vertically on the track.
        mSelectPointF.set(left + (mColorW / 100f) * mLinearColorWidth, mLinearTotalHeight / 2.0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mLinearColorBitmap, null, mLinearColorRectF, null);
        // The fill and the white stroke use the same circle, and the stroke is drawn second so the
        // outline sits on top.
        canvas.drawCircle(mSelectPointF.x, mSelectPointF.y, mRadius, mPaint);
        canvas.drawCircle(mSelectPointF.x, mSelectPointF.y, mRadius, mStrokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Keeps the parent from intercepting the drag while it moves; ACTION_UP hands
                // interception back.
                getParent().requestDisallowInterceptTouchEvent(true);
                setSelectPoint(x);

                if (mChangeListener != null) {
                    mChangeListener.onColorTemperatureSelecting(getColorW(), getColor());
                }
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);

                setSelectPoint(x);
                if (mChangeListener != null) {
                    mChangeListener.onColorTemperatureSelected(getColorW(), getColor());
                }
                invalidate();
                break;

            default:
                break;
        }
        // Returns true for every action, including ACTION_DOWN, so the later MOVE and UP events
        // keep arriving; DOWN itself does not move the thumb.
        return true;
    }

    private void setSelectPoint(float x) {
        // Clamps the touch x to the bar ends so the thumb and both getters stay within the bar.
        if (x < mLimitLeft) {
            mSelectPointF.x = mLimitLeft;
        } else if (x > mLimitRight) {
            mSelectPointF.x = mLimitRight;
        } else {
            mSelectPointF.x = x;
        }
    }

    public int getColorW() {
        // Fraction along the bar times 100, rounded: with left 37.5 and width 925, x=500 gives
        // 462.5/925*100 = 50.
        return Math.round(((mSelectPointF.x - mLimitLeft) / mLinearColorWidth) * 100);
    }

    public int getColor() {
        // Converts the thumb x to a bitmap column; the minus one maps the right end (offset equal
        // to the width) to the last column, width-1, and the clamp covers the left end.
        int x = (int) (mSelectPointF.x - mLimitLeft - 1);
        if (x < 0) {
            x = 0;
        }
        // Samples the middle row of the bar bitmap.
        return mLinearColorBitmap.getPixel(x, mLinearColorHeight / 2);
    }

    private Bitmap createLinearColorBitmap(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // With null positions, the three stops are spread evenly across the width, and CLAMP holds
        // the end colors.
        int[] colors = {0xFFFFC546, 0xFFFFFFFF, 0xFFCEE7FC};
        LinearGradient linearGradient = new LinearGradient(0, h / 2.0f, w, h / 2.0f,
                colors, null, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(linearGradient);
        paint.setDither(true);

        RectF rectF = new RectF(0, 0, w, h);
        int radius = dip2px(getContext(), 5);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return bitmap;
    }

    public void setColorW(int colorW) {
        mColorW = colorW;
        // Uses the current bar geometry, so before layout this gives 0 until onSizeChanged
        // recomputes x from mColorW.
        mSelectPointF.x = mLimitLeft + (mColorW / 100f) * mLinearColorWidth;
        invalidate();
    }

    private int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Both callbacks get the 0 to 100 position and the sampled pixel; selecting fires on every
     * move and selected fires once on release.
     */
    public interface OnColorTemperatureListener {
        void onColorTemperatureSelecting(int w, int rgb);

        void onColorTemperatureSelected(int w, int rgb);
    }
}
