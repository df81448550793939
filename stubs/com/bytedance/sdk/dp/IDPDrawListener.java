// Stand-in for the Pangle content SDK's video feed callback (quiz hooks included).
package com.bytedance.sdk.dp;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public abstract class IDPDrawListener {
    public void onDPPageChange(int position, Map<String, Object> extra) {
    }

    public void onDPVideoPlay(Map<String, Object> extra) {
    }

    public void onDPVideoOver(Map<String, Object> extra) {
    }

    public View onCreateQuizView(ViewGroup parent) {
        return null;
    }

    public void onQuizBindData(View view, List<String> options, int answer, int lastAnswer, IDPQuizHandler handler,
                               Map<String, Object> extra) {
    }
}
