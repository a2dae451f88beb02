/*
 * Search result entry extended with a favourite record id, read from MyCollectionID, and a checked
 * flag.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

public class CarFavoriteModel extends CarSearchModel {

    /**
     * Without an annotation, Gson can fill this only from a key named IsChecked; otherwise it
     * starts false.
     */
    private boolean IsChecked;

    @SerializedName("MyCollectionID")
    private int FavoriteID;

    public boolean getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.IsChecked = isChecked;
    }

    public int getFavoriteID() {
        return FavoriteID;
    }

    public void setFavoriteID(int favoriteID) {
        this.FavoriteID = favoriteID;
    }
}
