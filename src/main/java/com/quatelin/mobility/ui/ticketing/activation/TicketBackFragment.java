/*
 * Builds the back face of a ticket as a vertical list of detail rows, one for each pass.
 * onCreateView injects the DataManager first, because TicketUtil needs it to resolve the passes
 * from the arguments and to look up product names. Each pass then gets an inflated
 * item_ticket_details row with its type, serial, fare type, purchase date and activation start.
 */
package com.quatelin.mobility.ui.ticketing.activation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.passes.Pass;
import com.quatelin.mobility.ui.base.BaseFragment;

import javax.inject.Inject;

/**
 * Back side of a ticket: the details of each pass on it (one for a single ticket, every pass of
 * a group): serial number, fare type, and when it was bought and activated.
 */
public class TicketBackFragment extends BaseFragment {

    @Inject
    DataManager mDataManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activityComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_ticket_back, container, false);
        LinearLayout linearDetails = view.findViewById(R.id.linear_ticket_details);

        // getPasses returns an empty list when the arguments are missing or no stored pass
        // matches, so the container stays empty instead of failing.
        for (Pass pass : TicketUtil.getPasses(getContext(), getArguments(), mDataManager)) {
            // Inflated with attachToRoot false so the row picks up the container's layout params
            // and is added explicitly below. A pass without attributes shows an empty activation
            // date, because formatDate writes "" for null.
            View details = inflater.inflate(R.layout.item_ticket_details, linearDetails, false);
            ((TextView) details.findViewById(R.id.text_ticket_pass_type)).setText(TicketUtil.getPassTypeName(pass, mDataManager));
            ((TextView) details.findViewById(R.id.text_ticket_serial)).setText(pass.getSerialNumber());
            ((TextView) details.findViewById(R.id.text_ticket_fare_type)).setText(TicketUtil.getFareTypeName(pass, mDataManager));
            ((TextView) details.findViewById(R.id.text_ticket_purchased)).setText(TicketUtil.formatDate(getContext(), pass.getCreated()));
            ((TextView) details.findViewById(R.id.text_ticket_activated)).setText(TicketUtil.formatDate(getContext(),
                    pass.getAttributes() != null ? pass.getAttributes().getActivationStart() : null));
            linearDetails.addView(details);
        }
        return view;
    }
}
