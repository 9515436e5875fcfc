/*
 * Cart-adapter shop item extended with a shop id, a shop order number and a nickname string.
 */
package com.lc.distribution.guosenshop.recycler.item;

import com.zcx.helper.adapter.AppCarAdapter;

import java.io.Serializable;

public class OrderShopItem extends AppCarAdapter.ShopItem implements Serializable {
    public String shop_id;
    public String shop_order_number;

    public String nickName;

}
