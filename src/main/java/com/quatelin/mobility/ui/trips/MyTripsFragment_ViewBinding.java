/*
 * Connects MyTripsFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it into the fragment's field and wires the three buttons to the fragment's click
 * methods; unbind undoes all of it. A missing view or one of the wrong type fails at once, and the
 * quoted field and method names are used in the error.
 */
package com.quatelin.mobility.ui.trips;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;

public class MyTripsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks that the bindings are cleared.
   */
  private MyTripsFragment target;

  /**
   * This field and the next two hold the upcoming, past and book-new-journey buttons, in that
   * order, so unbind can remove their click listeners.
   */
  private View view7f0a0051;

  private View view7f0a0050;

  private View view7f0a0044;

  public MyTripsFragment_ViewBinding(final MyTripsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_my_trips_upcoming, "field 'mbtnUpcoming' and method 'buttonMyTripsUpcoming'");
    target.mbtnUpcoming = Utils.castView(view, R.id.button_my_trips_upcoming, "field 'mbtnUpcoming'", Button.class);
    view7f0a0051 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap does not run buttonMyTripsUpcoming twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonMyTripsUpcoming();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_my_trips_past, "field 'mbtnPast' and method 'buttonMyTripsPast'");
    target.mbtnPast = Utils.castView(view, R.id.button_my_trips_past, "field 'mbtnPast'", Button.class);
    view7f0a0050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonMyTripsPast();
      }
    });
    // Views without click methods are looked up and cast in one step.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_my_trips, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_my_trips, "field 'mRecyclerView'", RecyclerView.class);
    target.mButtonUnderlineUpcoming = Utils.findRequiredViewAsType(source, R.id.view_my_trips_upcoming_divider, "field 'mButtonUnderlineUpcoming'", ImageView.class);
    target.mButtonUnderlinePast = Utils.findRequiredViewAsType(source, R.id.view_my_trips_past_divider, "field 'mButtonUnderlinePast'", ImageView.class);
    target.mTopLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_my_trips_tab, "field 'mTopLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_book_new_journey, "field 'mbtnBookNewJourney' and method 'buttonBookNewJourney'");
    target.mbtnBookNewJourney = Utils.castView(view, R.id.button_book_new_journey, "field 'mbtnBookNewJourney'", Button.class);
    view7f0a0044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonBookNewJourney();
      }
    });
    target.mGroupNoJourneys = Utils.findRequiredViewAsType(source, R.id.group_no_journeys, "field 'mGroupNoJourneys'", Group.class);
    target.mGroupJourneys = Utils.findRequiredViewAsType(source, R.id.group_journeys, "field 'mGroupJourneys'", Group.class);
  }

  @Override
  public void unbind() {
    MyTripsFragment target = this.target;
    // A second call to unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the fragment holds no views after unbind; any later use of them
    // throws NullPointerException.
    target.mbtnUpcoming = null;
    target.mbtnPast = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mButtonUnderlineUpcoming = null;
    target.mButtonUnderlinePast = null;
    target.mTopLinearLayout = null;
    target.mbtnBookNewJourney = null;
    target.mGroupNoJourneys = null;
    target.mGroupJourneys = null;

    // Removing the listeners stops the button views from reaching the fragment through the
    // anonymous click listeners.
    view7f0a0051.setOnClickListener(null);
    view7f0a0051 = null;
    view7f0a0050.setOnClickListener(null);
    view7f0a0050 = null;
    view7f0a0044.setOnClickListener(null);
    view7f0a0044 = null;
  }
}
