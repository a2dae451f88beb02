/*
 * Bundles a user model, a list of PK ids and a list of question answers. The user model comes from
 * the JSON key "Collector"; the two lists use their field names as keys.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 问题回答模型
 */
public class QuestionAnswerListModel extends BaseModel {

    /**
     * The JSON key is "Collector", but the accessors call it userModel.
     */
    @SerializedName("Collector")
    private
    UserModel userModel;

    private List<Integer> PKIDs;

    private List<QuestionAnswerModel> QAAnswers;

    public QuestionAnswerListModel() {
    }

    /**
     * Returns the live list; each entry pairs one question id with its chosen option ids.
     */
    public List<QuestionAnswerModel> getQAAnswers() {
        return QAAnswers;
    }

    public void setQAAnswers(List<QuestionAnswerModel> QAAnswers) {
        this.QAAnswers = QAAnswers;
    }

    public List<Integer> getPKIDs() {
        return PKIDs;
    }

    public void setPKIDs(List<Integer> PKIDs) {
        this.PKIDs = PKIDs;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }
}
