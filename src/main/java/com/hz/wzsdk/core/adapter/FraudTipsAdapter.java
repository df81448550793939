/*
 * Binds each string to one text row, ignoring null items.
 */
package com.hz.wzsdk.core.adapter;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.R;

public class FraudTipsAdapter extends RVAdapter<String> {

    public FraudTipsAdapter() {
        super(R.layout.item_fraud_tips);
    }


    @Override
    public void convert(ViewHolder vH, String item, int position) {
        // A null item leaves whatever text the recycled row already shows.
        if(item != null) {
            vH.setText(R.id.tv_content, item);
        }
    }

}
