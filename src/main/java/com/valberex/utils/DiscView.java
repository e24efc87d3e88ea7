/*
 * Draws a record disc and, while playing, turns the whole view through setRotation in small steps:
 * one Runnable re-posts itself on the view's queue every 100 ms, setPlaying starts or stops that
 * chain, and release stops it.
 */
package com.valberex.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A record disc that turns while the track plays (a turn in 20 s) and stands still while it
 * doesn't.
 */
public class DiscView extends View {
    private static final int STEP_MS = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean playing;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // Each step adds 360 * 100 / 20000 = 1.8 degrees, so 200 steps make one turn in 20 s;
            // the modulo keeps the angle below 360.
            setRotation((getRotation() + 360f * STEP_MS / 20000) % 360);
            postDelayed(this, STEP_MS);
        }
    };

    public DiscView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlaying(boolean playing) {
        // Returning on an unchanged value, and removing turn before posting it, keep at most one
        // chain running.
        if (playing == this.playing) {
            return;
        }
        this.playing = playing;
        removeCallbacks(turn);
        if (playing) {
            postDelayed(turn, STEP_MS);
        }
    }

    public void release() {
        setPlaying(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(Color.parseColor("#1b1b1b"));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        paint.setColor(Color.parseColor("#ef5f11"));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r / 3, paint);
        paint.setColor(Color.WHITE);
        // The off-centre white dot is what makes the turning visible; for a 300 x 200 view r is
        // 100, the orange centre 33.3 and the dot 10.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f - r * 2 / 3, r / 10, paint);
    }
}
