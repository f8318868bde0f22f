/*
 * Stands in for the expandablelayout library's net.cachapa.expandablelayout.ExpandableLayout (not
 * served here): a FrameLayout that shows a growing share of its height as it expands.
 */
package net.cachapa.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quatelin.mobility.R;

/**
 * A layout that expands to its full height and collapses to nothing, animated over
 * {@code app:el_duration} ms (default 300). It starts expanded if {@code app:el_expanded} is true.
 * While collapsed it is GONE.
 */
public class ExpandableLayout extends FrameLayout {

    /** Told of every step of an expansion, from 0 (collapsed) to 1 (expanded). */
    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    /** The states passed to {@link OnExpansionUpdateListener}. */
    public static final class State {
        public static final int COLLAPSED = 0;
        public static final int COLLAPSING = 1;
        public static final int EXPANDING = 2;
        public static final int EXPANDED = 3;

        private State() {
        }
    }

    private static final int DEFAULT_DURATION = 300;

    private final int mDuration;
    private float mExpansion;
    private int mState;
    private ValueAnimator mAnimator;
    private OnExpansionUpdateListener mListener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        mDuration = a.getInt(R.styleable.ExpandableLayout_el_duration, DEFAULT_DURATION);
        boolean expanded = a.getBoolean(R.styleable.ExpandableLayout_el_expanded, false);
        a.recycle();
        setExpansion(expanded ? 1f : 0f, expanded ? State.EXPANDED : State.COLLAPSED);
    }

    /** True when expanded or expanding. */
    public boolean isExpanded() {
        return mState == State.EXPANDING || mState == State.EXPANDED;
    }

    public void expand() {
        animateTo(1f);
    }

    public void collapse() {
        animateTo(0f);
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * mExpansion));
    }

    private void animateTo(final float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mExpansion == target) {
            return;
        }
        final int moving = target > mExpansion ? State.EXPANDING : State.COLLAPSING;
        final int done = target > mExpansion ? State.EXPANDED : State.COLLAPSED;
        mState = moving;
        final ValueAnimator animator = ValueAnimator.ofFloat(mExpansion, target);
        animator.setDuration(mDuration);
        animator.addUpdateListener(animation -> {
            float expansion = (float) animation.getAnimatedValue();
            setExpansion(expansion, expansion == target ? done : moving);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void setExpansion(float expansion, int state) {
        mExpansion = expansion;
        mState = state;
        setVisibility(state == State.COLLAPSED ? GONE : VISIBLE);
        requestLayout();
        if (mListener != null) {
            mListener.onExpansionUpdate(expansion, mState);
        }
    }
}
