package com.hz.wzsdk.core.bll.dynamic.entity;

import java.util.List;

public class NewDynamicConfig {
    private Adcontrol adcontrol;
    private AppIn appIn;
    private Base base;
    private Popapp popapp;
    private RiskControl riskControl;

    public Adcontrol getAdcontrol() {
        return adcontrol;
    }

    public AppIn getAppIn() {
        return appIn;
    }

    public Base getBase() {
        return base;
    }

    public Popapp getPopapp() {
        return popapp;
    }

    public RiskControl getRiskControl() {
        return riskControl;
    }

    public static class Adcontrol {
        private Adcommon adcommon;
        private Adinvideo adinvideo;
        private Goodarticle goodarticle;
        private Tvintestinal tvintestinal;
        private Informationcarousel informationcarousel;
        private Videoadspage videoadspage;
        private TvdrawInformation tvdrawInformation;
        private Shortvideoinfoad shortvideoinfoad;
        private ListAd listAd;
        private MistakeTouchConf mistakeTouchConf;
        private OpenScreenConf openScreenConf;
        private EventAdvertisingConfiguration event_advertising_configuration;
        private Adevents adevents;
        private TimerAd timerAd;

        public Adcommon getAdcommon() {
            return adcommon;
        }

        public Adinvideo getAdinvideo() {
            return adinvideo;
        }

        public Goodarticle getGoodarticle() {
            return goodarticle;
        }

        public Tvintestinal getTvintestinal() {
            return tvintestinal;
        }

        public Informationcarousel getInformationcarousel() {
            return informationcarousel;
        }

        public Videoadspage getVideoadspage() {
            return videoadspage;
        }

        public TvdrawInformation getTvdrawInformation() {
            return tvdrawInformation;
        }

        public Shortvideoinfoad getShortvideoinfoad() {
            return shortvideoinfoad;
        }

        public ListAd getListAd() {
            return listAd;
        }

        public MistakeTouchConf getMistakeTouchConf() {
            return mistakeTouchConf;
        }

        public OpenScreenConf getOpenScreenConf() {
            return openScreenConf;
        }

        public EventAdvertisingConfiguration getEvent_advertising_configuration() {
            return event_advertising_configuration;
        }

        public Adevents getAdevents() {
            return adevents;
        }

        public TimerAd getTimerAd() {
            return timerAd;
        }
    }

    public static class Adcommon {
        private int vt;
        private int ispostvideoads;
        private int isprevideoads;
        private int isfriendshelp;
        private List<DomainConfig> acDomainList;

        public int getVt() {
            return vt;
        }

        public int getIspostvideoads() {
            return ispostvideoads;
        }

        public int getIsprevideoads() {
            return isprevideoads;
        }

        public int getIsfriendshelp() {
            return isfriendshelp;
        }

        public List<DomainConfig> getAcDomainList() {
            return acDomainList;
        }
    }

    public static class DomainConfig {
        private String domainUrl;

        public String getDomainUrl() {
            return domainUrl;
        }
    }

    public static class Adinvideo {
        private int isbannerinvideo;
        private int isbannerunderinterval;
        private int isintervalinvideo;
        private int intervaltimeinvideo;

        public int getIsbannerinvideo() {
            return isbannerinvideo;
        }

        public int getIsbannerunderinterval() {
            return isbannerunderinterval;
        }

        public int getIsintervalinvideo() {
            return isintervalinvideo;
        }

        public int getIntervaltimeinvideo() {
            return intervaltimeinvideo;
        }
    }

    public static class Goodarticle {
        private int readgoodarticletime;
        private int isopengoodarticle;

        public int getReadgoodarticletime() {
            return readgoodarticletime;
        }

        public int getIsopengoodarticle() {
            return isopengoodarticle;
        }
    }

    public static class Tvintestinal {
        private int tvintestinalnumber;
        private int tvintestinaltime;

        public int getTvintestinalnumber() {
            return tvintestinalnumber;
        }

        public int getTvintestinaltime() {
            return tvintestinaltime;
        }
    }

    public static class Informationcarousel {
        private int custominfoadtime;

        public int getCustominfoadtime() {
            return custominfoadtime;
        }
    }

    public static class Videoadspage {
        private int videoadspagefinishtime;
        private int videoadspageinformationtime;
        private int videoadspageintervaltime;

