package com.quatelin.mobility.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.quatelin.mobility.R;

/**
 * Map bubble showing the trip's estimated arrival time; a tap (toggle) switches it between the
 * arrival time and the distance left.
 */
public class EtaIcon extends AppCompatTextView {

    private boolean mShowingDistance;

    public EtaIcon(Context context) {
        this(context, null);
    }

    public EtaIcon(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public EtaIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setTypeface(getTypeface(), Typeface.BOLD);
        setTextColor(ContextCompat.getColor(context, R.color.color_dark));
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_white));
        setClickable(true);
        setFocusable(true);
    }

    /**
     * Switches between the arrival time and the distance left, showing the given values. A bubble
     * still empty shows the arrival time first.
     */
    public void toggle(String distance, String arrivalTime) {
        mShowingDistance = getText().length() > 0 && !mShowingDistance;
        setText(mShowingDistance ? distance : arrivalTime);
    }

    /**
     * Updates the arrival time, shown straight away unless the distance is showing.
     */
    public void setArrivalTime(String arrivalTime) {
        if (!mShowingDistance) {
            setText(arrivalTime);
        }
    }
}
