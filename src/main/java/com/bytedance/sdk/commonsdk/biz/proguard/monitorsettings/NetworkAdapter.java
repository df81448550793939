package com.bytedance.sdk.commonsdk.biz.proguard.monitorsettings;

/** The monitor settings template that MonitorSettingsParser.applySettings fills from the server config. */
public final class NetworkAdapter {
    public static final String SETTINGS_JSON = "{\"ret\":{"
            + "\"performance_modules\":{"
            + "\"smooth\":{\"block_enable_upload\":0,\"serious_block_enable_upload\":0,\"block_threshold\":2500,"
            + "\"serious_block_threshold\":4000,\"enable_upload\":0,\"drop_enable_upload\":0},"
            + "\"start_trace\":{\"enable_upload\":0,\"update_as_first_launch\":1},"
            + "\"page_load_trace\":{\"enable_upload\":0},"
            + "\"memory\":{\"enable_upload\":0,\"enable_widget_memory\":0,\"rate_memory_occupied\":100},"
            + "\"battery\":{\"enable_upload\":0,\"sample_interval\":5,\"background_enable\":0}},"
            + "\"general\":{\"slardar_api_settings\":{"
            + "\"fetch_setting\":{\"fetch_setting_interval\":3600},"
            + "\"report_setting\":{\"apm6_uploading_interval\":60,\"uploading_interval_background\":60,\"uploading_interval\":60}}},"
            + "\"custom_event_settings\":{\"allow_log_type\":{\"hybrid\":0},\"allow_service_name\":{}},"
            + "\"network_image_modules\":{\"network\":{\"enable_net_monitor\":0,\"enable_success_net_sample\":0,"
            + "\"enable_net_monitor_with_net_disable\":0,\"filter_info\":\"\"}}}}";

    private NetworkAdapter() {
    }
}
