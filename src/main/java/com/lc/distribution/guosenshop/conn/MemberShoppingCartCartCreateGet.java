/*
 * Sends the goods id, number, price, sale, limited_status, attr and user_id to the cart-create
 * endpoint. The reply's message always goes into TOAST. An empty string stands for code 200, and
 * null for any other code.
 */
package com.lc.distribution.guosenshop.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpNull;

import org.json.JSONObject;

@HttpInlet("member_shopping_cart/cart_create")
@HttpNull(false)
public class MemberShoppingCartCartCreateGet extends BaseAsyGet {

    //商品id
    public String id;
    //商品数量
    public String number;
    //商品价格
    public String price;

    public String sale;

    public String limited_status;

    /**
     * Defaults to an empty string so an item with no chosen attributes still has a value here
     * instead of null.
     */
    public String attr = "";

    public String user_id;

    public MemberShoppingCartCartCreateGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Object parser(JSONObject response) throws Exception {
        // Set first so TOAST holds the server message whether or not the code is 200.
        TOAST = response.optString("message");
        if (response.optInt("code") != 200) {
            return null;
        }
        return "";
    }
}
