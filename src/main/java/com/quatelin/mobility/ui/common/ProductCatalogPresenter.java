/*
 * Loads the agency's product catalog from the REST service, replaces the locally stored
 * ProductCatalog rows with it, and reports the outcome to the attached ProductCatalogView. The
 * view is held in mProductCatalogView between attachView and detachView. loadProductCatalog only
 * starts while a view is attached. Each asynchronous callback re-checks the field, so a result
 * arriving after detach still updates the database but skips the view.
 */
package com.quatelin.mobility.ui.common;

import com.quatelin.debugger.RmDebugger;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.catalog.ProductCatalog;
import com.quatelin.mobility.data.model.catalog.Products;
import com.quatelin.mobility.ui.base.BasePresenter;
import com.quatelin.utils.security.RmJwtHandler;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductCatalogPresenter extends BasePresenter<ProductCatalogView> {

    private ProductCatalogView mProductCatalogView;
    private final DataManager mDataManager;

    @Inject
    public ProductCatalogPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(ProductCatalogView mvpView) {
        super.attachView(mvpView);
        mProductCatalogView = mvpView;
        // The view is told it is attached right after being stored. A view whose attached() calls
        // loadProductCatalog therefore passes the entry guard.
        mProductCatalogView.attached();
    }

    @Override
    public void detachView() {
        // mProductCatalogView is cleared here, so a pending request's callbacks skip the view.
        // loadProductCatalog also checks getMvpView(), so that no new request starts after detach.
        super.detachView();
        mProductCatalogView = null;
    }

    public void loadProductCatalog() {
        if (mProductCatalogView == null || getMvpView() == null) return;
        try {
            String authHeaderString = RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs());
            // The agency short name comes from the JWT's type claim via getType. Any exception
            // while reading the token or building the request is caught at the end and reported as
            // a failure.
            String authedAgencyShortName = RmJwtHandler.getType(authHeaderString);
            mDataManager.getRestService().getProductCatalog(authedAgencyShortName, "mobile", "100").enqueue(new Callback<Products>() {
                @Override
                public void onResponse(Call<Products> call, Response<Products> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // The first product is logged only when the list is non-empty, because
                        // get(0) on an empty list would throw inside the callback.
                        if (!response.body().getProducts().isEmpty()) {
                            RmDebugger.i("ProductPresenter::getProductList " + response.body().getProducts().get(0).getFamily());
                            RmDebugger.i("ProductPresenter::getProductList " + response.body().getProducts().get(0).getIdentifier());
                            RmDebugger.i("ProductPresenter::getProductList " + response.body().getProducts().get(0).getParent());
                        }
                        // The table is truncated before saving, so the stored catalog is replaced
                        // rather than merged. Old rows are removed even when the reply lists no
                        // products, and even when no view is attached any more.
                        mDataManager.getDatabaseHelper().truncateTable(ProductCatalog.class);
                        Products products = response.body();
                        mDataManager.getDatabaseHelper().saveOrUpdate(products.getProducts());
                        if (mProductCatalogView != null) mProductCatalogView.loadProductCatalogSuccess(products.getProducts());
                    } else {
                        // Reached for non-2xx replies and for 2xx replies with no body; the
                        // database is left untouched in both cases.
                        if (mProductCatalogView != null) mProductCatalogView.loadProductCatalogFailure();
                    }
                }

                @Override
                public void onFailure(Call<Products> call, Throwable t) {
                    RmDebugger.e(t.getMessage());
                    if (mProductCatalogView != null) mProductCatalogView.loadProductCatalogFailure();
                }
            });

        } catch (Exception e) {
            // Runs synchronously inside loadProductCatalog, after the entry guard has seen a
            // non-null view.
            mProductCatalogView.loadProductCatalogFailure();
        }
    }
}
