/*
 * Gson model whose "group" array fills the public HotSelList as a list of HotSelListModel.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeApiModel extends BaseModel {
    @SerializedName("group")
    public List<HotSelListModel>  HotSelList;

}
