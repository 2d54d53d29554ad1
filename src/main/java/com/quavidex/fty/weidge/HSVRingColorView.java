/*
 * Draws a hue ring that the user drags a selector around, and reports the chosen hue as a fully
 * saturated, full-brightness color. onSizeChanged derives the center, ring radius and selector
 * track from the width, and renders the sweep-gradient ring once into a bitmap. onDraw then paints
 * that bitmap, a center disc and the selector. Touches that start near the ring move the selector,
 * and getDegrees turns its position back into a hue stored in the shared hsv array. The setColor
 * overloads go the other way, placing the selector from a hue; when called before layout they put
 * this off until the first draw.
 */
package com.quavidex.fty.weidge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quavidex.fty.R;
import com.quavidex.fty.utils.DensityUtil;

/**
 * Hue maps to an angle counterclockwise on screen from the positive x axis: 0 on the right, 90 at
 * the top, 180 on the left and 270 at the bottom, which matches the colors of the ring gradient.
 */
public class HSVRingColorView extends View {
    // 选取点移动中的回调监听
    public interface OnColorChangedListener {
        /**
         * Fired from setColor after a programmatic change, with the hue rebuilt from the new
         * selector position.
         */
        void onColorChanged(int color);

        /**
         * Fired on each move of a drag that started on the ring; color is the three channels
         * packed with full alpha, since HSVToColor returns an opaque color.
         */
        void onColorSelecting(int red, int green, int blue, int color);

        /**
         * Fired when a ring drag ends with ACTION_UP; a cancelled gesture fires nothing.
         */
        void onColorSelected(int red, int green, int blue);
    }

    /**
     * Optional; every callback site checks it for null.
     */
    private OnColorChangedListener mChangeListener;
    //是否正在触摸，按下的时候设为true，放开的时候设为false
    private boolean isTouching = false;
    //按下点是否在圆环区域内，放开的时候设为false
    private boolean isSelecting = false;
    //HSV数组
    private float[] hsv = {360, 1, 1};
    //初始化时的hsv值
    private float[] firstHsv = null;
    //圆环宽度
    private int mRingColorStrokeWidth;
    //圆环区域限制最小x
    private int minLimitX;
    //圆环区域限制最大x
    private int maxLimitX;
    //圆环区域限制最小y
    private int minLimitY;
    //圆环区域限制最大y
    private int maxLimitY;
    //圆环颜色半径
    private int mRingColorRadius;
    //选取点移动轨迹的半径
    private int mSelectRadius;
    //圆环颜色选取点半径
    private int mSelectColorRadius;
    //圆环颜色选取点边框宽度
    private int mSelectStokeWidth = 1;
    //圆环颜色选取点边框宽度的一半
    private float mHalfSelectStrokeWidth;
    //颜色选取点坐标
    private PointF mSelectPoint;
    //颜色选取点外边框矩形
    private RectF mSelectStrokeRecF;
    //圆环颜色选取点半透明色外边框矩形
    private RectF mSelectColorRecF;
    //圆心颜色半径
    private int mCenterColorRadius;
    //颜色渐变矩形
    private Rect mRingColorRect;
    //圆环颜色选取点画笔
    private Paint mSelectColorPaint;
    //圆环颜色选取点边框画笔
    private Paint mSelectStrokePaint;
    //圆环颜色选取点中心画笔
    private Paint mSelectCenterPaint;
    //颜色渐变的bitmap
    private Bitmap mRingColorBitmap;
    //中心点颜色是否固定
    private boolean isFixedCenterColor;
    /**
     * Fills the center disc with either the fixed center color or the current hue, chosen in
     * onDraw.
     */
    private Paint centerRingPaint;
    /**
     * Both are half the view size; the ring radius is taken from centerX alone, so the ring is
     * sized by the width.
     */
    private int centerX, centerY;
    //是否显示中心点击小圆圈
    private boolean showSelectCircle = true;
    //中心点颜色
    private int mCenterColor;

    /**
     * @Description: 自定义View的构造函数
     */
    public HSVRingColorView(Context context) {
        this(context, null);
    }

