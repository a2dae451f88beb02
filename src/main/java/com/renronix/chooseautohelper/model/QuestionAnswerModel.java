/*
 * One answer: a question id and the ids of every option chosen for it, so a list with several
 * entries records several choices.
 */
package com.renronix.chooseautohelper.model;

import java.util.ArrayList;

/**
 * 问题回答模型
 */
public class QuestionAnswerModel extends BaseModel {

    private int QuestionID;

    private ArrayList<Integer> OptionIDs;

    public QuestionAnswerModel() {
    }

    public int getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(int questionID) {
        QuestionID = questionID;
    }

    public ArrayList<Integer> getOptionIDs() {
        return OptionIDs;
    }

    public void setOptionIDs(ArrayList<Integer> optionIDs) {
        OptionIDs = optionIDs;
    }
}
