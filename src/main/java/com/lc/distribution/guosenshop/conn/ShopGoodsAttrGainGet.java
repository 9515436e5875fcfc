/*
 * Looks up the price and stock for one goods id and attribute choice, reading only price and
 * inventory from the JSON it is given.
 */
package com.lc.distribution.guosenshop.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpCache;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 获取商品的属性
 *
 */

@HttpCache(name = "max-stale")
@HttpInlet("shop_goods/attr_gain")
public class ShopGoodsAttrGainGet extends BaseAsyGet<ShopGoodsAttrGainGet.Info> {
    public String goods_id;//商品id
    public String attr;     //属性

    public ShopGoodsAttrGainGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject data) {
        Info info = new Info();
        info.price = data.optString("price");
        // optInt gives 0 when inventory is absent or not a number, so a missing field reads the
        // same as zero stock.
        info.inventory=data.optInt("inventory");
        return info;
    }

    /**
     * Inner, non-static class, so each Info is tied to an instance of the enclosing request.
     */
    public class Info {
        public String price;
        public int inventory;

    }
}
