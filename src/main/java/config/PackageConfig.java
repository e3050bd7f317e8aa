/*
 * Holds the app ids and keys each ad platform starts with, plus the activation-report platform
 * settings, as public static strings that are not final. Any code can reassign them, and each read
 * sees the value last assigned, so an override only affects reads made after it.
 */
package config;

/**
 * 包配置：各平台的应用参数。MyApplication 可在启动时覆盖其中的值。
 */
public class PackageConfig {
    public static String xmAppId = "YOUR_XM_APP_ID";

    // 激活上报
    public static String actReportPFType = "YOUR_ACT_REPORT_PF_TYPE";
    public static String actReportPF = "YOUR_ACT_REPORT_PF";
    public static String TT_ACTIVE_POSITION = "YOUR_TT_ACTIVE_POSITION";

    public static String csjAppId = "YOUR_CSJ_APP_ID";
    public static String gdtAppId = "YOUR_GDT_APP_ID";
    public static String ksAppid = "YOUR_KS_APP_ID";
    public static String TOPON_APP_KEY = "YOUR_TOPON_APP_KEY";
    public static String TOPON_APP_ID = "YOUR_TOPON_APP_ID";
}
