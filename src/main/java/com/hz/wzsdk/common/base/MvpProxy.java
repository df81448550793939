/*
 * Wires presenters into a view by reflection. bindPresenter scans the view class for fields marked
 * @InjectPresenter, creates each field's type with its no-argument constructor, assigns it,
 * attaches the view and records the presenter. unbindPresenter detaches every recorded presenter
 * and empties the list. Bind before the presenters are used and unbind when the view goes away.
 */
package com.hz.wzsdk.common.base;

import com.hz.lib.xutil.common.logger.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MvpProxy {
    private IBaseView mView;
    public List<BasePresenter> presenters;

    public MvpProxy(IBaseView view) {
        mView = view;
        presenters = new ArrayList<>();
    }

    public void bindPresenter() {
        // getDeclaredFields covers only the concrete class, so annotated fields in superclasses
        // are not injected.
        Field[] declaredFields = mView.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            final InjectPresenter[] annotation = field.getAnnotationsByType(InjectPresenter.class);
            // getAnnotationsByType returns an empty array when the field is not annotated
            if (annotation != null && annotation.length > 0) {
                try {
                    Class clz = field.getType();
                    // The field's type must be a concrete BasePresenter subclass with an
                    // accessible no-argument constructor; otherwise binding fails here.
                    final BasePresenter presenter = (BasePresenter) clz.newInstance();
                    field.setAccessible(true);
                    field.set(mView, presenter);
                    presenter.onAttach(mView);
                    presenters.add(presenter);
                } catch (Exception e) {
                    Logger.w(e.getMessage());
                    // One failure aborts the whole bind, and presenters bound earlier stay in the
                    // list.
                    throw new RuntimeException("Cannot inject presenter into field " + field.getName(), e);
                }
            }
        }
    }

    public void unbindPresenter() {
        if (presenters == null) return;
        for (BasePresenter presenter : presenters) {
            presenter.onDetach();
        }
        // Clearing the list keeps a second unbind from detaching the same presenters again.
        presenters.clear();
    }
}
