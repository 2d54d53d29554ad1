/*
 * Draws a horizontal hue bar with a round thumb the user drags, and reports the hue under the
 * thumb as a fully saturated, full-brightness color. onSizeChanged sizes the bar from the width,
 * renders its gradient once into a bitmap and places the thumb from the stored hue. onDraw paints
 * the bitmap and the thumb. Drags move the thumb along the bar and getColor maps its x position
 * back into the hsv array, while setColor maps a hue to a thumb position.
 */
package com.quavidex.fty.weidge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quavidex.fty.utils.DensityUtil;

public class LinearColorView extends View {

    /**
     * Fired as onColorSelecting on each move, onColorSelected on release and onColorChanged after
     * setColor.
     */
    public interface OnColorChangedListener {
        void onColorChanged(int color);

        void onColorSelecting(int r, int g, int b, int color);

        void onColorSelected(int r, int g, int b);
    }

    // 选取颜色索引数组
    private float[] hsv;

    // 线性色彩条
    private float mLinearColorLeft;//线性色彩条左边距
    private float mLinearColorRight;//线性色彩条右边距
    private int mLinearColorWidth;//线性色彩条宽度
    private int mLinearColorHeight;//线性色彩条高度
    /**
     * Height of the thumb band; half of it is also the margin on each side of the bar, so the 10dp
     * thumb circle stays inside the view at both ends.
     */
    private int mLinearTotalHeight;//线性色彩条总高度
    private RectF mLinearColorRectF;//线性色彩条矩形

    // 选择滑块
    private float mHalfThumbWidth;
    private PointF mSelectPointF;//颜色选取点
    private RectF mThumbRectF;

    // 圆角
    private int mRoundRadius;

    private Bitmap mLinearColorBitmap;

    private Paint mPaint;
    private Paint mStrokePaint;

    private OnColorChangedListener mChangeListener;// 颜色变化监听接口

    /**
     * 初始化
     */
    public LinearColorView(Context context) {
        this(context, null);
    }


    public LinearColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public LinearColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 宽高
        mLinearColorHeight = dip2px(context, 10);
        mLinearTotalHeight = dip2px(context, 25);
        mHalfThumbWidth = dip2px(context, 10);

        mRoundRadius = dip2px(context, 2);

        // 初始化选取颜色索引数组
        hsv = new float[]{0, 1, 1};

        mLinearColorRectF = new RectF();

