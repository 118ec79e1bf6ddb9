package com.alnovia.application.mvp.model.bean;

/**
 * Reply type of v2/product/page/query; no caller reads any member.
 */
public class ProductionListBean {
}
