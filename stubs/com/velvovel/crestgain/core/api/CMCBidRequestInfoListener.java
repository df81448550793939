// Stand-in for the mediation SDK's bid-request-info callback handed to custom adapters.
package com.velvovel.crestgain.core.api;

public interface CMCBidRequestInfoListener {
}
