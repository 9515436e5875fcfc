/*
 * Changes the quantity or attribute of a cart entry for the stored user. parser sets TOAST to the
 * server message whatever the outcome, and returns an empty string only for code 200, otherwise
 * null.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 修改购物车数量
 */
@HttpInlet("member_shopping_cart/cart_update")
public class MemberShoppingCartCartUpdateGet extends BaseAsyGet {
    /**
     * Taken from preferences at construction time.
     */
    public String user_id = BaseApplication.basePreferences.readUid();
    public String id;
    public String attr;
    public String number;
    public String cart_id;

    public MemberShoppingCartCartUpdateGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Object parser(JSONObject data) throws Exception {
        TOAST = data.optString("message");
        return data.optInt("code") == 200 ? "" : null;
    }
}
