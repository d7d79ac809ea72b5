/*
 * Models one address lookup result parsed by Gson. It holds the formatted address, an
 * AddressComponent breakdown, a location as an FkhLatLng, and scoring fields such as confidence
 * and precise. Each field takes the JSON key named in its @SerializedName, and nested objects are
 * parsed the same way, so the JSON shape must mirror these classes.
 */
package com.belvaro.amap.entity;

import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("addressComponent")
    public AddressComponent addressComponent;
    @SerializedName("formatted_address")
    public String formattedAddress;
    /**
     * Gson matches the key text exactly, so this string must stay as the input spells it.
     */
    @SerializedName("sematic_description")
    public String sematicDescription;
    @SerializedName("business")
    public String business;
    /**
     * Int fields such as cityCode, confidence and precise default to 0 when their key is absent,
     * so a 0 cannot be told apart from a missing value.
     */
    @SerializedName("cityCode")
    public int cityCode;
    /**
     * Parsed from a JSON array of strings, and left null when the key is missing.
     */
    @SerializedName("poiRegions")
    public String[] poiRegions;
    @SerializedName("level")
    public String level;
    @SerializedName("confidence")
    public int confidence;
    @SerializedName("precise")
    public int precise ;
    /**
     * Filled from a nested object whose lat and lng keys map straight onto the FkhLatLng fields.
     */
    @SerializedName("location")
    public FkhLatLng location;

    public AddressComponent getAddressComponent() {
        return addressComponent;
    }

    public String getBusiness() {
        return business;
    }

    public int getCityCode() {
        return cityCode;
    }

    public int getConfidence() {
        return confidence;
    }

    /**
     * The underscored accessor names mirror the JSON keys, while Gson works on the fields, so
     * these names matter only to Java callers.
     */
    public String getFormatted_address() {
        return formattedAddress;
    }

    public String getLevel() {
        return level;
    }

    public FkhLatLng getLocation() {
        return location;
    }

    public String[] getPoiRegions() {
        return poiRegions;
    }

    public int getPrecise() {
        return precise;
    }

    public String getSematic_description() {
        return sematicDescription;
    }

    public void setAddressComponent(AddressComponent addressComponent) {
        this.addressComponent = addressComponent;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    public void setFormatted_address(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLocation(FkhLatLng location) {
        this.location = location;
    }

    public void setPoiRegions(String[] poiRegions) {
        this.poiRegions = poiRegions;
    }

    public void setPrecise(int precise) {
        this.precise = precise;
    }

    public void setSematic_description(String sematicDescription) {
        this.sematicDescription = sematicDescription;
    }
}
