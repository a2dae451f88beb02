/*
 * One browsing-history record: an id, a title, a selection flag, the stored results, and the index
 * of the chosen result within them.
 */
package com.renronix.chooseautohelper.model;

import java.util.ArrayList;

/**
 * 浏览记录项模型
 */
public class RecordItemModel extends BaseModel {

    private int RecordID;//记录ID

    private String RecordTitle;//记录标题

    /**
     * Nothing here checks this index against QAResults' size, so callers must keep it valid
     * whenever either value changes.
     */
    private int SelectedIdx;//选中结果项在QAResults中的索引值

    private boolean IsChecked;//是否被选择了

    private ArrayList<QAResultItemModel> QAResults;

    public RecordItemModel() {
    }

    public ArrayList<QAResultItemModel> getQAResults() {
        return QAResults;
    }

    public void setQAResults(ArrayList<QAResultItemModel> QAResults) {
        this.QAResults = QAResults;
    }

    public int getRecordID() {
        return RecordID;
    }

    public void setRecordID(int recordID) {
        this.RecordID = recordID;
    }

    public String getRecordTitle() {
        return RecordTitle;
    }

    public void setRecordTitle(String recordTitle) {
        this.RecordTitle = recordTitle;
    }

    public int getSelectedIdx() {
        return SelectedIdx;
    }

    public void setSelectedIdx(int selectedIdx) {
        this.SelectedIdx = selectedIdx;
    }

    /**
     * Getter named getIsChecked rather than isIsChecked, matching the field name.
     */
    public boolean getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.IsChecked = isChecked;
    }
}
