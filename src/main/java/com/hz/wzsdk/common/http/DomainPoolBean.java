package com.hz.wzsdk.common.http;

import java.util.List;

/**
 * One entry of the server's domain pool: useType says what the domains serve (2 admin H5, 3
 * activity H5, 4 API) and domainNameList lists them in order of preference.
 */
public class DomainPoolBean {
    private int useType;
    private List<DomainNameBean> domainNameList;

    public int getUseType() {
        return useType;
    }

    public List<DomainNameBean> getDomainNameList() {
        return domainNameList;
    }

    public static class DomainNameBean {
        private String domainName;

        public String getDomainName() {
            return domainName;
        }
    }
}
