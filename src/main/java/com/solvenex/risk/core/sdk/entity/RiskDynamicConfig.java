/*
 * Holds a list of UserRulesDTO entries, each with a path string, an integer offset, an integer
 * active state and a long time. The outer getter returns the stored list, which stays null until
 * set.
 */
package com.solvenex.risk.core.sdk.entity;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;

import java.util.List;

public class RiskDynamicConfig {
    private List<UserRulesDTO> userRules;

    public List<UserRulesDTO> getUserRules() {
        return userRules;
    }

    public void setUserRules(List<UserRulesDTO> userRules) {
        this.userRules = userRules;
    }
    /**
     * A static nested class, so it can be created without an outer RiskDynamicConfig instance.
     */
    public static class UserRulesDTO {
        private String path;    //规则
        private int offset;     //偏移值
        /**
         * Stored as an int with no value range enforced here.
         */
        private int active;     //激活状态
        /**
         * Stays 0 until set.
         */
        private long time;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getActive() {
            return active;
        }

        public void setActive(int active) {
            this.active = active;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        @Override
        public String toString() {
            // path is followed by a quote character and the numeric fields are not. A null path
            // prints as "null".
            return a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + path + '\'' +
                    a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + offset +
                    a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + active +
                    a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + time +
                    '}';
        }
    }
}
