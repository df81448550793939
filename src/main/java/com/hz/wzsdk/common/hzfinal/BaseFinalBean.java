package com.hz.wzsdk.common.hzfinal;

/**
 * Fixed settings of the platform (URLs, SP names, ad locations, mod and share types, event tags),
 * parsed with Gson from the "base" section of the settings asset; the URL constants come from the
 * section of the chosen environment.
 */
public class BaseFinalBean {
    public String local_net_urls;
    public String local_ips;
    private String request_not_need_encrypt;
    private String szlm_api_key;
    private String wz_package_name;
    private int wz_sdk_cooperate_type;
    private int wz_sdk_version;
    private UrlConstants urlConstants;
    private SpConstants spConstants;
    private HzAdLocation hzAdLocation;
    private WebUrlConstants webUrlConstants;
    private WebUrlConstants simpleWebUrlConstants;
    private ModTypeConstants modTypeConstants;
    private ShareMediaType shareMediaType;
    private EventBusTag eventBusTag;
    private BuglyConfig buglyConfig;

    public String getRequest_not_need_encrypt() {
        return request_not_need_encrypt;
    }

    public String getSzlm_api_key() {
        return szlm_api_key;
    }

    public String getWz_package_name() {
        return wz_package_name;
    }

    public int getWz_sdk_cooperate_type() {
        return wz_sdk_cooperate_type;
    }

    public int getWz_sdk_version() {
        return wz_sdk_version;
    }

    public UrlConstants getUrlConstants() {
        return urlConstants;
    }

    public void setUrlConstants(UrlConstants urlConstants) {
        this.urlConstants = urlConstants;
    }

    public SpConstants getSpConstants() {
        return spConstants;
    }

    public HzAdLocation getHzAdLocation() {
        return hzAdLocation;
    }

    public WebUrlConstants getWebUrlConstants() {
        return webUrlConstants;
    }

    public WebUrlConstants getSimpleWebUrlConstants() {
        return simpleWebUrlConstants;
    }

    public ModTypeConstants getModTypeConstants() {
        return modTypeConstants;
    }

    public ShareMediaType getShareMediaType() {
        return shareMediaType;
    }

    public EventBusTag getEventBusTag() {
        return eventBusTag;
    }

    public BuglyConfig getBuglyConfig() {
        return buglyConfig;
    }

    /**
     * Server domains. apiUrl may hold several domains separated by commas; DomainManager tries them
     * in order and keeps the first that answers.
     */
    public static class UrlConstants {
        private String admin_domain;
        private String apiUrl;
        private String admin_domain_h5;
        private String activity_domain_h5;
        private String local_activity_domain_h5;

        public String getAdmin_domain() {
            return admin_domain;
        }

        public String getApiUrl() {
            return apiUrl;
        }

        public void setAdmin_domain_h5(String admin_domain_h5) {
            this.admin_domain_h5 = admin_domain_h5;
        }

        public String getActivity_domain_h5() {
            return activity_domain_h5;
        }

        public void setActivity_domain_h5(String activity_domain_h5) {
            this.activity_domain_h5 = activity_domain_h5;
        }

        public String getLocal_activity_domain_h5() {
            return local_activity_domain_h5;
        }
    }

    public static class SpConstants {
        private String sp_guide_pages;
        private String sp_has_agree_protocol;
        private String new_app_version_id;
        private String new_app_versioncode;

        public String getSp_guide_pages() {
            return sp_guide_pages;
        }

        public String getSp_has_agree_protocol() {
            return sp_has_agree_protocol;
        }

        public String getNew_app_version_id() {
            return new_app_version_id;
        }

        public String getNew_app_versioncode() {
            return new_app_versioncode;
        }
    }

    /**
     * Ad location ids handed to the ad layer with each placement.
     */
    public static class HzAdLocation {
        private String adininterval;
        private String adinvideo;
        private String app_inner_timer;
        private String cgadinvideo;
        private String closedad;
        private String draw_video;
        private String imininterval;
        private String imredad;
        private String imredadget;
        private String imredvideo;
        private String imvideo;
        private String listad;
        private String openads;
        private String page_switch;
        private String pagebottomad;
        private String pagetopad;
        private String pop_bottom;
        private String popbottomad;
        private String poptopad;
        private String reward_video_after;
        private String shortplayinformation;
        private String shortvideoad;
        private String task2ad;
        private String taskpopclosead;
        private String timerad;
        private String tvadinvideo;
        private String tvpagebottomad;
        private String valuetaskad;
        private String valuetimerad;
        private String videobanner;

        public String getAdininterval() {
            return adininterval;
        }

