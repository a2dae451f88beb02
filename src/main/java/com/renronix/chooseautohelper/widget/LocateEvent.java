/*
 * A mutable message describing one location lookup: its stage, an opaque tag from the requester,
 * and the resulting city. The city stays null unless the three-argument constructor or setCity
 * supplies it.
 */
package com.renronix.chooseautohelper.widget;

import com.renronix.chooseautohelper.model.CityDbModel;

public class LocateEvent {
    public enum LocateState {
        START,
        SUCCESS,
        FAILED,
        /**
         * Four stages; only the constructors and setState assign one.
         */
        WARNING_CANCELED,
    }

    private CityDbModel     city;
    private LocateState     state;
    /**
     * Opaque to this class; only stored and returned.
     */
    private Object          tag;

    public LocateEvent(Object tag, LocateState state) {
        this.tag = tag;
        this.state = state;
    }

    public LocateEvent(Object tag, LocateState state, CityDbModel city) {
        this.tag = tag;
        this.state = state;
        this.city = city;
    }

    public CityDbModel getCity() {
        return city;
    }

    public LocateState getState() {
        return state;
    }

    public Object getTag() {
        return tag;
    }

    public void setCity(CityDbModel city) {
        this.city = city;
    }

    public void setState(LocateState state) {
        this.state = state;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
