// Stand-in helper (not an SDK class) for the Pangle short-drama SDK stand-in.
package com.bytedance.sdk.djx;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The page a widget shows, a plain solid placeholder with a word; runs the widget's start action on its first
 * resume. A player's page has a "下一集" button that moves to the next episode (the swipe of the real player).
 */
public class StandInFragment extends Fragment {
    private String label = "Drama";
    private Runnable onFirstResume;
    private Runnable onNext;

    public StandInFragment() {
    }

    StandInFragment(String label, Runnable onFirstResume, Runnable onNext) {
        this.label = label;
        this.onFirstResume = onFirstResume;
        this.onNext = onNext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView v = new TextView(inflater.getContext());
        v.setText(label);
        v.setTextColor(Color.WHITE);
        v.setTextSize(24);
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(0xFF34495E);
        if (onNext == null) {
            return v;
        }
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button next = new Button(inflater.getContext());
        next.setText("下一集");
        next.setOnClickListener(b -> onNext.run());
        page.addView(next);
        return page;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (onFirstResume != null) {
            Runnable r = onFirstResume;
            onFirstResume = null;
            r.run();
        }
    }
}