        public String getAdinvideo() {
            return adinvideo;
        }

        public String getApp_inner_timer() {
            return app_inner_timer;
        }

        public String getCgadinvideo() {
            return cgadinvideo;
        }

        public String getClosedad() {
            return closedad;
        }

        public String getDraw_video() {
            return draw_video;
        }

        public String getImininterval() {
            return imininterval;
        }

        public String getImredad() {
            return imredad;
        }

        public String getImredadget() {
            return imredadget;
        }

        public String getImredvideo() {
            return imredvideo;
        }

        public String getImvideo() {
            return imvideo;
        }

        public String getListad() {
            return listad;
        }

        public String getOpenads() {
            return openads;
        }

        public String getPage_switch() {
            return page_switch;
        }

        public String getPagebottomad() {
            return pagebottomad;
        }

        public String getPagetopad() {
            return pagetopad;
        }

        public String getPop_bottom() {
            return pop_bottom;
        }

        public String getPopbottomad() {
            return popbottomad;
        }

        public String getPoptopad() {
            return poptopad;
        }

        public String getReward_video_after() {
            return reward_video_after;
        }

        public String getShortplayinformation() {
            return shortplayinformation;
        }

        public String getShortvideoad() {
            return shortvideoad;
        }

        public String getTask2ad() {
            return task2ad;
        }

        public String getTaskpopclosead() {
            return taskpopclosead;
        }

        public String getTimerad() {
            return timerad;
        }

        public String getTvadinvideo() {
            return tvadinvideo;
        }

        public String getTvpagebottomad() {
            return tvpagebottomad;
        }

        public String getValuetaskad() {
            return valuetaskad;
        }

        public String getValuetimerad() {
            return valuetimerad;
        }

        public String getVideobanner() {
            return videobanner;
        }
    }

    public static class WebUrlConstants {
        private String service_protocol_url;
        private String user_protocol_url;
        private String problem;
        private String web_main;

        public String getService_protocol_url() {
            return service_protocol_url;
        }

        public String getUser_protocol_url() {
            return user_protocol_url;
        }

        public String getProblem() {
            return problem;
        }

        public String getWeb_main() {
            return web_main;
        }
    }

    /**
     * How a route is opened: native page, own H5, other H5, a plain toast, or a React page.
     */
    public static class ModTypeConstants {
        private int mod_type_android;
        private int mod_type_mine_url;
        private int mod_type_other_url;
        private int mod_type_show;
        private int mod_type_react;

        public int getMod_type_android() {
            return mod_type_android;
        }

        public int getMod_type_mine_url() {
            return mod_type_mine_url;
        }

        public int getMod_type_other_url() {
            return mod_type_other_url;
        }

        public int getMod_type_show() {
            return mod_type_show;
        }

        public int getMod_type_react() {
            return mod_type_react;
        }
    }

    public static class ShareMediaType {
        private int share_media_type_wechat;
        private int share_media_type_wechat_circle;
        private int share_media_type_qq;
        private int share_media_type_qzone;
        private int share_media_type_url;
        private int share_media_type_qrcode;

        public int getShare_media_type_wechat() {
            return share_media_type_wechat;
        }

        public int getShare_media_type_wechat_circle() {
            return share_media_type_wechat_circle;
        }

        public int getShare_media_type_qq() {
            return share_media_type_qq;
        }

        public int getShare_media_type_qzone() {
            return share_media_type_qzone;
        }

        public int getShare_media_type_url() {
            return share_media_type_url;
        }

        public int getShare_media_type_qrcode() {
            return share_media_type_qrcode;
        }
    }

    /**
     * String events posted on the event bus between pages and floating windows.
     */
    public static class EventBusTag {
        private String h5_had_closed;
        private String page_change;
        private String update_mine_config;
        private String show_download_float;
        private String hint_download_float;
        private String show_new_red_float;
        private String hide_new_red_float;
        private String update_new_red_float_state;

        public String getH5_had_closed() {
            return h5_had_closed;
        }

        public String getPage_change() {
            return page_change;
        }

        public String getUpdate_mine_config() {
            return update_mine_config;
        }

        public String getShow_download_float() {
            return show_download_float;
        }

        public String getHint_download_float() {
            return hint_download_float;
        }

        public String getShow_new_red_float() {
            return show_new_red_float;
        }

        public String getHide_new_red_float() {
            return hide_new_red_float;
        }

        public String getUpdate_new_red_float_state() {
            return update_new_red_float_state;
        }
    }

    public static class BuglyConfig {
        private String appId;
        private String appKey;

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }
    }
}
