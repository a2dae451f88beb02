/*
 * Holds one candidate answer of a question: Gson fills the ID, title and description from JSON,
 * while the selected flag lives only in memory. QuestionItemModel sets that flag through its
 * update methods and reads it to build the answer model, the wheel position and the display text.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

/**
 * 问题回答问答模型
 */
public class QuestionOptionModel extends BaseModel {

    @SerializedName("QuestionOptionID")
    private int QuestionOptionID;//问题选项ID

    @SerializedName("QuestionOptionTitle")
    private String QuestionOptionTitle;//问题标题

    @SerializedName("QuestionOptionContent")
    private String QuestionOptionContent;//问题描述

    /**
     * Not annotated for Gson, unlike the other fields; it is changed through setIsSelected by
     * QuestionItemModel's single or multiple choice rules.
     */
    private boolean IsSelected;//是否被选中

    public QuestionOptionModel() {
    }

    public int getQuestionOptionID() {
        return QuestionOptionID;
    }

    public void setQuestionOptionID(int questionOptionID) {
        QuestionOptionID = questionOptionID;
    }

    public String getQuestionOptionTitle() {
        return QuestionOptionTitle;
    }

    public void setQuestionOptionTitle(String questionOptionTitle) {
        QuestionOptionTitle = questionOptionTitle;
    }

    public String getQuestionOptionContent() {
        return QuestionOptionContent;
    }

    public void setQuestionOptionContent(String questionOptionContent) {
        QuestionOptionContent = questionOptionContent;
    }

    public boolean getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        IsSelected = isSelected;
    }
}
