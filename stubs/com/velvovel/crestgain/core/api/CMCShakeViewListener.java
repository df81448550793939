// Stand-in for the mediation SDK's shake/slide view callback.
package com.velvovel.crestgain.core.api;

public interface CMCShakeViewListener {
    void onDismiss();
}
