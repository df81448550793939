package com.lanmelor.infos;

/** One ad of an ad response of the network; the detail parsers read its fields by reflection. */
public class AdInfoDTO {
}
