package com.hz.wzsdk.common.hzfinal;

/**
 * Ids of the content SDKs (short drama/video, novel, video feed, IM, risk), parsed with Gson from
 * the "tt" section of the settings asset.
 */
public class TTConfigBean {
    private Init init;
    private Novel novel;
    private Video video;
    private Qqim qqim;
    private Yidunconfig yidunconfig;

    public Init getInit() {
        return init;
    }

    public Novel getNovel() {
        return novel;
    }

    public Video getVideo() {
        return video;
    }

    public Qqim getQqim() {
        return qqim;
    }

    public Yidunconfig getYidunconfig() {
        return yidunconfig;
    }

    public static class Init {
        private String site_id;
        private String serverKey;

        public String getSite_id() {
            return site_id;
        }

        public String getServerKey() {
            return serverKey;
        }
    }

    public static class Novel {
        private String appSid;

        public String getAppSid() {
            return appSid;
        }
    }

    public static class Video {
        private long contentId;

        public long getContentId() {
            return contentId;
        }
    }

    public static class Qqim {
        private int appid;

        public int getAppid() {
            return appid;
        }
    }

    public static class Yidunconfig {
        private String appKey;

        public String getAppKey() {
            return appKey;
        }
    }
}
