/*
 * Maps one result entry from JSON whose keys often differ from the Java field names. Scalars
 * describe the car and its price. Lists carry recommendation reasons and feature summaries, and a
 * nested object carries performance. Every accessor reads or writes the field directly, with no
 * conversion or validation.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答结果项模型
 */
public class QAResultItemModel extends BaseModel {

    /**
     * SeriesId is filled from the JSON key "ModelID", not from a key named SeriesId.
     */
    @SerializedName("ModelID")
    private
    int SeriesId;//车系ID

    @SerializedName("AutoModelTypeID")
    private
    int ModelTypeID;//车型ID

    @SerializedName("OrderIndex")
    private
    int Order;//顺序号

    /**
     * The names cross over: FactoryName is read from "BrandName", while BrandName below is read
     * from "TypeName". getBrandName therefore returns the JSON TypeName value.
     */
    @SerializedName("BrandName")
    private
    String FactoryName;//厂商名称

    @SerializedName("TypeName")
    private
    String BrandName;//车系名称

    /**
     * Stored as a double exactly as received, with no rounding or unit conversion.
     */
    @SerializedName("GuidePrice")
    private
    double Price;//指导价

    @SerializedName("LikeCount")
    private
    int UserCount;//喜欢用户数

    @SerializedName("ReasonArray")
    private
    ArrayList<String> RecommendReason;//推荐理由List

    @SerializedName("Performance")
    private
    AutoPerformanceModel Performance;//性能模型

    @SerializedName("ImageUrl")
    private String ImageUrl;//图片url

    @SerializedName("Features")
    private List<SummaryFeatureModel> Features;//用户反馈

    /**
     * No-argument constructor, which Gson can use before setting the fields; every field keeps its
     * default (0 or null) until filled.
     */
    public QAResultItemModel() {
    }

    public int getSeriesId() {
        return SeriesId;
    }

    public void setSeriesId(int seriesId) {
        SeriesId = seriesId;
    }

    public int getModelTypeID() {
        return ModelTypeID;
    }

    public void setModelTypeID(int modelTypeID) {
        ModelTypeID = modelTypeID;
    }

    public int getOrder() {
        return Order;
    }

    public void setOrder(int order) {
        Order = order;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getFactoryName() {
        return FactoryName;
    }

    public void setFactoryName(String factoryName) {
        FactoryName = factoryName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getUserCount() {
        return UserCount;
    }

    public void setUserCount(int userCount) {
        UserCount = userCount;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it alter this model.
     */
    public ArrayList<String> getRecommendReason() {
        return RecommendReason;
    }

    public void setRecommendReason(ArrayList<String> recommendReason) {
        RecommendReason = recommendReason;
    }

    public AutoPerformanceModel getPerformance() {
        return Performance;
    }

    public void setPerformance(AutoPerformanceModel performance) {
        Performance = performance;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    /**
     * Like getRecommendReason, this returns the live list, which is null when the JSON had no
     * "Features" key.
     */
    public List<SummaryFeatureModel> getFeatures() {
        return Features;
    }

    public void setFeatures(List<SummaryFeatureModel> features) {
        this.Features = features;
    }
}
