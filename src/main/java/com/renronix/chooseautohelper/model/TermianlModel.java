/*
 * Carries the terminal description that SystemUtil.GetTermianlModel fills: terminal id, platform
 * type, OS release, device model and app version. Only setters are defined here, and each stores
 * its argument unchanged.
 */
package com.renronix.chooseautohelper.model;

public class TermianlModel extends BaseModel {

    private String TermianlID;
    private String TermianlType;
    private String OSVersion;
    private String Model;
    private String AppVersion;

    public void setTermianlID(String termianlID) {
        TermianlID = termianlID;
    }

    public void setTermianlType(String termianlType) {
        TermianlType = termianlType;
    }

    public void setOSVersion(String OSVersion) {
        this.OSVersion = OSVersion;
    }

    public void setModel(String model) {
        Model = model;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }
}
