/*
 * Holds one car entry that Gson fills from JSON, each annotated field bound to the key named in
 * its @SerializedName. Prices are kept as strings, and the integer codes use the constants
 * declared at the top. fullName has no annotation, so Gson would only match it to a key spelled
 * like the field; it can also be set through setFullName. The few setters let callers overwrite
 * the name, price, full name and sub-series data after parsing.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

public class CarModel extends BaseModel {
    /**
     * Code values for notInSaleType; nothing in this class reads them, and isInSale does not use
     * them.
     */
    public static final int NOT_IN_SALE_TYPE_LOCAL = 1;
    public static final int NOT_IN_SALE_TYPE_COUNTRY = 2;
    public static final int NOT_IN_SALE_TYPE_PRE_SALE = 3;

    /**
     * Code values for priceType; isInSale compares against PRICE_TYPE_PRE_SALE only.
     */
    public static final int PRICE_TYPE_LOCAL = 1;
    public static final int PRICE_TYPE_COUNTRY = 2;
    public static final int PRICE_TYPE_GUIDE = 3;
    public static final int PRICE_TYPE_PRE_SALE = 4;

    @SerializedName("carName")
    private String name;
    @SerializedName("carId")
    private int id;
    /**
     * Prices stay as text exactly as received; no number parsing or formatting happens in this
     * class.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("priceType")
    private int priceType;
    @SerializedName("guidePrice")
    private String guidePrice;
    @SerializedName("lowestPrice")
    private String lowestPrice;
    /**
     * The JSON key is "notSaleType" even though the field is notInSaleType, so renaming the field
     * is safe but changing the annotation breaks parsing.
     */
    @SerializedName("notSaleType")
    private int notInSaleType;
    private String fullName;
    @SerializedName("subSeriesId")
    private int subSeriesId;
    @SerializedName("subSeriesName")
    private String subSeriesName;
    @SerializedName("transmission")
    private String transmission;
    @SerializedName("engine")
    private String engine;
    @SerializedName("driver")
    private String driver;

    /**
     * The result depends on priceType alone: 4 gives false and any other value gives true. A
     * missing priceType key leaves the int at 0, so that car counts as in sale.
     */
    public boolean isInSale() {
        return this.priceType != PRICE_TYPE_PRE_SALE;
    }

    public String getDriver() {
        return driver;
    }

    public String getEngine() {
        return engine;
    }

    public String getTransmission() {
        return transmission;
    }

    public String getFullName() {
        return fullName;
    }

    public int getId() {
        return id;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public String getName() {
        return name;
    }

    public int getNotInSaleType() {
        return notInSaleType;
    }

    public String getPrice() {
        return price;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public int getSubSeriesId() {
        return subSeriesId;
    }

    public String getSubSeriesName() {
        return subSeriesName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSubSeriesId(int subSeriesId) {
        this.subSeriesId = subSeriesId;
    }

    public void setSubSeriesName(String subSeriesName) {
        this.subSeriesName = subSeriesName;
    }
}
