/*
 * Lets the user pick a quantity for each product passed in the arguments, shows a running total
 * price, and hands the chosen counts to the summary step. onCreateView reads the product list and
 * the purchase cap, sets the toolbar title, and inflates one row per product. Each row's minus and
 * plus buttons change that product's count in place. Every change runs updateCount, which
 * refreshes the row, the total and the Continue button. Continue wraps the same product list,
 * counts included, into a copy of the base arguments and loads the summary fragment.
 */
package com.quatelin.mobility.ui.ticketing.passes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.catalog.ProductCatalog;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.utils.RmCurrencyUtil;
import com.quatelin.utils.views.RmToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Second step of buying passes: how many of each product (fare type) of the chosen pass type,
 * with the running total. The maxNumberTicketsToPurchase business rule caps the passes of one
 * purchase (0 or less: no cap).
 */
public class PassCountFragment extends BaseFragment {

    @Inject
    DataManager mDataManager;

    /**
     * The product objects themselves carry the chosen counts. This same list is wrapped and sent
     * on to the summary.
     */
    private List<ProductCatalog> mProducts;
    private TextView mTvTotal;
    private Button mBtnContinue;
    private int mMaxTickets;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activityComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_pass_count, container, false);
        LinearLayout linearProducts = view.findViewById(R.id.linear_pass_count_products);
        mTvTotal = view.findViewById(R.id.text_pass_total_value);
        mBtnContinue = view.findViewById(R.id.button_pass_count_continue);

        Bundle args = getBaseArguments();
        // A missing key and a null unwrap both fall back to an empty list, which leaves the screen
        // with no rows.
        mProducts = args.containsKey(PassSelectFragment.KEY_PRODUCTS)
                ? Parcels.unwrap(args.getParcelable(PassSelectFragment.KEY_PRODUCTS)) : null;
        if (mProducts == null) {
            mProducts = new ArrayList<>();
        }
        mMaxTickets = mDataManager.getBusinessRules().getMaxNumberTicketsToPurchase();

        // The pass type from the arguments titles the toolbar. The generic buy-passes text is used
        // when it is absent.
        String title = args.getString(PassSelectFragment.KEY_PASS_TYPE, getString(R.string.action_buy_passes));
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setTitle(title);
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setContentDescription(title);
        getBaseNavActivity().setSecondaryButtonGone();
        getBaseNavActivity().setHomeButtonBack();

        for (ProductCatalog product : mProducts) {
            View row = inflater.inflate(R.layout.item_pass_count, linearProducts, false);
            String fareType = PassSelectFragment.getFareTypeName(product.getAttributes());
            TextView tvCount = row.findViewById(R.id.text_pass_count);
            ((TextView) row.findViewById(R.id.text_pass_count_name)).setText(fareType);
            ((TextView) row.findViewById(R.id.text_pass_count_price)).setText(RmCurrencyUtil.format(
                    product.getAttributes().getPrice().getAmount(), product.getAttributes().getPrice().getCurrency()));
            View minus = row.findViewById(R.id.button_pass_count_minus);
            View plus = row.findViewById(R.id.button_pass_count_plus);
            minus.setContentDescription(getString(R.string.desc_pass_count_decrease, fareType));
            plus.setContentDescription(getString(R.string.desc_pass_count_increase, fareType));
            minus.setOnClickListener(v -> {
                // Counts never go below zero, so a tap at zero does nothing.
                if (product.getCount() > 0) {
                    product.setCount(product.getCount() - 1);
                    updateCount(tvCount, product);
                }
            });
            plus.setOnClickListener(v -> {
                // The cap applies to the sum over all products, not to each product. Example: with
                // a cap of 4 and counts of 2 and 2, any plus tap shows the toast and changes
                // nothing. With counts of 2 and 1, the tap raises one count to reach 4.
                if (mMaxTickets > 0 && getTotalCount() >= mMaxTickets) {
                    RmToastUtil.getCustomToast(getContext(), getString(R.string.msg_max_tickets_purchase, mMaxTickets),
                            getResources().getInteger(R.integer.int_bottom_action_sheet_height_dp)).show();
                } else {
                    product.setCount(product.getCount() + 1);
                    updateCount(tvCount, product);
                }
            });
            // Run once per row so the count text starts from the product's existing count and the
            // total includes counts carried in with the arguments.
            updateCount(tvCount, product);
            linearProducts.addView(row);
        }

        mBtnContinue.setOnClickListener(v -> {
            // Copies the base arguments so the summary keeps whatever extras this step received,
            // then adds the products with their counts.
            Bundle summaryArgs = new Bundle(getBaseArguments());
            summaryArgs.putParcelable(PassSelectFragment.KEY_PRODUCTS, Parcels.wrap(mProducts));
            getBaseNavActivity().loadFragment("PASS_SUMMARY", true, summaryArgs);
        });
        return view;
    }

    /**
     * Recomputes the total from scratch as the sum of count times price, formatted in the first
     * product's currency. Example: 2 at 2.50 plus 1 at 1.25 gives 6.25. Continue is enabled only
     * while at least one pass is chosen.
     */
    private void updateCount(TextView tvCount, ProductCatalog product) {
        tvCount.setText(String.valueOf(product.getCount()));
        double total = 0;
        for (ProductCatalog p : mProducts) {
            total += p.getCount() * p.getAttributes().getPrice().getAmount();
        }
        mTvTotal.setText(mProducts.isEmpty() ? "" : RmCurrencyUtil.format(total, mProducts.get(0).getAttributes().getPrice().getCurrency()));
        mBtnContinue.setEnabled(getTotalCount() > 0);
    }

    /**
     * Sum of the counts over every product. It is checked against mMaxTickets and decides whether
     * Continue is enabled.
     */
    private int getTotalCount() {
        int count = 0;
        for (ProductCatalog product : mProducts) {
            count += product.getCount();
        }
        return count;
    }
}
