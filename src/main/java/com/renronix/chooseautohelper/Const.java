/*
 * Collects the server endpoint strings the app sends its requests to. Each endpoint is the shared
 * base URL with a path appended, and the strings are fixed when the class initializes. Some paths
 * end in a slash and others do not, so callers must add any extra segment to match the one they
 * use.
 */
package com.renronix.chooseautohelper;

public class Const {

    /**
     * Every endpoint below is concatenated from this base, so changing it moves all of them at
     * once.
     */
    public static final String apiUrl = "http://www.carhelper.example/api/";

    public static final String UrlLocation = apiUrl + "location";
    public static final String UrlLogin = apiUrl + "userlogin/";
    public static final String UrlSearch = apiUrl + "search/";
    public static final String UrlHotAuto = apiUrl + "hotauto/";
    public static final String UrlAutobrand = apiUrl + "autobrand";
    public static final String UrlAutoModel = apiUrl + "automodel/";
    public static final String UrlModelType = apiUrl + "modeltype/";
    public static final String UrlModelTypeSummary = apiUrl + "summary/";
    public static final String UrlModelTypeGallery = apiUrl + "gallery/";
    public static final String UrlRecord = apiUrl + "record/";
    public static final String UrlFavorite = apiUrl + "favorite/";

    //PK
    public static final String UrlGetQuestionByModule = apiUrl + "questionmodule/";

    /**
     * Question-related endpoints: one reads questions by module, and these two are the post
     * targets.
     */
    public static final String UrlPostPKQuestionAnswer = apiUrl + "questionanswer/";
    public static final String UrlPostPKQuestionByModule = apiUrl + "pkquestionmodule/";

    public static final String UrlSaveRecord = apiUrl + "saverecord/";
    public static final String UrlSaveFavorite = apiUrl + "savefavorite/";
    public static final String UrlDelRecord = apiUrl + "delrecord";
    public static final String UrlDelFavorite = apiUrl + "delfavorite/";
    /**
     * Resolves to exactly the same string as UrlRecord.
     */
    public static final String UrlRecordView = apiUrl + "record/";
    public static final String UpdateUrl = apiUrl + "updateversion";


    /**
     * A plain address, not built from the base URL.
     */
    public static final String AppFeedBackEmail = "feedback@carhelper.example";
}
