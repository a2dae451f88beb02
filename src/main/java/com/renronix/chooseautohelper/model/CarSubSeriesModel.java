/*
 * Represents a sub-series whose JSON list of autos does not carry the parent's id and name. On the
 * first call to getSubAutoModelTypes, that id and name are copied into every child, and a flag
 * records that this was done. Each setter clears the flag, so the next get copies the new values
 * again.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CarSubSeriesModel extends BaseModel {

    @SerializedName("Autos")
    private ArrayList<SubAutoModelType> subAutoModelTypes;
    @SerializedName("SubModelId")
    private int SubModelId;
    @SerializedName("SubModelName")
    private String SubModelName;
    boolean initialized;

    public ArrayList<SubAutoModelType> getSubAutoModelTypes() {
        // A null or empty list is returned as is and leaves the flag false. Example: after
        // setSubModelId(5), the next call writes 5 into every child.
        if (!initialized && subAutoModelTypes != null && subAutoModelTypes.size() > 0) {
            for (SubAutoModelType subAutoModelType : subAutoModelTypes) {
                subAutoModelType.setSubModelId(SubModelId);
                subAutoModelType.setSubModelName(SubModelName);
            }
            initialized = true;
        }
        return subAutoModelTypes;
    }

    public int getSubModelId() {
        return SubModelId;
    }

    public String getSubModelName() {
        return SubModelName;
    }

    /**
     * Clearing the flag makes the next getter call stamp the new items.
     */
    public void setSubAutoModelTypes(ArrayList<SubAutoModelType> subAutoModelTypes) {
        this.subAutoModelTypes = subAutoModelTypes;
        initialized = false;
    }

    public void setSubModelId(int subModelId) {
        SubModelId = subModelId;
        initialized = false;
    }

    public void setSubModelName(String subModelName) {
        SubModelName = subModelName;
        initialized = false;
    }
}
