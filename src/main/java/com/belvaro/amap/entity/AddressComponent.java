/*
 * Holds the address breakdown of a lookup result and is filled by Gson, which matches each JSON
 * key named in @SerializedName to its field. Result nests one instance under its addressComponent
 * key. The fields are public and each accessor only reads or writes one of them, so Gson parsing
 * does not depend on the accessors.
 */
package com.belvaro.amap.entity;

import com.google.gson.annotations.SerializedName;

public class AddressComponent {
    /**
     * Read as an int, so a missing key leaves 0 rather than null; countryCode behaves the same
     * way.
     */
    @SerializedName("adcode")
    public int adcode;
    @SerializedName("city")
    public String city;
    @SerializedName("country")
    public String country;
    @SerializedName("country_code")
    public int countryCode;
    @SerializedName("direction")
    public String direction;
    /**
     * Kept as text, not a number, so callers must parse it before comparing distances.
     */
    @SerializedName("distance")
    public String distance;
    @SerializedName("district")
    public String district;
    @SerializedName("province")
    public String province;
    @SerializedName("street")
    public String street;
    @SerializedName("street_number")
    public String streetNumber;

    public int getAdcode() {
        return adcode;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    /**
     * The accessor names follow the JSON key spelling while the field uses camelCase. Gson reads
     * the field directly, so renaming these accessors changes only Java callers.
     */
    public int getCountry_code() {
        return countryCode;
    }

    public String getDirection() {
        return direction;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvince() {
        return province;
    }

    public String getStreet() {
        return street;
    }

    public String getStreet_number() {
        return streetNumber;
    }

    public void setAdcode(int adcode) {
        this.adcode = adcode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountry_code(int countryCode) {
        this.countryCode = countryCode;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreet_number(String streetNumber) {
        this.streetNumber = streetNumber;
    }
}
