/*
 * Gson-mapped image category holding its numeric type, its display name, the reported image count
 * and its list of images; it has no setters, so the values are read-only after parsing.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarImageCategoryModel extends BaseModel {
    @SerializedName("imageType")
    private int categoryId;
    @SerializedName("imageCategory")
    private String categoryName;
    /**
     * Taken from imageCount as sent and not counted from images, so the two are not kept in step.
     */
    @SerializedName("imageCount")
    private int count;
    @SerializedName("imagesList")
    private List<CarImageModel> images;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCount() {
        return count;
    }

    public List<CarImageModel> getImages() {
        return images;
    }
}
