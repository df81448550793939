package com.hz.wzsdk.core.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ui.base.BaseCoreActivity;
import com.hz.wzsdk.core.ui.fragment.WebViewFragment;

/**
 * Shows the page of extra "url" (title from extra "title") in a WebViewFragment with a back bar.
 */
public class WebViewActivity extends BaseCoreActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fl_web_activity_container);
        setContentView(container);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (findFragment(WebViewFragment.class) == null) {
            WebViewFragment fragment = WebViewFragment.newInstance(getIntent().getStringExtra("url"), "show_back");
            fragment.isRootWebView = true;
            loadRootFragment(R.id.fl_web_activity_container, fragment);
        }
    }
}
