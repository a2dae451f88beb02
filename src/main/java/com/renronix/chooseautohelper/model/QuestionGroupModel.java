/*
 * Holds one group of questions that Gson fills from the JSON keys QuestionModuleID, ModuleTitle
 * and Questions, and rolls its items up. GetQuestionAnswer collects the answer of each editable
 * item, and GetAnswerCount counts the items whose HasAnswer is true. Both read the Questions list
 * live, so they reflect whatever option selections were last made on the items.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 问题组模型
 */
public class QuestionGroupModel extends BaseModel {

    @SerializedName("QuestionModuleID")
    private int QuestionGroupID;//问题组ID

    @SerializedName("ModuleTitle")
    private String QuestionGroupName;//问题组标题

    @SerializedName("Questions")
    private ArrayList<QuestionItemModel> Questions;//问题列表


    public QuestionGroupModel() {
    }

    public int getQuestionGroupID() {
        return QuestionGroupID;
    }

    public void setQuestionGroupID(int questionGroupID) {
        QuestionGroupID = questionGroupID;
    }

    public String getQuestionGroupName() {
        return QuestionGroupName;
    }

    public void setQuestionGroupName(String questionGroupName) {
        QuestionGroupName = questionGroupName;
    }

    public ArrayList<QuestionItemModel> getQuestions() {
        return Questions;
    }

    public void setQuestions(ArrayList<QuestionItemModel> questions) {
        this.Questions = questions;
    }

    /**
     * 获取问题答案列表
     *
     * @return
     */
    public ArrayList<QuestionAnswerModel> GetQuestionAnswer() {
        // Stays null when Questions is null or empty, so callers get null rather than an empty
        // list; ReadOnly items are skipped, and an item with no options adds a null entry.
        ArrayList<QuestionAnswerModel> list = null;

        if (Questions != null && Questions.size() > 0) {
            list = new ArrayList<>();
            for (QuestionItemModel model : Questions) {
                if (!model.getReadOnly()) {
                    list.add(model.GetQuestionAnswer());
                }
            }
        }

        return list;
    }

    /**
     * 获取答案数
     *
     * @return
     */
    public int GetAnswerCount() {
        int iCount = 0;

        if (Questions != null && Questions.size() > 0) {
            for (QuestionItemModel model : Questions) {
                // Read-only items are counted here too, unlike in GetQuestionAnswer.
                if (model.HasAnswer()) {
                    iCount++;
                }
            }
        }

        return iCount;
    }
}
