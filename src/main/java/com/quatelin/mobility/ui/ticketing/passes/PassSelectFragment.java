/*
 * Shows the product catalog grouped into pass types, one tappable row each with the lowest price
 * among its products, and hands the chosen group to the PASS_COUNT step. attached() shows a
 * progress dialog and asks the presenter for the catalog. On success, and also on failure, the
 * fragment reads the catalog stored in the database and rebuilds the rows from it, so without a
 * connection the last stored catalog still shows. The injected fields are set in onCreateView,
 * before onResume attaches the presenter.
 */
package com.quatelin.mobility.ui.ticketing.passes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.catalog.AttributesCatalog;
import com.quatelin.mobility.data.model.catalog.ProductCatalog;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.ui.common.ProductCatalogPresenter;
import com.quatelin.mobility.ui.common.ProductCatalogView;
import com.quatelin.utils.RmCurrencyUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * First step of buying passes: the pass types of the product catalog, each with its lowest price.
 * Choosing one goes on to PASS_COUNT with the products (fare types) of that pass type.
 */
public class PassSelectFragment extends BaseFragment implements ProductCatalogView {

    /**
     * The products of the flow, under the key the payment screens read them from.
     */
    public static final String KEY_PRODUCTS = "identifier";
    /**
     * Holds the chosen row's pass type name, as getPassTypeName gives it, next to the products
     * under KEY_PRODUCTS.
     */
    public static final String KEY_PASS_TYPE = "PASS_TYPE_KEY";

    @Inject
    DataManager mDataManager;
    @Inject
    ProductCatalogPresenter mProductCatalogPresenter;

