package com.hz.wzsdk.ui.entity.jwschool;

import java.io.Serializable;
import java.util.List;

public class JwSchoolLessonBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private int contentType;
        private String contentImage;
        private String tutorialTitle;
        private int beginNum;
        private String createDateStr;
        private String jumpLink;

        public int getId() {
            return id;
        }

        public int getContentType() {
            return contentType;
        }

        public String getContentImage() {
            return contentImage;
        }

        public String getTutorialTitle() {
            return tutorialTitle;
        }

        public int getBeginNum() {
            return beginNum;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public String getJumpLink() {
            return jumpLink;
        }
    }
}
