/*
 * Builds a fragment for one onboarding page by storing the page in its arguments bundle, then
 * fills the title, description, image and background of the inflated layout from that page when
 * the view is created. Because the page sits in the arguments, it is still there when the system
 * recreates the fragment.
 */
package com.quatelin.onboarding.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quatelin.mobility.R;
import com.quatelin.onboarding.model.OnBoardingPage;

/**
 * Shows one {@link OnBoardingPage}.
 */
public class OnBoardingFragment extends Fragment {

    private static final String ARG_PAGE = "ARG_ONBOARDING_PAGE";

    public static OnBoardingFragment newInstance(OnBoardingPage page) {
        OnBoardingFragment fragment = new OnBoardingFragment();
        Bundle args = new Bundle();
        // The page must be Serializable for this call; it is read back with the same key in
        // onCreateView.
        args.putSerializable(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds it to the container.
        View view = inflater.inflate(R.layout.onboarding_fragment, container, false);
        // requireArguments throws if the fragment was not made through newInstance.
        OnBoardingPage page = (OnBoardingPage) requireArguments().getSerializable(ARG_PAGE);

        ((TextView) view.findViewById(R.id.onboarding_title)).setText(page.getTitle());
        ((TextView) view.findViewById(R.id.onboarding_description)).setText(page.getDescription());
        // Zero means no image, so the image view keeps whatever the layout gives it.
        if (page.getImageDrawable() != 0) {
            ((ImageView) view.findViewById(R.id.onboarding_image)).setImageResource(page.getImageDrawable());
        }
        if (page.getBgColor() != 0) {
            // The value is a color resource id, resolved against the context; zero leaves the
            // layout's background.
            view.setBackgroundColor(ContextCompat.getColor(requireContext(), page.getBgColor()));
        }
        return view;
    }
}
