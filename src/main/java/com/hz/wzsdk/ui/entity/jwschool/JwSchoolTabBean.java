package com.hz.wzsdk.ui.entity.jwschool;

import java.io.Serializable;
import java.util.List;

public class JwSchoolTabBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int classId;
        private String className;
        private String classIcon;
        private boolean selected;

        public int getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getClassIcon() {
            return classIcon;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
