/*
 * Overrides getBitmap to return a bitmap holding a black filled oval sized to the view, with
 * pixels outside the oval left transparent.
 */
package com.quavidex.fty.weidge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircleImageView extends BaseImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
    }

    public CircleImageView(Context context, AttributeSet paramAttributeSet,
            int paramInt) {
        super(context, paramAttributeSet, paramInt);
    }

    /**
     * Bitmap.createBitmap throws for zero or negative sizes, so both must be positive. The oval is
     * inscribed in the full bounds, so equal sides give a circle, and ARGB_8888 keeps the corners
     * fully transparent.
     */
    public static Bitmap getBitmap(int width, int height) {

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(Color.BLACK);

        canvas.drawOval(new RectF(0, 0, width, height), paint);

        return bitmap;
    }

    /**
     * Uses the current view size, so it only works once layout has given the view a nonzero width
     * and height.
     */
    @Override
    public Bitmap getBitmap() {
        return CircleImageView.getBitmap(getWidth(), getHeight());
    }
}
