package com.lanmelor.infos;

import java.util.ArrayList;
import java.util.List;

/** The data of an ad response: its ads. */
public class DataDTO {

    private List<AdInfoDTO> adInfo = new ArrayList<>();

    public List<AdInfoDTO> getAdInfo() {
        return adInfo;
    }
}
