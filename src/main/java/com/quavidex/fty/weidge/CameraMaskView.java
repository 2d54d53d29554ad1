/*
 * Draws a camera viewfinder overlay: a tinted mask over the whole view with a transparent
 * rectangular window, a thin gray outline, corner brackets in a resource color, and an optional
 * centered tip below the window. onMeasure sizes the mask to the view and calls resetClearRectF to
 * place the window. The two setters recompute the window from the last measured width and height
 * and invalidate. onDraw then paints everything from clearRectF, so the window has to be computed
 * before drawing.
 */
package com.quavidex.fty.weidge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quavidex.fty.R;
import com.quavidex.fty.utils.DensityUtil;

public class CameraMaskView extends View {

    /**
     * Ratio codes for setRatioType; each maps in resetClearRectF to a portrait window, height over
     * width, e.g. RATIO_4_3 gives height = width * 4 / 3.
     */
    public static final int RATIO_4_3 = 1;
    public static final int RATIO_5_4 = 2;
    public static final int RATIO_16_9 = 3;
    public static final int RATIO_16_10 = 4;
    public static final int RATIO_1_1 = 5;

    private final RectF maskRectF;
    private final RectF clearRectF;

    private final Paint savePaint;
    private final Paint maskPaint;
    private final Paint clearPaint;

    private int maskColor;
    private int ratioType = RATIO_16_10;

    private int height;
    private int width;

    private final Paint strokePaint;
    private final Paint cornersPaint;

    private int cornersLength = 1;
    /**
     * Half the corner stroke width; corner lines are inset by it so the whole stroke lies inside
     * the window edges.
     */
    private float halfCornersStrokeWidth = 0.5f;

    private String tipText = "";
    private TextPaint tipPaint;
    private StaticLayout tipTextLayout;
    private boolean showTipText = false;
    private int tipTextMarginStartAndEnd = 1;

    private int rectTopMargin = 1; //取景框距顶部距离
    private boolean rectCenter = true; //取景框是否在中心

    public CameraMaskView(Context context) {
        this(context, null);
    }

    public CameraMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index in the styleable's order: 0 mask color (default
        // 0x99000000), 1 rectCenter, 2 showTipText, 3 tipText.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CameraMaskView, defStyleAttr, 0);
        maskColor = typedArray.getColor(0, 0x99000000);
        tipText = typedArray.getString(3);
        showTipText = typedArray.getBoolean(2, false);
        rectCenter = typedArray.getBoolean(1, true);
        typedArray.recycle();

        maskRectF = new RectF();
        clearRectF = new RectF();

        savePaint = new Paint();
        savePaint.setAntiAlias(true);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(maskColor);

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setColor(0x00ffffff);
        // SRC_OUT with a fully transparent source leaves transparent pixels wherever this paint
        // draws, which is how the window is punched out of the mask.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(0xff8B8B8B);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DensityUtil.dp2px(1));

        cornersLength = DensityUtil.dp2px(16f);
        // The local holds the full 2dp width and is the stroke width set on cornersPaint below;
        // the field keeps only half of it for insetting.
        float halfCornersStrokeWidth = DensityUtil.dp2px(2);
        this.halfCornersStrokeWidth = halfCornersStrokeWidth / 2.0f;

        cornersPaint = new Paint();
        cornersPaint.setAntiAlias(true);
        cornersPaint.setStyle(Paint.Style.STROKE);
        cornersPaint.setColor(context.getResources().getColor(R.color.color_2DDFFF));
        cornersPaint.setStrokeWidth(halfCornersStrokeWidth);

        //取景框距顶部距离
        rectTopMargin = DensityUtil.dp2px(35f);

        // getString returns null when attribute 3 is unset; normalizing to empty keeps the later
        // isEmpty check and the StaticLayout input non-null.
        if (tipText == null) {
            tipText = "";
        }
        tipTextMarginStartAndEnd = DensityUtil.dp2px(47);

        tipPaint = new TextPaint();
        tipPaint.setStyle(Paint.Style.FILL);
        tipPaint.setTextSize(DensityUtil.dp2px(14));
        tipPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        setMeasuredDimension(width, height);

        // The mask covers the whole view, and the window is recomputed here because its size
        // depends on the measured width.
        maskRectF.set(0, 0, width, height);

        resetClearRectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing into an offscreen layer means the clear at the end acts only on the mask pixels
        // drawn into this layer.
        int layer = canvas.saveLayer(maskRectF, savePaint, Canvas.ALL_SAVE_FLAG);

        maskPaint.setColor(maskColor);
        canvas.drawRect(maskRectF, maskPaint);
        // A second resource color is painted over the mask color across the whole view before the
        // window is cleared.
        maskPaint.setColor(getContext().getResources().getColor(R.color.color_ffffff_alpha20));
        canvas.drawRect(maskRectF, maskPaint);
        canvas.drawRect(clearRectF, clearPaint);
        canvas.restoreToCount(layer);
        // The outline is drawn after restoring the layer so the clear does not remove it.
        canvas.drawRect(clearRectF, strokePaint);

        drawCorners(canvas);

