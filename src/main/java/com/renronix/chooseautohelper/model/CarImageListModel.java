/*
 * Top-level Gson response for a car's pictures: car and series ids, a price with its integer
 * priceType, and the images grouped into categories that each hold their own list.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarImageListModel extends BaseModel {
    @SerializedName("carId")
    private int carId;
    @SerializedName("imageList")
    private List<CarImageCategoryModel> imageList;
    /**
     * Kept as the text that was sent; it is not parsed into a number.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("priceType")
    private int priceType;
    @SerializedName("seriesId")
    private int seriesId;

    public int getCarId() {
        return carId;
    }

    public List<CarImageCategoryModel> getImageList() {
        return imageList;
    }

    public String getPrice() {
        return price;
    }

    public int getPriceType() {
        return priceType;
    }

    public int getSeriesId() {
        return seriesId;
    }
}
