package com.quatelin.utils.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.quatelin.utils.ViewUtils;

/**
 * Toasts placed above the bottom of the screen.
 */
public final class RmToastUtil {

    private RmToastUtil() {
    }

    /**
     * @param bottomOffsetDp distance from the bottom of the screen in dp
     * @return a short toast, not shown yet
     */
    public static Toast getCustomToast(Context context, String message, int bottomOffsetDp) {
        return getCustomToast(context, message, bottomOffsetDp, Toast.LENGTH_SHORT);
    }

    /**
     * @param bottomOffsetDp distance from the bottom of the screen in dp
     * @param duration       {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}
     * @return the toast, not shown yet
     */
    public static Toast getCustomToast(Context context, String message, int bottomOffsetDp, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ViewUtils.dpToPx(bottomOffsetDp));
        return toast;
    }
}
