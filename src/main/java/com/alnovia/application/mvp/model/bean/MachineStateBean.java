/*
 * Wraps a machine-state reply in the same shape as MachineInfo: a code, a message and one
 * ContentEntity with identity, address, status and coordinates. It is a distinct type, though, so
 * neither this class nor its entity can be assigned to the other. All members only store and
 * return values.
 */
package com.alnovia.application.mvp.model.bean;

public class MachineStateBean {

    private ContentEntity content;
    /**
     * code is a String, so checks against it need equals rather than ==.
     */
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
     * A non-static inner class, so it is created through an existing bean, as in state.new
     * ContentEntity(), and holds a hidden reference to that bean.
     */
    public class ContentEntity {
        private int id;
        private String machineName;
        private String machineAddress;
        private String machineIco;
        private String machineNumber;
        /**
         * status is free text with no fixed set of values, and it stays null until set.
         */
        private String status;
        private String machineAddressDetail;
        /**
         * Both coordinates read 0.0 until set, so an unset machine appears to sit at 0,0.
         */
        private double longitude;
        private double latitude;

        public void setId(int id) {
            this.id = id;
        }

        public void setMachineName(String machineName) {
            this.machineName = machineName;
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

        public int getId() {
            return id;
        }

        public String getMachineName() {
            return machineName;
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
    }
}
