/*
 * Robolectric test of the passes, trip booking and wallet onboarding screens. The splash screen
 * runs first so the features the server gives are loaded, because the page lists depend on them.
 * Each onboarding activity is then launched with its intent extras and walked by pagesThenDone,
 * which collects page titles until Next hides and then presses Done. The transfer and group extras
 * narrow the passes onboarding to a single page.
 */
package com.quatelin.mobility.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quatelin.mobility.AppTestBase;
import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.mypasses.onboarding.OnBoardingMyPassesActivity;
import com.quatelin.mobility.ui.splash.SplashActivity;
import com.quatelin.mobility.ui.tripbooking.onboarding.OnBoardingTripBookingActivity;
import com.quatelin.mobility.ui.wallet.onboardingwallet.OnBoardingWalletActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The onboarding screens of passes, trip booking and wallet, with the features the server gives. */
public class OnBoardingScreensTest extends AppTestBase {

    @Test
    public void onboardingShowsItsPagesAndClosesOnDoneOrSkip() {
        Activity splash = launch(SplashActivity.class, new Intent()).get();
        // The splash starting its next activity is taken as the sign that feature loading has
        // finished.
        idleUntil("the features to load", () -> shadowOf(splash).peekNextStartedActivity() != null);

        assertEquals(Arrays.asList("Activating a pass", "Validating a pass", "Group passes", "Transfer passes"),
                pagesThenDone(launch(OnBoardingMyPassesActivity.class, new Intent()).get()));
        // With the transfer extra the screen shows only the transfer page, and its Done button
        // reads "Got it".
        Activity transfer = launch(OnBoardingMyPassesActivity.class,
                new Intent().putExtra(OnBoardingMyPassesActivity.KEY_ONBOARDING_TRANSFER, true)).get();
        assertEquals("Got it", ((TextView) transfer.findViewById(R.id.onboarding_button_done)).getText().toString());
        assertEquals(Arrays.asList("Transfer passes"), pagesThenDone(transfer));
        assertEquals(Arrays.asList("Group passes"), pagesThenDone(launch(OnBoardingMyPassesActivity.class,
                new Intent().putExtra(OnBoardingMyPassesActivity.KEY_ONBOARDING_GROUP, true)).get()));
        assertEquals(Arrays.asList("Book a journey", "Completed journeys", "Upcoming journey", "Pay for your journey"),
                pagesThenDone(launch(OnBoardingTripBookingActivity.class, new Intent()).get()));
        assertEquals(Arrays.asList("Your wallet", "Adding funds", "Reserved balance"),
                pagesThenDone(launch(OnBoardingWalletActivity.class, new Intent()).get()));

        // Skip on the first page must close the screen without paging through it.
        Activity skipped = launch(OnBoardingWalletActivity.class, new Intent()).get();
        skipped.findViewById(R.id.onboarding_button_skip).performClick();
        assertTrue(skipped.isFinishing());
    }

    /** The title of each page, paging with Next, then Done, which must close the screen. */
    private static List<String> pagesThenDone(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.onboarding_view_pager);
        List<String> titles = new ArrayList<>();
        while (true) {
            // The current page's fragment has no view until the pager lays it out, so the loop
            // waits for it after each Next.
            idleUntil("the page", () -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView() != null);
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            titles.add(((TextView) page.findViewById(R.id.onboarding_title)).getText().toString());
            // A hidden Next button marks the last page, which is where the loop stops collecting
            // titles.
            if (screen.findViewById(R.id.onboarding_button_next).getVisibility() != View.VISIBLE) {
                break;
            }
            screen.findViewById(R.id.onboarding_button_next).performClick();
        }
        // Done is pressed only on the last page.
        screen.findViewById(R.id.onboarding_button_done).performClick();
        assertTrue(screen.isFinishing());
        return titles;
    }
}
