/*
 * Marks an order of the current shop as shipped, giving the express name, express value and
 * tracking number. shop_id comes from preferences at construction. parser sets TOAST to the
 * message and returns "" on code 200, null otherwise.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 发货
 */
@HttpInlet("merchant_order/shipments_order")
public class PostShipmentsOrder extends BaseAsyPost<String> {

    public String shop_id = BaseApplication.basePreferences.readUid();
    public String order_id;
    public String express_name;
    public String express_value;
    public String express_number;

    public PostShipmentsOrder(AsyCallBack<String> back) {
        super(back);
    }

    @Override
    protected String parser(JSONObject data) throws Exception {
        TOAST = data.optString("message");
        return data.optInt("code") == 200 ? "" : null;
    }
}
