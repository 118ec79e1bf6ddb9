/*
 * Holds an order-list result: a code and a message string plus a list of ContentEntity records,
 * and each record carries its own list of OrderFormListEntity line records. Every class here only
 * stores values through setters and hands them back through getters, with no checks, defaults or
 * derived fields. An unset int therefore reads 0, and an unset String or List reads null. The
 * nested types are non-static inner classes, so creating a ContentEntity needs an OrderListBean
 * instance, and creating an OrderFormListEntity needs a ContentEntity.
 */
package com.alnovia.application.mvp.model.bean;

import java.util.List;

public class OrderListBean {
    /**
     * Builds a debug string from the three fields. The list is appended through its own toString,
     * which prints each ContentEntity, so the output nests down to the line records. Strings are
     * wrapped in single quotes, and string concatenation turns null into the text null, so an
     * empty bean prints as OrderListBean{content=null, code='null', msg='null'}.
     */
    @Override
    public String toString() {
        return "OrderListBean{" +
                "content=" + content +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Order records in the order they were set; null until setContent is called, and an empty list
     * is kept as given.
     */
    private List<ContentEntity> content;
    private String code;
    private String msg;

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getContent.
     */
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
     * One order: ids, money amounts as ints, a status code, a title and its line records. No field
     * is computed from another. For example, totalProductCount is not derived from orderFormList,
     * and the prices are not checked against each other, so readers get exactly the values that
     * were set.
     */
    public  class ContentEntity {
        private int uid;
        private String createTime;
        /**
         * Line records of this order; null if never set, so code that iterates it must check
         * first.
         */
        private List<OrderFormListEntity> orderFormList;
        private int payPrice;
        private String payInfo;
        private int status;
        private int couponPrice;
        private int machineId;
        private int id;
        private String title;
        private int totalProductCount;
        private int orderPrice;
        private String orderId;

        @Override
        public String toString() {
            // Prints every field in declaration order and quotes the five String fields;
            // orderFormList is appended through the list's own toString, so its line records
            // appear nested inside this string.
            return "ContentEntity{" +
                    "uid=" + uid +
                    ", createTime='" + createTime + '\'' +
                    ", orderFormList=" + orderFormList +
                    ", payPrice=" + payPrice +
                    ", payInfo='" + payInfo + '\'' +
                    ", status=" + status +
                    ", couponPrice=" + couponPrice +
                    ", machineId=" + machineId +
                    ", id=" + id +
                    ", title='" + title + '\'' +
                    ", totalProductCount=" + totalProductCount +
                    ", orderPrice=" + orderPrice +
                    ", orderId='" + orderId + '\'' +
                    '}';
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOrderFormList(List<OrderFormListEntity> orderFormList) {
            this.orderFormList = orderFormList;
        }

        public void setPayPrice(int payPrice) {
            this.payPrice = payPrice;
        }

        public void setPayInfo(String payInfo) {
            this.payInfo = payInfo;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCouponPrice(int couponPrice) {
            this.couponPrice = couponPrice;
        }

        public void setMachineId(int machineId) {
            this.machineId = machineId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalProductCount(int totalProductCount) {
            this.totalProductCount = totalProductCount;
        }

        public void setOrderPrice(int orderPrice) {
            this.orderPrice = orderPrice;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getUid() {
            return uid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<OrderFormListEntity> getOrderFormList() {
            return orderFormList;
        }

        public int getPayPrice() {
            return payPrice;
        }

        public String getPayInfo() {
            return payInfo;
        }

        public int getStatus() {
            return status;
        }

        public int getCouponPrice() {
            return couponPrice;
        }

        public int getMachineId() {
            return machineId;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getTotalProductCount() {
            return totalProductCount;
        }

        public int getOrderPrice() {
            return orderPrice;
        }

        public String getOrderId() {
            return orderId;
        }

        /**
         * One line inside an order, with its own price, coupon, count and status ints plus text
         * fields for the product and times. It repeats orderId and several price names of
         * ContentEntity, but nothing here ties the two together, so a line's orderId can differ
         * from its parent's unless the supplier of the data keeps them equal.
         */
        public  class OrderFormListEntity {
            private String createTime;
            private int payPrice;
            private int status;
            /**
             * updateTime exists only on line records; ContentEntity has createTime but no update
             * time.
             */
            private String updateTime;
            private String productImg;
            private int couponPrice;
            private int totalProductCount;
            private int orderPrice;
            private String productName;
            private String orderId;

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setPayPrice(int payPrice) {
                this.payPrice = payPrice;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setProductImg(String productImg) {
                this.productImg = productImg;
            }

            public void setCouponPrice(int couponPrice) {
                this.couponPrice = couponPrice;
            }

            public void setTotalProductCount(int totalProductCount) {
                this.totalProductCount = totalProductCount;
            }

            public void setOrderPrice(int orderPrice) {
                this.orderPrice = orderPrice;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getPayPrice() {
                return payPrice;
            }

            public int getStatus() {
                return status;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getProductImg() {
                return productImg;
            }

            public int getCouponPrice() {
                return couponPrice;
            }

            public int getTotalProductCount() {
                return totalProductCount;
            }

            public int getOrderPrice() {
                return orderPrice;
            }

            public String getProductName() {
                return productName;
            }

            public String getOrderId() {
                return orderId;
            }

            @Override
            public String toString() {
                // Quotes every String field, so a missing productImg shows as productImg='null'.
                return "OrderFormListEntity{" +
                        "createTime='" + createTime + '\'' +
                        ", payPrice=" + payPrice +
                        ", status=" + status +
                        ", updateTime='" + updateTime + '\'' +
                        ", productImg='" + productImg + '\'' +
                        ", couponPrice=" + couponPrice +
                        ", totalProductCount=" + totalProductCount +
                        ", orderPrice=" + orderPrice +
                        ", productName='" + productName + '\'' +
                        ", orderId='" + orderId + '\'' +
                        '}';
            }
        }
    }
}