    public HSVRingColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads two styleable attributes by index: index 0 is a color defaulting to red, and index 1
     * is a flag defaulting to false that pins the center disc to that color instead of the
     * selected hue.
     */
    public HSVRingColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 関連静的属性取得
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HSVRingColorView, defStyleAttr, 0);
        // 色取得
        mCenterColor = typedArray.getColor(0, Color.RED);
        // ボールの色を選択取得するか否か
        isFixedCenterColor = typedArray.getBoolean(1, false);
        // 使用完成の静的リソース収集
        typedArray.recycle();
        // 使用软件绘制层
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //初始化宽高（也就是外层大圆环的宽度）
        mRingColorStrokeWidth = dip2px(context, 36);
        //初始化选取点外边框的宽度
        int colorStrokeWidth = dip2px(context, 2);
        //初始化圆环颜色选取点半径
        mSelectColorRadius = dip2px(context, 15);
        //初始化选取点外边框宽度的一半
        mHalfSelectStrokeWidth = colorStrokeWidth / 2f;
        //初始化圆心颜色半径
        mCenterColorRadius = dip2px(context, 48);
        //初始化圆环颜色选取点画笔
        mSelectColorPaint = new Paint();
        mSelectColorPaint.setAntiAlias(true);//抗锯齿
        mSelectColorPaint.setDither(true);//防抖动，使在不同分辨率屏幕上显示正常
        mSelectColorPaint.setColor(Color.WHITE);//白色
        mSelectColorPaint.setStyle(Paint.Style.STROKE);//空心
        // The assignment also stores the stroke width in mSelectStokeWidth; onDraw subtracts half
        // of it when sizing the filled center, so the fill ends at the inner edge of this outline.
        mSelectColorPaint.setStrokeWidth(mSelectStokeWidth = DensityUtil.dp2px(2f));//空心的笔触宽度
        //初始化圆环颜色选取点中心画笔
        mSelectCenterPaint = new Paint();
        mSelectCenterPaint.setAntiAlias(true);//抗锯齿
        mSelectCenterPaint.setDither(true);//防抖动，使在不同分辨率屏幕上显示正常
        mSelectCenterPaint.setColor(Color.WHITE);//白色
        // Its color is replaced with the current hue on every draw.
        mSelectCenterPaint.setStyle(Paint.Style.FILL);//填充
        //圆球
        centerRingPaint = new Paint();
        centerRingPaint.setAntiAlias(true);
        centerRingPaint.setDither(true);
        // 填充
        centerRingPaint.setStyle(Paint.Style.FILL);
        // 颜色
        centerRingPaint.setColor(Color.RED);
    }

    /**
     * @Description: 设置OnColorChangedListener
     */
    public void setOnColorChangeListener(OnColorChangedListener onColorChangedListener) {
        mChangeListener = onColorChangedListener;
    }

    /**
     * @Description: 根据视图尺寸计算圆环及选取点的位置，并生成颜色渐变的bitmap
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        //圆心x坐标
        centerX = w / 2;
        //圆心y坐标
        centerY = h / 2;
        //圆环颜色半径
        mRingColorRadius = centerX;
        //选取点移动轨迹的半径
        mSelectRadius = centerX - mRingColorStrokeWidth / 2;
        //圆环区域限制最小x
        minLimitX = centerX - (centerX - mRingColorStrokeWidth);
        //圆环区域限制最大x
        maxLimitX = centerX - mRingColorStrokeWidth + centerX;
        //圆环区域限制最小y
        minLimitY = centerY - (centerX - mRingColorStrokeWidth);
        //圆环区域限制最大y
        maxLimitY = centerY + (centerX - mRingColorStrokeWidth);

        // 确定选择点初始位置像素坐标
        mSelectPoint = new PointF((float) (centerX + mSelectRadius * Math.cos(Math.toRadians(360 - hsv[0]))),
                (float) (centerY + mSelectRadius * Math.sin(Math.toRadians(360 - hsv[0]))));
        //颜色渐变bitmap的绘制区域
        mRingColorRect = new Rect(this.centerX - mRingColorRadius, this.centerY - mRingColorRadius,
                this.centerX + mRingColorRadius, this.centerY + mRingColorRadius);
        //初始化选取点外边框矩形
        mSelectStrokeRecF = new RectF();
        //初始化圆环颜色选取点半透明色外边框矩形
        mSelectColorRecF = new RectF();
        //初始化颜色渐变的bitmap
        mRingColorBitmap = createRingColorBitmap(mRingColorRadius * 2, mRingColorRadius * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //判断是否是刚初始化视图，如果是刚初始化视图则进行选中初始颜色点的位置
        if (firstHsv != null) {
            // A setColor call made before layout only marks firstHsv. So the first draw places the
            // selector and notifies the listener, then returns without painting, and the
            // invalidate inside setColor brings a second pass that draws everything.
            setColor();
            firstHsv = null;
            return;
        }
        //设置选中圆点的直径
        float pLeft = mSelectPoint.x - mSelectColorRadius;//选中点外边框距离左边的距离
        // The selector's bounding square is its center plus or minus mSelectColorRadius (15dp).
        float pStop = mSelectPoint.y - mSelectColorRadius;
        float pRight = mSelectPoint.x + mSelectColorRadius;
        float pBottom = mSelectPoint.y + mSelectColorRadius;
        //选中点外边框矩形
        mSelectStrokeRecF.set(pLeft, pStop, pRight, pBottom);
        // Inset by half of the 2dp outline width on every side, so this rectangle matches the
        // inner edge of the outline.
        mSelectColorRecF.set(pLeft + mHalfSelectStrokeWidth, pStop + mHalfSelectStrokeWidth,
                pRight - mHalfSelectStrokeWidth, pBottom - mHalfSelectStrokeWidth);
        // Rebuilt from hsv each frame, so it follows whatever the last getColor or setColor wrote
        // there.
        int color = Color.HSVToColor(hsv);
        // A null source rect draws the whole bitmap into mRingColorRect; both are 2 × ring radius
        // on a side, so the ring is not scaled.
        canvas.drawBitmap(mRingColorBitmap, null, mRingColorRect, null);
        //圆心颜色区域
        RectF rf = new RectF(centerX - mCenterColorRadius, centerY - mCenterColorRadius, centerX + mCenterColorRadius, centerY + mCenterColorRadius);
        // With the flag set, the disc keeps mCenterColor whatever hue is chosen; setCenterColor
        // changes that color.
        if (isFixedCenterColor) {
            centerRingPaint.setColor(mCenterColor);
        } else {
            centerRingPaint.setColor(color);
        }
        // A full 360-degree arc with a FILL paint draws a solid disc, here with a fixed 48dp
        // radius.
        canvas.drawArc(rf, 0, 360, false, centerRingPaint);
        //选中点外边框半径有阴影效果
        mSelectColorPaint.setStyle(Paint.Style.STROKE);
        // Shadow layers on shapes depend on the software layer set in the constructor, because
        // older hardware-accelerated rendering drew them only for text.
        mSelectColorPaint.setShadowLayer(5.0f, 0.0f, 1.0f, Color.GRAY);
        canvas.drawCircle(mSelectPoint.x, mSelectPoint.y, mSelectColorRadius, mSelectColorPaint);
        mSelectCenterPaint.setColor(color);
        // The fill radius is the outline radius less half the outline stroke, because the stroke
        // is centered on the circle's edge.
        canvas.drawCircle(mSelectPoint.x, mSelectPoint.y, mSelectColorRadius - mSelectStokeWidth / 2f, mSelectCenterPaint);
    }

    /**
     * @Description: 绘制圆环颜色
     * @param:    width  宽度
     * @param:    height 高度
     * @return: 颜色渐变的bitmap
     */
    private Bitmap createRingColorBitmap(int width, int height) {
        // A square bitmap twice the ring radius on a side; the ring is drawn into it once here and
        // reused by every onDraw until the size changes.
        Bitmap ringColorBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] colorsRing = new int[13];
        float[] hsvRing = new float[]{0, 1, 1};
        for (int x = 0; x < colorsRing.length; x++) {
            // By precedence this is 360 - ((x * 30) % 360). So x = 0 gives 360, x = 1 gives 330,
            // and so on down to 30 at x = 11, with x = 12 giving 360 again. Hue falls clockwise,
            // so it rises counterclockwise, the direction the selector mapping uses.
            hsvRing[0] = 360 - x * 30 % 360;//色相从360度开始每次递减30度
            colorsRing[x] = Color.HSVToColor(hsvRing);
        }
        colorsRing[12] = colorsRing[0];//首尾颜色一致，避免接缝处出现突兀现象
        float cx = width / 2f;
        // The arc's rectangle is inset by half the stroke width, so the 36dp stroke centered on
        // the arc ends exactly at the bitmap edge, and the ring's inner edge lies at the radius
        // minus the stroke.
        float cy = height / 2f;
        //圆环边界范围
        RectF rectF = new RectF(cx - mRingColorRadius + mRingColorStrokeWidth / 2f, cy - mRingColorRadius + mRingColorStrokeWidth / 2f,
                cx - mRingColorStrokeWidth / 2f + mRingColorRadius, cy - mRingColorStrokeWidth / 2f + mRingColorRadius);
        // Null positions spread the 13 colors evenly, 30 degrees apart, clockwise on screen from
        // the positive x axis around the bitmap center.
        SweepGradient sweepGradient = new SweepGradient(cx, cy, colorsRing, null);
        Paint ringColorPaint = new Paint();
        ringColorPaint.setAntiAlias(true);//抗锯齿
        ringColorPaint.setDither(true);//解决抖动问题，使在不同分辨率屏幕上显示正常
        ringColorPaint.setStyle(Paint.Style.STROKE);//空心
        ringColorPaint.setStrokeWidth(mRingColorStrokeWidth);
        ringColorPaint.setShader(sweepGradient);
        Canvas canvas = new Canvas(ringColorBitmap);
        // With useCenter false and a STROKE paint, only the colored band is drawn.
        canvas.drawArc(rectF, 0, 360, false, ringColorPaint);
        return ringColorBitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float px = event.getX();
        float py = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                //判断选择小圆圈是否需要显示
                showSelectCircle = true;
                float p2px = Math.abs(px - centerX);
                float p2py = Math.abs(py - centerY);
                double diff = Math.sqrt((p2px * p2px) + (p2py * p2py));
                // A press starts a drag when its distance from the center lies within one stroke
                // width on either side of the outer radius. Example: a width of 600px and a 108px
                // stroke give R = 300, so presses 192 to 408 px from the center are accepted,
                // which covers the whole visible band from 192 to 300.
                isSelecting = (diff >= mRingColorRadius - mRingColorStrokeWidth && diff <= mRingColorRadius + mRingColorStrokeWidth);
                break;
            case MotionEvent.ACTION_MOVE:
                // Keeps scrolling parents from taking over the drag; this is released again on up
                // or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (isSelecting) {
                    // The selector snaps to the track at the touch's angle whatever the finger's
                    // distance from the center, so the drag may wander off the ring.
                    setSelectPoint(px, py);
                    // getColor also writes the new hue into hsv, which onDraw then uses for the
                    // selector fill and the center fill.
                    int selectColor = getColor();
                    if (mChangeListener != null) {
                        mChangeListener.onColorSelecting(Color.red(selectColor), Color.green(selectColor), Color.blue(selectColor), selectColor);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (isSelecting) {
                    setSelectPoint(px, py);
                    int selectColor = getColor();
                    if (mChangeListener != null) {
                        mChangeListener.onColorSelected(Color.red(selectColor), Color.green(selectColor), Color.blue(selectColor));
                    }
                    invalidate();
                }
                // The flags are reset only after the callback, so setColor calls made inside
                // onColorSelected are still ignored.
                isTouching = false;
                isSelecting = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel resets the flags without moving the selector or calling the listener; the
                // position and hsv from the last move remain.
                getParent().requestDisallowInterceptTouchEvent(false);
                isTouching = false;
                isSelecting = false;
                break;
        }
        // Returning true keeps the whole gesture coming to this view after ACTION_DOWN, even when
        // the press missed the ring.
        return true;
    }

    /**
     * @param px param py
     * @Description: 根据当前触碰点 调整圆环颜色选取点位置
     */
    private void setSelectPoint(float px, float py) {
        //计算反正切角
        float atan = getDegrees(px, py);
        // Screen y grows downward, so taking 360 minus the angle places the point counterclockwise
        // by that angle. A touch at (centerX, centerY - 10) gives 90 degrees; cos 270 = 0 and sin
        // 270 = -1 put the selector at the top of the track.
        mSelectPoint.x = (float) (centerX + mSelectRadius * Math.cos(Math.toRadians(360 - atan)));
        mSelectPoint.y = (float) (centerY + mSelectRadius * Math.sin(Math.toRadians(360 - atan)));
    }

    /**
     * @return 选中颜色
     * @Description: 获得选中颜色
     */
    public int getColor() {
        // Hue comes from the selector position, not from the stored hsv. Saturation and value are
        // forced to 1, so a color set with lower saturation or brightness is drawn and reported
        // fully saturated.
        hsv[0] = getDegrees();
        hsv[1] = 1;
        hsv[2] = 1;
        return Color.HSVToColor(hsv);
    }

    /**
     * 获取角度0〜360
     */
    private float getDegrees() {
        //计算反正切角
        float mDegrees;
        float selectX = mSelectPoint.x - centerX;
        float selectY = mSelectPoint.y - centerY;
        // The reference angle from |dy| / |dx| is folded into 0 to 360 by quadrant, with screen y
        // flipped so that up is positive; when dx is 0 the ratio is infinite and the angle is 90.
        float atan2 = (float) (Math.toDegrees(Math.atan(Math.abs(selectY) / Math.abs(selectX))));
        //如果在第一象限
        if (selectX >= 0 && selectY <= 0) {
            mDegrees = atan2;
        } else if (selectX <= 0 && selectY <= 0) {
            // Upper left: dx = -10 and dy = -10 give 180 - 45 = 135.
            mDegrees = 180 - atan2;
        } else if (selectX <= 0 && selectY >= 0) {
            // Lower left; a point straight below the center (dx 0, dy > 0) lands here as 180 + 90
            // = 270.
            mDegrees = 180 + atan2;
        } else if (selectX >= 0 && selectY >= 0) {
            // Lower right: dx = 10 and dy = 10 give 360 - 45 = 315.
            mDegrees = 360 - atan2;
        } else {
            mDegrees = Math.round(atan2);
        }
        return mDegrees;
    }

    /**
     * 获取角度0〜360
     */
    private float getDegrees(float px, float py) {
        //计算反正切角
        float mDegrees;
        float selectX = px - centerX;
        float selectY = py - centerY;
        // Same quadrant folding as getDegrees() but for a raw touch point, which setSelectPoint
        // then projects onto the track; unlike that version, the last branch here does not round.
        float atan2 = (float) (Math.toDegrees(Math.atan(Math.abs(selectY) / Math.abs(selectX))));
        //如果在第一象限
        if (selectX >= 0 && selectY <= 0) {
            mDegrees = atan2;
        } else if (selectX <= 0 && selectY <= 0) {
            mDegrees = 180 - atan2;
        } else if (selectX <= 0 && selectY >= 0) {
            mDegrees = 180 + atan2;
        } else if (selectX >= 0 && selectY >= 0) {
            mDegrees = 360 - atan2;
        } else {
            mDegrees = atan2;
        }
        return mDegrees;
    }

    /**
     * @Description: 通过rgb值来设置显示颜色，色相取整
     * @param: red
     * @param: green
     * @param: blue
     */
    public void setColor(int red, int green, int blue) {
        //使用Android的API将rgb转为hsv
        Color.colorToHSV(Color.rgb(red, green, blue), hsv);
        // Hue is rounded to a whole degree; the saturation and value from the RGB stay in hsv only
        // until the next getColor sets them to 1.
        hsv[0] = Math.round(hsv[0]);
        setColor();
    }

    /**
     * @Description: 通过color值来设置显示颜色
     * @param: color
     */
    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        setColor();
    }

    /**
     * @Description: 通过不带"#"的颜色字符串来设置显示颜色
     */
    public void setColor(String colorString) {
        // A leading # is added before parsing, so the string is given without one;
        // Color.parseColor throws IllegalArgumentException for text it cannot read.
        Color.colorToHSV(Color.parseColor("#" + colorString), hsv);
        setColor();
    }

    /**
     * 设置显示颜色
     */
    public void setColor(float[] hsv) {
        // The caller's array becomes the view's hsv, so later getColor calls write hue, saturation
        // and value into it.
        this.hsv = hsv;
        setColor();
    }

    /**
     * 设置显示颜色
     */
    private void setColor() {
        // Programmatic colors are ignored during a drag so they can't move the selector out from
        // under the finger.
        if (isTouching) return;
        // Before onSizeChanged there is no selector point. Marking firstHsv makes the first onDraw
        // call back here, and by then onSizeChanged has placed the point from this same hsv.
        if (mSelectPoint == null) {
            firstHsv = hsv;
            return;
        }
        mSelectPoint.x = (float) (centerX + mSelectRadius * Math.cos(Math.toRadians(360 - hsv[0])));
        mSelectPoint.y = (float) (centerY + mSelectRadius * Math.sin(Math.toRadians(360 - hsv[0])));
        invalidate();
        if (mChangeListener != null) {
            // The listener receives the color recomputed from the new selector position, with
            // saturation and value at 1.
            mChangeListener.onColorChanged(getColor());
        }
    }

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 36dp at density 2.625 is 94.5,
        // giving 95.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * @Description: 是否显示选中的颜色点
     */
    public void setShowSelectCircle(boolean showSelectCircle) {
        // Stores the flag without a redraw; every ACTION_DOWN also sets it back to true.
        this.showSelectCircle = showSelectCircle;
    }

    /**
     * @Description: 设置中心点颜色
     */
    public void setCenterColor(int centerColor) {
        this.mCenterColor = centerColor;
        // Redraws the center disc; the new color shows only when the fixed-center flag is set.
        invalidate();
    }

}
