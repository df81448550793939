/*
 * Contract to validate, accept and apply against a StateController, plus a standalone validity
 * query.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

public interface StateValidator {

    boolean validate(StateController stateController);

    boolean isValid();

    void apply(StateController stateController);

    boolean accepts(StateController stateController);
}
