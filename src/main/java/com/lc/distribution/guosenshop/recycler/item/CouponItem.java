/*
 * Recycler item for one coupon: id and title default to empty, plus receive status, validity
 * times, content, two prices and an isShow flag.
 */
package com.lc.distribution.guosenshop.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class CouponItem extends AppRecyclerAdapter.Item {

    public String id = "";

    public String title = "";

    public String receive_status;

    public String start_time;

    public String end_time;

    public String content;

    public double virtual_price;

    public double actual_price;

    public boolean isShow;


}
