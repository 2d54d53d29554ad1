/*
 * Draws a circular progress ring on top of a text view: a full background circle plus a clockwise
 * arc that starts at twelve o'clock, with a length equal to progress divided by the maximum.
 * Stroke width, colors, progress, maximum and the percent-text flag come from XML attributes in
 * the constructor. They can be changed later through setters that store the value and call
 * invalidate. onMeasure fits a square ring into the smaller side, and onDraw reads the current
 * fields on each pass.
 */
package com.quavidex.fty.weidge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quavidex.fty.R;

/**
 * 描述: 圆形下载进度条
 */
public class DownloadProgress extends AppCompatTextView {
    private Paint mStrokePaint;// 进度背景和进度画笔
    private float mStrokeWidth = 0;// 画笔宽度
    private int mStrokeBgColor = 0;// 进度条底部背景颜色
    private int mStrokeProgressColor = 0;// 进度条颜色
    private RectF mContentRectF = new RectF();// 外界矩形框，内部进度条是矩形框内切一个圆
    private int mProgress = 0;// 当前进度
    private int maxProgress = 100;// 最大进度

    private boolean showProgressText;// 是否显示进度文字

    private final float FULL_ANGLE = 360;// 整圆角度

    public DownloadProgress(Context context) {
        this(context, null);
    }

    public DownloadProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by raw index into the styleable array, so reordering that array's
        // entries changes which value each call receives.
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.DownloadProgress, defStyleAttr, 0);
        mStrokeWidth = attr.getDimension(5, 0);
        mStrokeBgColor = attr.getColor(3, context.getResources().getColor(R.color.color_2DDFFF_alpha10));
        mStrokeProgressColor = attr.getColor(4, context.getResources().getColor(R.color.color_2DDFFF));

        showProgressText = attr.getBoolean(2, false);
        mProgress = attr.getInt(1, 0);
        maxProgress = attr.getInt(0, 100);

        attr.recycle();

        mStrokePaint = new Paint();
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        mStrokePaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {// 控件测量
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The ring is a square of the smaller measured side, inset by half the stroke so the
        // stroke's outer edge stays inside the view; a 100x80 view with stroke 8 gives a rect from
        // 4 to 76 on both axes.
        int realWidth = Math.min(getMeasuredWidth(), getMeasuredHeight());
        mContentRectF.left = mStrokeWidth / 2;// 设置距离左边距离
        mContentRectF.top = mStrokeWidth / 2;// 设置距离上边距离
        mContentRectF.right = realWidth - mStrokeWidth / 2;// 设置距离右边距离
        mContentRectF.bottom = realWidth - mStrokeWidth / 2;// 设置距离底部距离
    }

    @Override
    protected void onDraw(Canvas canvas) {// 控件绘制
        super.onDraw(canvas);
        mStrokePaint.setStrokeWidth(mStrokeWidth);// 设置画笔的宽度
        mStrokePaint.setColor(mStrokeBgColor);// 设置进度背景颜色

        canvas.drawArc(mContentRectF, -90, FULL_ANGLE, false, mStrokePaint);

        mStrokePaint.setColor(mStrokeProgressColor);// 设置进度条颜色
        // 顶部90度以上都是负值
        float sweepAngle = mProgress * 1.0f / maxProgress * FULL_ANGLE;
        canvas.drawArc(mContentRectF, -90, sweepAngle, false, mStrokePaint);

        if (showProgressText) {
            // The percentage is truncated, so 2 of 3 shows 66%, and the text changes only when the
            // view is drawn.
            setText((int) (mProgress * 1.0f / maxProgress * 100) + "%");
        }
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * 设置最大进度值
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /**
     * 获取最大进度值
     */
    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * 获取进度
     */
    public long getProgress() {
        return mProgress;
    }

    /**
     * 设置进度条宽度
     */
    public void setStrokeWidth(float strokeWidth) {
        // Only the paint picks up the new width on the next draw; the ring's inset is computed in
        // onMeasure, so it keeps the old inset until the view is measured again.
        mStrokeWidth = strokeWidth;
        invalidate();
    }

    /**
     * 设置进度底部背景颜色
     */
    public void setStrokeBgColor(int color) {
        mStrokeBgColor = color;
        invalidate();
    }

    /**
     * 设置进度颜色
     */
    public void setStokeProgressColor(int color) {
        mStrokeProgressColor = color;
        invalidate();
    }

    /**
     * 设置进度文字是否可见
     */
    public void setShowProgressText(boolean showProgressText) {
        this.showProgressText = showProgressText;
        invalidate();
    }
}