    private LinearLayout mLinearPassTypes;
    private TextView mTvEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fills mDataManager, mProductCatalogPresenter and the dialog controller; this runs before
        // onResume, which needs the presenter.
        activityComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_pass_select, container, false);
        mLinearPassTypes = view.findViewById(R.id.linear_pass_types);
        mTvEmpty = view.findViewById(R.id.text_pass_select_empty);

        getBaseNavActivity().mCollapseToolbarLayoutTitle.setTitle(getString(R.string.action_buy_passes));
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.accessibilty_buy_passes_screen));
        getBaseNavActivity().setSecondaryButtonGone();
        // With something on the back stack this screen was reached from another one, so home goes
        // back; as the first screen, home opens the menu.
        if (getBaseNavActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getBaseNavActivity().setHomeButtonBack();
        } else {
            getBaseNavActivity().setHomeButtonMenu();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mProductCatalogPresenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any progress dialog still open so it does not stay over the next screen;
        // detaching pairs with attachView in onResume.
        mRmDialogController.dismissDialog();
        mProductCatalogPresenter.detachView();
    }

    /**
     * The catalog is fetched anew each time, so the prices shown are the current ones.
     */
    @Override
    public void attached() {
        mRmDialogController.build(getActivity(), "RMDIALOG_PROGRESS").showDialog();
        loadProductCatalog();
    }

    @Override
    public void loadProductCatalog() {
        mProductCatalogPresenter.loadProductCatalog();
    }

    @Override
    public void loadProductCatalogSuccess(List<ProductCatalog> productCatalogList) {
        // Rows come from the ProductCatalog rows in the database rather than from the list passed
        // in. isAdded guards getString and the views, which need the fragment still in its
        // activity when the answer comes late.
        mRmDialogController.dismissDialog();
        if (isAdded()) {
            showPassTypes(mDataManager.getDatabaseHelper().findAll(ProductCatalog.class));
        }
    }

    /**
     * Without the server, the catalog stored last time is offered.
     */
    @Override
    public void loadProductCatalogFailure() {
        mRmDialogController.dismissDialog();
        if (!isAdded()) {
            return;
        }
        List<ProductCatalog> products = mDataManager.getDatabaseHelper().findAll(ProductCatalog.class);
        // Rows are drawn first, so an empty store also shows the empty text beneath the error
        // dialog.
        showPassTypes(products);
        if (products == null || products.isEmpty()) {
            mRmDialogController.build(getActivity(), "RMDIALOG_ERROR")
                    .setHeaderText(getString(R.string.dialog_title_something_went_wrong))
                    .setBodyText(getString(R.string.dialog_error_try_again_later))
                    .setBtnOneText(getString(R.string.action_okay))
                    .setFooterButtonOneDismissOnClick()
                    .showDialog();
        }
    }

    /**
     * One row per pass type, in catalog order. Products without a price cannot be bought and are
     * left out.
     */
    private void showPassTypes(List<ProductCatalog> products) {
        // Groups by pass type name; LinkedHashMap keeps the order in which each name is first met.
        // Example: Monthly at 50, Weekly at 20 and Monthly at 30 give the rows Monthly (two
        // products) then Weekly (one).
        Map<String, List<ProductCatalog>> passTypes = new LinkedHashMap<>();
        if (products != null) {
            for (ProductCatalog product : products) {
                AttributesCatalog attributes = product.getAttributes();
                // A product with no attributes or no price is skipped, so every grouped product
                // has a price for the loops below.
                if (attributes != null && attributes.getPrice() != null) {
                    String passType = getPassTypeName(attributes);
                    if (!passTypes.containsKey(passType)) {
                        passTypes.put(passType, new ArrayList<>());
                    }
                    passTypes.get(passType).add(product);
                }
            }
        }

        // Rows from an earlier load are cleared, since this runs again on each load.
        mLinearPassTypes.removeAllViews();
        mTvEmpty.setVisibility(passTypes.isEmpty() ? View.VISIBLE : View.GONE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Map.Entry<String, List<ProductCatalog>> passType : passTypes.entrySet()) {
            View row = inflater.inflate(R.layout.item_pass_select, mLinearPassTypes, false);
            // Each group holds at least one product, because a list is only made when a product is
            // added. The strict less-than keeps the earlier product on a tie; with Monthly at 50
            // and 30 the cheapest is the 30 one, shown as from 30.
            ProductCatalog cheapest = passType.getValue().get(0);
            for (ProductCatalog product : passType.getValue()) {
                if (product.getAttributes().getPrice().getAmount() < cheapest.getAttributes().getPrice().getAmount()) {
                    cheapest = product;
                }
            }
            String price = getString(R.string.msg_pass_price_from, RmCurrencyUtil.format(
                    cheapest.getAttributes().getPrice().getAmount(), cheapest.getAttributes().getPrice().getCurrency()));
            ((TextView) row.findViewById(R.id.text_pass_select_name)).setText(passType.getKey());
            ((TextView) row.findViewById(R.id.text_pass_select_price)).setText(price);
            TextView tvZone = row.findViewById(R.id.text_pass_select_zone);
            // The zone line comes from the cheapest product only and is hidden when that product
            // has no zone.
            String zone = cheapest.getAttributes().getZone();
            if (zone != null && !zone.isEmpty()) {
                tvZone.setText(getString(R.string.msg_ticket_zone, zone));
            } else {
                tvZone.setVisibility(View.GONE);
            }
            // Screen readers read the name and the from-price together.
            row.setContentDescription(passType.getKey() + ", " + price);
            // The listener captures the group's list, so a tap passes on the same product objects
            // that were grouped.
            row.setOnClickListener(v -> selectPassType(passType.getKey(), passType.getValue()));
            mLinearPassTypes.addView(row);
        }
    }

    private void selectPassType(String passType, List<ProductCatalog> products) {
        for (ProductCatalog product : products) {
            // Counts are reset so that a choice made on an earlier visit does not carry into
            // PASS_COUNT.
            product.setCount(0);
        }
        // Starts from a copy of this screen's base arguments, so keys set earlier in the flow pass
        // on.
        Bundle args = new Bundle(getBaseArguments());
        args.putString(KEY_PASS_TYPE, passType);
        args.putParcelable(KEY_PRODUCTS, Parcels.wrap(products));
        getBaseNavActivity().loadFragment("PASS_COUNT", true, args);
    }

    /**
     * The pass type name, else the product name.
     */
    static String getPassTypeName(AttributesCatalog attributes) {
        // An empty pass type name counts as missing; String.valueOf turns a null product name into
        // the text null instead of throwing.
        return (attributes.getPassTypeName() != null && !attributes.getPassTypeName().isEmpty())
                ? attributes.getPassTypeName() : String.valueOf(attributes.getName());
    }

    /**
     * The fare type name, else the fare type, else the product name.
     */
    static String getFareTypeName(AttributesCatalog attributes) {
        if (attributes.getFareTypeName() != null && !attributes.getFareTypeName().isEmpty()) {
            return attributes.getFareTypeName();
        }
        return attributes.getFareType() != null ? attributes.getFareType() : String.valueOf(attributes.getName());
    }
}
