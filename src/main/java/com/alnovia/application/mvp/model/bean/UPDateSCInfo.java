/*
 * Holds a code, a message and a list of product lines. Each line has the same seven fields as
 * SubWithCoupeBean's ProductListEntity but is a separate type, so values cannot be passed between
 * the two without copying field by field.
 */
package com.alnovia.application.mvp.model.bean;

import java.util.List;

/**
 * Defines no toString, so printing this object or its lines gives only the class name and hash
 * code from Object, unlike the other holders.
 */
public class UPDateSCInfo {

    private String code;
    private String msg;
    private List<ContentEntity> content;

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ContentEntity> getContent() {
        return content;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Non-static inner class that does not implement Serializable; creating one needs an enclosing
     * UPDateSCInfo. Its ints read 0 and productName reads null until set, and no field is derived
     * from another.
     */
    public  class ContentEntity {
        private int count;
        private int totalPayPrice;
        private int couponPrice;
        private int salePrice;
        private String productName;
        private int productId;
        private int totalPrice;

        public void setCount(int count) {
            this.count = count;
        }

        public void setTotalPayPrice(int totalPayPrice) {
            this.totalPayPrice = totalPayPrice;
        }

        public void setCouponPrice(int couponPrice) {
            this.couponPrice = couponPrice;
        }

        public void setSalePrice(int salePrice) {
            this.salePrice = salePrice;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getCount() {
            return count;
        }

        public int getTotalPayPrice() {
            return totalPayPrice;
        }

        public int getCouponPrice() {
            return couponPrice;
        }

        public int getSalePrice() {
            return salePrice;
        }

        public String getProductName() {
            return productName;
        }

        public int getProductId() {
            return productId;
        }

        public int getTotalPrice() {
            return totalPrice;
        }
    }
}
