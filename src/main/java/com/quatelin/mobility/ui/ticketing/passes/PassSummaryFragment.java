/*
 * Builds the order summary from the products under KEY_PRODUCTS, keeping in mProducts only those
 * with a count above zero and totalling count times price. Checkout checks the network, disables
 * itself and asks PassesPresenter to create the passes. On success each returned pass becomes a
 * purchase line priced from mProducts by sku, and the arguments for PAYMENT_CONTAINER are built
 * from those lines. On failure the button is enabled again and an error dialog shows.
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
import com.quatelin.mobility.data.model.passes.Pass;
import com.quatelin.mobility.data.model.payment.PurchaseProduct;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.util.DialogUtil;
import com.quatelin.utils.RmCurrencyUtil;
import com.quatelin.utils.network.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Last step of buying passes: one line per product chosen with its count and amount, and the
 * total. Checking out creates the passes, then pays for them by card on PAYMENT_CONTAINER.
 */
public class PassSummaryFragment extends BaseFragment implements PassesView {

    /**
     * The type of the purchase lines that pay for passes.
     */
    public static final String PRODUCT_TYPE_PASS = "pass";

    @Inject
    DataManager mDataManager;
    @Inject
    PassesPresenter mPassesPresenter;

    /**
     * The products with a count above zero; shared by the lines drawn, the create request and the
     * price lookup in getPrice.
     */
    private List<ProductCatalog> mProducts = new ArrayList<>();
    private Button mBtnCheckout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activityComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_pass_summary, container, false);
        LinearLayout linearLines = view.findViewById(R.id.linear_pass_summary_lines);
        TextView tvTotal = view.findViewById(R.id.text_pass_total_value);
        mBtnCheckout = view.findViewById(R.id.button_pass_checkout);

        getBaseNavActivity().mCollapseToolbarLayoutTitle.setTitle(getString(R.string.title_pass_summary));
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.title_pass_summary));
        getBaseNavActivity().setSecondaryButtonGone();
        getBaseNavActivity().setHomeButtonBack();

        // The products come under the same key PassSelectFragment uses; a count of zero or below
        // makes no line.
        List<ProductCatalog> products = Parcels.unwrap(getBaseArguments().getParcelable(PassSelectFragment.KEY_PRODUCTS));
        double total = 0;
        // Cleared because onCreateView runs again whenever the view is rebuilt, for example on
        // coming back from payment, and would otherwise add the products twice.
        mProducts.clear();
        if (products != null) {
            for (ProductCatalog product : products) {
                if (product.getCount() > 0) {
                    mProducts.add(product);
                    // Example: a count of 2 at 12.50 gives a line of 25.00; lines of 25.00 and
                    // 8.00 give a total of 33.00.
                    double amount = product.getCount() * product.getAttributes().getPrice().getAmount();
                    total += amount;
                    View line = inflater.inflate(R.layout.item_pass_summary, linearLines, false);
                    ((TextView) line.findViewById(R.id.text_pass_summary_name)).setText(getString(R.string.msg_pass_summary_line,
                            product.getCount(), PassSelectFragment.getPassTypeName(product.getAttributes()),
                            PassSelectFragment.getFareTypeName(product.getAttributes())));
                    ((TextView) line.findViewById(R.id.text_pass_summary_amount)).setText(
                            RmCurrencyUtil.format(amount, product.getAttributes().getPrice().getCurrency()));
                    linearLines.addView(line);
                }
            }
        }
        if (!mProducts.isEmpty()) {
            // The total is shown in the first chosen product's currency; with nothing chosen, the
            // total text is left as the layout has it.
            tvTotal.setText(RmCurrencyUtil.format(total, mProducts.get(0).getAttributes().getPrice().getCurrency()));
        }
        // Checkout stays off when nothing was chosen.
        mBtnCheckout.setEnabled(!mProducts.isEmpty());
        mBtnCheckout.setOnClickListener(v -> createPasses());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPassesPresenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mRmDialogController.dismissDialog();
        mPassesPresenter.detachView();
    }

    @Override
    public void createPasses() {
        // Without a connection only the no-connection dialog shows, and nothing is sent.
        if (!NetworkUtil.isNetworkConnected(getContext())) {
            DialogUtil.getNoConnectionDialog(getActivity(), mRmDialogController);
            return;
        }
        // Disabled while the request runs so that a second tap cannot create the passes twice;
        // createPassesFailure enables it again.
        mBtnCheckout.setEnabled(false);
        mRmDialogController.build(getActivity(), "RMDIALOG_PROGRESS").showDialog();
        mPassesPresenter.createPasses(mProducts);
    }

    /**
     * Pays for the passes created: one purchase line per pass at its product's price. The payment
     * screens read the products, the lines and the payment type from the arguments.
     */
    @Override
    public void createPassesSuccess(List<Pass> results) {
        mRmDialogController.dismissDialog();
        List<PurchaseProduct> purchaseProducts = new ArrayList<>();
        for (Pass pass : results) {
            // Each pass becomes one line of quantity 1, priced from the chosen product whose
            // identifier equals the pass sku. A product counted 3 that comes back as three passes
            // gives three lines.
            purchaseProducts.add(new PurchaseProduct(PRODUCT_TYPE_PASS, pass.getId().longValue(), 1, getPrice(pass.getSku())));
        }
        Bundle args = new Bundle(getBaseArguments());
        args.putParcelable(PassSelectFragment.KEY_PRODUCTS, Parcels.wrap(mProducts));
        args.putParcelable("PURCHASE_PRODUCTS_KEY", Parcels.wrap(purchaseProducts));
        args.putBoolean("IS_PRODUCT_PASS_KEY", true);
        args.putString("PAYMENT_TYPE_KEY", "Card");
        getBaseNavActivity().loadFragment("PAYMENT_CONTAINER", true, args);
    }

    @Override
    public void createPassesFailure() {
        // The button is enabled again so the rider can retry after closing the dialog.
        mRmDialogController.dismissDialog();
        mBtnCheckout.setEnabled(true);
        mRmDialogController.build(getActivity(), "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.dialog_unsuccessful_title))
                .setBodyText(getString(R.string.error_purchase))
                .setBtnOneText(getString(R.string.action_okay))
                .setFooterButtonOneDismissOnClick()
                .showDialog();
    }

    /**
     * @return the price of the chosen product with the given sku, 0 when none has it
     */
    private double getPrice(String sku) {
        // Checks the chosen products in order and returns the price of the first match.
        for (ProductCatalog product : mProducts) {
            if (product.getIdentifier() != null && product.getIdentifier().equals(sku)) {
                return product.getAttributes().getPrice().getAmount();
            }
        }
        return 0;
    }
}
