/*
 * Builds ViewPager pages that summarise a rider's upcoming trips, inflating one card per
 * RiderItem. Each card shows the next-trip day, status lines, origin and destination, pickup and
 * arrival times, and driver and vehicle details. Each page view is tagged with its RiderItem, so
 * getItemPosition can find where that item sits after addItems or clear and the pager can keep,
 * move or drop pages. Driver and vehicle photos and their click callbacks are used only when the
 * business rules name the Lyft provider; otherwise both images are tinted with the primary colour.
 */
package com.quatelin.mobility.ui.tripplanner;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.reservation.RiderItem;
import com.quatelin.mobility.util.TripItineraryUtil;
import com.quatelin.utils.time.RmDateTimeUtils;

import java.util.List;

import org.joda.time.DateTime;

public class PreviewCurrentTripsPagerAdapter extends PagerAdapter {

    /**
     * These fields are re-bound by each instantiateItem call, so they point at the views of the
     * most recently created page, which is not necessarily the page on screen.
     */
    @BindView(R.id.text_next_trip)
    TextView mTextNextTrip;
    @BindView(R.id.text_trip_status)
    TextView mTextTripStatus;
    @BindView(R.id.text_time_status)
    TextView mTextTimeStatus;
    @BindView(R.id.image_slider)
    ImageView mImageSlider;
    @BindView(R.id.text_rideshare_status)
    TextView mTextRideshareStatus;
    @BindView(R.id.text_origin_name)
    TextView mTextOriginName;
    @BindView(R.id.text_destination_name)
    TextView mTextDestinationName;
    @BindView(R.id.text_pickup_time)
    TextView mTextPickupTime;
    @BindView(R.id.text_arrival_time)
    TextView mTextArrivalTime;
    @BindView(R.id.tv_driver_name)
    TextView mTvDriverName;
    @BindView(R.id.tv_fleet_name)
    TextView mTvFleetName;
    @BindView(R.id.tv_contact_button)
    TextView mTvContactDriverButton;
    @BindView(R.id.tv_vehicle_reg)
    TextView mTvVehicleReg;
    @BindView(R.id.tv_vehicle_make)
    TextView mTvVehicleMake;
    @BindView(R.id.tv_vehicle_model)
    TextView mTvVehicleModel;
    @BindView(R.id.image_lyft_icon)
    ImageView mImageLyftIcon;

    @BindView(R.id.image_driver_image)
    ImageView mImageDriver;

    @BindView(R.id.image_vehicle_image)
    ImageView mImageVehicle;

    /**
     * Stored as given, not copied, so addItems and clear change the caller's list as well.
     */
    private List<RiderItem> mRiderItems;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private DataManager mDataManager;
    /**
     * Recomputed on every instantiateItem from the business rules. It is true when the provider
     * string equals the tnc_provider_lyft resource, ignoring case.
     */
    boolean mIsLyftEnabled;

