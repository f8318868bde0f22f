package com.quatelin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Colour helpers for drawables.
 */
public final class RmColorUtils {

    private RmColorUtils() {
    }

    /**
     * Draws a drawable tinted with a colour into a new bitmap, e.g. for a map marker.
     *
     * @param context    context used to load the resources
     * @param colorResId colour resource of the tint
     * @param drawableId drawable resource to tint
     * @return the tinted bitmap, at the drawable's intrinsic size (1 px when it has none)
     */
    public static Bitmap addDrawableColorFilter(Context context, int colorResId, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId).mutate();
        drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, colorResId),
                PorterDuff.Mode.SRC_IN));
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
