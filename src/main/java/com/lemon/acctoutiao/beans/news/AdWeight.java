/*
 * Pairs an Advertisement with an int weight through plain setters and getters; this weight is
 * stored apart from the Advertisement's own weight field.
 */
package com.lemon.acctoutiao.beans.news;

public class AdWeight {
    private Advertisement advertisement;
    private int weight;

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }


    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public int getWeight() {
        return weight;
    }

}
