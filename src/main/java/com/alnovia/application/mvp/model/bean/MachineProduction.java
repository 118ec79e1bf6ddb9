/*
 * Describes what one machine offers. The wrapper holds a code and a message, and its ContentEntity
 * holds a product list plus a level-wide hotOrIce value. Each ProductListEntity in that list
 * carries names, images, several prices and option flags. All three classes are Serializable, and
 * all stored references are handed back as is, with no copying or checks.
 */
package com.alnovia.application.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class MachineProduction implements Serializable{

    /**
     * content stays null until set, and nothing ties it to code.
     */
    private ContentEntity content;
    private String code;
    private String msg;

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ContentEntity getContent() {
        return content;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * A Serializable inner class: writing one out also writes its enclosing MachineProduction.
     * This works only because that outer class is Serializable too.
     */
    public class ContentEntity implements Serializable {
        /**
         * The getter returns the very list the setter stored, so a caller's edits to it show up in
         * this bean. It is null until set, which differs from an empty list.
         */
        private List<ProductListEntity> productList;
        /**
         * This level-wide hotOrIce is independent of each product's hotOrIce field, and setting
         * one never changes the other.
         */
        private int hotOrIce;

        public void setProductList(List<ProductListEntity> productList) {
            this.productList = productList;
        }

        public void setHotOrIce(int hotOrIce) {
            this.hotOrIce = hotOrIce;
        }

        public List<ProductListEntity> getProductList() {
            return productList;
        }

        public int getHotOrIce() {
            return hotOrIce;
        }


        /**
         * Sits two levels deep and is non-static. Building one needs a ContentEntity, which in
         * turn needs a MachineProduction, as in content.new ProductListEntity(). Serializing a
         * single product also writes both enclosing objects.
         */
        public class ProductListEntity implements Serializable {
            private String productDesc;
            /**
             * salesPrice, price, salesPrice1 and price1 are four separate ints, and none is
             * computed from another. Each reads 0 until set.
             */
            private int salesPrice;
            private int status;
            /**
             * noCouponFlag, sugarTaste and isNowGrinding are Strings, not booleans, so callers
             * must compare their text.
             */
            private String noCouponFlag;
            private String appProductImg;
            private int productId;
            /**
             * id and productId are separate ints, and setting one leaves the other at its default
             * of 0.
             */
            private int id;
            private int price;
            private int salesPrice1;
            private int price1;
            private String orderProductImg;
            private String sugarTaste;
            private String isNowGrinding;
            private String productEname;
            private int hotOrIce;
            private String productName;

            public String getProductDesc() {
                return productDesc;
            }

            public void setProductDesc(String productDesc) {
                this.productDesc = productDesc;
            }

            public void setSalesPrice(int salesPrice) {
                this.salesPrice = salesPrice;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setNoCouponFlag(String noCouponFlag) {
                this.noCouponFlag = noCouponFlag;
            }

            public void setAppProductImg(String appProductImg) {
                this.appProductImg = appProductImg;
            }

            public int getSalesPrice1() {
                return salesPrice1;
            }

            public void setSalesPrice1(int salesPrice1) {
                this.salesPrice1 = salesPrice1;
            }

            public int getPrice1() {
                return price1;
            }

            public void setPrice1(int price1) {
                this.price1 = price1;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setOrderProductImg(String orderProductImg) {
                this.orderProductImg = orderProductImg;
            }

            public void setSugarTaste(String sugarTaste) {
                this.sugarTaste = sugarTaste;
            }

            public void setIsNowGrinding(String isNowGrinding) {
                this.isNowGrinding = isNowGrinding;
            }

            public void setProductEname(String productEname) {
                this.productEname = productEname;
            }

            public void setHotOrIce(int hotOrIce) {
                this.hotOrIce = hotOrIce;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public int getSalesPrice() {
                return salesPrice;
            }

            public int getStatus() {
                return status;
            }

            public String getNoCouponFlag() {
                return noCouponFlag;
            }

            public String getAppProductImg() {
                return appProductImg;
            }

            public int getProductId() {
                return productId;
            }

            public int getId() {
                return id;
            }

            public int getPrice() {
                return price;
            }

            public String getOrderProductImg() {
                return orderProductImg;
            }

            public String getSugarTaste() {
                return sugarTaste;
            }

            public String getIsNowGrinding() {
                return isNowGrinding;
            }

            public String getProductEname() {
                return productEname;
            }

            public int getHotOrIce() {
                return hotOrIce;
            }

            public String getProductName() {
                return productName;
            }
        }
    }
}
