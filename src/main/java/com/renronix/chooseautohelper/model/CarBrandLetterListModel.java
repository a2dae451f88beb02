/*
 * Holds car brands grouped by letter, built from the "groups" array of a JSON object, and flattens
 * the options picked across all groups. analyse deserialises each array element on its own with
 * Gson into a CarBrandLetterModel and appends it to the list. It returns this so the call can be
 * chained after the constructor. GetSelectedItem then gathers each group's selected options in
 * group order.
 */
package com.renronix.chooseautohelper.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarBrandLetterListModel extends BaseModel {
    /**
     * Lets Gson fill this field directly from "groups" when the whole model is deserialised with
     * Gson rather than through analyse.
     */
    @SerializedName("groups")
    private ArrayList<CarBrandLetterModel> carBrandList;

    public CarBrandLetterListModel() {

    }

    /**
     * Null or empty input returns this unchanged. The list is created only when null, so a second
     * call appends to it rather than replacing it. Errors are caught and printed, and entries
     * added before the failing element remain.
     */
    public CarBrandLetterListModel analyse(String strJSON) {
        if (!TextUtils.isEmpty(strJSON)) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(strJSON);
                JSONArray jsonArray = null;
                if (jsonObject.has("groups")) {
                    jsonArray = jsonObject.getJSONArray("groups");
                }
                if (carBrandList == null) {
                    carBrandList = new ArrayList<CarBrandLetterModel>();
                }
                final Gson gson = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Takes each element as JSON text so it can be deserialised separately into
                    // one letter group.
                    String str = jsonArray.getString(i);
                    CarBrandLetterModel carBrandLetter;
                    if((gson instanceof Gson)) {
                        carBrandLetter = NBSGsonInstrumentation.fromJson(gson,str, CarBrandLetterModel.class);
                    } else {
                        carBrandLetter = gson.fromJson(str, CarBrandLetterModel.class);
                    }

                    carBrandList.add(carBrandLetter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return this;
    }

    public ArrayList<CarBrandLetterModel> getCarBrandList() {
        return carBrandList;
    }
    
    /**
     * Always returns a new list, which is empty when no groups are loaded.
     */
    public ArrayList<QuestionOptionModel> GetSelectedItem() {
        ArrayList<QuestionOptionModel> questionOptions = new ArrayList<>();
        if (carBrandList != null && carBrandList.size() > 0) {
            for (CarBrandLetterModel carBrand : carBrandList) {
                questionOptions.addAll(carBrand.GetSelectedItem());
            }
        }
        return questionOptions;
    }
}
