/*
 * Gson wrapper whose "subBrands" array becomes an ArrayList of CarSubBrandModel. The field stays
 * null when the key is absent, and the getter returns that same list.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CarSubBrandListModel extends BaseModel {

    @SerializedName("subBrands")
    private ArrayList<CarSubBrandModel> carSubBrandModels;

    public ArrayList<CarSubBrandModel> getCarSubBrandModels() {
        return carSubBrandModels;
    }

    public void setCarSubBrandModels(ArrayList<CarSubBrandModel> carSubBrandModels) {
        this.carSubBrandModels = carSubBrandModels;
    }
}
