/*
 * Plain holder of ad slot ids, app credentials and project display settings, filled in by other
 * code through its public fields; it has no methods and does no checks or parsing.
 */
package com.velsavex.configs;

/**
 * Fields have no initializers, so unset strings stay null, ints stay 0 and booleans stay false,
 * and readers must handle those defaults.
 */
public class AdConfig {
    public String app_id;
    public String video_pos_id;
    public String splash_pos_id;
    public String banner_pos_id;
    public String intersititia_pos_id;
    public String native_banner_pos_id;
    public String native_intersititial_pos_id;
    public String native_floaticon_pos_id;
    public String native_banner_configs;
    public String unified_intersititial_video_pos_id;
    public String name;
    public String path;
    public String intersititia_new_pos_id;
    public int is_Over_Ban;
    public String appSecret;
    public String app_key;
    public String mainClass;
    public int id;// 工程id
    public int refresh_banner_ad_time;// banner广告刷新时间
    public boolean isSceneRefresh;// 是否根据场景刷新banner
    public boolean isLogin; // 是否支持账号登录
    public boolean isInterstitalhideBanner;// 插屏广告是否隐藏横幅广告
}
