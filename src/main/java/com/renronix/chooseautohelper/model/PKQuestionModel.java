/*
 * One question index plus the series ids it concerns. There is no @SerializedName here, so the
 * JSON keys follow the field names.
 */
package com.renronix.chooseautohelper.model;

import java.util.ArrayList;

public class PKQuestionModel extends BaseModel {

    private int IndexID;

    private ArrayList<Integer> SeriesIDs;

    public int getIndexID() {
        return IndexID;
    }

    public void setIndexID(int indexID) {
        IndexID = indexID;
    }

    public ArrayList<Integer> getSeriesIDs() {
        return SeriesIDs;
    }

    public void setSeriesIDs(ArrayList<Integer> seriesIDs) {
        SeriesIDs = seriesIDs;
    }
}
