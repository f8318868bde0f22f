package com.quatelin.mobility.ui.ticketing.activation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.catalog.AttributesCatalog;
import com.quatelin.mobility.data.model.catalog.ProductCatalog;
import com.quatelin.mobility.data.model.passes.Attributes;
import com.quatelin.mobility.data.model.passes.Pass;
import com.quatelin.utils.time.RmDateTimeUtils;

import org.joda.time.DateTime;
import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * What the ticket sides share: the passes they show, read from the screen's extras, and how a
 * pass's names and times are written on the ticket.
 */
final class TicketUtil {

    private static final String PASS_ID_DB_KEY = "id";

    private TicketUtil() {
    }

    /**
     * @return the single pass of the extras, else the grouped passes found in the store by their
     * ids; empty when the extras hold neither
     */
    static List<Pass> getPasses(Context context, Bundle args, DataManager dataManager) {
        List<Pass> passes = new ArrayList<>();
        if (args == null) {
            return passes;
        }
        String passKey = context.getString(R.string.const_pass_parcel_key);
        if (args.containsKey(passKey)) {
            Pass pass = Parcels.unwrap(args.getParcelable(passKey));
            if (pass != null) {
                passes.add(pass);
            }
        } else {
            long[] ids = args.getLongArray(context.getString(R.string.const_grouped_passes_parcel_key));
            if (ids != null) {
                for (long id : ids) {
                    Pass pass = dataManager.getDatabaseHelper().findObject(Pass.class, PASS_ID_DB_KEY, id);
                    if (pass != null) {
                        passes.add(pass);
                    }
                }
            }
        }
        return passes;
    }

    static String getAgencyTimeZone(Context context, DataManager dataManager) {
        return dataManager.getPreferencesHelper().getSharedPreferenceString(
                context.getString(R.string.const_prefs_agency_timezone_key), TimeZone.getDefault().getID());
    }

    /**
     * The product's pass type name, else its name, else the pass's sku.
     */
    static String getPassTypeName(Pass pass, DataManager dataManager) {
        AttributesCatalog attributes = getProductAttributes(pass, dataManager);
        if (attributes != null && attributes.getPassTypeName() != null && !attributes.getPassTypeName().isEmpty()) {
            return attributes.getPassTypeName();
        }
        if (attributes != null && attributes.getName() != null) {
            return attributes.getName();
        }
        return pass.getSku() != null ? pass.getSku() : "";
    }

    /**
     * The product's fare type name, else its fare type, else "".
     */
    static String getFareTypeName(Pass pass, DataManager dataManager) {
        AttributesCatalog attributes = getProductAttributes(pass, dataManager);
        if (attributes == null) {
            return "";
        }
        if (attributes.getFareTypeName() != null && !attributes.getFareTypeName().isEmpty()) {
            return attributes.getFareTypeName();
        }
        return attributes.getFareType() != null ? attributes.getFareType() : "";
    }

    /**
     * @return the product's zone, or null when it has none
     */
    static String getZone(Pass pass, DataManager dataManager) {
        AttributesCatalog attributes = getProductAttributes(pass, dataManager);
        return (attributes != null && attributes.getZone() != null && !attributes.getZone().isEmpty())
                ? attributes.getZone() : null;
    }

    private static AttributesCatalog getProductAttributes(Pass pass, DataManager dataManager) {
        ProductCatalog product = pass.getProduct(dataManager);
        return product != null ? product.getAttributes() : null;
    }

    /**
     * The moment the pass stops being valid: the end of its grace period while in grace, else
     * the end of its activation, else the end of its validity. Null when none is known.
     */
    static Date getEnd(Pass pass, String timeZoneId) {
        Attributes attributes = pass.getAttributes();
        if (attributes == null) {
            return null;
        }
        Date end = "GRACE".equals(pass.getState()) ? attributes.getGraceEnd() : attributes.getActivationEnd();
        if (end == null) {
            end = attributes.getValidityEnd();
        }
        // Pass times are agency local times.
        DateTime realEnd = Pass.Companion.stripAndReplaceTimeZone(end, timeZoneId);
        return realEnd != null ? realEnd.toDate() : null;
    }

    /**
     * "Expires in 1h 20m" while end is ahead, "Expired" once it has passed, "" for no end.
     */
    static String getCountDown(Context context, Date end, String timeZoneId) {
        if (end == null) {
            return "";
        }
        if (!end.after(new Date())) {
            return context.getString(R.string.msg_ticket_expired);
        }
        return context.getString(R.string.msg_ticket_expires_in, RmDateTimeUtils.getPassExpiryCountDownTime(end, timeZoneId));
    }

    /**
     * A date as written on the ticket, or "" for none. Pass dates are agency local times and are
     * shown as they are.
     */
    static String formatDate(Context context, Date date) {
        if (date == null) {
            return "";
        }
        return DateUtils.formatDateTime(context, date.getTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * Keeps a ticket visibly live: the given view pulses without end, and onTick runs at once and
     * then every second, while started.
     */
    static final class LiveTicker {

        private static final long TICK_MILLIS = 1000;

        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final ObjectAnimator mPulse;
        private final Runnable mTick;

        LiveTicker(View pulsingView, Runnable onTick) {
            mPulse = ObjectAnimator.ofPropertyValuesHolder(pulsingView,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.8f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.8f),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.6f));
            mPulse.setDuration(TICK_MILLIS);
            mPulse.setRepeatCount(ValueAnimator.INFINITE);
            mPulse.setRepeatMode(ValueAnimator.REVERSE);
            mTick = new Runnable() {
                @Override
                public void run() {
                    onTick.run();
                    mHandler.postDelayed(this, TICK_MILLIS);
                }
            };
        }

        void start() {
            stop();
            mPulse.start();
            mHandler.post(mTick);
        }

        void stop() {
            mPulse.cancel();
            mHandler.removeCallbacks(mTick);
        }
    }
}