        if (showTipText && !TextUtils.isEmpty(tipText)) {
            drawTipText(canvas);
        }

    }

    /**
     * Window width is always 60% of the view width and height follows the ratio, independent of
     * view height. Example: width 1000 with RATIO_16_10 gives 600 wide by 600 / 10 * 16 = 960
     * tall, spanning x 200 to 800, and when centered its top is centerY - 480.
     */
    private void resetClearRectF() {
        float centerX = width / 2.0f;
        float centerY = height / 2.0f;
        float ratioWidth = 10;
        float ratioHeight = 16;

        switch (ratioType) {
            case RATIO_4_3:
                ratioWidth = 3;
                ratioHeight = 4;
                break;
            case RATIO_5_4:
                ratioWidth = 4;
                ratioHeight = 5;
                break;
            case RATIO_16_9:
                ratioWidth = 9;
                ratioHeight = 16;
                break;
            case RATIO_16_10:
                ratioWidth = 10;
                ratioHeight = 16;
                break;
            case RATIO_1_1:
                ratioWidth = 1;
                ratioHeight = 1;
                break;
            // Any unknown code falls back to the 10:16 window.
            default:
                ratioWidth = 10;
                ratioHeight = 16;
        }
        float rectWidth = width * 0.6f;
        float rectHeight = rectWidth / ratioWidth * ratioHeight;
        if (rectCenter) {
            clearRectF.set(centerX - rectWidth / 2, centerY - rectHeight / 2, centerX + rectWidth / 2, centerY + rectHeight / 2);
        } else {
            // When not centered, only the vertical position changes: the window starts
            // rectTopMargin pixels from the top.
            clearRectF.set(centerX - rectWidth / 2, rectTopMargin, centerX + rectWidth / 2, rectTopMargin + rectHeight);
        }
    }

    /**
     * Uses width and height from the last measure; before the first measure they are 0 and the
     * window collapses to a point until onMeasure recomputes it with this ratio.
     */
    public void setRatioType(int ratioType) {
        this.ratioType = ratioType;

        resetClearRectF();
        invalidate();
    }

    /**
     * Each corner draws a vertical and a horizontal line cornersLength long. Example at density 2:
     * stroke 4px, half 2, length 32; the top-left vertical line runs at x = left + 2 from top + 2
     * to top + 34, so its stroke covers left to left + 4.
     */
    private void drawCorners(Canvas canvas) {
        //左上角
        canvas.drawLine(clearRectF.left + halfCornersStrokeWidth, clearRectF.top + halfCornersStrokeWidth,
                clearRectF.left + halfCornersStrokeWidth, clearRectF.top + cornersLength + halfCornersStrokeWidth, cornersPaint);
        // Horizontal lines start at the window edge and run cornersLength plus half a stroke,
        // matching the vertical line's reach.
        canvas.drawLine(clearRectF.left, clearRectF.top + halfCornersStrokeWidth,
                clearRectF.left + cornersLength + halfCornersStrokeWidth, clearRectF.top + halfCornersStrokeWidth, cornersPaint);

        //右上角
        canvas.drawLine(clearRectF.right - halfCornersStrokeWidth, clearRectF.top + halfCornersStrokeWidth,
                clearRectF.right - halfCornersStrokeWidth, clearRectF.top + cornersLength + halfCornersStrokeWidth, cornersPaint);
        canvas.drawLine(clearRectF.right - cornersLength - halfCornersStrokeWidth, clearRectF.top + halfCornersStrokeWidth,
                clearRectF.right, clearRectF.top + halfCornersStrokeWidth, cornersPaint);

        //左下角
        canvas.drawLine(clearRectF.left + halfCornersStrokeWidth, clearRectF.bottom - cornersLength - halfCornersStrokeWidth,
                clearRectF.left + halfCornersStrokeWidth, clearRectF.bottom - halfCornersStrokeWidth, cornersPaint);
        canvas.drawLine(clearRectF.left, clearRectF.bottom - halfCornersStrokeWidth,
                clearRectF.left + cornersLength + halfCornersStrokeWidth, clearRectF.bottom - halfCornersStrokeWidth, cornersPaint);

        //右下角
        canvas.drawLine(clearRectF.right - halfCornersStrokeWidth, clearRectF.bottom - cornersLength - halfCornersStrokeWidth,
                clearRectF.right - halfCornersStrokeWidth, clearRectF.bottom - halfCornersStrokeWidth, cornersPaint);
        canvas.drawLine(clearRectF.right - cornersLength - halfCornersStrokeWidth, clearRectF.bottom - halfCornersStrokeWidth,
                clearRectF.right, clearRectF.bottom - halfCornersStrokeWidth, cornersPaint);

    }

    private void drawTipText(Canvas canvas) {
        canvas.save();
        // The text box is the canvas width minus 47dp on each side, and ALIGN_CENTER centers each
        // line within it.
        int staticLayoutWidth = canvas.getWidth() - tipTextMarginStartAndEnd * 2;
        // The layout is rebuilt on each draw from the current tipText and canvas width.
        tipTextLayout = new StaticLayout(tipText, tipPaint, staticLayoutWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
        // Places the text block 37dp below the window bottom; the save and restore pair keeps this
        // translation from affecting later drawing.
        canvas.translate(tipTextMarginStartAndEnd, clearRectF.bottom + DensityUtil.dp2px(37f));
        tipTextLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Only affects placement when rectCenter is false, since the centered branch ignores
     * rectTopMargin.
     */
    public void setRectTopMargin(int rectTopMargin) {
        this.rectTopMargin = rectTopMargin;

        resetClearRectF();
        invalidate();
    }
}
