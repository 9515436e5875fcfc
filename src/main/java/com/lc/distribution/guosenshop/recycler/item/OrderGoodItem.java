/*
 * Cart-adapter good item bound to its shop item through the constructor, carrying cart and goods
 * ids, thumbnail, title, attribute text, freight and rebate as strings, and limited_status as an
 * int.
 */
package com.lc.distribution.guosenshop.recycler.item;

import com.lc.distribution.guosenshop.entity.GoodAttributeEntity;
import com.zcx.helper.adapter.AppCarAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderGoodItem extends AppCarAdapter.GoodItem implements Serializable {

    /**
     * Attribute groups for this good, each a title with its options; starts as an empty list.
     */
    public List<GoodAttributeEntity> list = new ArrayList<>();

    public String cart_id;

    public String id;

    public String goods_id;

    public String thumb_img;

    public String title;

    public String attr;

    public String member_id;

    public String evaluate_status;

    public String freight;

    public String rebate_percentage;

    public int limited_status;

    public OrderGoodItem(AppCarAdapter.ShopItem shopItem) {
        super(shopItem);
    }
}
