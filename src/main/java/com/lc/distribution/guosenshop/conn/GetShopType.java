/*
 * Reads a list of id and title pairs from data into Info.datas when the code is 200, and returns
 * null for any other code. Entries keep the array's order.
 */
package com.lc.distribution.guosenshop.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("merchant_member/shop_type")
public class GetShopType extends BaseAsyGet<GetShopType.Info>  {
    public GetShopType(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject response) throws Exception {
        Info info;
        // A success reply without a data array throws at jsonArray.length(); it is not turned into
        // an empty list.
        if (response.optInt("code") == 200) {
            info = new Info();
            JSONArray jsonArray = response.optJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                Data data = new Data();
                JSONObject object = jsonArray.optJSONObject(i);
                // optInt gives 0 for an id that is missing or not numeric.
                data.id = object.optInt("id");
                data.title = object.optString("title");
                info.datas.add(data);
            }
        } else {
            info = null;
        }
        return info;
    }

    /**
     * datas starts empty, so a success reply with an empty array gives an Info with no entries.
     */
    public class Info{
        public List<Data> datas = new ArrayList<>();
    }

    public class Data{
        public int id;
        public String title;
    }
}
