/*
 * Shows each Trip as one page of a ViewPager summary card, with the next-trip day, status text,
 * origin and destination names, and pickup and arrival times. The adapter keeps its own copy of
 * the trip list. instantiateItem inflates a card, binds the adapter's view fields to it, fills
 * them from the trip and returns the inflated view as the page key. Because the fields are rebound
 * for every page, they always point at the most recently instantiated card.
 */
package com.quatelin.mobility.ui.tripplanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.reservation.RiderItem;
import com.quatelin.mobility.data.model.reservation.Trip;
import com.quatelin.mobility.data.model.reservation.TripLocation;
import com.quatelin.mobility.util.TripItineraryUtil;
import com.quatelin.utils.time.RmDateTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class PreviewTripsPagerAdapter extends PagerAdapter {

  private static final String NEXT_TRIP_DATE_FORMAT = "dd MMM yy";
  private List<Trip> mTrips = new ArrayList<>();

  private Context mContext;
  private DataManager mDataManager;
  private RiderItem mRiderItem;
  boolean mIsLyftEnabled;

  @BindView(R.id.linear_driver_and_vehicle) LinearLayout mDriverVehiclesDetailsLayout;
  @BindView(R.id.text_next_trip) TextView mTextNextTrip;
  @BindView(R.id.image_slider) ImageView mImageSlider;

  //Trip Status/time layout
  @BindView(R.id.text_trip_status) TextView mTextTripStatus;
  @BindView(R.id.text_time_status) TextView mTextTimeStatus;
  @BindView(R.id.text_rideshare_status) TextView mTextRideshareStatus;

  //Trip times and Origin and Destination Names
  @BindView(R.id.text_pickup_time) TextView mTextPickupTime;
  @BindView(R.id.text_arrival_time) TextView mTextArrivalTime;
  @BindView(R.id.text_origin_name) TextView mTextOriginName;
  @BindView(R.id.text_destination_name) TextView mTextDestinationName;



  public PreviewTripsPagerAdapter(List<Trip> trips, Context context, DataManager dataManager,
      RiderItem riderItem) {
    // Copies the entries, so later changes to the caller's list do not reach the pages until
    // addItems is called.
    mTrips.addAll(trips);
    this.mContext = context;
    this.mDataManager = dataManager;
    this.mRiderItem = riderItem;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    LayoutInflater inflater = LayoutInflater.from(container.getContext());
    View view = inflater.inflate(R.layout.summary_card_view, container, false);
    // Rebinding here makes every view field below refer to this new card, so all writes must
    // happen before the next instantiateItem.
    ButterKnife.bind(this, view);
    Trip trip = mTrips.get(position);
    // The first location is the origin and the last is the destination. With a single location
    // both are the same entry, and an empty location list throws IndexOutOfBoundsException.
    setNextTripTextView(trip.getLocations().get(0).getDepartTime());
    TripItineraryUtil.setUpSummaryCardUi(mDataManager, mContext, mRiderItem, mTextTripStatus,
        mTextTimeStatus, mTextRideshareStatus, trip.getStatus());
    mTextOriginName.setText(trip.getLocations().get(0).getName());
    mTextDestinationName.setText(trip.getLocations().get(trip.getLocations().size()-1).getName());
    setTripTimeTextView(trip.getLocations().get(0).getDepartTime(), mTextPickupTime);
    setTripTimeTextView(trip.getLocations().get(trip.getLocations().size()-1).getArrivalTime(), mTextArrivalTime);
    mDriverVehiclesDetailsLayout.setVisibility(View.GONE);
    // Tagging the view with its Trip lets callers read a page's trip from the view alone.
    view.setTag(trip);
    container.addView(view);
    return view;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the page view itself as its key, so an identity comparison is
    // enough.
    return object == view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  // Replace list items
  public void addItems(List<Trip> trips) {
    // Together with POSITION_NONE in getItemPosition, notifyDataSetChanged here makes the pager
    // drop and rebuild every page from the new list.
    mTrips.clear();
    mTrips.addAll(trips);
    notifyDataSetChanged();
  }

  // Clear adapter items
  public void clear() {
    mTrips.clear();
    notifyDataSetChanged();
  }

  public Trip getItem(int position) {
    return mTrips != null ? mTrips.get(position) : null;
  }

  @Override
  public int getItemPosition(Object object) {
    // Pages are rebuilt from the current list after every data change.
    return POSITION_NONE;
  }

  @Override
  public int getCount() {
    return mTrips != null ? mTrips.size() : 0;
  }

  private void setTripTimeTextView(String departTime, TextView textView) {
    // Parses the time with the UTC date-time pattern string resource, then formats only the time
    // of day using the text view's own context. It is used for both the first departure and the
    // last arrival.
    DateTime departTimeDateTime =
        RmDateTimeUtils.getDateTime(departTime, mContext.getString(R.string.const_date_time_utc_format));
    textView.setText(
        RmDateTimeUtils.formatTime(departTimeDateTime, textView.getContext()));
  }

  public void setNextTripTextView(String departTime) {
    String dateText;
    DateTime departTimeDateTime =
        RmDateTimeUtils.getDateTime(departTime, mContext.getString(R.string.const_date_time_utc_format));
    // A departure today or tomorrow gets a fixed message; any other day is shown as a two-digit
    // day, a short month name and a two-digit year.
    if (RmDateTimeUtils.isDateToday(departTimeDateTime)) {
      dateText = mContext.getString(R.string.msg_next_trip_today);
    } else if (RmDateTimeUtils.isTomorrow(departTimeDateTime)){
      dateText = mContext.getString(R.string.msg_next_trip_tomorrow);
    } else {
      dateText = RmDateTimeUtils.formatDate(departTimeDateTime, NEXT_TRIP_DATE_FORMAT);
    }
    // Writes into whichever card was bound last, so calling this from outside instantiateItem
    // changes that card rather than a chosen page.
    mTextNextTrip.setText(dateText);
  }
}
