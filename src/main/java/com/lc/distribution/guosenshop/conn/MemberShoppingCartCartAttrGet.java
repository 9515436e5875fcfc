/*
 * Parses a goods_attr array into a list of GoodAttributeEntity. Each entry has a title and a list
 * of plain string values, each wrapped in an Attribute. parser works on the response object
 * directly and does not check a code. A missing goods_attr or list only leaves the matching list
 * empty, so the result is never null.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.entity.GoodAttributeEntity;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpCache;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpCache(name = "max-stale")
@HttpInlet("member_shopping_cart/cart_attr")
public class MemberShoppingCartCartAttrGet extends BaseAsyGet<List<GoodAttributeEntity>> {

    //商品id
    public String id;

    public MemberShoppingCartCartAttrGet(AsyCallBack<List<GoodAttributeEntity>> back) {
        super(back);
    }

    @Override
    protected List<GoodAttributeEntity> parser(JSONObject response) {
        List<GoodAttributeEntity> attributes = new ArrayList<>();
        JSONArray goods_attr = response.optJSONArray("goods_attr");
        if (goods_attr != null) {
            for (int i = 0; i < goods_attr.length(); i++) {
                JSONObject goodAttr = goods_attr.optJSONObject(i);
                GoodAttributeEntity goodAttributeEntity = new GoodAttributeEntity();
                goodAttributeEntity.title = goodAttr.optString("title");
                JSONArray list = goodAttr.optJSONArray("list");
                if (list != null) {
                    for (int k = 0; k < list.length(); k++) {
                        GoodAttributeEntity.Attribute attribute = new GoodAttributeEntity.Attribute();
                        // Each element of list is read as text with optString, so a number in the
                        // array arrives as its string form.
                        attribute.attribute = list.optString(k);
                        goodAttributeEntity.list.add(attribute);
                    }
                }
                // Added even when its list is missing, so an attribute group can have a title and
                // no values.
                attributes.add(goodAttributeEntity);
            }
        }

        return attributes;
    }
}
