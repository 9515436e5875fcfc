/*
 * Declares a request carrying one id field, with a raw callback and no parser override.
 */
package com.lc.distribution.guosenshop.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

@HttpInlet("config/shop_info_view")
public class GetShopInfoView extends BaseAsyGet {

    public String id;

    public GetShopInfoView(AsyCallBack back) {
        super(back);
    }

}
