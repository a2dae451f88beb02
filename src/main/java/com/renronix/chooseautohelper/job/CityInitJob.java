/*
 * Loads the bundled city.json asset, parses it into area models that each hold their cities, and
 * replaces the area_letter and cities tables with them inside one ActiveAndroid transaction. onRun
 * drives the whole path: loadData, then analyseData, then the save. The init flag in CityDbUtil is
 * cleared before any work and is set again, together with the city version, only after the
 * transaction is marked successful. On success the parsed list is posted on the shared bus as a
 * CityInitEvent.
 */
package com.renronix.chooseautohelper.job;

import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.renronix.chooseautohelper.HelperApplication;
import com.renronix.chooseautohelper.db.CityDbUtil;
import com.renronix.chooseautohelper.model.AreaDbModel;
import com.renronix.chooseautohelper.model.CityDbModel;
import com.renronix.chooseautohelper.util.BusProvider;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CityInitJob extends BaseJob {
    public static final String TAG = CityInitJob.class.getSimpleName();

    /**
     * Posted only after a successful import; it carries the same list that was written to the
     * database.
     */
    public static class CityInitEvent {
        public ArrayList<AreaDbModel> alAreaDBModel;
    }

    /**
     * Parses the whole text as a JSON array and builds one AreaDbModel per element, in file order.
     * optJSONObject yields null for an element that is not an object, and analyse is handed that
     * value as it is. A malformed top-level string throws JSONException out of onRun.
     */
    private ArrayList<AreaDbModel> analyseData(String strData) throws JSONException {
        ArrayList<AreaDbModel> alAreaDBModel
                = new ArrayList<AreaDbModel>();
        JSONArray jsonArray = NBSJSONArrayInstrumentation.init(strData);
        for (int i = 0; i < jsonArray.length(); i++) {
            AreaDbModel areaDbModel = new AreaDbModel().analyse(jsonArray.optJSONObject(i));
            alAreaDBModel.add(areaDbModel);
        }

        return alAreaDBModel;
    }

    /**
     * Reads the asset as UTF-8 line by line and joins the lines with no separator. This is
     * harmless for JSON, where line breaks are only whitespace between tokens.
     */
    private String loadData() throws IOException {
        InputStream inputStream = HelperApplication.getContext().getAssets()
                .open("city.json");
        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(inputStream, "utf-8"));
        StringBuilder stringBuilder = new StringBuilder();
        String strTemp = null;
        while (null != (strTemp = bufferedReader.readLine())) {
            stringBuilder.append(strTemp);
        }
        final String strData = stringBuilder.toString();
        bufferedReader.close();
        inputStream.close();
        return strData;
    }

    @Override
    public void onRun() throws Throwable {
        ArrayList<AreaDbModel> alAreaDbModel = new ArrayList<AreaDbModel>();

        // Cleared first so that a parse or save failure leaves the data marked as not initialised.
        CityDbUtil.getInstance(HelperApplication.getContext()).setAlreadyInit(false);

        // load data
        final String strData = loadData();
        alAreaDbModel = analyseData(strData);

        // An empty parse leaves both tables untouched and the flag false.
        if (null != alAreaDbModel
                && 0 < alAreaDbModel.size()) {
            // save to database
            ActiveAndroid.beginTransaction();
            try {

                SQLiteDatabase sqLiteDatabase = ActiveAndroid.getDatabase();
                // Old rows are deleted inside the same transaction, so a failed save rolls back to
                // the previous contents.
                if (null != sqLiteDatabase) {
                    sqLiteDatabase.execSQL("delete from area_letter");
                    sqLiteDatabase.execSQL("delete from cities");
                }

                for (AreaDbModel areaDbModel : alAreaDbModel) {
                    areaDbModel.save();
                    ArrayList<CityDbModel> alCityDbModel = areaDbModel.getAlCityDbModel();
                    for (CityDbModel cityDbModel : alCityDbModel) {
                        cityDbModel.save();
                    }
                }

                // Any exception before this point leaves the transaction unmarked, so
                // endTransaction in finally rolls it back. The catch only prints the error, so
                // onRun still returns normally.
                ActiveAndroid.setTransactionSuccessful();

                // Flag and version are written only after the data is committed.
                CityDbUtil.getInstance(HelperApplication.getContext()).setAlreadyInit(true);
                CityDbUtil.getInstance(HelperApplication.getContext()).setVersion(CityDbUtil.CITY_VERSION);

                // post event
                CityInitEvent cityInitEvent = new CityInitEvent();
                cityInitEvent.alAreaDBModel = alAreaDbModel;
                BusProvider.getInstance().post(cityInitEvent);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ActiveAndroid.endTransaction();
            }
        }

    }
}
