/*
 * Maps the shop profile object for the stored shop into Info. The logo path gets the fixed host
 * prefix, and type is read as an int while the rest are kept as strings. parserData always returns
 * a new Info and reads every key with an opt method, so absent keys give empty strings or 0
 * instead of failing.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("merchant_member/shop_view")
public class GetShopView extends BaseAsyGet<GetShopView.Info> {

    public String shop_id = BaseApplication.basePreferences.readUid();

    public GetShopView(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject response) {
        Info info = new Info();
        // The prefix is added even when logo is absent, leaving just the prefix.
        info.logo = "http://shop-api.example/" + response.optString("logo");
        info.title = response.optString("title");
        // type is numeric; type_name, read below, is the text that goes with it.
        info.type = response.optInt("type");
        info.description = response.optString("description");
        info.ship_address = response.optString("ship_address");
        info.refund_address = response.optString("refund_address");
        info.bank_name = response.optString("bank_name");
        info.cardholder_name = response.optString("cardholder_name");
        info.cardholder_number = response.optString("cardholder_number");
        info.type_name = response.optString("type_name");
        return info;
    }

    /**
     * Every field is set on each parse, so none of the String fields is ever null.
     */
    public class Info {
        public String logo;
        public String title;
        public int type;
        public String description;
        public String ship_address;
        public String refund_address;
        public String bank_name;
        public String cardholder_name;
        public String cardholder_number;
        public String type_name;
    }
}
