/*
 * One picture with an id, a base URL, large, middle and small URLs and a description, all read
 * through Gson. The category id and name have no annotation and, unlike the URLs and description,
 * can be set afterwards.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

public class CarImageModel extends BaseModel {
    @SerializedName("imageId")
    private int id;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("imageBig")
    private String largeUrl;
    @SerializedName("imageMiddle")
    private String middleUrl;
    @SerializedName("imageSmall")
    private String smallUrl;
    @SerializedName("imageDesc")
    private String description;
    /**
     * With no annotation, Gson fills these only from keys spelled like the field names; otherwise
     * they stay 0 and null until their setters run.
     */
    private int categoryId;
    private String category;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLargeUrl() {
        return largeUrl;
    }

    public String getMiddleUrl() {
        return middleUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * This setter writes the field named category, not categoryName.
     */
    public void setCategoryName(String categoryName) {
        this.category = categoryName;
    }

    public void setId(int id) {
        this.id = id;
    }
}