        public int getVideoadspagefinishtime() {
            return videoadspagefinishtime;
        }

        public int getVideoadspageinformationtime() {
            return videoadspageinformationtime;
        }

        public int getVideoadspageintervaltime() {
            return videoadspageintervaltime;
        }
    }

    public static class TvdrawInformation {
        private int autotytime;
        private int unblockvideosnum;
        private int tvdrawInformationnumber;

        public int getAutotytime() {
            return autotytime;
        }

        public int getUnblockvideosnum() {
            return unblockvideosnum;
        }

        public int getTvdrawInformationnumber() {
            return tvdrawInformationnumber;
        }
    }

    public static class Shortvideoinfoad {
        private int videomaxnum;
        private int videominnum;
        private int videotime;

        public int getVideomaxnum() {
            return videomaxnum;
        }

        public int getVideominnum() {
            return videominnum;
        }

        public int getVideotime() {
            return videotime;
        }
    }

    public static class ListAd {
        private int itemIntervalNum;

        public int getItemIntervalNum() {
            return itemIntervalNum;
        }
    }

    public static class MistakeTouchConf {
        private int minIntervalNum;
        private int maxIntervalNum;

        public int getMinIntervalNum() {
            return minIntervalNum;
        }

        public int getMaxIntervalNum() {
            return maxIntervalNum;
        }
    }

    public static class OpenScreenConf {
        private int doubleSplash;

        public int getDoubleSplash() {
            return doubleSplash;
        }
    }

    public static class EventAdvertisingConfiguration {
        private int closePop_ups_table_plaque;
        private int interval_time_table_plaque;

        public int getClosePop_ups_table_plaque() {
            return closePop_ups_table_plaque;
        }

        public int getInterval_time_table_plaque() {
            return interval_time_table_plaque;
        }
    }

    public static class Adevents {
        private int adcountdown;

        public int getAdcountdown() {
            return adcountdown;
        }
    }

    public static class TimerAd {
        private int intervalTime;

        public int getIntervalTime() {
            return intervalTime;
        }
    }

    public static class AppIn {
        private ClickRewardVideoIntervalNum clickRewardVideoIntervalNum;
        private RewerdVideoAfterInterstitialIntervalNum rewerdVideoAfterInterstitialIntervalNum;
        private Taskvalue taskvalue;
        private Qqim qqim;
        private Promote promote;
        private Shortvideo shortvideo;
        private Practice practice;
        private Cplvideo cplvideo;
        private Privacy privacy;
        private ClosePopChap closePopChap;
        private Page page;
        private int isgetrewardedopen;
        private int isapplistshow;
        private int ismobileopen;
        private int isweixinopen;
        private int forceFile;
        private int forceLocation;
        private int isPermission;
        private int watchAndClickRVideoTaskNum;
        private int watchAndClickFVideoTaskNum;

        public ClickRewardVideoIntervalNum getClickRewardVideoIntervalNum() {
            return clickRewardVideoIntervalNum;
        }

        public RewerdVideoAfterInterstitialIntervalNum getRewerdVideoAfterInterstitialIntervalNum() {
            return rewerdVideoAfterInterstitialIntervalNum;
        }

        public Taskvalue getTaskvalue() {
            return taskvalue;
        }

        public Qqim getQqim() {
            return qqim;
        }

        public Promote getPromote() {
            return promote;
        }

        public Shortvideo getShortvideo() {
            return shortvideo;
        }

        public Practice getPractice() {
            return practice;
        }

        public Cplvideo getCplvideo() {
            return cplvideo;
        }

        public Privacy getPrivacy() {
            return privacy;
        }

        public ClosePopChap getClosePopChap() {
            return closePopChap;
        }

        public Page getPage() {
            return page;
        }

        public int getIsgetrewardedopen() {
            return isgetrewardedopen;
        }

        public int getIsapplistshow() {
            return isapplistshow;
        }

        public int getIsmobileopen() {
            return ismobileopen;
        }

        public int getIsweixinopen() {
            return isweixinopen;
        }

        public int getForceFile() {
            return forceFile;
        }

        public int getForceLocation() {
            return forceLocation;
        }

        public int getIsPermission() {
            return isPermission;
        }

        public int getWatchAndClickRVideoTaskNum() {
            return watchAndClickRVideoTaskNum;
        }

