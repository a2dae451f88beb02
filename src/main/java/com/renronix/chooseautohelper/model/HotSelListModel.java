/*
 * One group for Gson: a type name with its list of HotSelItemModel entries, filled from the JSON
 * keys TypeName and AutoModels.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HotSelListModel extends BaseModel {

    @SerializedName("TypeName")
    private String TypeName;

    @SerializedName("AutoModels")
    private ArrayList<HotSelItemModel> ListHotSel;

    public String getTypeName() {
        return TypeName;
    }

    public List<HotSelItemModel> getListHotSel() {
        return ListHotSel;
    }
}
