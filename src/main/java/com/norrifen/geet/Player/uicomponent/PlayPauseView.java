/*
 * Draws either a filled triangle or two bars centred in the view and switches between them when
 * showPlay or showPause is called. The colour is read once, from the theme's accent attribute.
 */
package com.norrifen.geet.Player.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.norrifen.geet.R;

/**
 * A button that draws a play triangle or two pause bars in the theme accent.
 */
public class PlayPauseView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean showingPause;

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the theme accent and falls back to black if the theme lacks it. The typed array is
        // recycled at once because it is a shared resource.
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.colorAccent});
        paint.setColor(a.getColor(0, Color.BLACK));
        a.recycle();
        paint.setStyle(Paint.Style.FILL);
        setClickable(true);
    }

    public void showPlay() {
        showingPause = false;
        invalidate();
    }

    public void showPause() {
        showingPause = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // the glyph fills half of the view's shorter side
        float half = Math.min(getWidth(), getHeight()) / 4f;
        // On a 100 by 60 view half is 15. Each pause bar is then 10 wide with a 10 gap between the
        // bars, and the triangle runs from 12 left of centre to a tip 15 right of it.
        if (showingPause) {
            canvas.drawRect(cx - half, cy - half, cx - half / 3f, cy + half, paint);
            canvas.drawRect(cx + half / 3f, cy - half, cx + half, cy + half, paint);
        } else {
            // The path field is reused on every draw, so it must be reset first, or each frame
            // would add another triangle to it.
            path.reset();
            path.moveTo(cx - half * 0.8f, cy - half);
            path.lineTo(cx + half, cy);
            path.lineTo(cx - half * 0.8f, cy + half);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
