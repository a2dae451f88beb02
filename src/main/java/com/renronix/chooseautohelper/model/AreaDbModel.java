/*
 * ActiveAndroid row for one index letter; only the letter is a stored column, and the city list
 * exists in memory only. analyse reads a JSON object's Letter string and Citys array, parses each
 * element as a CityDbModel, and points each child back at this area and its letter. getAll loads
 * every stored row, and those rows carry no cities.
 */
package com.renronix.chooseautohelper.model;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "area_letter")
public class AreaDbModel extends BaseDbModel<AreaDbModel> {
    public static final String KEY_LETTER = "Letter";
    public static final String KEY_CITYS = "Citys";

    public AreaDbModel() {
        super();
    }

    @Column(name = "letter")
    private String letter;

    private ArrayList<CityDbModel> alCityDbModel;

    public ArrayList<CityDbModel> getAlCityDbModel() {
        return alCityDbModel;
    }

    public String getLetter() {
        return letter;
    }

    public void setAlCityDbModel(ArrayList<CityDbModel> alCityDbModel) {
        this.alCityDbModel = alCityDbModel;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    @Override
    public AreaDbModel analyse(Object object) throws JSONException {
        if (null != object) {
            // The list is created only once and existing entries are kept, so a second analyse on
            // the same instance appends the new array's cities after the first ones.
            if (null == alCityDbModel) {
                alCityDbModel = new ArrayList<CityDbModel>();
            }
            JSONObject jsonObject = (JSONObject) object;
            // optString returns an empty string when the key is absent, so letter is not null
            // after this line.
            letter = jsonObject.optString(KEY_LETTER);
            JSONArray jsonArray = jsonObject.optJSONArray(KEY_CITYS);
            if (null != jsonArray) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    CityDbModel cityDbModel = new CityDbModel().analyse(jsonArray.optJSONObject(i));
                    cityDbModel.setAreaDbModel(this);//set parent reference
                    cityDbModel.setLetter(letter);//set parent letter
                    alCityDbModel.add(cityDbModel);
                }
            }
        }

        return this;
    }

    public static List<AreaDbModel> getAll() {
        return new Select().all().from(AreaDbModel.class).execute();
    }
}
