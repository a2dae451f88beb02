/*
 * Extends CarSearchModel with a count read from the JSON key "LikeCount" into UserCount. The
 * setter is named setLikeCount, yet it writes UserCount.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

public class HotSelItemModel extends CarSearchModel {
    @SerializedName("LikeCount")
    private int UserCount;

    public int getUserCount() {
        return UserCount;
    }

    public void setLikeCount(int userCount) {
        UserCount = userCount;
    }
}
