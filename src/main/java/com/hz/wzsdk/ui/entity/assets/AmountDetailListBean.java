/*
 * Holds one page of asset detail records plus page totals, and exposes the records through
 * PagingBean's getList so generic paging code can read them. Each record in the nested
 * AmountDetailBean extends AdAdapterBean and carries raw values beside their preformatted display
 * strings. No method here computes or checks a value; every getter returns exactly what was set or
 * deserialized.
 */
package com.hz.wzsdk.ui.entity.assets;

import com.hz.wzsdk.core.entity.AdAdapterBean;
import com.hz.wzsdk.core.entity.assets.PagingBean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述 资产明细
 */
public class AmountDetailListBean implements Serializable, PagingBean<AmountDetailListBean.AmountDetailBean> {
    /**
     * Kept separately from list, so it is not derived from list.size() and the two can differ.
     */
    private long total;
    /**
     * A numeric total, whereas incomeAmount and expendAmount below are display strings; none of
     * the three is computed from another here.
     */
    private float totalIncomeAmount;
    /**
     * Null until set; getList returns it as-is, so PagingBean callers must handle null.
     */
    private List<AmountDetailBean> list;
    private String incomeAmount;
    private String expendAmount;

    public String getExpendAmount() {
        return expendAmount;
    }

    public void setExpendAmount(String expendAmount) {
        this.expendAmount = expendAmount;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setTotalIncomeAmount(float totalIncomeAmount) {
        this.totalIncomeAmount = totalIncomeAmount;
    }

    public float getTotalIncomeAmount() {
        return totalIncomeAmount;
    }

    @Override
    public List<AmountDetailBean> getList() {
        return list;
    }

    public void setList(List<AmountDetailBean> list) {
        this.list = list;
    }

    /**
     * Prints only total, totalIncomeAmount and list; incomeAmount and expendAmount do not appear
     * in this output.
     */
    @Override
    public String toString() {
        return "AmountDetailListBean{" +
                "total=" + total +
                ", totalIncomeAmount=" + totalIncomeAmount +
                ", list=" + list +
                '}';
    }

    public static class AmountDetailBean extends AdAdapterBean implements Serializable {
        /**
         * createTime is a long timestamp and createDateText its text form; neither setter updates
         * the other.
         */
        private long createTime;
        private String createDateText;
        private String title;
        private String desc;
        /**
         * gold and amount hold raw numbers, while showGold and showAmount hold display text set
         * independently, so nothing here keeps the pairs in sync.
         */
        private int gold;
        private float amount;
        private String showAmount;
        private String showGold;
        private String iconPath;
        private String appName;
        /**
         * These type codes are plain ints with no validation; this class defines no meaning for
         * their values.
         */
        private int walletType;
        private int fundType;
        private int currencyType;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCreateDateText() {
            return createDateText;
        }

        public void setCreateDateText(String createDateText) {
            this.createDateText = createDateText;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public String getShowAmount() {
            return showAmount;
        }

        public void setShowAmount(String showAmount) {
            this.showAmount = showAmount;
        }

        public String getShowGold() {
            return showGold;
        }

        public void setShowGold(String showGold) {
            this.showGold = showGold;
        }

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public int getWalletType() {
            return walletType;
        }

        public void setWalletType(int walletType) {
            this.walletType = walletType;
        }

        public int getFundType() {
            return fundType;
        }

        public void setFundType(int fundType) {
            this.fundType = fundType;
        }

        public int getCurrencyType() {
            return currencyType;
        }

        public void setCurrencyType(int currencyType) {
            this.currencyType = currencyType;
        }
    }
}
