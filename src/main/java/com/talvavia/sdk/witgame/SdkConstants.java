/*
 * Compile-time constants shared across the SDK: on/off flags, broadcast action prefixes for
 * download progress, success and failure, extra keys for download and pay data, version and
 * directory names, view action names and numeric result codes.
 */
package com.talvavia.sdk.witgame;

public final class SdkConstants {
    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;

    /**
     * Each prefix ends with an underscore, ready for a suffix to be appended to form a full action
     * string.
     */
    public static final String DOWNLOAD_PROGRESS_ACTION_PREFIX =
            "com.talvavia.gnsdk.ACTION_BOX7724_DOWNLOAD_PROGRESS_";
    public static final String DOWNLOAD_OK_ACTION_PREFIX =
            "com.talvavia.gnsdk.ACTION_BOX7724_DOWNLOAD_OK_";
    public static final String DOWNLOAD_FAIL_ACTION_PREFIX =
            "com.talvavia.gnsdk.ACTION_BOX7724_DOWNLOAD_FAIL_";

    public static final String APP_DOWNLOAD_MESSAGE = "appDownloadMessage";

    public static final String APP_SIZE = "app_size";

    public static final String APP_CURRENT_SIZE = "app_current_size";

    public static final String APP_DOWNLOAD_URL = "app_download_url";

    public static final String APP_DOWNLOAD_ACTION_SUFFIX = "app_download_action_suffix";

    /**
     * The numeric version code is separate from the SDK_VERSION text used in the directory name.
     */
    public static final int SDK_VERSION_CODE = 47002;
    public static final String SDK_DIR = "shunbgn_sdk/";
    /**
     * Evaluates to "shunbgn_sdk/images/".
     */
    public static final String IMAGES_DIR = SDK_DIR + "images/";
    public static final String SDK_VERSION = "1.0.4";
    public static final String PLATFORM = "android";
    /**
     * Built from other constants, giving "shunbgn_sdk/sdk_v1.0.4"; changing SDK_VERSION or SDK_DIR
     * changes this path.
     */
    public static final String SDK_ROOT_DIR = SDK_DIR + "sdk_v" + SDK_VERSION;
    public static final String PAY_PARAMS = "payParams";
    public static final String FILE_KEY = "filex";
    public static final String PREFIX_ZERO = "0_";
    public static final String PREFIX_ONE = "1_";
    public static final String PREFIX_ZERO_NEG_ONE = "0_-1";

    public static final String PAY_OPT_TYPE = "pay_opt_type";
    public static final String PAY_RECHARGE_MONEY = "pay_recharge_money";

    /**
     * Groups view action names in a nested static class, so callers write ViewActions.LOGIN.
     */
    public static class ViewActions {
        public static final String LOGIN = "login";
        public static final String EXIT_LOGIN = "exitLogin";
        public static final String FLOAT_VIEW_SHOW = "floatViewShow";
    }

    public static final String PAY_TYPE = "payType";
    public static final String PAY_WAY_ID = "payWayId";

    public static final String BASE_URL = "https://api.example/";

    /**
     * The codes run from 10000 to 10008 in steps of one.
     */
    public static final int RESULT_CODE_FIRST = 10000;
    public static final int RESULT_CODE_SECOND = 10001;
    public static final int RESULT_CODE_THIRD = 10002;
    public static final int RESULT_CODE_FOURTH = 10003;
    /**
     * The ALT codes hold the same values as FIRST through FOURTH, so a switch cannot use both
     * names of a pair as case labels; Java rejects duplicate case labels.
     */
    public static final int RESULT_CODE_FIRST_ALT = 10000;
    public static final int RESULT_CODE_SECOND_ALT = 10001;
    public static final int RESULT_CODE_THIRD_ALT = 10002;
    public static final int RESULT_CODE_FOURTH_ALT = 10003;
    public static final int RESULT_CODE_FIFTH = 10004;
    public static final int RESULT_CODE_SIXTH = 10005;
    public static final int RESULT_CODE_SEVENTH = 10006;
    public static final int RESULT_CODE_EIGHTH = 10007;
    public static final int RESULT_CODE_NINTH = 10008;
}
