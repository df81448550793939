/*
 * Reports download, install and detail-page events to a statistics server for three kinds of item:
 * apps (type 0), mobile games (type 1) and tasks (type 2). A process-wide singleton keeps a list
 * of PutStatInfo records, one per adid. start registers a record and reports the download start;
 * complete and fail look that record up to pick the endpoint and opt code; installed reports and
 * removes records by package name. Each report wraps one bean in GsonStatsBean, turns it into a
 * Map through a JSON round trip, and sends it through HttpClient on a TaskManager worker. It also
 * remembers the last entry location for each kind, with getters that fall back to a default when
 * none was set.
 */
package com.hz.wzsdk.core.bll.putStat;

import android.text.TextUtils;
import android.util.Log;

import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.stat.AppPutStat;
import com.hz.wzsdk.core.entity.stat.GamePutStatOpt;
import com.hz.wzsdk.core.entity.stat.GameStats;
import com.hz.wzsdk.core.entity.stat.GsonStatsBean;
import com.hz.wzsdk.core.entity.stat.PutStatOpt;
import com.hz.wzsdk.core.httpservice.CoreService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PutStatHelper {

    /**
     * Last entry location for apps; 0 means unset, and getmLastId then replaces it with a default.
     */
    private int mLastId;
    /**
     * Last entry location for games; 0 means unset, and getmLastGameId then stores WZGAME_SEARCH's
     * index 1.
     */
    private int mLastGameId;
    /**
     * Last entry location for tasks; 0 means unset, and getmLastTaskId then stores
     * WZTASK_PLAYLIST's index 1.
     */
    private int mLastTaskId;
    /**
     * volatile so the double-checked locking in get never hands another thread a partly built
     * instance.
     */
    private static volatile PutStatHelper instance;
    /**
     * Pending records: start and addInfos keep adids unique here, complete and fail only read
     * them, and installed is the only method that removes them.
     */
    private List<PutStatInfo> infos = new ArrayList<>();

    private PutStatHelper() {
    }

    /**
     * Double-checked locking: the unsynchronized first check skips the lock once the instance
     * exists, and the second check inside the lock stops two racing threads from each creating
     * one.
     */
    public static PutStatHelper get() {
        if (instance == null) {
            synchronized (PutStatHelper.class) {
                if (instance == null) {
                    instance = new PutStatHelper();
                }
            }
        }
        return instance;
    }

    /**
     * index is the numeric app location code; getmLastId falls back to
     * LOC_HOME_SELECTED_CHOICEREC, whose index is 110101.
     */
    public enum PutStatLocationEnumNew {
        LOC_HOME_SELECTED_CHOICEREC(110101, "首页-精选-精选推荐"),
        LOC_HOME_SELECTED_RECAPP(110102, "首页-精选-推荐应用"),
        LOC_HOME_SELECTED_RECGAME(110103, "首页-精选-推荐游戏"),
        LOC_HOME_SELECTED_SPECIALGO(110104, "首页-精选-专题进入"),
        LOC_HOME_SELECTED_PREVALENT(110105, "首页-精选-流行软件"),
        LOC_HOME_SELECTED_HOTGAME(110106, "首页-精选-火热好游"),
        LOC_HOME_SELECTED_GUESSYOULICK(110107, "首页-精选-猜你喜欢"),
        LOC_HOME_SELECTED_REVENUELIST(110108, "首页-精选-收益榜"),
        LOC_HOME_SELECTED_IPLAY(110109, "首页-精选-我在玩"),

        LOC_HOME_IPLAY_ALL(110201, "首页-我在玩-全部"),
        LOC_HOME_IPLAY_GAME(110202, "首页-我在玩-游戏"),
        LOC_HOME_IPLAY_APP(110203, "首页-我在玩-应用"),

        LOC_HOME_FIND_USERDYNAMIC(110301, "首页-发现-用户动态"),

        LOC_HOME_EARM_UP(110401, "首页-必赚-上"),
        LOC_HOME_EARM_DOWN(110402, "首页-必赚-下"),
        LOC_HOME_EARM_STRATEGY(110403, "首页-赚钱攻略"),

        LOC_PRODUCTLIB_APP_PROFIT(120101, "玩赚大厅-应用-收益"),
        LOC_PRODUCTLIB_APP_HOT(120102, "玩赚大厅-应用-热度"),
        LOC_PRODUCTLIB_APP_NEW(120103, "玩赚大厅-应用-新品"),
        LOC_PRODUCTLIB_GAME_PROFIT(120201, "玩赚大厅-游戏-收益"),
        LOC_PRODUCTLIB_GAME_HOT(120202, "玩赚大厅-游戏-热度"),
        LOC_PRODUCTLIB_GAME_NEW(120203, "玩赚大厅-游戏-新品"),

        LOC_CLOCKIN_GUESSYOULICK(180101, "打卡-猜你喜欢"),

        LOC_RANKINGLIST_REVENUELIST_ALL(130101, "排行榜-收益榜-全部"),
        LOC_RANKINGLIST_REVENUELIST_APP(130102, "排行榜-收益榜-应用"),
        LOC_RANKINGLIST_REVENUELIST_GAME(130103, "排行榜-收益榜-游戏"),
        LOC_RANKINGLIST_HOTLIST_ALL(130201, "排行榜-热度榜-全部"),
        LOC_RANKINGLIST_HOTLIST_APP(130202, "排行榜-热度榜-应用"),
        LOC_RANKINGLIST_HOTLIST_GAME(130203, "排行榜-热度榜-游戏"),
        LOC_RANKINGLIST_NEWLIST_ALL(130301, "排行榜-新品榜-全部"),
        LOC_RANKINGLIST_NEWLIST_APP(130302, "排行榜-新品榜-应用"),
        LOC_RANKINGLIST_NEWLIST_GAME(130303, "排行榜-新品榜-游戏"),

        LOC_EARN_OTHER_SIGN(150101, "去赚钱-其他签到"),
        LOC_EARN_SIGN_TASK(150102, "去赚钱-签到任务"),
        LOC_EARN_DAILY_TASK(150103, "去赚钱-每日任务"),
        LOC_EARN_DAILY_TASK_ONE_MONEY(150105, "去赚钱-每日任务-一元提现"),
        LOC_EARN_ACHIEVED_TASK(150104, "去赚钱-成就任务"),

        LOC_MINE_MYCOLLECT(140101, "我的-我的收藏"),

        LOC_SEARCH_SEARCHRESULT(160101, "搜索-搜索结果"),
        LOC_SEARCH_SEARCHHOT(160102, "搜索-搜索热词"),

        LOC_DETAILS_SIMILARPRODUCT(170101, "产品详情页-相似产品"),

        LOC_NEW_REDENVELOPES(190101, "新人活动"),
        LOC_LAUNCHER_ICON(200101, "桌面ICON长按进入产品详情页"),
        LOC_MAX_VIDEO_NUM_BTN(200102, "观看视频达到日限-试试新产品"),
        LOC_TOP_NOTICE_WINDOW(200103, "进入详情位置（顶部通知栏）");

        public int index;
        public String loc;

        PutStatLocationEnumNew(int index, String loc) {
            this.index = index;
            this.loc = loc;
        }
    }

    /**
     * Game menu location codes 1 to 7, used as the loc for game reports.
     */
    public enum PutStatGameMenu {
        WZGAME_SEARCH(1, "手游-搜索"),
        WZGAME_PLAYLIST(2, "手游-在玩列表"),
        WZGAME_GAMEHALL(3, "手游-手游大厅"),
        WZGAME_CHANGEGAME(4, "手游-校验换个游戏"),
        WZGAME_COLLECTIONLIST(5, "手游-收藏列表"),
        WZGAME_RANKINGLIST(6, "手游-排行榜"),
        WZGAME_ONEMONEY(7, "手游-一元提现");

        public int index;
        public String loc;

        PutStatGameMenu(int index, String loc) {
            this.index = index;
            this.loc = loc;
        }
    }

    /**
     * Task menu location codes 1 to 8, used as the loc for task reports.
     */
    public enum PutStatTaskMenu {
        WZTASK_PLAYLIST(1, "任务-推荐试玩"),
        WZTASK_SEARCH(2, "任务-搜索"),
        WZTASK_CHANGETASK_VERIFICATION(3, "任务-校验换个任务"),
        WZTASK_MINE(4, "任务-我的接单"),
        WZTASK_CHANGETASK_GIVEUP(5, "任务-放弃换个任务"),
        WZTASK_COLLECTIONLIST(6, "手游-收藏列表"),
        WZTASK_TASKHALL(7, "任务-任务大厅"),
        WZTASK_ONE_MONTY(8, "任务-一元提现");

        public int index;
        public String loc;

        PutStatTaskMenu(int index, String loc) {
            this.index = index;
            this.loc = loc;
        }
    }

    /**
     * Stores the value as given, with no check; setting 0 makes getmLastId fall back to its
     * default again.
     */
    public void setmLastId(int mLastId) {
        this.mLastId = mLastId;
    }

    /**
     * 开始下载时调用
     */
    public void start(PutStatInfo info) {
        // Only the first start for an adid reports and registers anything, so a repeated start
        // with the same adid does nothing, even with another type. Apps send PutStatOpt.index,
        // while games and tasks send the ordinal of GamePutStatOpt. A type other than 0, 1 or 2
        // sends nothing but is still added.
        if (!checkExist(info.adid)) {
            if (info.type == 0) {
                wzPutStat(info.adid, PutStatOpt.START_DOWNLOAD.index, info.loc);
            } else if (info.type == 1) {
                gamePutStat(info.adid, GamePutStatOpt.DOWNLOAD_START.ordinal(), info.loc);
            } else if (info.type == 2) {
                taskPutStat(info.adid, GamePutStatOpt.DOWNLOAD_START.ordinal(), info.loc);
            }
            // The record stays in the list through complete and fail, until installed removes it
            // by package name.
            infos.add(info);
        }
    }

    /**
     * 安装完成时调用
     */
    public void installed(String packageName) {
        // Sends a single INSTALL_SUCCESS report per call, through wzPutStat whatever the record's
        // type, using the first matching record. Every matching record is still removed.
        boolean isSuccess = true;
        Iterator<PutStatInfo> iterator = infos.iterator();
        while (iterator.hasNext()) {
            PutStatInfo item = iterator.next();
            // TextUtils.equals also treats two nulls as equal, so a null packageName argument
            // matches records that have no package name.
            if (TextUtils.equals(item.packageName, packageName)) {
                if (isSuccess) {
                    wzPutStat(item.adid, PutStatOpt.INSTALL_SUCCESS.index, item.loc);
                    isSuccess = false;
                }
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // list is being walked.
                iterator.remove();
            }
        }
    }

    /**
     * 下载失败
     */
    public void fail(int id, String errorMsg) {
        // An adid that start or addInfos never registered sends nothing. The record is kept, so a
        // later complete still finds it.
        PutStatInfo info = getMapByAdid(id);
        if (info == null) {
            return;
        }
        if (info.type == 0) {
            wzPutStat(info.adid, PutStatOpt.DOWNLOAD_FAIL.index, info.loc, errorMsg);
        } else if (info.type == 1) {
            gamePutStat(id, GamePutStatOpt.DOWNLOAD_FAILED.ordinal(), info.loc, errorMsg);
        } else if (info.type == 2) {
            // The task branch sends no errorMsg, because taskPutStat takes none.
            taskPutStat(id, GamePutStatOpt.DOWNLOAD_FAILED.ordinal(), info.loc);
        }
    }

    /**
     * 下载完成
     */
    public void complete(int adid) {
        // As in fail, an unknown adid sends nothing and the record stays registered.
        PutStatInfo info = getMapByAdid(adid);
        if (info == null) {
            return;
        }
        if (info.type == 0) {
            wzPutStat(info.adid, PutStatOpt.DOWNLOAD_SUCCESS.index, info.loc);
        } else if (info.type == 1) {
            gamePutStat(info.adid, GamePutStatOpt.DOWNLOADED.ordinal(), info.loc);
        } else if (info.type == 2) {
            taskPutStat(info.adid, GamePutStatOpt.DOWNLOADED.ordinal(), info.loc);
        }

    }

    /**
     * 进入应用详情
     */
    public void enterToDetail(int adid, int loc) {
        // Stores loc as the last app location before reporting, so getmLastId returns it
        // afterwards.
        mLastId = loc;
        enterDetail(0, adid, loc);
    }

    /**
     * 从游戏页进入详情
     */
    public void enterToGameDetail(String adid, int Loc) {
        // mLastGameId is set before parseInt. A non-numeric adid such as "abc" therefore keeps the
        // new location, but the NumberFormatException skips the report and is only logged.
        try {
            mLastGameId = Loc;
            enterDetail(1, Integer.parseInt(adid), Loc);
        } catch (Exception e) {
            Log.e("JChan", "数据异常，adid:" + adid);
            e.printStackTrace();
        }

    }

    /**
     * 从任务页进入详情
     */
    public void enterToTaskDetail(String adid, int loc) {
        try {
            // Only the location is stored; unlike the app and game variants, no report is sent.
            mLastTaskId = loc;
        } catch (Exception e) {
            Log.e("JChan", "数据异常，adid:" + adid);
            e.printStackTrace();
        }

    }

    /**
     * 进入详情
     *
     * @param type 0：应用 1：手游 2：任务
     */
    public void enterDetail(int type, int adid, int loc) {
        // Games and tasks share the GamePutStatOpt codes but go to different endpoints; any other
        // type sends nothing.
        if (type == 0) {
            wzPutStat(adid, PutStatOpt.ENTER_DETAIL.index, loc);
        } else if (type == 1) {
            gamePutStat(adid, GamePutStatOpt.ENTER.ordinal(), loc);
        } else if (type == 2) {
            taskPutStat(adid, GamePutStatOpt.ENTER.ordinal(), loc);
        }
    }

    /**
     * Same as enterDetail with type 0.
     */
    private void enterDetail(int adid, int loc) {
        enterDetail(0, adid, loc);
    }

    /**
     * 是否已存在该adid的统计
     */
    private boolean checkExist(int adid) {
        // Linear scan over the pending records.
        for (int i = 0; i < infos.size(); i++) {
            PutStatInfo info = infos.get(i);
            if (info.adid == adid) {
                return true;
            }
        }
        return false;
    }

    /**
     * 按adid获取统计信息
     */
    private PutStatInfo getMapByAdid(int adid) {
        // Returns the first match; since adids are kept unique, that is the only match.
        for (int i = 0; i < infos.size(); i++) {
            PutStatInfo info = infos.get(i);
            if (info.adid == adid) {
                return info;
            }
        }
        return null;
    }

    /**
     * 添加统计
     */
    public void addInfos(PutStatInfo info) {
        // Registers a record without sending anything, unlike start; null is ignored.
        if (info != null && !checkExist(info.adid)) {
            infos.add(info);
        }
    }

    /**
     * 上传统计信息类
     */
    public static class PutStatInfo {
        /**
         * Selects the endpoint and opt-code scheme in start, fail and complete.
         */
        public int type;// 0：应用 1：手游 2：任务
        public int adid;
        public String packageName;
        public int loc;

        public PutStatInfo(int type, int adid, String packageName, int loc) {
            this.type = type;
            this.adid = adid;
            this.packageName = packageName;
            this.loc = loc;
        }
    }

    /**
     * The bean is built on a pool thread, and execute then schedules the HTTP call as a separate
     * single task. The empty callbacks mean the server's result and any failure are ignored.
     */
    public void wzPutStat(final int adid, final int opt, final int loc, final String errorMsg) {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {

                List<AppPutStat> list = new ArrayList<>();
                AppPutStat bean = new AppPutStat();
                // Each report carries one event, so count is always 1.
                bean.setCount(1);
                bean.setLoc(String.valueOf(loc));
                bean.setTargetAppId(String.valueOf(adid));
                bean.setOpt(String.valueOf(opt));
                bean.setErrorMsg(errorMsg);
                list.add(bean);
                GsonStatsBean<List<AppPutStat>> statsBean = new GsonStatsBean<>();
                statsBean.setStats(list);
                // The JSON round trip turns the bean wrapper into a Map that HttpParamsUtil can
                // accept as request parameters.
                Map<String, Object> params = GsonUtils.fromJson(GsonUtils.toJson(statsBean), Map.class);
                LogUtils.e("wzPutStat", "stats " + GsonUtils.toJson(params));
                execute(getService(CoreService.class).wzPutStat(HttpParamsUtil.getHttpParams(params)), new CommonObserver<ResultBean>() {

                    @Override
                    public void onSuccess(ResultBean resultBean) {

                    }

                    @Override
                    public void onFail(String msg) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

            }
        });

    }

    /**
     * Sends an empty errorMsg for events that are not failures.
     */
    public void wzPutStat(final int adid, final int opt, final int loc) {
        wzPutStat(adid, opt, loc, "");
    }

    /**
     * Builds and sends the game report inside one executeSingleTask worker. Unlike the app bean,
     * GameStats gets no count.
     */
    public void gamePutStat(final int adid, final int opt, final int loc, final String errorMsg) {
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... objects) {
                GameStats bean = new GameStats();
                bean.setOpt(String.valueOf(opt));
                bean.setAdId(String.valueOf(adid));
                bean.setLoc(String.valueOf(loc));
                bean.setErrorMsg(errorMsg);
                List<GameStats> list = new ArrayList<>();
                list.add(bean);
                GsonStatsBean<List<GameStats>> statsBean = new GsonStatsBean<>();
                statsBean.setStats(list);
                Map<String, Object> params = GsonUtils.fromJson(GsonUtils.toJson(statsBean), Map.class);

                LogUtils.e("JChan", "stats " + GsonUtils.toJson(params));
                HttpClient client = HttpClient.INSTANCE;
                // The anonymous CommonObserver overrides nothing, so the response is handled only
                // by its default behaviour.
                client.execute(client.getService(CoreService.class).gamePushPutStat(HttpParamsUtil.getHttpParams(params)), new CommonObserver() {

                });
            }
        });

    }

    /**
     * Sends an empty errorMsg for events that are not failures.
     */
    public void gamePutStat(final int adid, final int opt, final int loc) {
        gamePutStat(adid, opt, loc, "");
    }

    /**
     * Writes the default of 110101 back to the field, so the warning is logged only until a real
     * location is set.
     */
    public int getmLastId() {
        if (mLastId == 0) {
            Log.e("JChan", "数据异常，没有传入从哪里界面跳转进来的。");
            mLastId = PutStatLocationEnumNew.LOC_HOME_SELECTED_CHOICEREC.index;
        }
        return mLastId;
    }

    /**
     * Same lazy default as getmLastId, but with game menu index 1.
     */
    public int getmLastGameId() {
        if (mLastGameId == 0) {
            Log.e("JChan", "数据异常，没有传入从哪里界面跳转进来的。");
            mLastGameId = PutStatGameMenu.WZGAME_SEARCH.index;
        }
        return mLastGameId;
    }

    /**
     * Same lazy default as getmLastId, but with task menu index 1.
     */
    public int getmLastTaskId() {
        if (mLastTaskId == 0) {
            Log.e("JChan", "数据异常，没有传入从哪里界面跳转进来的。");
            mLastTaskId = PutStatTaskMenu.WZTASK_PLAYLIST.index;
        }
        return mLastTaskId;
    }

    /**
     * Unlike the other senders, the bean and params are built on the caller's thread, and only the
     * network call runs on the pool. No errorMsg is set.
     */
    public void taskPutStat(final int adid, final int opt, final int loc) {
        GameStats bean = new GameStats();
        bean.setOpt(String.valueOf(opt));
        bean.setAdId(String.valueOf(adid));
        bean.setLoc(String.valueOf(loc));
        List<GameStats> list = new ArrayList<>();
        list.add(bean);
        GsonStatsBean<List<GameStats>> statsBean = new GsonStatsBean<>();
        statsBean.setStats(list);

        // final so the worker below can capture it.
        final Map<String, Object> params = GsonUtils.fromJson(GsonUtils.toJson(statsBean), Map.class);

        LogUtils.e("JChan", "stats " + GsonUtils.toJson(params));
        TaskManager.getInstance()
                .runOnThreadPool(new Worker() {
                    @Override
                    public void work(Object... objects) {
                        HttpClient client = HttpClient.INSTANCE;
                        client.execute(client.getService(CoreService.class).taskPushPutStat(HttpParamsUtil.getHttpParams(params)), new CommonObserver() {

                        });
                    }
                });
    }


    /**
     * Runs HttpClient.INSTANCE.execute inside a single-task worker. The observable and observer
     * are captured by the anonymous Worker, so they must stay effectively final.
     */
    public <T> void execute(Observable<T> observable, Observer observer) {
        TaskManager.getInstance()
                .executeSingleTask(new Worker() {
                    @Override
                    public void work(Object... objects) {
                        HttpClient.INSTANCE.execute(observable, observer);
                    }
                });
    }

    /**
     * Looks up the service through HttpClient.INSTANCE, the same client that execute sends
     * requests with.
     */
    public <T> T getService(Class<T> clazz) {
        return HttpClient.INSTANCE.getService(clazz);
    }
}
