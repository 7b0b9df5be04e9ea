/*
 * Draws the image clipped to a circle that is inset by the ring's width. Over it goes a full grey
 * ring and then a coloured arc whose sweep follows the stored percent. setProgress stores the
 * percent and colour and asks for a redraw, so the arc updates on the next draw.
 */
package com.ixnonex.frogoapp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixnonex.frogoapp.R;

/**
 * A round photo inside a ring that shows the match percent in the given colour over a grey track.
 */
public class ProgressProfileView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private float stroke;
    private int trackColor;
    private int progress;
    private int color;

    public ProgressProfileView(Context context) {
        super(context);
        init();
    }

    public ProgressProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The ring width is 4 dp in pixels, for example 8 px at density 2.
        stroke = 4 * getResources().getDisplayMetrics().density;
        trackColor = getResources().getColor(R.color.gray_6);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
    }

    /**
     * Percent from 0 to 100, drawn clockwise from the top.
     */
    public void setProgress(int percent, int color) {
        this.progress = percent;
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        clip.reset();
        clip.addOval(rect, Path.Direction.CW);
        // Save and restore limit the circular clip to the image, so the ring drawn afterwards is
        // not cut by it.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();

        // Grows the oval by half the stroke so the ring, which is centred on its path, fills the
        // band between the view's edge and the photo. With an 8 px stroke on a 100 px view, the
        // photo spans 8..92, the path 4..96 and the ring 0..8.
        rect.inset(-stroke / 2, -stroke / 2);
        paint.setColor(trackColor);
        canvas.drawOval(rect, paint);
        paint.setColor(color);
        // Sweeps clockwise from the top (-90 degrees): 25 percent gives 360*25/100f = 90 and ends
        // at three o'clock. Dividing by 100f keeps fractions, so 33 gives 118.8. The track is
        // drawn first so that the arc covers it.
        canvas.drawArc(rect, -90, 360 * progress / 100f, false, paint);
    }
}
