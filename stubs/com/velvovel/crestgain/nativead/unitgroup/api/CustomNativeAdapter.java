// Stand-in for the mediation SDK's CustomNativeAdapter: base of the app's native adapters for other networks.
package com.velvovel.crestgain.nativead.unitgroup.api;

import com.velvovel.crestgain.core.api.CMCBaseAdAdapter;

public abstract class CustomNativeAdapter extends CMCBaseAdAdapter {
}
