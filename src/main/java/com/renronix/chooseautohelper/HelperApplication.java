/*
 * Sets up the process once at startup: it reads the version, configures analytics, image loading,
 * the database, the map SDK and the request queue, and queues a background city import when the
 * city store is empty. It also serves as a static store over one private preferences file, holding
 * the login GUID, first-run flags and a list of comparison models. It also builds the login body
 * from the saved GUID and chosen city, and maps a 0–10 score to a star drawable. Every static
 * helper depends on the context captured in onCreate.
 */
package com.renronix.chooseautohelper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.activeandroid.ActiveAndroid;
import com.baidu.mapapi.SDKInitializer;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.renronix.chooseautohelper.Request.RequestManager;
import com.renronix.chooseautohelper.db.CityDbUtil;
import com.renronix.chooseautohelper.job.CityInitJob;
import com.renronix.chooseautohelper.job.UnConcernedJobUtil;
import com.renronix.chooseautohelper.model.PKModel;
import com.renronix.chooseautohelper.model.UserModel;
import com.renronix.chooseautohelper.util.SystemUtil;
import com.renronix.chooseautohelper.util.TextUtil;
import com.renronix.chooseautohelper.util.Utils;
import com.renronix.chooseautohelper.widget.SelectCityPreferences;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * The static helpers below are only usable after onCreate has stored the application context.
 */
public class HelperApplication extends Application {
    public static int versionCode = 0;
    public static String versionName = "";
    /**
     * Set in onCreate; the preference helpers and GetUserModel read through it, so calling them
     * earlier finds it null.
     */
    private static Context mContext;
    public static boolean isCancelled = false;