        public int getWatchAndClickFVideoTaskNum() {
            return watchAndClickFVideoTaskNum;
        }
    }

    public static class ClickRewardVideoIntervalNum {
        private int clickMin;
        private int clickMax;

        public int getClickMin() {
            return clickMin;
        }

        public int getClickMax() {
            return clickMax;
        }
    }

    public static class RewerdVideoAfterInterstitialIntervalNum {
        private int rewerdMin;
        private int rewerdMax;

        public int getRewerdMin() {
            return rewerdMin;
        }

        public int getRewerdMax() {
            return rewerdMax;
        }
    }

    public static class Taskvalue {
        private int poptaskvaluetime;
        private int taskprogresstime;

        public int getPoptaskvaluetime() {
            return poptaskvaluetime;
        }

        public int getTaskprogresstime() {
            return taskprogresstime;
        }
    }

    public static class Qqim {
        private int isaddfriend;
        private int ischatvideoad;
        private int ispinthemessage;
        private int messagepopupwindow;
        private int ismessageentrance;
        private int chatinterstitialtime;

        public int getIsaddfriend() {
            return isaddfriend;
        }

        public int getIschatvideoad() {
            return ischatvideoad;
        }

        public int getIspinthemessage() {
            return ispinthemessage;
        }

        public int getMessagepopupwindow() {
            return messagepopupwindow;
        }

        public int getIsmessageentrance() {
            return ismessageentrance;
        }

        public int getChatinterstitialtime() {
            return chatinterstitialtime;
        }
    }

    public static class Promote {
        private int ispresentationrules;

        public int getIspresentationrules() {
            return ispresentationrules;
        }
    }

    public static class Shortvideo {
        private int videoType;

        public int getVideoType() {
            return videoType;
        }
    }

    public static class Practice {
        private int tvCountdown;

        public int getTvCountdown() {
            return tvCountdown;
        }
    }

    public static class Cplvideo {
        private int isPageclose;

        public int getIsPageclose() {
            return isPageclose;
        }
    }

    public static class Privacy {
        private int companyShow;

        public int getCompanyShow() {
            return companyShow;
        }
    }

    public static class ClosePopChap {
        private int showInterstitialSwitch;
        private int showInterstitialMinimumNum;
        private int showInterstitialTime;

        public int getShowInterstitialSwitch() {
            return showInterstitialSwitch;
        }

        public int getShowInterstitialMinimumNum() {
            return showInterstitialMinimumNum;
        }

        public int getShowInterstitialTime() {
            return showInterstitialTime;
        }
    }

    public static class Page {
        private int intervalNum;
        private int showRewardVideoAdNum;
        private int showFullVideoAdNum;
        private int showInterstitialAdNum;

        public int getIntervalNum() {
            return intervalNum;
        }

        public int getShowRewardVideoAdNum() {
            return showRewardVideoAdNum;
        }

        public int getShowFullVideoAdNum() {
            return showFullVideoAdNum;
        }

        public int getShowInterstitialAdNum() {
            return showInterstitialAdNum;
        }
    }

    public static class Base {
        private int intervalTime;
        private int isdelaypopupbutton;

        public int getIntervalTime() {
            return intervalTime;
        }

        public int getIsdelaypopupbutton() {
            return isdelaypopupbutton;
        }
    }

    public static class Popapp {
        private PopUpWindow popUpWindow;

        public PopUpWindow getPopUpWindow() {
            return popUpWindow;
        }
    }

    public static class PopUpWindow {
        private int intervaltime;
        private int limitnum;

        public int getIntervaltime() {
            return intervaltime;
        }

        public int getLimitnum() {
            return limitnum;
        }
    }

    public static class RiskControl {
        private Risk risk;
        private Antibrushupdata antibrushupdata;

        public Risk getRisk() {
            return risk;
        }

        public Antibrushupdata getAntibrushupdata() {
            return antibrushupdata;
        }
    }

    public static class Risk {
        private int nocard;
        private int developer;
        private int vpn;

        public int getNocard() {
            return nocard;
        }

        public int getDeveloper() {
            return developer;
        }

        public int getVpn() {
            return vpn;
        }
    }

    public static class Antibrushupdata {
        private int updatapopupnum;
        private int updatatime;

        public int getUpdatapopupnum() {
            return updatapopupnum;
        }

        public int getUpdatatime() {
            return updatatime;
        }
    }
}
