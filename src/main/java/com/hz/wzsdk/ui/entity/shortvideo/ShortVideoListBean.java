package com.hz.wzsdk.ui.entity.shortvideo;

import com.hz.wzsdk.core.entity.AdAdapterBean;
import java.io.Serializable;
import java.util.List;

public class ShortVideoListBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends AdAdapterBean implements Serializable {
        private long id;
        private long shortplay_id;
        private String title;
        private String cover_image;
        private int index;
        private int total;

        public long getId() {
            return id;
        }

        public long getShortplay_id() {
            return shortplay_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover_image() {
            return cover_image;
        }

        public int getIndex() {
            return index;
        }

        public int getTotal() {
            return total;
        }
    }
}
