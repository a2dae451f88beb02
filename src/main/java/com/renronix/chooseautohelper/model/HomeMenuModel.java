/*
 * Plain holder for a home menu entry's image id and name. It does not extend BaseModel, and
 * toString returns the name.
 */
package com.renronix.chooseautohelper.model;

public class HomeMenuModel {

    private int  mImgId;

    private String mName;

    public int getmImgId() {
        return mImgId;
    }

    public String getmName() {
        return mName;
    }
    public void setmImgId(int mImgId) {
        this.mImgId = mImgId;
    }
    public void setmName(String mName) {
        this.mName = mName;
    }

    @Override
    public String toString(){
        // Throws NullPointerException if setmName was never called.
        return mName.toString();
    }
}
