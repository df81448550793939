/*
 * Formats float amounts as display strings and picks the withdrawal tier a user can reach from
 * their gold and cash balance. getSuitableAmount converts gold to cash at 10000 gold per unit and
 * compares the total with the sorted, distinct tier amounts in the config. It returns a map with
 * the keys withdrawalAmount, diffAmount and diffGold. The getSuitableAmountToGame overloads turn
 * that map into a prompt, plain for type 1 and HTML-styled otherwise, or into an empty string when
 * no tier was chosen.
 */
package com.hz.wzsdk.core.utils;

import android.text.TextUtils;
import android.util.Log;

import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountInfoUtils {

    public class AccountInfo {
        private AccountInfo() {
        }
    }

    public static String floatThreeToString(float val) {
        String value = "";
        value = String.format("%.3f", val);
        return value;
    }

    public static String floatZeroToString(float val) {
        String value = "";
        value = String.format("%.0f", val);
        return value;
    }

    /**
     * Rounds to two decimals and drops only a ".00" fraction, so 3.0f gives "3" while 3.5f stays
     * "3.50".
     */
    public static String floatToString(float val) {
        String value = "";
        value = String.format("%.2f", val);
        if (value != null && -1 != value.indexOf(".00")) {
            value = value.replace(".00", "");
        }
        return value;
    }

    /**
     * Strips the fraction only when it is all zeros, so digit 3 turns 2.0f into "2"; with digit 0
     * the pattern is a lone ".", which the formatted text never contains, so the text is returned
     * as formatted.
     */
    public static String floatToString(float val, int digit) {
        String value = "";
        value = String.format("%." + digit + "f", val);
        StringBuilder replace = new StringBuilder();
        replace.append(".");
        for (int i = 0; i < digit; i++) {
            replace.append("0");
        }
        if (value != null && -1 != value.indexOf(replace.toString())) {
            value = value.replace(replace.toString(), "");
        }
        return value;
    }


    /**
     * Returns an empty string when val is null or not a number, because the parse exception is
     * caught and only printed.
     */
    public static String floatToString(String val) {
        String value = "";
        try {
            value = floatToString(Float.parseFloat(val));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Above 10000 the value is shown in units of ten thousand and c is replaced by that unit, so
     * 20000f gives "2万"; above 1000 the one-decimal text is cut at the point, so 1234.56f gives
     * "1234"; otherwise a ".0" fraction is dropped, so 5f gives "5".
     */
    public static String floatToString(float val, String c) {
        String value = "";
        value = String.format("%.1f", val);
        if(val>10000){
            value = String.format("%.1f", val/10000);
            c="万";
        }else if(val>1000){
            value = value.substring(0, value.indexOf("."));
        }

        if (value != null && -1 != value.indexOf(".0")) {
            value = value.replace(".0", "");
        }
        if(!TextUtils.isEmpty(c)){
            return new StringBuffer().append(value).append(c).toString();
        }
        return value;
    }


    /**
     * Both arguments must be non-null, or an empty map comes back; any exception during the
     * calculation is caught, and the map is returned as filled so far.
     */
    public static Map<String, String> getSuitableAmount(MineInfo mInfoBean, WithdrawalConfigBean mConfigBean) {
        Map<String, String> returnMap = new HashMap<>();
        try {
            if (mInfoBean == null || mConfigBean == null) {
                Log.e("pgaipc666", "数据异常：用户信息 --->" + mInfoBean + " -提现列表--> " + mConfigBean);
                return returnMap;
            }
            //赚钱步骤： 1 当前余额 n 元   按APP提现金额为单位 配置列表 a,b,c,d,e,f 元 当前金额 m 元    counts = m+n

            int gold = mInfoBean.getGold();
            // Gold is cut to whole hundreds and then divided by 100 again, so 12345 gold counts as
            // 1.23, and with an amount of 0.5 needAmount is 1.73.
            int coupon = gold / 100;
            float amount = mInfoBean.getAmount();
            float needAmount =  Float.parseFloat(DecimalUtils.add(String.valueOf(coupon / 100f) , String.valueOf(amount)));
            float exchangeAmount = needAmount;
            int exchangeMaxGold = 0;
            List<Float> configList = new ArrayList<>();
            List<WithdrawalConfigBean.WithdrawalModeBean> configBeanList = mConfigBean.getList();

            for (WithdrawalConfigBean.WithdrawalModeBean bean : configBeanList) {
                if (-1 == configList.indexOf(bean.getAmount())) {
                    configList.add(bean.getAmount());
                }
            }

            if (configList.size() > 0) {
                Collections.sort(configList);

                // A config whose smallest tier exceeds 2 yields an empty map, so the callers show
                // no prompt.
                if(configList.get(0) > 2){//当提交最少金额大于2 则不符合该体系
                    return returnMap;
                }

                if (exchangeAmount >= configList.get(configList.size() - 1)) {
                    // 满额 只能可以
                    returnMap.put("withdrawalAmount", floatToString(configList.get(configList.size() - 1)));
                    return returnMap;
                } else if (exchangeAmount > configList.get(0)) {
                    for (int i = 0; i < configList.size(); i++) {
                        if (exchangeAmount < configList.get(i)) {
                            returnMap.put("withdrawalAmount", floatToString(configList.get(i - 1)));
                            return returnMap;
                        } else if (exchangeAmount == configList.get(i)) {
                            returnMap.put("withdrawalAmount", floatToString(configList.get(i)));
                            return returnMap;
                        }
                    }
                } else if (exchangeAmount == configList.get(0)) {
                    returnMap.put("withdrawalAmount", floatToString(configList.get(0)));
                    return returnMap;
                } else {
                    //当前金币正好能提现成功的金币钱数
                    exchangeMaxGold = (int) ((configList.get(0) - amount) * 10000f);
                    returnMap.put("withdrawalAmount", floatToString(configList.get(0)));

                    float percent = configList.get(0) - exchangeAmount;
                    returnMap.put("diffAmount", floatToString(percent ));
                    returnMap.put("diffGold", Math.abs(exchangeMaxGold - gold) + "");
                }

            } else {
                // With no tiers configured, withdrawalAmount is left empty, which
                // getSuitableAmountToGame treats as nothing to show.
                returnMap.put("withdrawalAmount", "");

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnMap;
    }

    public static String getSuitableAmountToGame(MineInfo mInfoBean, WithdrawalConfigBean mConfigBean) {
        return getSuitableAmountToGame(mInfoBean, mConfigBean, 2);
    }

    /**
     * Wraps the raw gold and amount in a new MineInfo so the same tier logic applies without a
     * loaded user record.
     */
    public static String getSuitableAmountToGame(int gold, float amount, WithdrawalConfigBean mConfigBean, int type) {
        MineInfo mInfoBean = new MineInfo();
        mInfoBean.setGold(gold);
        mInfoBean.setAmount(amount);
        return getSuitableAmountToGame(mInfoBean, mConfigBean, type);
    }

    /**
     * diffAmount and diffGold are always set together, so either check selects the
     * below-smallest-tier message; the HTML branch prints the raw cash amount through %s rather
     * than a rounded form.
     */
    public static String getSuitableAmountToGame(MineInfo mInfoBean, WithdrawalConfigBean mConfigBean, int type) {
        StringBuffer title = new StringBuffer();

        Map<String, String> suitableAmount = getSuitableAmount(mInfoBean, mConfigBean);
        if (!TextUtils.isEmpty(suitableAmount.get("withdrawalAmount"))) {
            if (type == 1) {
                if (!TextUtils.isEmpty(suitableAmount.get("diffAmount"))) {
                    title.append(
                            String.format("还差%s金币,可提现%s元",
                                    suitableAmount.get("diffGold"),
                                    suitableAmount.get("withdrawalAmount")
                            ));
                } else {
                    title.append(String.format("恭喜,您可以提现%s元了", suitableAmount.get("withdrawalAmount")));
                }

            } else {
                if (!TextUtils.isEmpty(suitableAmount.get("diffGold"))) {
                    title.append(String.format(
                            "当前余额<font color='#F05512'><b>%s</b></font>元,再赚<font color='#F05512'><b>%s</b></font>元,即可提现！",
                            mInfoBean.getAmount(),
                            suitableAmount.get("diffAmount")
                    ));
                } else {
                    title.append(String.format(
                            "当前可提现<font color='#F05512'><b>%s</b></font>元",
                            suitableAmount.get("withdrawalAmount"))
                    );

                }

            }
        }

        return title.toString();

    }
}
