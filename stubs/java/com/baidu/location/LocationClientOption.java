// Stand-in for Baidu Location SDK's LocationClientOption (not served by any registry): options are kept
// but have no effect on the stand-in LocationClient.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    private boolean mOpenGps;
    private LocationMode mLocationMode;
    private String mCoorType;
    private int mScanSpan;

    public LocationClientOption() {
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }
}
