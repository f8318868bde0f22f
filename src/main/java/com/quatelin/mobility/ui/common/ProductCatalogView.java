/*
 * Defines the callbacks ProductCatalogPresenter drives: attached when the view is attached, then
 * either success with the saved product list or failure after a load.
 */
package com.quatelin.mobility.ui.common;

import com.quatelin.mobility.data.model.catalog.ProductCatalog;
import com.quatelin.mobility.ui.base.MvpView;

import java.util.List;

public interface ProductCatalogView extends MvpView {

    /**
     * Declared on the view as well, so an implementation can start a load itself, for example from
     * attached.
     */
    void loadProductCatalog();

    void loadProductCatalogSuccess(List<ProductCatalog> productCatalogList);

    void loadProductCatalogFailure();

    void attached();
}
