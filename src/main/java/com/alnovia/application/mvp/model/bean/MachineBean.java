/*
 * Carries one machine's record as flat fields: identifiers, names, address parts, area,
 * coordinates, distance and coupon settings. The get/set pairs store and return values unchanged,
 * and no method checks, converts or derives any value. It extends BaseBean but reads no inherited
 * member, so its behaviour rests only on the fields declared here.
 */
package com.alnovia.application.mvp.model.bean;

public class MachineBean extends BaseBean {

    /**
     * machine_id is an int while operator_id and machine_number are Strings. Lookups that match on
     * them must use equals for the Strings and == for the int.
     */
    private int machine_id;
    private String operator_id;
    private String machine_number;
    private String machine_name;
    private String machine_suppier_id;
    private String machine_version;
    /**
     * machine_state is free text, and no set of allowed values is enforced here.
     */
    private String machine_state;
    private String machine_address;
    private String machine_address_detail;
    private String machine_ico;
    private int area_id;
    private String area_name;
    /**
     * Latitude and longitude are held as text, not numbers. Any map or distance use must parse
     * them first, and a null or malformed value fails at that point, not when it is set.
     */
    private String latitude;
    private String longitude;
    /**
     * distance is an int supplied from outside. It is never computed here from latitude and
     * longitude, so it can disagree with them.
     */
    private int distance;
    /**
     * These three coupon and flag ints read 0 until set. Nothing links auto_coupon_price to
     * auto_coupon, so a price can be set while auto_coupon stays 0.
     */
    private int enabled_flag;
    private int auto_coupon;
    private int auto_coupon_price;

    @Override
    public String toString() {
        // Prints only the eighteen fields declared in this class. It does not call
        // super.toString(), so nothing from BaseBean appears in the output.
        return "MachineBean{" +
                "machine_id=" + machine_id +
                ", operator_id='" + operator_id + '\'' +
                ", machine_number='" + machine_number + '\'' +
                ", machine_name='" + machine_name + '\'' +
                ", machine_suppier_id='" + machine_suppier_id + '\'' +
                ", machine_version='" + machine_version + '\'' +
                ", machine_state='" + machine_state + '\'' +
                ", machine_address='" + machine_address + '\'' +
                ", machine_address_detail='" + machine_address_detail + '\'' +
                ", machine_ico='" + machine_ico + '\'' +
                ", area_id=" + area_id +
                ", area_name='" + area_name + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", distance=" + distance +
                ", enabled_flag=" + enabled_flag +
                ", auto_coupon=" + auto_coupon +
                ", auto_coupon_price=" + auto_coupon_price +
                '}';
    }

    public int getMachine_id() {
        return machine_id;
    }

    public void setMachine_id(int machine_id) {
        this.machine_id = machine_id;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getMachine_number() {
        return machine_number;
    }

    public void setMachine_number(String machine_number) {
        this.machine_number = machine_number;
    }

    public String getMachine_name() {
        return machine_name;
    }

    public void setMachine_name(String machine_name) {
        this.machine_name = machine_name;
    }

    public String getMachine_suppier_id() {
        return machine_suppier_id;
    }

    public void setMachine_suppier_id(String machine_suppier_id) {
        this.machine_suppier_id = machine_suppier_id;
    }

    public String getMachine_version() {
        return machine_version;
    }

    public void setMachine_version(String machine_version) {
        this.machine_version = machine_version;
    }

    public String getMachine_state() {
        return machine_state;
    }

    public void setMachine_state(String machine_state) {
        this.machine_state = machine_state;
    }

    public String getMachine_address() {
        return machine_address;
    }

    public void setMachine_address(String machine_address) {
        this.machine_address = machine_address;
    }

    public String getMachine_address_detail() {
        return machine_address_detail;
    }

    public void setMachine_address_detail(String machine_address_detail) {
        this.machine_address_detail = machine_address_detail;
    }

    public String getMachine_ico() {
        return machine_ico;
    }

    public void setMachine_ico(String machine_ico) {
        this.machine_ico = machine_ico;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getEnabled_flag() {
        return enabled_flag;
    }

    public void setEnabled_flag(int enabled_flag) {
        this.enabled_flag = enabled_flag;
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
}
