/*
 * A result id plus the list of result entries. Only the id is renamed, from the JSON key
 * "ResultID"; QAResults keeps its field name as its key.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 问答结果列表模型
 */
public class QAResultListModel extends BaseModel {

    @SerializedName("ResultID")
    private int ResultListID;

    private ArrayList<QAResultItemModel> QAResults;

    public QAResultListModel() {
    }

    public ArrayList<QAResultItemModel> getQAResults() {
        return QAResults;
    }

    public void setQAResults(ArrayList<QAResultItemModel> QAResults) {
        this.QAResults = QAResults;
    }

    /**
     * Returns the value read from "ResultID", despite the longer field name.
     */
    public int getResultListID() {
        return ResultListID;
    }

    public void setResultListID(int resultID) {
        this.ResultListID = resultID;
    }
}
