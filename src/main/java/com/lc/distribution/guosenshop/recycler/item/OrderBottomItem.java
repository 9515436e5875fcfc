/*
 * Footer item bound to one shop item, holding chosen coupon and packet entries, a privilege flag
 * defaulting to true and a message defaulting to empty.
 */
package com.lc.distribution.guosenshop.recycler.item;

import com.zcx.helper.adapter.AppCarAdapter;

import java.io.Serializable;

public class OrderBottomItem extends AppCarAdapter.BottomItem implements Serializable {

    public CouponItem couponItem = new CouponItem();

    public CouponItem packetItem = new CouponItem();

    public boolean isPrivilege = true;

    public String message = "";

    public OrderBottomItem(AppCarAdapter.ShopItem shopItem) {
        super(shopItem);
    }
}