    public PreviewCurrentTripsPagerAdapter(List<RiderItem> riderItems, Context ctx, DataManager dataManager) {

        mRiderItems = riderItems;
        mContext = ctx;
        mDataManager = dataManager;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        View view = layoutInflater.inflate(R.layout.summary_card_view, container, false);

        // Binding must come first so that every field write below lands on this new page's views.
        ButterKnife.bind(this, view);

        mIsLyftEnabled = mDataManager.getBusinessRules().getTncProvider().toLowerCase().equals
                (mContext.getString(R.string.tnc_provider_lyft).toLowerCase());



        RiderItem riderItem = mRiderItems.get(position);
          setNextTripTextView(riderItem.getPickupArrivalTime());
         /*Fill custom layout.*/
        TripItineraryUtil.setUpSummaryCardUi(mDataManager, mContext, riderItem, mTextTripStatus,
                mTextTimeStatus, mTextRideshareStatus, riderItem.getTripStatusString());

        mTextOriginName.setText(riderItem.getPickupLocationName());
        mTextDestinationName.setText(riderItem.getDropoffLocationName());


        mTextPickupTime.setVisibility(View.VISIBLE);
        mTextArrivalTime.setVisibility(View.VISIBLE);
        setTripTimeTextView(riderItem.getPickupArrivalTime(), mTextPickupTime);
        setTripTimeTextView(riderItem.getDropoffArrivalTime(), mTextArrivalTime);

        if (mIsLyftEnabled)
            mImageLyftIcon.setVisibility(View.VISIBLE);
        // With a null driver, the name and contact button keep whatever the layout defines.
        if (riderItem.getDriver() != null) {

            if (riderItem.getDriver().getFirstName() != null) {
                mTvDriverName.setText(riderItem.getDriver().getFirstName());
            }
            //For contact driver button
            if (riderItem.getDriver().getCellPhone() != null) {

                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                mTvContactDriverButton.setOnClickListener(v -> {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + riderItem.getDriver().getCellPhone()));
                    mContext.startActivity(callIntent);
                });
            } else {
                //Hide the contact button on ui
                mTvContactDriverButton.setOnClickListener(null);
                // INVISIBLE keeps the button's space, so the rest of the card does not shift.
                mTvContactDriverButton.setVisibility(View.INVISIBLE);
            }
        }


        if(riderItem.getVehicle() != null){
            if(riderItem.getVehicle().getRegistration() != null){
                mTvVehicleReg.setText(riderItem.getVehicle().getRegistration());
            }
            if(riderItem.getVehicle().getMake() != null){
                mTvVehicleMake.setText(riderItem.getVehicle().getMake());
            }
            if(riderItem.getVehicle().getModel() != null){
                mTvVehicleModel.setText(riderItem.getVehicle().getModel());
            }
        }

        if (mIsLyftEnabled) {
            // A missing driver or vehicle passes null to Glide instead of an image URL.
            Glide.with(mContext)
                    .load(riderItem.getDriver() != null ? riderItem.getDriver().getImageUrl() : null)
                    .into(mImageDriver);
            Glide.with(mContext)
                    .load(riderItem.getVehicle() != null ? riderItem.getVehicle().getImageUrl() : null)
                    .into(mImageVehicle);

            mImageDriver.setOnClickListener(v -> {
                mOnItemClickListener.onDriverIconClick(position);
            });

            mImageVehicle.setOnClickListener(v -> {
                mOnItemClickListener.onVehicleIconClick(position);
            });
        } else {
            mImageDriver.setColorFilter(mContext.getResources().getColor(R.color.color_primary), PorterDuff.Mode.SRC_ATOP);
            mImageVehicle.setColorFilter(mContext.getResources().getColor(R.color.color_primary), PorterDuff.Mode.SRC_ATOP);

        }
        // getItemPosition reads this tag back to match the page to its RiderItem.
        view.setTag(riderItem);
        container.addView(view);
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void addItems(List<RiderItem> items) {
        mRiderItems.clear();
        mRiderItems.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        mRiderItems.clear();
        notifyDataSetChanged();
    }

    public RiderItem getItem(int position) {

        return mRiderItems != null ? mRiderItems.get(position) : null;
    }

    @Override
    public int getItemPosition(Object object) {

        // Matching uses RiderItem equality. If the item shown on page 0 is now at index 2, 2 is
        // returned and the page moves; if the item is gone, POSITION_NONE tells the pager to
        // destroy the page.
        RiderItem riderItem = ((RiderItem) ((View) object).getTag());
        int index = mRiderItems.indexOf(riderItem);
        if (index >= 0) {
            return index;
        }

        return POSITION_NONE;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // instantiateItem returns the page view itself as its key object, so identity is the whole
        // test.
        return object == view;
    }

    @Override
    public int getCount() {
        return mRiderItems != null ? mRiderItems.size() : 0;
    }

    public interface OnItemClickListener {
        void onDriverIconClick(int position);

        void onVehicleIconClick(int position);
    }

    /**
     * Parses the time with the UTC pattern from resources, then formats it using the text view's
     * own context.
     */
    private void setTripTimeTextView(String time, TextView textView) {

        DateTime dateTime = RmDateTimeUtils.getDateTime(time,mContext.getString(R
                .string.const_date_time_utc_format));
        textView.setText(RmDateTimeUtils.formatTime(dateTime, textView.getContext()));
    }
    public void setNextTripTextView(String date) {
        String nextTripDisplayText;
        DateTime dateTime = RmDateTimeUtils.getDateTime(date, mContext.getString(R
                .string.const_date_time_utc_format));
        // Today and tomorrow get fixed messages, and other dates show as two-digit day, short
        // month name and two-digit year. The result goes to mTextNextTrip, the view of the last
        // page bound.
        if (RmDateTimeUtils.isDateToday(dateTime)) {
            nextTripDisplayText = mContext.getString(R.string.msg_next_trip_today);
        } else if (RmDateTimeUtils.isTomorrow(dateTime)) {
            nextTripDisplayText = mContext.getString(R.string.msg_next_trip_tomorrow);
        } else {
            nextTripDisplayText = RmDateTimeUtils.formatDate(dateTime, "dd MMM yy");
        }
        mTextNextTrip.setText(nextTripDisplayText);
    }
}
