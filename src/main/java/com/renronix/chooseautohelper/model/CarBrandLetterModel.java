/*
 * Gson-mapped group of brands under one letter, read from the groupName and brands keys.
 * GetSelectedItem turns each brand whose selection flag is set into a question option. It copies
 * the brand id to the option id and the name to the option title, and marks the option selected.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CarBrandLetterModel extends BaseModel {
    @SerializedName("groupName")
    private String letter;

    @SerializedName("brands")
    private ArrayList<AutoBrandModel> brands;

    public ArrayList<AutoBrandModel> getBrands() {
        return brands;
    }

    public String getLetter() {
        return letter;
    }

    public void setBrands(ArrayList<AutoBrandModel> brands) {
        this.brands = brands;
    }

    public void setLetter(String groupName) {
        this.letter = groupName;
    }
    
    public ArrayList<QuestionOptionModel> GetSelectedItem() {
        ArrayList<QuestionOptionModel> optionItems = new ArrayList<>();
        // A null or empty brand list yields an empty list rather than null, and the result keeps
        // the brands' order.
        if (brands != null && brands.size() > 0) {
            for (AutoBrandModel model : brands) {
                if (model.getIsSelected()) {
                    QuestionOptionModel optionItem = new QuestionOptionModel();
                    optionItem.setQuestionOptionID(model.getBrandID());
                    optionItem.setQuestionOptionTitle(model.getBrandName());
                    optionItem.setIsSelected(true);
                    optionItems.add(optionItem);
                }
            }
        }
        return optionItems;
    }
}
