package com.quatelin.utils.accessibility;

import android.content.Context;

import com.quatelin.mobility.R;

/**
 * Accessibility announcements for form fields.
 */
public final class AccessibilityUtil {

    private AccessibilityUtil() {
    }

    /**
     * Announces a change of a field's validity to a screen-reader user: nothing is said while the
     * validity stays the same.
     *
     * @param context    context for the strings; null announces nothing
     * @param wasValid   validity before the edit
     * @param isValid    validity after the edit
     */
    public static void accessibilityValidCheck(Context context, boolean wasValid, boolean isValid) {
        if (context == null || wasValid == isValid) {
            return;
        }
        TextSpeaker.getInstance(context).accessibilityMessage(
                context.getString(isValid ? R.string.utils_desc_input_valid : R.string.utils_desc_input_invalid));
    }
}
