// Stand-in for the alliance SSP ad SDK's ad material bean (the app only checks objects against it).
package com.alliance.ssp.ad.bean;

public class Material {
}
