package com.quatelin.mobility.ui.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * One scroll wheel of the date-time pickers (day, hour, minute or am/pm). The wheel's range
 * follows the values it displays, every change is passed on to the registered listeners, and the
 * selected value is announced to screen readers.
 */
public class RmDateTimePicker extends NumberPicker {

    /**
     * Told about every value the user scrolls the wheel to.
     */
    public interface DateTimeUpdatedListener {
        void dateTimeValueUpdated(NumberPicker picker, int oldValue, int newValue);
    }

    private final List<DateTimeUpdatedListener> mListeners = new ArrayList<>();
    private String mSelectedDescription;
    private String mParentDescription;

    public RmDateTimePicker(Context context) {
        super(context);
        init();
    }

    public RmDateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RmDateTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            String[] values = getDisplayedValues();
            if (values != null && newVal >= 0 && newVal < values.length) {
                announceForAccessibility(mSelectedDescription != null
                        ? values[newVal] + " " + mSelectedDescription
                        : values[newVal]);
            }
            for (DateTimeUpdatedListener listener : mListeners) {
                listener.dateTimeValueUpdated(picker, oldVal, newVal);
            }
        });
    }

    /**
     * Shows the given values and sets the wheel's range to their indices, 0 to length - 1.
     */
    @Override
    public void setDisplayedValues(String[] displayedValues) {
        // The old values are dropped first, since NumberPicker rejects a range wider than them.
        super.setDisplayedValues(null);
        if (displayedValues != null && displayedValues.length > 0) {
            setMinValue(0);
            setMaxValue(displayedValues.length - 1);
        }
        super.setDisplayedValues(displayedValues);
    }

    public void addValueUpdatedListener(DateTimeUpdatedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public String getSelectedDescription() {
        return mSelectedDescription;
    }

    /**
     * @param selectedDescription spoken after the value the wheel stops on, e.g. "Hour selected"
     */
    public void setSelectedDescription(String selectedDescription) {
        mSelectedDescription = selectedDescription;
    }

    public String getParentDescription() {
        return mParentDescription;
    }

    /**
     * @param parentDescription what the wheel is and how to use it; read when it gets focus
     */
    public void setParentDescription(String parentDescription) {
        mParentDescription = parentDescription;
        setContentDescription(parentDescription);
    }
}
