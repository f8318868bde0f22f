package com.quatelin.utils.views.mightymorphinbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.quatelin.mobility.R;

/**
 * A button that morphs to show the progress and the outcome of the action it starts: a spinner
 * while working ({@link #showProgress()}), then a success or failure label
 * ({@link #showSuccess()}, {@link #showFailure()}), and back to its own text
 * ({@link #revertBackToNormal()}).
 */
public class MightyMorphinButton extends AppCompatButton {

    public static final String STATE_IDLE = "IDLE";
    public static final String STATE_PROGRESS = "PROGRESS";
    public static final String STATE_SUCCESS = "SUCCESS";
    public static final String STATE_FAILURE = "FAILURE";

    /**
     * Spinner size as a share of the button's smaller side.
     */
    private static final float PROGRESS_SIZE = 0.6f;

    private String mState = STATE_IDLE;
    /**
     * The button's own text, kept while it shows something else.
     */
    private CharSequence mIdleText;
    private CircularProgressDrawable mProgressDrawable;
    private final Runnable mRevertRunnable = this::revertBackToNormal;

    public MightyMorphinButton(Context context) {
        super(context);
        init(context);
    }

    public MightyMorphinButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MightyMorphinButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mProgressDrawable = new CircularProgressDrawable(context);
        mProgressDrawable.setCallback(this);
    }

    /**
     * @return one of the STATE_ constants
     */
    public String getState() {
        return mState;
    }

    /**
     * Enables the button and gives it the enabled colours.
     *
     * @param context context for the colours; null uses the button's own
     */
    public void enable(Context context) {
        setEnabled(true);
        applyColors(context, R.color.utils_button_enabled, R.color.utils_button_enabled_text);
    }

    /**
     * Disables the button and gives it the disabled colours.
     *
     * @param context context for the colours; null uses the button's own
     */
    public void disable(Context context) {
        setEnabled(false);
        applyColors(context, R.color.utils_button_disabled, R.color.utils_button_disabled_text);
    }

    /**
     * Replaces the text with a spinner until another state is shown.
     */
    public void showProgress() {
        leaveIdle(STATE_PROGRESS);
        setText("");
        mProgressDrawable.setColorSchemeColors(getCurrentTextColor());
        mProgressDrawable.start();
        invalidate();
    }

    /**
     * Shows the success label until {@link #revertBackToNormal()}.
     */
    public void showSuccess() {
        showOutcome(STATE_SUCCESS, R.string.utils_button_success);
    }

    /**
     * Shows the success label, then the button's own text again.
     *
     * @param duration milliseconds the label stays
     */
    public void showSuccess(int duration) {
        showSuccess();
        postDelayed(mRevertRunnable, duration);
    }

    /**
     * Shows the failure label until {@link #revertBackToNormal()}.
     */
    public void showFailure() {
        showOutcome(STATE_FAILURE, R.string.utils_button_failure);
    }

    /**
     * Shows the failure label, then the button's own text again.
     *
     * @param duration milliseconds the label stays
     */
    public void showFailure(int duration) {
        showFailure();
        postDelayed(mRevertRunnable, duration);
    }

    /**
     * Shows the button's own text again and accepts taps.
     */
    public void revertBackToNormal() {
        removeCallbacks(mRevertRunnable);
        mProgressDrawable.stop();
        if (!STATE_IDLE.equals(mState)) {
            mState = STATE_IDLE;
            setText(mIdleText);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (STATE_PROGRESS.equals(mState)) {
            int size = (int) (Math.min(getWidth(), getHeight()) * PROGRESS_SIZE);
            int left = (getWidth() - size) / 2;
            int top = (getHeight() - size) / 2;
            mProgressDrawable.setStrokeWidth(Math.max(1f, size / 10f));
            mProgressDrawable.setCenterRadius(Math.max(1f, size / 2f - size / 10f));
            mProgressDrawable.setBounds(left, top, left + size, top + size);
            mProgressDrawable.draw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        return who == mProgressDrawable || super.verifyDrawable(who);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mRevertRunnable);
        mProgressDrawable.stop();
        super.onDetachedFromWindow();
    }

    private void showOutcome(String state, int textResId) {
        leaveIdle(state);
        mProgressDrawable.stop();
        setText(textResId);
        invalidate();
    }

    /**
     * Keeps the button's own text when it leaves the idle state and cancels a pending revert.
     */
    private void leaveIdle(String newState) {
        removeCallbacks(mRevertRunnable);
        if (STATE_IDLE.equals(mState)) {
            mIdleText = getText();
        }
        mState = newState;
    }

    private void applyColors(Context context, int backgroundColorResId, int textColorResId) {
        Context source = context != null ? context : getContext();
        setBackgroundColor(ContextCompat.getColor(source, backgroundColorResId));
        setTextColor(ContextCompat.getColor(source, textColorResId));
    }
}
