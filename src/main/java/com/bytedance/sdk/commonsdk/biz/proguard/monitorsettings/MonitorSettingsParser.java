/*
 * Turns a server monitoring config into a complete settings object. findDataObject pulls a named
 * object out of a response's data array. applySettings parses the SETTINGS_JSON template, reads
 * each config module into local values that start at defaults, then writes those values into the
 * template's sections and returns the result. The template must contain ret, performance_modules
 * and that object's five sub-sections, or an exception escapes. The net, interval and event writes
 * swallow their own failures and leave the template unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.monitorsettings;

import android.text.TextUtils;

import com.bytedance.framwork.core.apm.SDKMonitorUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonitorSettingsParser {
    /**
     * Top-level template key that every section in applySettings is read from.
     */
    public static String RET_KEY = "ret";

    /**
     * Returns the first data entry that holds an object under targetKey. It returns null when
     * configObject is null, targetKey is empty, error_no is non-zero or nothing matches. Example:
     * with data [{"a":1}, {"k":{}}] and targetKey k, the empty object from the second entry is
     * returned.
     */
    public static JSONObject findDataObject(JSONObject configObject, String targetKey) {
        try {
            // A missing error_no reads as 0 through optInt, so a response without it is still
            // searched.
            if (configObject != null && !TextUtils.isEmpty(targetKey) && configObject.optInt("error_no") == 0) {
                JSONArray data = configObject.optJSONArray("data");
                if (data != null && data.length() > 0) {
                    int length = data.length();
                    for (int index = 0; index < length; index++) {
                        // Entries that are not objects come back as null here and are skipped.
                        JSONObject object = data.optJSONObject(index);
                        if (object != null) {
                            JSONObject targetObject = object.optJSONObject(targetKey);
                            if (targetObject != null) {
                                return targetObject;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Merges config for app id aid into a freshly parsed template, so each call returns a new
     * object. A null config leaves every local value at its default.
     */
    public static JSONObject applySettings(JSONObject config, String aid) {
        JSONObject settings = null;
        try {
            String settingsStr = NetworkAdapter.SETTINGS_JSON;
            // Invalid template JSON throws JSONException here, and the outer catch rethrows it
            // unchecked.
            settings = new JSONObject(settingsStr);
            JSONObject ret = settings.optJSONObject(RET_KEY);
            // ret and performance_modules are dereferenced without checks, so a template lacking
            // either fails with NullPointerException.
            JSONObject moduleSettings = ret.optJSONObject("performance_modules");
            JSONObject commonSettings = ret.optJSONObject("general");
            JSONObject eventSettings = ret.optJSONObject("custom_event_settings");
            JSONObject networkSettings = ret.optJSONObject("network_image_modules");
            JSONObject smooth = moduleSettings.optJSONObject("smooth");
            JSONObject startup = moduleSettings.optJSONObject("start_trace");
            JSONObject pageLoad = moduleSettings.optJSONObject("page_load_trace");
            JSONObject memory = moduleSettings.optJSONObject("memory");
            JSONObject battery = moduleSettings.optJSONObject("battery");
            //config param
            //lag module
            int jankEnable = 0;
            // Thresholds are kept in milliseconds; the config gives seconds, which are multiplied
            // by 1000 below.
            int jankThreshold = 2500;
            int frozenThreshold = 4000;
            //experience module
            int startupEnable = 0;
            int convSamplingRate = 0;

            int startupUpdate = 1;
            int pageAnalysisEnable = 0;
            //memory module
            int memoryEnable = 0;
            int mRateMemoryOccupied = 100;
            //battery module
            int batteryEnable = 0;
            int batterySampleInterval = 5;
            int batteryEnableUpload = 0;
            int batteryEnableBackground = 0;
            //common
            int mFetchInterval = 3600;
            //net module
            int netRequestSampleEnable = 0;
            int netSampleRate = 0;
            int netNoNetRequestUpload = 0;
            String reqFilter = "";
            //uploading
            int uploadingInterval = 60;
            //event
            int eventEnable = 0;
            //custom event
            JSONObject allowCustomEvent = new JSONObject();
            // Status read from the config; the value 4 later forces the custom event switch off.
            int mMonitorStatus = 0;
            if (config != null) {

                JSONObject lagModule = config.optJSONObject("lag_module");
                JSONObject experienceModule = config.optJSONObject("experience_module");
                JSONObject memoryModule = config.optJSONObject("memory_module");
                JSONObject overall = config.optJSONObject("over_all");
                JSONObject pageAnalysisModule = config.optJSONObject("page_analysis_module");
                JSONObject netModule = config.optJSONObject("net_module");
                JSONObject eventModule = config.optJSONObject("event_module");
                JSONObject batteryModule = config.optJSONObject("battery_module");

                mMonitorStatus = config.optInt("status", 0);
                try {
                    // Stores the status under monitor_status through the SDK instance for aid. Any
                    // Throwable is ignored so that a storage failure does not stop the merge.
                    SDKMonitorUtils.getInstance(aid).getSp().edit().putInt("monitor_status", mMonitorStatus).commit();
                } catch (Throwable e) {

                }
                //lag module
                if (null != lagModule) {
                    jankEnable = lagModule.optInt("switcher");
                    // Once a module is present, a missing key reads as 0 through optInt and
                    // replaces the default. For example, lag_threshold 3 gives 3000 ms, but no
                    // lag_threshold gives 0 rather than 2500.
                    jankThreshold = lagModule.optInt("lag_threshold") * 1000;
                    frozenThreshold = lagModule.optInt("lag_serious_threshold") * 1000;
                }
                //experience module
                if (null != experienceModule) {
                    startupEnable = experienceModule.optInt("switcher");
                    JSONObject pageModule = experienceModule.optJSONObject("page_module");
                    if (null != pageModule) {
                        // optInt truncates, so a rate of 0.5 reads as 0; only a whole 1 later
                        // enables page-load and smooth uploads.
                        convSamplingRate = pageModule.optInt("page_sampling_rate");
                    }
                    JSONObject startupModule = experienceModule.optJSONObject("startup_module");
                    if (null != startupModule) {
                        // The default of 1 survives only when startup_module is absent; a module
                        // without the key yields 0.
                        startupUpdate = startupModule.optInt("update_as_first_launch");
                    }

                }
                //memory module
                if (null != memoryModule) {
                    memoryEnable = memoryModule.optInt("switcher");
                    mRateMemoryOccupied = memoryModule.optInt("memory_rate");
                }
                //common
                if (null != overall) {
                    // An over_all object without get_settings_interval sets the fetch interval to
                    // 0 instead of 3600.
                    mFetchInterval = overall.optInt("get_settings_interval");
                    uploadingInterval = overall.optInt("uploading_interval");
                }

                //page analysis module
                if (null != pageAnalysisModule) {
                    pageAnalysisEnable = pageAnalysisModule.optInt("switcher");
                }

                //net module
                if (null != netModule) {
                    netRequestSampleEnable = netModule.optInt("switcher");
                    netSampleRate = netModule.optInt("net_sampling_rate");
                    netNoNetRequestUpload = netModule.optInt("no_net_server_collect_flag");
                    reqFilter = netModule.optString("req_collect_filter");
                }

                //event module
                if (null != eventModule) {
                    // The switch is read first and status 4 then overrides it, so events stay off
                    // whatever switcher says.
                    eventEnable = eventModule.optInt("switcher");
                    //状态为4时关闭自定义事件开关
                    if (mMonitorStatus == 4) {
                        eventEnable = 0;
                    }
                    // Null when allow_event is absent or is not an object.
                    allowCustomEvent = eventModule.optJSONObject("allow_event");
                }

                if (null != batteryModule) {
                    batteryEnable = batteryModule.optInt("switcher");
                    batteryEnableBackground = batteryModule.optInt("battery_background_enable");
                    batteryEnableUpload = batteryModule.optInt("battery_enable_upload");
                    batterySampleInterval = batteryModule.optInt("battery_sample_interval");
                    // One config flag drives both exception upload and tracing in the battery
                    // section.
                    int batteryExceptionEnable = batteryModule.optInt("exception_enable_upload");
                    // Needs the template's battery section; a missing section fails here and the
                    // exception is rethrown.
                    battery.put("exception_enable_upload", batteryExceptionEnable);
                    battery.put("trace_enable", batteryExceptionEnable);
                    battery.put("max_single_wake_lock_hold_time_second", batteryModule.optInt("max_single_wake_lock_hold_time_second"));
                    battery.put("max_total_wake_lock_acquire_count", batteryModule.optInt("max_total_wake_lock_acquire_count"));
                    battery.put("max_total_wake_lock_hold_time_second", batteryModule.optInt("max_total_wake_lock_hold_time_second"));
                    battery.put("max_single_loc_request_time_second", batteryModule.optInt("max_single_loc_request_time_second"));
                    battery.put("max_total_loc_request_count", batteryModule.optInt("max_total_loc_request_count"));
                    battery.put("max_total_loc_request_time_second", batteryModule.optInt("max_total_loc_request_time_second"));
                    battery.put("max_wake_up_alarm_invoke_count", batteryModule.optInt("max_wake_up_alarm_invoke_count"));
                    battery.put("max_normal_alarm_invoke_count", batteryModule.optInt("max_normal_alarm_invoke_count"));
                }
            }
            // Block and serious-block uploads both follow the single lag switcher.
            smooth.put("block_enable_upload", jankEnable);
            smooth.put("serious_block_enable_upload", jankEnable);
            startup.put("enable_upload", startupEnable);
            memory.put("enable_upload", memoryEnable);
            memory.put("enable_widget_memory", memoryEnable);
            memory.put("rate_memory_occupied", mRateMemoryOccupied);

            smooth.put("block_threshold", jankThreshold);
            smooth.put("serious_block_threshold", frozenThreshold);
            // Page-load, smooth and drop uploads need the experience switcher at 1 and a page
            // sampling rate of exactly 1. For example, switcher 1 with rate 0 writes 0 to all
            // three.
            pageLoad.put("enable_upload", (convSamplingRate == 1 && startupEnable == 1) ? 1 : 0);
            smooth.put("enable_upload", (convSamplingRate == 1 && startupEnable == 1) ? 1 : 0);
            smooth.put("drop_enable_upload", (convSamplingRate == 1 && startupEnable == 1) ? 1 : 0);
            startup.put("update_as_first_launch", startupUpdate);
            // Battery upload needs both switcher and battery_enable_upload at 1; if either is 0, 0
            // is written.
            battery.put("enable_upload", (batteryEnable == 1 && batteryEnableUpload == 1) ? 1 : 0);
            battery.put("sample_interval", batterySampleInterval);
            battery.put("background_enable", batteryEnableBackground);
            //net module
            try {
                // If network_image_modules or its network object is missing, the exception is
                // swallowed and the template's net fields stay as they are.
                JSONObject mSummaryConfig = networkSettings.optJSONObject("network");
                mSummaryConfig.put("enable_net_monitor", netRequestSampleEnable);
                mSummaryConfig.put("enable_success_net_sample", netSampleRate);
                mSummaryConfig.put("enable_net_monitor_with_net_disable", netNoNetRequestUpload);
                mSummaryConfig.put("filter_info", reqFilter);
            } catch (Exception e) {

            }
            // setting fetch interval
            try {
                // A missing slardar_api_settings or fetch_setting is swallowed, which keeps the
                // template's interval.
                JSONObject mSummaryConfig = commonSettings.optJSONObject("slardar_api_settings").optJSONObject("fetch_setting");
                mSummaryConfig.put("fetch_setting_interval", mFetchInterval);
            } catch (Exception e) {
            }
            // uploading interval
            try {
                JSONObject mSummaryConfig = commonSettings.optJSONObject("slardar_api_settings").optJSONObject("report_setting");
                // Intervals of 10 or less are skipped, so the template keeps its own values. The
                // default 60 is written to all three keys, but an over_all without
                // uploading_interval gives 0 and nothing is written.
                if (uploadingInterval > 10) {
                    mSummaryConfig.put("apm6_uploading_interval", uploadingInterval);
                    mSummaryConfig.put("uploading_interval_background", uploadingInterval);
                    mSummaryConfig.put("uploading_interval", uploadingInterval);
                }
            } catch (Exception e) {
            }


            // The allowed event list is copied only when the switch is on, so status 4 or switcher
            // 0 leaves the template's list in place.
            if (eventEnable == 1) {
                try {
                    eventSettings.put("allow_service_name", allowCustomEvent);
                } catch (Exception e) {
                }
            }

            // custom category log switch
            try {
                // The hybrid log type follows the page analysis switch; a missing allow_log_type
                // is swallowed.
                eventSettings.optJSONObject("allow_log_type").put("hybrid", pageAnalysisEnable);
            } catch (Exception e) {
            }
            return settings;
        } catch (Throwable e) {
            // Rethrows any failure, including the checked JSONException, without a throws clause.
            // The throw statement is there only because sneakyThrow never returns normally.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Because of erasure the cast to T is unchecked at runtime, so the original throwable
        // propagates with its real type.
        throw (T) throwable;
    }
}
