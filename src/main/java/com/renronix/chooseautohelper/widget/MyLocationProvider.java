/*
 * Runs one location attempt at a time and reports how it ends. Start cancels any earlier attempt
 * and signals the start. It then asks the Baidu LocationClient for a single fix with a 15-second
 * timeout, or fails at once when there is no network connection. A fix is posted as
 * latitude/longitude JSON to the location URL, and the returned city id is looked up in the local
 * CityDbModel table; a match becomes mData. Start, success and failure are each announced twice:
 * by a synchronous local broadcast with an action code (1 start, 2 success, 3 failed) and by a
 * LocateEvent carrying the caller's fromTag on a private EventBus.
 */
package com.renronix.chooseautohelper.widget;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.activeandroid.query.Select;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renronix.chooseautohelper.Const;
import com.renronix.chooseautohelper.HelperApplication;
import com.renronix.chooseautohelper.Request.GsonRequest;
import com.renronix.chooseautohelper.Request.RequestCallBack;
import com.renronix.chooseautohelper.Request.RequestManager;
import com.renronix.chooseautohelper.Request.SimpleAnalyst;
import com.renronix.chooseautohelper.model.CityDbModel;
import com.renronix.chooseautohelper.model.LatLngModel;
import com.renronix.chooseautohelper.model.LocationModel;
import com.renronix.chooseautohelper.util.NetUtils;

import de.greenrobot.event.EventBus;

public class MyLocationProvider implements BDLocationListener, Runnable {
    public static final String TAG = MyLocationProvider.class.getSimpleName();
    /**
     * A private bus rather than the default one, so only objects passed to register receive these
     * LocateEvents.
     */
    private static final EventBus mBus = new EventBus();

    public static final MyLocationProvider INSTANCE = new MyLocationProvider();

    /**
     * Each call re-runs init with the application context, so the shared INSTANCE gets its context
     * and preference store before Start uses them; reading INSTANCE directly on first use leaves
     * mContext null.
     */
    public static MyLocationProvider getInstance() {
        return INSTANCE.init(HelperApplication.getContext());
    }

    /**
     * Address text from the most recent fix; a LocationCallback reads this field when its response
     * arrives, so it holds whatever the latest fix stored.
     */
    private String address;
    private Object mFromTag;
    private Context mContext;
    private LocationClient mLocClient;
    private final Handler mHandler = new Handler();
    private GsonRequest<LocationModel> mLocationRequest;

    /**
     * Set by locationFailed and cleared by the next Start, by locationSuccess or by clear.
     */
    private boolean mLocateFailed;

    public CityDbModel mData;

    private SelectCityPreferences mLocationPreferences;

    private MyLocationProvider init(Context context) {
        mContext = context;
        if (mContext == null) {
            mContext = HelperApplication.getContext();
        }
        mLocationPreferences = SelectCityPreferences.getInstance(mContext);
        return this;
    }

    /**
     * Any exception, including a null LocationManager, yields false, so the client is then told
     * not to open GPS.
     */
    public static boolean isGpsEnabled(Context context) {
        boolean result = false;
        try {
            LocationManager locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            result = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
        }
        return result;
    }

    public MyLocationProvider Start(Object fromTag) {
        mFromTag = fromTag;

        // Cancels a running client and any pending timeout from an earlier Start, so an old timer
        // cannot fail this new attempt.
        Stop();
        mLocateFailed = false;
        Intent intent = new Intent(TAG);
        intent.putExtra("_location_action", 1);
        // sendBroadcastSync delivers to receivers before returning, so they see the start before
        // any result can be reported.
        LocalBroadcastManager.getInstance(mContext).sendBroadcastSync(intent);
        post(produceEvent(mFromTag, LocateEvent.LocateState.START));

        // Without a connection the attempt fails at once through onReceiveLocation(null), and no
        // timeout is scheduled.
        if (NetUtils.checkConnection(mContext)) {

            mLocClient = new LocationClient(mContext);
            mLocClient.registerLocationListener(this);
            LocationClientOption locationClientOption = new LocationClientOption();
            locationClientOption.setOpenGps(isGpsEnabled(mContext));
            locationClientOption
                    .setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            locationClientOption.setCoorType("bd09ll");
            // A scan span of 0 asks the client for a single fix instead of repeated updates.
            locationClientOption.setScanSpan(0);
            mLocClient.setLocOption(locationClientOption);
            mLocClient.start();

            // Treat the location attempt as failed if nothing arrives within 15 seconds
            mHandler.postDelayed(this, 15 * 1000);

        } else {
            onReceiveLocation(null);
        }
        return this;
    }

    /**
     * Leaves mData, EventBus subscribers and any in-flight HTTP request untouched; only destroy
     * also cancels requests.
     */
    public MyLocationProvider Stop() {
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
        mHandler.removeCallbacks(this);
        return this;
    }

