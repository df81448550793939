/*
 * Wraps a list of system messages. The outer bean only holds the list, and each entry is a static
 * nested bean of message fields with plain getters and setters. Entries extend AdAdapterBean, so
 * they can be used wherever that type is expected.
 */
package com.hz.wzsdk.core.entity.im;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

public class IMSystemMessageBean implements Serializable {

    /**
     * Null until setList is called; getList returns the stored reference itself, so changes made
     * through it are seen by this bean.
     */
    private List<IMSystemMessageListBean> list;

    public List<IMSystemMessageListBean> getList() {
        return list;
    }

    public void setList(List<IMSystemMessageListBean> list) {
        this.list = list;
    }

    /**
     * Declared static, so an entry can be created without an outer IMSystemMessageBean instance,
     * and serializing one does not carry an enclosing object with it.
     */
    public static class IMSystemMessageListBean extends AdAdapterBean implements Serializable {

        private String articleCover;
        private String createDateStr;
        /**
         * The id is kept as a String and is only stored, never parsed. messageClass is the only
         * int field and reads 0 when unset, where the String fields read null.
         */
        private String id;
        private int messageClass;
        private String messageContent;
        private String messageSubtitle;
        private String messageTitle;
        private String sendIcon;

        public String getArticleCover() {
            return articleCover;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public String getId() {
            return id;
        }

        public int getMessageClass() {
            return messageClass;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public String getMessageSubtitle() {
            return messageSubtitle;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getSendIcon() {
            return sendIcon;
        }

        public void setArticleCover(String articleCover) {
            this.articleCover = articleCover;
        }

        public void setCreateDateStr(String createDateStr) {
            this.createDateStr = createDateStr;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMessageClass(int messageClass) {
            this.messageClass = messageClass;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public void setMessageSubtitle(String messageSubtitle) {
            this.messageSubtitle = messageSubtitle;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public void setSendIcon(String sendIcon) {
            this.sendIcon = sendIcon;
        }
    }
}
