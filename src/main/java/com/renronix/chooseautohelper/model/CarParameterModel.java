/*
 * Gson-mapped parameter sheet for one car model type. The outer fields come from the JSON keys
 * "AutoModelTypeID", "IsFavorite", "TypeName" and "ParasDetail". Each "ParasDetail" entry becomes
 * a GroupModel, whose "ParasConfig" array becomes a list of ParameterModel key/value pairs. Data
 * therefore nests from model type to groups to parameters, and the getters hand back the held
 * lists themselves.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarParameterModel extends BaseModel {

    @SerializedName("AutoModelTypeID")
    private int AutoModelTypeID;

    @SerializedName("IsFavorite")
    private boolean IsFavorite;

    public boolean getIsFavorite() {
        return IsFavorite;
    }

    public void setIsFavorite(boolean value) {
        this.IsFavorite = value;
    }

    @SerializedName("TypeName")
    private String TypeName;

    /**
     * The Java name differs from the JSON key "ParasDetail", so the field can be renamed freely,
     * but changing the annotation would stop Gson filling it.
     */
    @SerializedName("ParasDetail")
    private List<GroupModel> groups;

    public int getAutoModelTypeID() {
        return AutoModelTypeID;
    }

    public void setAutoModelTypeID(int autoModelTypeID) {
        AutoModelTypeID = autoModelTypeID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public List<GroupModel> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupModel> groupModelList) {
        this.groups = groupModelList;
    }

    /// <summary>
    /// 车型分组
    /// </summary>
    public static class GroupModel extends BaseModel {
        @SerializedName("GroupName")
        private String GroupName;

        @SerializedName("ParasConfig")
        private List<ParameterModel> parameters;

        public String getGroupName() {
            return GroupName;
        }

        public List<ParameterModel> getParameters() {
            return parameters;
        }
    }

    /// <summary>
    /// 车型参数
    /// </summary>
    public static class ParameterModel extends BaseModel {
        @SerializedName("key")
        private String key;

        @SerializedName("value")
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        /**
         * Two separate instances are equal only when both key and value are non-null and equal by
         * String.equals. Two separate instances that both have a null key are therefore unequal,
         * even though their hash codes match.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Comparing getClass rather than using instanceof means an instance of any subclass
            // never equals a plain ParameterModel.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ParameterModel that = (ParameterModel) object;

            return key != null && key.equals(that.key) && value != null && value.equals(that.value);
        }

        @Override
        public int hashCode() {
            // The hash combines the two strings with a factor of 31, and null counts as 0; for
            // example, key "a" (hash 97) with a null value gives 31 * 97 + 0 = 3007.
            int result = key != null ? key.hashCode() : 0;
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }
    }

}