    public MyLocationProvider unregister(Object object) {
        if (mBus.isRegistered(object)) {
            mBus.unregister(object);
        }
        return this;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {

        // A null fix, including the no-connection path from Start, counts as a failed attempt.
        if (bdLocation != null) {
            LatLng lastLatLng = new LatLng(bdLocation.getLatitude(),
                    bdLocation.getLongitude());

            address = bdLocation.getAddrStr();

            if (lastLatLng != null) {
                HttpLocation(lastLatLng);
            }

            // Stopping here also removes the 15-second timeout, so from now on the outcome depends
            // only on the HTTP callback and its retry policy.
            Stop();
        } else {
            locationFailed();
        }

    }

    /**
     * Only one lookup runs at a time: an unfinished earlier request is cancelled before the new
     * one is built from the fix's coordinates as JSON.
     */
    private void HttpLocation(LatLng latLng) {
        if (mLocationRequest != null && !mLocationRequest.isCanceled()) {
            mLocationRequest.cancel();
        }

        LatLngModel request = new LatLngModel();
        request.setCityLat(latLng.latitude);
        request.setCityLon(latLng.longitude);
        Gson gson = new GsonBuilder().create();
        String str = gson.toJson(request);
        Log.d("LatLng",str);

        mLocationRequest = new GsonRequest<LocationModel>(Request.Method.POST,
                Const.UrlLocation, str,
                new LocationCallback(latLng));

        mLocationRequest.setAnalyst(new SimpleAnalyst(LocationModel.class));

        // Caching is off so each POST reaches the server instead of reusing an earlier answer for
        // a different position.
        mLocationRequest.setShouldCache(false);
        executeRequest(mLocationRequest);

    }

    /**
     * Keeps the coordinates of the fix that triggered its own request, so the stored city gets the
     * position that was sent.
     */
    class LocationCallback extends RequestCallBack<LocationModel> {

        private double mLatitude, mLongitude;

        public LocationCallback(LatLng latLng) {
            mLatitude = latLng.latitude;
            mLongitude = latLng.longitude;
        }

        @Override
        public void onResponse(LocationModel response) {
            // Success needs a non-null response, isSuccess true and a city id above 0; a city id
            // of 0, or one absent from the local table, falls through to locationFailed.
            if (response != null && response.isSuccess()
                    && response.getCityId() > 0) {
                CityDbModel model = new Select().from(CityDbModel.class)
                        .where("city_id=?", response.getCityId())
                        .executeSingle();
                if (model != null) {
                    // Coordinates are stored as strings, the same form SelectCityPreferences
                    // persists them in.
                    model.setLatitude(String.valueOf(mLatitude));
                    model.setLongitude(String.valueOf(mLongitude));

                    mData = model;

                    mData.setAddress(address);

                    locationSuccess();
                    return;
                }
            }
            locationFailed();

        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Log.d("LocationError",error.toString());
            locationFailed();
        }
    }

    /**
     * Does not touch mData, so a city from an earlier success stays readable through
     * getLocatedCity until clear.
     */
    public void locationFailed() {
        mLocateFailed = true;
        mHandler.removeCallbacks(this);
        Intent intent = new Intent(TAG);
        intent.putExtra("_location_action", 3);
        LocalBroadcastManager.getInstance(mContext).sendBroadcastSync(intent);
        post(produceEvent(mFromTag, LocateEvent.LocateState.FAILED));
    }

    public void locationSuccess() {
        mLocateFailed = false;
        Stop();
        mHandler.removeCallbacks(this);
        Intent intent = new Intent(TAG);
        intent.putExtra("_location_action", 2);
        // putExtra accepts mData here because CityDbModel is Serializable or Parcelable; receivers
        // read it back under this key.
        intent.putExtra("_location_data", mData);
        LocalBroadcastManager.getInstance(mContext).sendBroadcastSync(intent);
        post(produceEvent(mFromTag, LocateEvent.LocateState.SUCCESS, mData));
    }

    /**
     * Public, so other code can also post events on this private bus to the registered
     * subscribers.
     */
    public void post(Object object) {
        mBus.post(object);
    }

    public MyLocationProvider register(Object object) {
        if (!mBus.isRegistered(object)) {
            mBus.register(object);
        }
        return this;
    }

    private LocateEvent produceEvent(Object tag,
                                     LocateEvent.LocateState locateState) {
        return new LocateEvent(tag, locateState);
    }

    private LocateEvent produceEvent(Object tag,
                                     LocateEvent.LocateState locateState, CityDbModel data) {
        return new LocateEvent(tag, locateState, data);
    }

    protected void cancelAllRequests(Object tag) {
        RequestManager.cancelAll(tag);
    }

    public void clear() {
        mData = null;
        mLocateFailed = false;
    }

    /**
     * Cancels every request that executeRequest tagged with this instance, as well as the client
     * and timeout.
     */
    public void destroy() {
        Stop();
        cancelAllRequests(this);
    }

    /**
     * Each request times out after REQUEST_FAILED_DELAY and uses Volley's default retry count and
     * backoff; this instance is its cancel tag.
     */
    protected void executeRequest(Request<?> request) {
        request.setRetryPolicy(new DefaultRetryPolicy(RequestManager.REQUEST_FAILED_DELAY,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.addRequest(request, this);
    }

    public CityDbModel getLocatedCity() {
        return mData;
    }

    public boolean isLocateFailed() {
        return mLocateFailed;
    }

    public boolean isRegistered(Object object) {
        return mBus.isRegistered(object);
    }

    /**
     * The timeout path: it runs 15 seconds after Start unless Stop or locationFailed removed it
     * first, stops the client and reports failure.
     */
    @Override
    public void run() {
        Stop();
        locationFailed();
    }

    /**
     * Writes through the shared SelectCityPreferences; locationSuccess does not call it, so
     * callers decide whether to keep a located city.
     */
    public void saveLocationPreferences(CityDbModel data) {
        mLocationPreferences.savePreferences(data);
    }
}
