/*
 * Holds one deep-link ad's image address, target app and jump link, filled from JSON keys spelled
 * the same as the fields. It has getters only, so its values come from parsing.
 */
package demo.bean;

/**
 * 深链广告数据，由 Gson 按 JSON 的键填充
 */
public class DeepLinkBean {
    private String banner;   // 广告图片地址
    private String appid;    // 要打开的 APP 包名
    private String jump_url; // 跳转链接

    public String getBanner() {
        return banner;
    }

    public String getAppid() {
        return appid;
    }

    public String getJump_url() {
        return jump_url;
    }
}
