/*
 * Serializable recycler item for one good; every field is a String, including prices, sale count,
 * rebate percentage and thumbnail, so numeric values arrive unparsed.
 */
package com.lc.distribution.guosenshop.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

public class GoodItem extends AppRecyclerAdapter.Item implements Serializable {

    public String id;

    public String parenTid;
    public String title;
    public String price;
    public String sale_price;
    public String sale_number;
    public String rebate_percentage;
    public String create_time;
    public String status;
    public String recommend;
    public String thumb_img;
}
