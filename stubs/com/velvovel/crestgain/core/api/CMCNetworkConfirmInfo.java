// Stand-in for the mediation SDK's download-confirm info passed to onDownloadConfirm.
package com.velvovel.crestgain.core.api;

public class CMCNetworkConfirmInfo {
}
