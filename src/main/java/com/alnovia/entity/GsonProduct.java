package com.alnovia.entity;

/**
 * Gson target for one product (v2/product/query); GoodsDetailsActivity only declares a field of it.
 */
public class GsonProduct {
}
