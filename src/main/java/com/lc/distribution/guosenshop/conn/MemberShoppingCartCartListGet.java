/*
 * Fetches the cart and flattens it into one list for a recycler adapter, where each shop becomes a
 * header item followed directly by its goods items. Each goods item is built with its shop header
 * passed in. parser walks the shops array and then each shop's nested list, in server order.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.adapter.CarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购物车列表
 */
@HttpInlet("member_shopping_cart/cart_list")
public class MemberShoppingCartCartListGet extends BaseAsyGet<List<AppRecyclerAdapter.Item>> {
    /**
     * Read from preferences once, when this object is constructed, so this request carries the id
     * stored at that moment.
     */
    public String user_id = BaseApplication.basePreferences.readUid();


    public MemberShoppingCartCartListGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected List<AppRecyclerAdapter.Item> parser(JSONArray data) {
        // An absent data array yields an empty list, never null.
        List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject jo = data.optJSONObject(i);
                CarAdapter.ShopItem shopItem = new CarAdapter.ShopItem();
                shopItem.title = jo.optString("title");
                shopItem.shop_id = jo.optString("shop_id");
                // The header goes in before its goods, so two shops with 2 and 1 goods give five
                // items in the order S1, G, G, S2, G.
                list.add(shopItem);

                JSONArray ja = jo.optJSONArray("list");
                if (ja != null) {
                    for (int j = 0; j < ja.length(); j++) {
                        JSONObject jj = ja.optJSONObject(j);
                        CarAdapter.GoodItem goodItem = new CarAdapter.GoodItem(shopItem);
                        goodItem.cart_id = jj.optString("cart_id");
                        goodItem.goods_id = jj.optString("goods_id");
                        goodItem.attr = jj.optString("attr");
                        goodItem.number = jj.optInt("number");
                        // Price arrives as text and is parsed to a float, so the value must be
                        // numeric text.
                        goodItem.price = Float.valueOf(jj.optString("price"));
                        goodItem.id = jj.optString("id");
                        goodItem.member_id = jj.optString("member_id");
                        goodItem.title = jj.optString("title");
                        // The relative image path is prefixed with the fixed image host base.
                        goodItem.thumb_img = "http://mall.example/" + jj.optString("thumb_img");
                        goodItem.rebate_percentage = jj.optString("rebate_percentage");
                        // Blank or whitespace-only attributes, such as " ", are replaced with the
                        // no-attribute label.
                        if (goodItem.attr.trim().equals("")) {
                            goodItem.attr = "无属性";
                        }

                        list.add(goodItem);

                    }
                }

            }
        }
        return list;
    }
}
