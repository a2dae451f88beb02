/*
 * Holds a city's latitude and longitude as doubles. With no annotations, Gson matches the keys
 * "CityLat" and "CityLon" by field name, and each stays 0.0 when its key is absent.
 */
package com.renronix.chooseautohelper.model;

public class LatLngModel extends BaseModel {
    private double CityLat;//纬度
    private double CityLon;//经度

    public double getCityLat() {
        return CityLat;
    }

    public void setCityLat(double cityLat) {
        CityLat = cityLat;
    }

    public double getCityLon() {
        return CityLon;
    }

    public void setCityLon(double cityLon) {
        CityLon = cityLon;
    }


}
