/*
 * Paints a fixed scan frame over the preview on each draw. The frame is centred and square, with a
 * side of 3/4 of the smaller view dimension, so in landscape the height decides. Everything is
 * recomputed from the view size in onDraw. One Paint is reused, and each part sets its own style
 * and colour before drawing.
 */
package io.lorrivio.djpda.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview: a centred scan frame (3/4 of the width, square), the area around it
 * dimmed, a white border with green corners and a red line across the middle.
 */
public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // E.g. a 1080×1920 view: side is min(810, 1440) = 810, left 135, top 555, so the frame
        // spans 135..945 by 555..1365.
        int side = Math.min(width * 3 / 4, height * 3 / 4);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        frame.set(left, top, left + side, top + side);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        // The four dimming rectangles cover the area outside the frame without overlap: full-width
        // bands above and below, and side strips only between top and bottom.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GREEN);
        // Each corner is two bars forming an L, corner long and thick wide; with a side of 810
        // that is 81 by 8 pixels.
        int corner = side / 10;
        int thick = 8;
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        paint.setColor(Color.RED);
        int middle = frame.centerY();
        // A 2-pixel red line through the frame's vertical centre, running from left + thick to
        // right - thick, between the corner bars.
        canvas.drawRect(frame.left + thick, middle - 1, frame.right - thick, middle + 1, paint);
    }
}
