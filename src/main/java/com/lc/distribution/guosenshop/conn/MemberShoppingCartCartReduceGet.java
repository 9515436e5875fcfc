/*
 * Decreases a cart entry, with the values for the request held in number, id and type. parser
 * copies the server message into TOAST and returns an empty string for code 200, or null for any
 * other code.
 */
package com.lc.distribution.guosenshop.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 减购物车
 */

@HttpInlet("member_shopping_cart/cart_reduce")
public class MemberShoppingCartCartReduceGet extends BaseAsyGet {
    public int number;
    public String id;
    public String type;

    public MemberShoppingCartCartReduceGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Object parser(JSONObject data) throws Exception {
        TOAST = data.optString("message");
        return data.optInt("code") == 200 ? "" : null;
    }
}
