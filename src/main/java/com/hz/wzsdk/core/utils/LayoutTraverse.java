/*
 * Walks a view tree depth first, passing every descendant of the starting group, but not the group
 * itself, to the Processor, then calls traverseEnd once with the starting group.
 */
package com.hz.wzsdk.core.utils;

import android.view.View;
import android.view.ViewGroup;

public class LayoutTraverse {

    private final Processor processor;
    /**
     * Current recursion depth; traverseEnd fires only when the outermost call brings it back to 0.
     */
    private int index = 0;

    private LayoutTraverse(Processor processor) {
        this.processor = processor;
    }

    public interface Processor {
        void process(View v);

        void traverseEnd(ViewGroup rv);
    }

    public void traverse(ViewGroup rv) {
        int childCount = rv.getChildCount();
        index++;
        for (int i = 0; i < childCount; i++) {
            View child = rv.getChildAt(i);
            processor.process(child);
            if (child instanceof ViewGroup)
                traverse((ViewGroup) child);
        }


        --index;
        if (index == 0) {
            processor.traverseEnd(rv);
        }
    }

    public static LayoutTraverse build(Processor processor) {
        return new LayoutTraverse(processor);
    }

}