        mThumbRectF = new RectF();
        mSelectPointF = new PointF();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        // A fixed thumb fill that does not follow the selected hue.
        mPaint.setColor(0xFF2DDFFF);

        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setColor(Color.WHITE);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(DensityUtil.dp2px(2f));
    }


    public void setOnColorChangeListener(OnColorChangedListener onColorChangedListener) {
        mChangeListener = onColorChangedListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // 线性色彩条
        mLinearColorWidth = w - mLinearTotalHeight;
        // Example with w = 300 and density 1: the band is 25, and the bar is 275 wide from x =
        // 12.5 to 287.5 and 10 tall from y = 7.5 to 17.5.
        mLinearColorBitmap = createLinearColorBitmap(mLinearColorWidth, mLinearColorHeight);

        // 线性色彩条矩形定义
        mLinearColorLeft = mLinearTotalHeight / 2f;
        // Right minus left equals mLinearColorWidth, so getColor maps the two clamped ends to hue
        // 0 and hue 360.
        mLinearColorRight = w - mLinearTotalHeight / 2f;

        mLinearColorRectF.set(mLinearColorLeft, (mLinearTotalHeight - mLinearColorHeight) / 2f
                , mLinearColorRight, (mLinearTotalHeight - mLinearColorHeight) / 2f + mLinearColorHeight);

        // 选择滑块
        mSelectPointF.set(hsv[0] / 360 * mLinearColorWidth + mLinearColorLeft, mLinearTotalHeight / 2f);
        // The thumb starts from the stored hue: with the example sizes, hue 180 sits at 180 / 360
        // * 275 + 12.5 = 150.
        mThumbRectF.set(mSelectPointF.x - mHalfThumbWidth, 0, mSelectPointF.x + mHalfThumbWidth, mLinearTotalHeight);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 绘色条
        canvas.drawBitmap(mLinearColorBitmap, null, mLinearColorRectF, null);

        // mThumbRectF follows the thumb each frame; the thumb itself is two circles, the fill and
        // then the white 2dp outline on top.
        mThumbRectF.set(mSelectPointF.x - mHalfThumbWidth, 0, mSelectPointF.x + mHalfThumbWidth, mLinearTotalHeight);
        canvas.drawCircle(mSelectPointF.x, mSelectPointF.y, mHalfThumbWidth, mPaint);
        canvas.drawCircle(mSelectPointF.x, mSelectPointF.y, mHalfThumbWidth, mStrokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();
        int selectColor;
        // There is no ACTION_DOWN case, but returning true keeps the gesture coming, so a tap
        // without movement still selects on ACTION_UP.
        switch (event.getAction()) {
            // 拖动
            case MotionEvent.ACTION_MOVE:
                // Keeps scrolling parents from taking over the drag until the finger lifts.
                getParent().requestDisallowInterceptTouchEvent(true);
                setSelectPoint(x);
                selectColor = getColor();
                if (mChangeListener != null) {
                    mChangeListener.onColorSelecting(Color.red(selectColor), Color.green(selectColor), Color.blue(selectColor), selectColor);
                }
                invalidate();
                break;
            // 按起
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                setSelectPoint(x);
                selectColor = getColor();
                if (mChangeListener != null) {
                    mChangeListener.onColorSelected(Color.red(selectColor), Color.green(selectColor), Color.blue(selectColor));
                }
                invalidate();
                break;
        }
        return true;
    }

    private void setSelectPoint(float x) {
        // Clamping to the bar ends keeps getColor's hue between 0 and 360.
        if (x < mLinearColorLeft) {
            mSelectPointF.x = mLinearColorLeft;
        } else if (x > mLinearColorRight) {
            mSelectPointF.x = mLinearColorRight;
        } else {
            mSelectPointF.x = x;
        }
    }

    public int getColor() {
        // Hue is the thumb's fraction along the bar: x = 150 in the example gives (150 - 12.5) /
        // 275 * 360 = 180. Saturation and value are forced to 1, replacing whatever setColor
        // stored.
        hsv[0] = (mSelectPointF.x - mLinearColorLeft) / mLinearColorWidth * 360;
        hsv[1] = 1;
        hsv[2] = 1;
        return Color.HSVToColor(hsv);
    }


    private Bitmap createLinearColorBitmap(int width, int height) {
        //初始化线性色彩条bitmap
        Bitmap linearColorBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // 绘制线性色彩条颜色
        int[] colors = new int[13];
        float[] hue = new float[]{0, 1, 1};
        for (int x = 0; x < colors.length; x++) {
            // Stops at 0, 30, … 360 degrees from left to right; HSV 360 is red again, and the last
            // stop is copied from the first anyway.
            hue[0] = x * 30;
            colors[x] = Color.HSVToColor(hue);
        }
        colors[12] = colors[0];

        Paint linearPaint = new Paint();
        // A horizontal gradient across the bitmap's full width at mid height; CLAMP holds the end
        // colors beyond the ends.
        LinearGradient linearGradient = new LinearGradient(0, height / 2f, width, height / 2f, colors, null, Shader.TileMode.CLAMP);

        linearPaint.setAntiAlias(true);
        linearPaint.setShader(linearGradient);
        linearPaint.setDither(true);
        RectF linearRoundRect = new RectF(0, 0, width, height);

        Canvas canvas = new Canvas(linearColorBitmap);
        // Rounded with a 5dp radius; onDraw draws the bitmap into mLinearColorRectF, which has the
        // same size, so it is not scaled.
        canvas.drawRoundRect(linearRoundRect, dip2px(getContext(), 5), dip2px(getContext(), 5), linearPaint);

        return linearColorBitmap;
    }

    /**
     * 设置显示颜色
     */
    public void setColor(int color) {
        // Only the hue moves the thumb; the stored saturation and value are reset to 1 by the next
        // getColor.
        Color.colorToHSV(color, hsv);
        setColor();
    }

    /**
     * 设置显示颜色
     */
    private void setColor() {
        // Before layout the width and left edge are 0, so this puts the thumb at 0.
        mSelectPointF.x = hsv[0] / 360 * mLinearColorWidth + mLinearColorLeft;
        invalidate();
        // Before the first layout the width is 0 and no colour can be rebuilt from the thumb;
        // onSizeChanged places the thumb from hsv later.
        if (mChangeListener != null && mLinearColorWidth > 0) {
            mChangeListener.onColorChanged(getColor());
        }
    }

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel by adding 0.5 before truncating.
        return (int) (dpValue * scale + 0.5f);
    }
}
