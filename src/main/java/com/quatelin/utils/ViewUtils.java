package com.quatelin.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;

/**
 * View helpers: unit conversion, fading views in and out, opening links.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Converts density-independent pixels to pixels of this screen.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Converts pixels of this screen to density-independent pixels.
     */
    public static int pxToDp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Makes the view visible and fades it in.
     *
     * @param duration fade duration in milliseconds
     */
    public static void showView(final View view, int duration) {
        view.animate().setListener(null);
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(1f).setDuration(duration);
    }

    /**
     * Fades the view out, then removes it from the layout (GONE).
     *
     * @param duration fade duration in milliseconds
     */
    public static void hideView(final View view, int duration) {
        view.animate().setListener(null);
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().setListener(null);
                if (!mCancelled) {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * @return true when the view's visibility is VISIBLE
     */
    public static boolean isViewVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Opens the URL in the browser. Nothing happens when no app can open it.
     */
    public static void openBrowser(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no browser installed
        }
    }
}
