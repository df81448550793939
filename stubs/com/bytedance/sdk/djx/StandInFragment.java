// Stand-in helper (not an SDK class) for the Pangle short-drama SDK stand-in.
package com.bytedance.sdk.djx;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The page a widget shows, a plain solid placeholder with a word; runs the widget's start action on its first
 * resume.
 */
public class StandInFragment extends Fragment {
    private String label = "Drama";
    private Runnable onFirstResume;

    public StandInFragment() {
    }

    StandInFragment(String label, Runnable onFirstResume) {
        this.label = label;
        this.onFirstResume = onFirstResume;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView v = new TextView(inflater.getContext());
        v.setText(label);
        v.setTextColor(Color.WHITE);
        v.setTextSize(24);
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(0xFF34495E);
        return v;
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
