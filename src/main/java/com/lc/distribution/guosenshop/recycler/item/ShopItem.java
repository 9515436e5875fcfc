/*
 * Serializable recycler item for one shop: collect count, title, logo, owner id, description,
 * phone and an image list that starts empty.
 */
package com.lc.distribution.guosenshop.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopItem extends AppRecyclerAdapter.Item  implements Serializable {

    public String collect_number;
    public String title;
    public String logo;
    public String member_id;
    public String description;
    public String phone;
    public List<Image> list = new ArrayList<>();

    /**
     * One shop image, given by its id and thumbnail path.
     */
    public static class Image  implements Serializable {
        public String id;
        public String thumb_img;
    }
}
