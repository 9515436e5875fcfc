/*
 * Sends a goods id to the cart-destroy endpoint. The reply's message always goes into TOAST, and
 * the result is an empty string for code 200 and null for any other code.
 */
package com.lc.distribution.guosenshop.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_shopping_cart/cart_destroy")
public class MemberShoppingCartCartDestroyGet extends BaseAsyGet {

    //商品id
    public String id;

    public MemberShoppingCartCartDestroyGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Object parser(JSONObject response) throws Exception {
        // Stored before the check, so failure messages are kept in TOAST too.
        TOAST = response.optString("message");
        if (response.optInt("code") != 200) {
            return null;
        }
        return "";
    }
}