    @Override
    public void onCreate() {
        super.onCreate();

        mContext = getApplicationContext();

        //初始化友盟统计
        if(SystemUtil.isApkDebuggable(mContext,getPackageName())) {
            MobclickAgent.setDebugMode(true);
        }else{
            MobclickAgent.setDebugMode(false);
        }

        String packageName = getPackageName();
        // All of startup shares one try block, so an exception at any step skips the rest. For
        // example, if the database init throws, the city job is never queued.
        try {
            versionCode = getPackageManager().getPackageInfo(packageName, 0).versionCode;
            versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;

            Picasso.with(this).setIndicatorsEnabled(false);
            Picasso.with(this).setLoggingEnabled(false);
            ActiveAndroid.initialize(this);
            SDKInitializer.initialize(this);
            RequestManager.init(this);

            // A stored version below 1 is treated as "no city data yet", so the import runs off
            // the main thread.
            if (CityDbUtil.getInstance(this).getVersion() < 1) {
                //地址初始化
                UnConcernedJobUtil.getInstance().addJobInBackground(new CityInitJob());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Exit ends the process; HomeActivity also calls onTerminate directly to reach it.
        Exit();
    }


    public void Exit() {
        //友盟统计杀进程
        MobclickAgent.onKillProcess(getApplicationContext());
        ActiveAndroid.dispose();
        // Kills the process, so nothing after this runs.
        System.exit(0);
    }

    public static Context getContext() {
        return mContext;
    }


    private static SharedPreferences mPreferences = null;

    /**
     * Opens the file lazily on first use and reuses it for every later call.
     */
    private static SharedPreferences GetPreferences() {
        if (mPreferences == null)
            mPreferences = mContext.getSharedPreferences("Auto_Helper", Context.MODE_PRIVATE);

        return mPreferences;
    }

    public static final String USER_GUID = "user_guid";

    public static void SaveUserModel(UserModel model) {
        // Only a non-empty GUID is written; a null model or empty GUID keeps whatever was stored
        // before.
        if (model != null && !TextUtil.isEmpty(model.getGUID())) {
            GetPreferences().edit().putString(USER_GUID, model.getGUID()).apply();
        }
    }

    /**
     * 获取保存的UserModel
     */
    public static UserModel GetUserModel() {
        // Builds the login body. The city comes from the city preference, and 475 is used when it
        // is empty, non-numeric or "0". For example, "12" gives 12 and "abc" gives 475. Exactly
        // one of GUID or terminal model is filled in.
        UserModel model = new UserModel();
        int cityID = 475;
        String guid = GetPreferences().getString(USER_GUID, "");
        String strCity = SelectCityPreferences.getInstance(mContext).getCityId();
        if (!TextUtil.isEmpty(strCity))
        {
            try {
                // A non-numeric string throws here, and the catch leaves cityID at 475.
                cityID = Integer.valueOf(strCity);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // A stored "0" is handled like a missing city.
        if(cityID == 0)
            cityID = 475;

        model.setCityID(cityID);
        // Without a saved GUID, the device's terminal model identifies the user instead.
        if (TextUtil.isEmpty(guid)) {
            model.setTermianl(SystemUtil.GetTermianlModel(mContext));
        } else
            model.setGUID(guid);
        return model;
    }

    private static final String SystemIsInit = "SystemIsInit";

    public static void SaveIsInit(boolean data) {
        GetPreferences().edit().putBoolean(SystemIsInit, data).apply();
    }

    public static boolean GetIsInit() {
        return GetPreferences().getBoolean(SystemIsInit, false);
    }

    private static final String IntroduceIdx = "IntroduceIdx";

    public static void SaveIntroduceIdx(int data) {
        GetPreferences().edit().putInt(IntroduceIdx, data).apply();
    }

    public static int LoadIntroduceIdx() {
        return GetPreferences().getInt(IntroduceIdx, 0);
    }

    private static final String PKList = "PKList";
    private static final String PKModelList = "PKModelList";

    /**
     * Stores the full model list and, separately, the series ids of the checked items. For
     * example, three models with two checked save two ids. A null or empty list saves an empty
     * string under both keys.
     */
    public static void SavePKData(ArrayList<PKModel> data) {
        ArrayList<Integer> list = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (PKModel item : data) {
                if (item.getIsChecked())
                    list.add(item.getSeriesId());
            }
        }
        SaveArrayList(PKModelList, data);
        SaveArrayList(PKList, list);
    }

    public static ArrayList<Integer> LoadPKData() {
        return LoadArrayList(PKList, Integer.class);
    }

    public static ArrayList<PKModel> LoadPKModelData() {
        return LoadArrayList(PKModelList, PKModel.class);
    }

    /**
     * Resets the flags and the comparison list, then clears the request cache and deletes files.
     * getDatabasePath(" ") names a blank entry inside the database directory, and trimming drops
     * the space, leaving the directory path.
     */
    public static void ClearCache(){
        ActiveAndroid.clearCache();
        SaveIsInit(false);
        SaveIntroduceIdx(0);
        SavePKData(new ArrayList<PKModel>());
        RequestManager.clearCache();
        Utils.deleteFolderFile(mContext.getDatabasePath(" ").getPath().trim(), false, "db_");
        Utils.deleteFolderFile(mContext.getFilesDir().getPath(), true);
        Utils.deleteFolderFile(mContext.getCacheDir().getPath(), true);
    }

    /**
     * An empty or null list is stored as an empty string rather than "[]", so loading it returns
     * null.
     */
    private static void SaveArrayList(String key, ArrayList data) {
        String ret = "";
        if (data != null && data.size() > 0) {

            ret = new GsonBuilder().create().toJson(data);
        }

        GetPreferences().edit().putString(key, ret).apply();
    }


    /**
     * Returns null, not an empty list, when nothing usable is stored; callers must check for that.
     */
    private static <T> ArrayList<T> LoadArrayList(String key, Class<T> cls) {
        String ret = GetPreferences().getString(key, "");
        ArrayList<T> data = null;
        if (ret.length() > 0&&ret!="null") {
            data = new ArrayList<T>();
            JsonParser parser = new JsonParser();
            // Each element is decoded with the class token because the generic element type is
            // erased at runtime.
            JsonArray array = parser.parse(ret).getAsJsonArray();
            for (JsonElement obj : array) {
                T model = new GsonBuilder().create().fromJson(obj, cls);
                data.add(model);
            }
        }
        return data;
    }



    /**
     * Maps scores 1 through 10 to their star drawables. Any other value, such as 0, negatives or
     * 11, gets the zero-star image.
     */
    public static int GetPerformanceImgResource(int value) {
        int mID = 0;


        switch (value) {

            case 1:
                mID = R.drawable.ic_1_stars;
                break;
            case 2:
                mID = R.drawable.ic_2_stars;
                break;
            case 3:
                mID = R.drawable.ic_3_stars;
                break;
            case 4:
                mID = R.drawable.ic_4_stars;
                break;
            case 5:
                mID = R.drawable.ic_5_stars;
                break;
            case 6:
                mID = R.drawable.ic_6_stars;
                break;
            case 7:
                mID = R.drawable.ic_7_stars;
                break;
            case 8:
                mID = R.drawable.ic_8_stars;
                break;
            case 9:
                mID = R.drawable.ic_9_stars;
                break;
            case 10:
                mID = R.drawable.ic_10_stars;
                break;

            default:
                mID = R.drawable.ic_0_stars;
                break;
        }

        return mID;
    }
}
