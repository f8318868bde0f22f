package com.quatelin.onboarding.model;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quatelin.mobility.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of an onboarding screen: slides added with {@link #addSlide(Fragment)} are paged through
 * with Skip and Next; the last slide shows Done instead. Subclasses react to the end through
 * {@link #onSkipPressed(Fragment)} and {@link #onDonePressed(Fragment)}.
 */
public abstract class OnBoarding extends AppCompatActivity {

    private final List<Fragment> mSlides = new ArrayList<>();
    private SlidesAdapter mAdapter;
    private ViewPager mViewPager;
    private View mSeparator;
    private Button mSkipButton;
    private Button mNextButton;
    private Button mDoneButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onboarding_activity);
        mViewPager = findViewById(R.id.onboarding_view_pager);
        mSeparator = findViewById(R.id.onboarding_separator);
        mSkipButton = findViewById(R.id.onboarding_button_skip);
        mNextButton = findViewById(R.id.onboarding_button_next);
        mDoneButton = findViewById(R.id.onboarding_button_done);

        mAdapter = new SlidesAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateButtons();
            }
        });
        mSkipButton.setOnClickListener(v -> onSkipPressed(getCurrentSlide()));
        mNextButton.setOnClickListener(v -> mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1));
        mDoneButton.setOnClickListener(v -> onDonePressed(getCurrentSlide()));
        updateButtons();
    }

    /** Appends a slide. */
    public void addSlide(@NonNull Fragment slide) {
        mSlides.add(slide);
        mAdapter.notifyDataSetChanged();
        updateButtons();
    }

    /** Shows or hides the line above the buttons. */
    public void showSeparator(boolean show) {
        mSeparator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Text of the button on the last slide. */
    public void setGotItButtonText(String text) {
        mDoneButton.setText(text);
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    /**
     * Called when Skip is tapped.
     *
     * @param currentFragment the slide on screen, null when there is none
     */
    public void onSkipPressed(Fragment currentFragment) {
    }

    /**
     * Called when Done is tapped on the last slide.
     *
     * @param currentFragment the slide on screen
     */
    public void onDonePressed(Fragment currentFragment) {
    }

    private Fragment getCurrentSlide() {
        return mSlides.isEmpty() ? null : mSlides.get(mViewPager.getCurrentItem());
    }

    private void updateButtons() {
        boolean last = mViewPager.getCurrentItem() >= mSlides.size() - 1;
        mSkipButton.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        mNextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        mDoneButton.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    private class SlidesAdapter extends FragmentPagerAdapter {

        SlidesAdapter() {
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mSlides.get(position);
        }

        @Override
        public int getCount() {
            return mSlides.size();
        }
    }
}
