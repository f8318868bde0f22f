package com.quatelin.mobility.data.model.catalog;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The product catalog as the server sends it.
 */
public class Products {

    @SerializedName("products")
    private List<ProductCatalog> mProducts = new ArrayList<>();

    /**
     * Never null: a response without products gives an empty list.
     */
    public List<ProductCatalog> getProducts() {
        return mProducts == null ? new ArrayList<>() : mProducts;
    }

    public void setProducts(List<ProductCatalog> products) {
        mProducts = products;
    }
}
