/*
 * Fetches one product's detail data and turns the reply into row items for the detail adapter,
 * attribute groups and a paged list of further goods. One Info object lives in the request
 * instance and is refilled on each parse, so the caller gets the same object for every page. Page
 * 1 rebuilds the header rows and the attribute groups. Every page appends its goods to goods,
 * while newGoods holds only the latest page. Any code other than 200 returns null and leaves Info
 * untouched.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.adapter.GoodDetailsAdapter;
import com.lc.distribution.guosenshop.adapter.GoodDetailsComboAdapter;
import com.lc.distribution.guosenshop.entity.GoodAttributeEntity;
import com.lc.distribution.guosenshop.recycler.item.BaseArrayList;
import com.lc.distribution.guosenshop.recycler.item.GoodItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品详情
 *
 */

@HttpInlet("shop_goods/view")
public class ShopGoodsViewGet extends BaseAsyGet<ShopGoodsViewGet.Info> {
    public String id;//商品id
    public String user_id= BaseApplication.basePreferences.readUid();
    /**
     * Defaults to 1; parser checks it to decide whether the header rows and attributes are
     * rebuilt.
     */
    public int page=1;

    public ShopGoodsViewGet(AsyCallBack back) {
        super(back);
    }

    /**
     * Kept across calls to parser so later pages add to the goods of earlier ones; parser returns
     * this same object, not a copy.
     */
    private Info info = new Info();

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info result = null;
        if (jsonObject.optInt("code") == 200) {
            JSONObject data = jsonObject.optJSONObject("data");
            // Emptied on every successful parse so that it ends up holding only this page's goods.
            info.newGoods.clear();
            // Only page 1 resets list, goods and attrs. A page 2 or later arriving first would
            // append to whatever page 1 left.
            if(page==1) {
                info.list.clear();
                info.goods.clear();
                info.attrs.clear();
                JSONArray picArr = data.optJSONArray("picArr");
                GoodDetailsAdapter.AdvertItem advertItem = new GoodDetailsAdapter.AdvertItem();
                // A missing or empty picArr still adds an AdvertItem with an empty list, so the
                // picture row is always the first entry of list on page 1.
                if (picArr != null && picArr.length() > 0) {
                    for (int i = 0; i < picArr.length(); i++) {
                        // Each picture value is a relative path joined to a fixed host prefix;
                        // avatar, logo and thumbnail paths below are built the same way.
                        advertItem.list.add("http://shop.example/" + picArr.optString(i));
                    }
                }
                info.list.add(advertItem);

                GoodDetailsAdapter.TitleItem titleItem = new GoodDetailsAdapter.TitleItem();
                titleItem.id = data.optString("id");
                titleItem.title = data.optString("title");
                titleItem.price = data.optString("price");
                titleItem.member_id = data.optString("member_id");
                titleItem.sale_number = data.optString("sale_number");
                titleItem.rebate_percentage = data.optString("rebate_percentage");
                titleItem.collection_status = data.optString("collection_status");
                titleItem.freight = data.optString("freight");
                // The title row is always second, right after the picture row.
                info.list.add(titleItem);

                JSONObject evaluate_info = data.optJSONObject("evaluate_info");
                // The evaluation row is added only when evaluate_info exists; its evaluate text
                // comes from data, not from evaluate_info.
                if (evaluate_info != null) {
                    GoodDetailsAdapter.EvaluateItem evaluateItem = new GoodDetailsAdapter.EvaluateItem();
                    evaluateItem.member_id = evaluate_info.optString("member_id");
                    evaluateItem.content = evaluate_info.optString("content");
                    evaluateItem.attr = evaluate_info.optString("attr");
                    evaluateItem.grade = evaluate_info.optInt("grade");
                    evaluateItem.status = evaluate_info.optString("status");
                    evaluateItem.create_time = evaluate_info.optString("create_time");
                    evaluateItem.id = evaluate_info.optString("id");
                    evaluateItem.avatar = "http://shop.example/" + evaluate_info.optString("avatar");
                    evaluateItem.evaluate=data.optString("evaluate");
                    info.list.add(evaluateItem);
                }
                JSONObject shop = data.optJSONObject("shop");
                if (shop != null) {
                    GoodDetailsAdapter.ShopItem shopItem = new GoodDetailsAdapter.ShopItem();
                    shopItem.logo = "http://shop.example/" + shop.optString("logo");
                    shopItem.title = shop.optString("title");
                    shopItem.description = shop.optString("description");
                    shopItem.phone = shop.optString("phone");
                    info.list.add(shopItem);
                }
                JSONArray combo = data.optJSONArray("combo");
                if (combo != null && combo.length() > 0) {
                    GoodDetailsAdapter.ComboItem comboItem = new GoodDetailsAdapter.ComboItem();
                    // combo_id is read from data rather than from each combo entry.
                    comboItem.combo_id = data.optString("combo_id");
                    for (int i = 0; i < combo.length(); i++) {
                        JSONObject o = combo.optJSONObject(i);
                        // An AddItem goes before every combo good except the first, so three goods
                        // give good, add, good, add, good: five entries.
                        if (i > 0) {
                            comboItem.list.add(new GoodDetailsComboAdapter.AddItem());
                        }
                        GoodDetailsComboAdapter.ComboGoodItem comboGoodItem = new GoodDetailsComboAdapter.ComboGoodItem();
                        comboGoodItem.id = o.optString("id");
                        comboGoodItem.title = o.optString("title");
                        comboGoodItem.thumb_img = "http://shop.example/" + o.optString("thumb_img");
                        comboGoodItem.price = o.optString("price");
                        comboItem.list.add(comboGoodItem);
                    }
                    info.list.add(comboItem);
                }

                GoodDetailsAdapter.InfoTabItem infoTabItem = new GoodDetailsAdapter.InfoTabItem();
                // The info tab row always comes last in list, after whichever optional rows were
                // added.
                info.list.add(infoTabItem);

                JSONArray goods_attr = data.optJSONArray("goods_attr");

                // Each goods_attr entry becomes one group named by its title, with one Attribute
                // per string in its list; an entry without a list gives a group with no choices.
                if (goods_attr != null && goods_attr.length() > 0) {
                    for (int i = 0; i < goods_attr.length(); i++) {
                        JSONObject o = goods_attr.optJSONObject(i);

                        GoodAttributeEntity goodAttributeEntity = new GoodAttributeEntity();
                        goodAttributeEntity.title = o.optString("title");
                        JSONArray list = o.optJSONArray("list");
                        if(list!=null&&list.length()>0) {
                            for(int j=0;j<list.length();j++){
                                GoodAttributeEntity.Attribute attribute=new GoodAttributeEntity.Attribute();
                                attribute.attribute=list.optString(j);
                                goodAttributeEntity.list.add(attribute);
                            }
                        }
                        info.attrs.add(goodAttributeEntity);
                    }
                }
            }

            // goods_list is read from the top-level object, not from data, and on every page.
            JSONObject goods_list = jsonObject.optJSONObject("goods_list");
            if (goods_list != null) {
                // Paging numbers are overwritten on each page; when goods_list is absent they keep
                // the values from the last page that had it.
                info.total=goods_list.optInt("total");
                info.per_page=goods_list.optInt("per_page");
                info.current_page=goods_list.optInt("current_page");
                JSONArray array = goods_list.optJSONArray("data");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.optJSONObject(i);
                        GoodItem goodItem = new GoodItem();
                        goodItem.id = o.optString("id");
                        goodItem.title = o.optString("title");
                        goodItem.sale_number = o.optString("sale_number");
                        goodItem.rebate_percentage = o.optString("rebate_percentage");
                        goodItem.price = o.optString("price");
                        goodItem.thumb_img = "http://shop.example/" + o.optString("picUrl");
                        // The second argument is true only for the last item of the page: with 10
                        // items, only index 9 passes true.
                        info.newGoods.add(goodItem, i == array.length() - 1);
                    }
                    // The page's items are appended only when the array is non-empty, so goods
                    // collects every page loaded since the last page-1 parse.
                    info.goods.addAll(info.newGoods);
                }
            }
            // Set even when goods_list is missing, so every 200 reply returns the Info.
            result=info;
        }
        return result;
    }

    public class Info {
        public BaseArrayList newGoods = new BaseArrayList();
        public BaseArrayList goods = new BaseArrayList();
        public BaseArrayList list = new BaseArrayList();
        public List<GoodAttributeEntity> attrs=new ArrayList<>();
        public int total;
        public int per_page;
        public int current_page;
    }
}
