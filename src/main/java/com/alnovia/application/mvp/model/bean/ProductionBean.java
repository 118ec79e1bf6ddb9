/*
 * Describes one product as a flat set of id, name, text, price and int flag fields, each read and
 * written through a plain getter and setter pair with no validation or derived values. It extends
 * BaseBean, but its toString reports only the sixteen fields declared here.
 */
package com.alnovia.application.mvp.model.bean;

public class ProductionBean extends BaseBean {

    /**
     * Lists the fields in declaration order and quotes the five String fields. Nothing inherited
     * from BaseBean is included, so two products that differ only in base fields print the same.
     */
    @Override
    public String toString() {
        return "ProductionBean{" +
                "product_id=" + product_id +
                ", product_name='" + product_name + '\'' +
                ", product_desc='" + product_desc + '\'' +
                ", product_img='" + product_img + '\'' +
                ", product_type=" + product_type +
                ", volume=" + volume +
                ", price=" + price +
                ", sales_price=" + sales_price +
                ", sugar_taste='" + sugar_taste + '\'' +
                ", milk_taste='" + milk_taste + '\'' +
                ", enabled_flag=" + enabled_flag +
                ", hot_flag=" + hot_flag +
                ", no_coupon_flag=" + no_coupon_flag +
                ", auto_coupon=" + auto_coupon +
                ", auto_coupon_price=" + auto_coupon_price +
                ", favorite_flag=" + favorite_flag +
                '}';
    }

    private int product_id;
    private String product_name;
    private String product_desc;
    private String product_img;
    private int product_type;
    private int volume;
    /**
     * price and sales_price are separate ints with no rule between them; neither setter compares
     * them, so a sales_price above price is stored as given.
     */
    private int price;
    private int sales_price;
    private String sugar_taste;
    private String milk_taste;
    /**
     * The flag fields are plain ints, not booleans. Any int is accepted and kept, and an unset
     * flag reads 0, so code that tests them must decide for itself which values count as set.
     */
    private int enabled_flag;
    private int hot_flag;
    private int no_coupon_flag;
    /**
     * auto_coupon and auto_coupon_price are stored independently; setting the price does not
     * change auto_coupon, and setting auto_coupon does not change the price.
     */
    private int auto_coupon;
    private int auto_coupon_price;
    private int favorite_flag;

    /**
     * Accessor names keep the underscore field names, for example getProduct_id and
     * setSales_price, so a renamed field needs its accessor pair renamed to match.
     */
    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSales_price() {
        return sales_price;
    }

    public void setSales_price(int sales_price) {
        this.sales_price = sales_price;
    }

    public String getSugar_taste() {
        return sugar_taste;
    }

    public void setSugar_taste(String sugar_taste) {
        this.sugar_taste = sugar_taste;
    }

    public String getMilk_taste() {
        return milk_taste;
    }

    public void setMilk_taste(String milk_taste) {
        this.milk_taste = milk_taste;
    }

    public int getEnabled_flag() {
        return enabled_flag;
    }

    public void setEnabled_flag(int enabled_flag) {
        this.enabled_flag = enabled_flag;
    }

    public int getHot_flag() {
        return hot_flag;
    }

    public void setHot_flag(int hot_flag) {
        this.hot_flag = hot_flag;
    }

    public int getNo_coupon_flag() {
        return no_coupon_flag;
    }

    public void setNo_coupon_flag(int no_coupon_flag) {
        this.no_coupon_flag = no_coupon_flag;
    }

    public int getAuto_coupon() {
        return auto_coupon;
    }

    public void setAuto_coupon(int auto_coupon) {
        this.auto_coupon = auto_coupon;
    }

    public int getAuto_coupon_price() {
        return auto_coupon_price;
    }

    public void setAuto_coupon_price(int auto_coupon_price) {
        this.auto_coupon_price = auto_coupon_price;
    }

    public int getFavorite_flag() {
        return favorite_flag;
    }

    public void setFavorite_flag(int favorite_flag) {
        this.favorite_flag = favorite_flag;
    }
}
