/*
 * Wraps a seek bar fixed at 0..100 that listens to its own changes. It forwards to one
 * SliderListener only the changes made by touch, so code can move it with setValue without hearing
 * its own update back.
 */
package com.norrifen.geet.Player.uicomponent;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A 0..100 seek bar that reports the user's changes only.
 */
public class Slider extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private SliderListener listener;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        setOnSeekBarChangeListener(this);
    }

    public void setValue(int value) {
        setProgress(value);
    }

    public void setOnValueChangedListener(SliderListener listener) {
        this.listener = listener;
    }

    /**
     * Colours the track and the thumb.
     */
    @Override
    public void setBackgroundColor(int color) {
        // The same colour tints both the progress track and the thumb, and the view's real
        // background is left as it was.
        ColorStateList tint = ColorStateList.valueOf(color);
        setProgressTintList(tint);
        setThumbTintList(tint);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code arrives with fromUser false and is dropped here. Every change
        // made while no listener is set is dropped too.
        if (fromUser && listener != null) {
            listener.onSeekChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public interface SliderListener {
        void onSeekChanged(int value);
    }
}
