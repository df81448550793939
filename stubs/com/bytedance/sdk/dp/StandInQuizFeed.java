// Stand-in helper (not an SDK class) for the Pangle content SDK stand-in: the guess-the-song quiz feed.
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A feed of placeholder song clips, each with a two-option quiz: showing a page reports the page change and the
 * play, then binds the quiz view the app made; the right option of page n is n % 2. Answers are kept per page.
 */
class StandInQuizFeed implements IDPWidget {
    private final IDPDrawListener listener;
    private final Map<Integer, Integer> answers = new HashMap<>();
    private final Page page = new Page();
    private View quizView;
    private int current = -1;

    StandInQuizFeed(IDPDrawListener listener) {
        this.listener = listener;
        page.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_RESUME && current < 0) {
                setCurrentPage(0);
            }
        });
    }

    @Override
    public Fragment getFragment() {
        return page;
    }

    @Override
    public void setCurrentPage(int position) {
        if (page.getView() == null || position == current) {
            return;
        }
        current = position;
        final int shown = position;
        Map<String, Object> extra = new HashMap<>();
        extra.put("group_id", 7000L + position);
        listener.onDPPageChange(position, extra);
        listener.onDPVideoPlay(extra);
        if (quizView == null) {
            quizView = listener.onCreateQuizView((ViewGroup) page.getView());
            ((ViewGroup) page.getView()).addView(quizView);
        }
        Integer last = answers.get(position);
        listener.onQuizBindData(quizView, Arrays.asList("歌曲" + (2 * position + 1), "歌曲" + (2 * position + 2)),
                position % 2, last == null ? -1 : last, index -> answers.put(shown, index), extra);
    }

    @Override
    public void destroy() {
    }

    /** The clip page: a placeholder with the quiz view over it; the first clip shows once it is laid out. */
    public static class Page extends StandInFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.addView(super.onCreateView(inflater, frame, savedInstanceState));
            return frame;
        }
    }
}
