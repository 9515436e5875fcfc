/*
 * Recycler item for one consignee: id, name, phone, area text and street address, all strings.
 */
package com.lc.distribution.guosenshop.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class OrderConsigneeItem extends AppRecyclerAdapter.Item{

    public String id;

    public String name;
    public String phone;
    public String area_info;
    public String address;

}
