/*
 * Draws a filled disc of radius mCenterCircleRadius at the centre of the view. When outCircle is
 * set, it also draws a shadowed ring and a faint disc, both tinted from the shadow colour. The
 * constructor reads every value from XML attributes and builds the three paints once. onDraw
 * recolours and reconfigures those paints on each pass, so most setters only change a field and
 * call invalidate() to schedule a redraw. The drawing order is the centre disc first, then the
 * ring, then the translucent background disc over both.
 */
package com.quavidex.fty.weidge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.ColorUtils;

import com.quavidex.fty.R;

public class CircleView extends AppCompatImageView {
    private static final String TAG = "CircleView";

    /**
     * Shadow blur radius and offsets. The constructor overwrites these defaults and takes 2.0 for
     * each offset when its attribute is absent.
     */
    private float mShadowRadius = 1f;
    private float mShadowDx = 1f;
    private float mShadowDy = 1f;
    private int mShadowColor = 0;

    private Paint mBgPaint;
    private Paint mStokePaint;
    private Paint mPaint;

    private int color = 0;
    private boolean outCircle = false;
    /**
     * Ring stroke width in px. It is also subtracted from the ring and background radii, which
     * pulls both circles inward from the view edge.
     */
    private float mStrokeWidth = 1f;

    private float mCenterCircleMargin = 1.0f;
    private float mCenterCircleRadius = 1.0f;

    private Context context;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Each getter falls back to its given default when attrs lacks that attribute. Dimension
        // values come back already converted to px.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleView);
        mShadowColor = ta.getColor(R.styleable.CircleView_shadowcolor, 0);
        this.color = ta.getColor(R.styleable.CircleView_circlecolor, 0);
        this.mShadowRadius = ta.getDimension(R.styleable.CircleView_downfade, 1f);
        this.mShadowDx = ta.getFloat(R.styleable.CircleView_deltaX, 2.0f);//default shadow 2.0
        this.mShadowDy = ta.getFloat(R.styleable.CircleView_deltaY, 2.0f);//default shadow 2.0

        this.outCircle = ta.getBoolean(R.styleable.CircleView_whout, false);
        this.mStrokeWidth = ta.getDimension(R.styleable.CircleView_radius, dip2px(context, 1.0f));

        this.mCenterCircleMargin = ta.getDimension(R.styleable.CircleView_centerCircleMargin, dip2px(context, 8.0f));
        // During construction the view has not been laid out, so getWidth() is 0 and the radius
        // falls back to 1.0 px unless the attribute is set.
        this.mCenterCircleRadius = ta.getDimension(R.styleable.CircleView_centerCircleRadius, getWidth() > 0 ? getWidth() : 1.0f);

        // recycle() must come after the last read, because the TypedArray cannot be used
        // afterwards.
        ta.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);

        mStokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStokePaint.setStyle(Paint.Style.STROKE);
        mStokePaint.setAntiAlias(true);

    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(color);

        // Both branches use zero offsets for a centred glow. With colour 0 the shadow is fully
        // transparent, so the plain disc shows no visible shadow.
        if (outCircle) {
            mPaint.setShadowLayer(mShadowRadius, 0, 0, mShadowColor);
        } else {
            mPaint.setShadowLayer(mShadowRadius, 0, 0, 0x00);
        }

        float centerx = (getWidth() / 2f);
        float centery = (getHeight() / 2f);
        canvas.drawCircle(centerx, centery, mCenterCircleRadius, mPaint);

        if (outCircle) {
            // Ring colour is the shadow colour with alpha (int)(0.3 * 255) = 76.
            mStokePaint.setColor(ColorUtils.setAlphaComponent(mShadowColor, (int) (0.3 * 255)));

            mStokePaint.setShadowLayer(mShadowRadius, mShadowDx, mShadowDy, mShadowColor);
            mStokePaint.setStyle(Paint.Style.STROKE);
            mStokePaint.setStrokeWidth(mStrokeWidth);
            // The radius leaves room for the stroke, the larger offset and the blur. For example,
            // width 100, stroke 3, offsets 2 and 2 and blur 1 give 50 - 3 - 2 - 1 = 44.
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, (getWidth() / 2.0f) - mStrokeWidth - (float) Math.max(mShadowDx, mShadowDy) - mShadowRadius, mStokePaint);

            // The background disc takes alpha (int)25.5 = 25 and radius width/2 minus the stroke.
            // Because it is drawn last, it lays a light tint over the centre disc and the ring.
            mBgPaint.setColor(ColorUtils.setAlphaComponent(mShadowColor, (int) (0.1 * 255)));
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, (getWidth() / 2.0f) - mStrokeWidth, mBgPaint);
        } else {
            // Clears the stroke paint's shadow. The ring is not drawn in this branch.
            mStokePaint.setShadowLayer(mShadowRadius, 0, 0, 0x00);
        }
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setShadowColor(int shadowColor) {
        mShadowColor = shadowColor;
        invalidate();
    }

    /**
     * 设置阴影范围
     */
    public void setShadowRadius(float shadowRadius) {
        mShadowRadius = shadowRadius;
        invalidate();
    }



    /**
     * 设置阴影的在x轴的偏移
     */
    public void setShadowDx(float shadowDx) {
        mShadowDx = shadowDx;
        invalidate();
    }

    /**
     * 设置阴影的在y轴的偏移
     */
    public void setShadowDy(float shadowDy) {
        mShadowDy = shadowDy;
        invalidate();
    }


    /**
     * 设置边界大小
     */
    public void setStrokeWidth(float strokeWidth) {
        // Only stores the width, so the new value appears on the next redraw triggered elsewhere.
        mStrokeWidth = strokeWidth;
    }

    public void setCenterCircleMargin(float marginSp) {
        this.mCenterCircleMargin = marginSp;
    }

    /**
     * 是否需要阴影
     */
    public void setOutCircle(boolean isShadow) {
        outCircle = isShadow;
        invalidate();
    }


    /**
     * Converts dp to px, rounding to the nearest pixel. For example, 8 dp at density 2.75 gives
     * 22.0 + 0.5 = 22.5, which truncates to 22.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
