package com.welrilio.media.bean;

/**
 * A completed payment; total_charge is in cents.
 */
public class MediaPayInfo {

    private int total_charge;

    public int getTotal_charge() {
        return total_charge;
    }

    public void setTotal_charge(int total_charge) {
        this.total_charge = total_charge;
    }
}
