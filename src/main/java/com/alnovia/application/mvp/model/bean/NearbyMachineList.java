/*
 * Holds a reply listing machines, where each ContentEntity describes one machine with its address,
 * coordinates, status and distance. Both levels are Serializable and print themselves through
 * toString. The list and its entries are stored and returned unchanged, with no sorting, filtering
 * or checks, so their order is whatever the setter was given.
 */
package com.alnovia.application.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class NearbyMachineList implements Serializable {

    /**
     * The list is returned as the same object that was stored. It is null until set, and a null
     * list and an empty one behave differently for callers that iterate.
     */
    private List<ContentEntity> content;
    private String code;
    private String msg;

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

    @Override
    public String toString() {
        // The list's own toString calls each entry's toString. A null content prints content=null,
        // an empty list prints content=[], and a one-entry list prints
        // content=[ContentEntity{...}].
        return "NearbyMachineList{" +
                "content=" + content +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * A Serializable inner class: writing an entry out also writes the enclosing
     * NearbyMachineList. That works because the outer class implements Serializable as well.
     */
    public class ContentEntity implements Serializable {
        private int id;
        private String machineName;
        /**
         * favourable is plain text, with no format enforced here.
         */
        private String favourable;
        private String machineAddress;
        private String machineIco;
        private String machineNumber;
        private String status;
        private String machineAddressDetail;
        private double longitude;
        private double latitude;
        /**
         * distence is an int given from outside. It is not derived from latitude and longitude, so
         * the two can disagree.
         */
        private int distence;
        /**
         * machineStatus and status are separate Strings, so setting one leaves the other
         * unchanged, possibly null.
         */
        private String machineStatus;

        public String getMachineStatus() {
            return machineStatus;
        }

        public void setMachineStatus(String machineStatus) {
            this.machineStatus = machineStatus;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMachineName(String machineName) {
            this.machineName = machineName;
        }

        public void setFavourable(String favourable) {
            this.favourable = favourable;
        }

        public void setMachineAddress(String machineAddress) {
            this.machineAddress = machineAddress;
        }

        public void setMachineIco(String machineIco) {
            this.machineIco = machineIco;
        }

        public void setMachineNumber(String machineNumber) {
            this.machineNumber = machineNumber;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMachineAddressDetail(String machineAddressDetail) {
            this.machineAddressDetail = machineAddressDetail;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setDistence(int distence) {
            this.distence = distence;
        }

        public int getId() {
            return id;
        }

        public String getMachineName() {
            return machineName;
        }

        public String getFavourable() {
            return favourable;
        }

        public String getMachineAddress() {
            return machineAddress;
        }

        public String getMachineIco() {
            return machineIco;
        }

        public String getMachineNumber() {
            return machineNumber;
        }

        public String getStatus() {
            return status;
        }

        public String getMachineAddressDetail() {
            return machineAddressDetail;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public int getDistence() {
            return distence;
        }


        @Override
        public String toString() {
            // Prints all twelve fields in declaration order. Strings are quoted and may show
            // 'null'; the doubles and ints print bare, as 0.0 or 0 when unset.
            return "ContentEntity{" +
                    "id=" + id +
                    ", machineName='" + machineName + '\'' +
                    ", favourable='" + favourable + '\'' +
                    ", machineAddress='" + machineAddress + '\'' +
                    ", machineIco='" + machineIco + '\'' +
                    ", machineNumber='" + machineNumber + '\'' +
                    ", status='" + status + '\'' +
                    ", machineAddressDetail='" + machineAddressDetail + '\'' +
                    ", longitude=" + longitude +
                    ", latitude=" + latitude +
                    ", distence=" + distence +
                    ", machineStatus='" + machineStatus + '\'' +
                    '}';
        }
    }
}
