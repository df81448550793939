/*
 * Queues ad show events as one JSON array string in SPUtils under the key held in SP, and uploads
 * them on the task thread pool. request appends each event to the end of the stored array, so the
 * oldest event is first. It starts an upload only when none is running, and isRequesting serves as
 * the one-upload-at-a-time flag. After a successful post, removeSent drops as many entries from
 * the front as were sent, which keeps any events appended during the upload for the next round.
 * The no-argument upload re-sends whatever is stored.
 */
package com.hz.ad.sdk.stat;

import com.hz.ad.sdk.stat.bean.AdShowStat;
import com.hz.ad.sdk.stat.request.AdShowStatRequest;
import com.hz.sdk.core.net.BaseRequest;
import com.hz.sdk.core.net.HttpCallBack;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdShowStatManager {
    private static AdShowStatManager instance;
    /**
     * Public and mutable; every method reads and writes the store through this key, so changing it
     * switches which list they all use.
     */
    public String SP = "adshowstat";
    /**
     * Set inside the synchronized request and cleared from a pool thread in the upload callback or
     * catch.
     */
    private boolean isRequesting;

    public static AdShowStatManager getInstance() {
        if (instance == null) {
            synchronized (AdShowStatManager.class) {
                if (instance == null) {
                    instance = new AdShowStatManager();
                }
            }
        }
        return instance;
    }

    /**
     * 记录广告展示事件并上报
     */
    public synchronized void request(final AdShowStat adShowStat) {
        if (adShowStat == null) {
            return;
        }
        LogUtils.d("AdShow", "isRequesting:" + isRequesting);
        // While an upload is in flight, the new event is only stored; a later upload sends it.
        final boolean inFlight = isRequesting;
        // Set before touching storage. Every return below restores it, or hands off to upload, whose
        // callback or catch clears it.
        isRequesting = true;
        // A missing key yields the "" default, which the empty branch below treats as no stored
        // events.
        String adShowList = SPUtils.getInstance().getString(SP, "");
        JSONArray jsonArray;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("createType", adShowStat.createType);
            jsonObject.put("appId", adShowStat.appId);
            jsonObject.put("adProviderKey", adShowStat.adProviderKey);
            jsonObject.put("adp", adShowStat.adp);
            jsonObject.put("placeId", adShowStat.placeId);
            jsonObject.put("adType", adShowStat.adType);
            jsonObject.put("ecpm", adShowStat.ecpm);
            // A null or empty store starts a new array; otherwise the stored array is parsed and
            // the event is appended after the existing entries.
            if(adShowList == null || adShowList.isEmpty()) {
                jsonArray = new JSONArray();
                jsonArray.put(jsonObject);
                LogUtils.d("AdShow", "jsonarray:" + jsonArray.toString());
            }else{
                jsonArray = new JSONArray(adShowList);
                jsonArray.put(jsonObject);
                LogUtils.d("AdShow", "jsonarray:" + jsonArray.toString());
            }
            // The whole array is rewritten on each event, including events that arrive while an
            // upload is in flight.
            SPUtils.getInstance().put(SP, jsonArray.toString());
        }catch (JSONException e){
            e.printStackTrace();
            LogUtils.e("AdShow", "parse eventlist error");
            isRequesting = inFlight;
            return;
        }
        if (inFlight) {
            return;
        }
        // The array always holds at least the event just appended, so the else branch is a
        // fallback that only clears the flag.
        if(jsonArray.length() > 0) {
            upload(jsonArray);
        }else{
            isRequesting = false;
        }

    }

    /**
     * Posts the given array from a pool thread, and the callback trims by the array's length at
     * send time.
     */
    public void upload(final JSONArray jsonArray) {
        LogUtils.d("AdShow"," AdShow upload");
        TaskManager.getInstance().runOnThreadPool(new Worker() {
            @Override
            public void work(Object... p) {
                final BaseRequest request = new AdShowStatRequest(jsonArray);
                try {
                    request.doPost("YOUR_AD_SHOW_APP_KEY", new HttpCallBack() {

                        @Override
                        public void onSuccess(String response) throws Throwable {
                            LogUtils.d("AdShow"," response, success: " + response);
                            // Removes the events that were sent, keeping any stored since.
                            removeSent(jsonArray.length());
                            isRequesting = false;
                        }
                    });
                } catch (Throwable throwable) {
                    // The stored events are left in place on failure, so a later upload sends them
                    // again.
                    LogUtils.d("AdShow","[aderror] ad error response, success: " + throwable);
                    isRequesting = false;
                    throwable.printStackTrace();
                }
            }
        });

    }

    /**
     * Synchronized on the same monitor as request, so an append cannot land between this read and
     * write. If count is at least the stored length, or the stored text fails to parse, nothing is
     * kept and the key is removed.
     */
    private synchronized void removeSent(int count) {
        JSONArray rest = new JSONArray();
        String stored = SPUtils.getInstance().getString(SP, "");
        try {
            if (stored != null && !stored.isEmpty()) {
                JSONArray all = new JSONArray(stored);
                for (int i = count; i < all.length(); i++) {
                    rest.put(all.get(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (rest.length() > 0) {
            SPUtils.getInstance().put(SP, rest.toString());
        } else {
            SPUtils.getInstance().remove(SP);
        }
    }

    /**
     * Sends the whole stored list without checking or setting isRequesting; it returns early when
     * the store is empty or unparsable.
     */
    public void upload(){
        JSONArray jsonArray;
        String adShowList = SPUtils.getInstance().getString(SP, "");
        try {
            if(adShowList != null && !adShowList.isEmpty()) {
                jsonArray = new JSONArray(adShowList);
                LogUtils.d("AdShow", "jsonarray:" + jsonArray.toString());
            }else{
                LogUtils.d("AdShow", "adShowList is empty");
                return;
            }
        }catch (JSONException e){
            e.printStackTrace();
            LogUtils.e("AdShow", "parse AdShowlist error");
            return;
        }
        upload(jsonArray);
    }

}
