/*
 * Collects recycler items and can show goods and shops either flat (form mode) or packed two per
 * row into GoodsItem and ShopsItem entries. add(item, isEnd) keeps the row still being filled in
 * the goodsItem or shopsItem field. It flushes that row to the list when a third entry arrives or
 * when isEnd is true. form(isForm, onForm) sets the mode, then rebuilds the contents through
 * UtilAsyHandler: rows are unpacked into single goods, or single goods are packed into rows. The
 * result replaces this list in place before onForm.finish is called.
 */
package com.lc.distribution.guosenshop.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.util.UtilAsyHandler;

import java.util.ArrayList;
import java.util.List;

public class BaseArrayList extends ArrayList<AppRecyclerAdapter.Item>{

    /**
     * True means items are added one by one without pairing; it starts false.
     */
    private boolean isForm;

    /**
     * The goods row still being filled and not yet in the list; it is null after an isEnd flush.
     */
    private GoodsItem goodsItem;

    private ShopsItem shopsItem;

    /**
     * Adds an item; unless in form mode, goods and shops are grouped two per row.
     */
    public boolean add(AppRecyclerAdapter.Item item,boolean isEnd) {
        if(isForm) {
            super.add(item);
        }else{
            if(item instanceof GoodItem){
                GoodItem gitem = (GoodItem) item;
                if (goodsItem == null){
                    goodsItem = new GoodsItem();
                }
                // Example: adding g1, g2, g3 with isEnd false puts g1 and g2 in one row; g3 finds
                // the row full, so [g1, g2] is added to the list and [g3] is held open.
                if(goodsItem.list.size() == 2){
                    super.add(goodsItem);
                    goodsItem = new GoodsItem();
                }
                goodsItem.list.add(gitem);
                if(isEnd){
                    super.add(goodsItem);
                    goodsItem = null;
                }
                // In pairing mode an item that is neither a GoodItem nor a ShopItem falls through
                // to the final return and is not added at all.
                return false;
            }else if(item instanceof ShopItem){
                ShopItem shopItem = (ShopItem) item;
                if (shopsItem == null){
                    shopsItem = new ShopsItem();
                }
                if(shopsItem.list.size() == 2){
                    super.add(shopsItem);
                    shopsItem = new ShopsItem();
                }
                shopsItem.list.add(shopItem);
                if(isEnd){
                    super.add(shopsItem);
                    shopsItem = null;
                }
                return false;
            }
        }
        return false;
    }

    public void form(boolean isForm,OnForm onForm) {
        form(isForm);
        new UtilAsyHandler<List<AppRecyclerAdapter.Item>>() {
            @Override
            protected List<AppRecyclerAdapter.Item> doHandler() {
                BaseArrayList newList = new BaseArrayList();
                // The shallow clone keeps every non-good entry in its order; the regrouped goods
                // are appended after them at the end.
                List<AppRecyclerAdapter.Item> items = (List<AppRecyclerAdapter.Item>) BaseArrayList.this.clone();
                if(isForm) {
                    for (int i = 0; i < BaseArrayList.this.size(); i++) {
                        try {
                            // Entries that are not GoodsItem throw on the cast and are skipped. A
                            // row holding one good throws on get(1) after that good is already
                            // moved, so the good is still kept.
                            GoodsItem goodsItem = (GoodsItem) BaseArrayList.this.get(i);
                            items.remove(goodsItem);
                            newList.add(goodsItem.list.get(0));
                            newList.add(goodsItem.list.get(1));
                        } catch (Exception e) {
                        }
                    }
                }else{
                    for (int i = 0; i < BaseArrayList.this.size(); i++) {
                        try {
                            GoodItem goodItem = (GoodItem) BaseArrayList.this.get(i);
                            items.remove(goodItem);
                            // newList starts in pairing mode, and isEnd is true only when the last
                            // index of the whole list is a good.
                            newList.add(goodItem,i == BaseArrayList.this.size() - 1);
                        } catch (Exception e) {
                        }
                    }
                    // A pair still open because the last entry is not a good is added too.
                    if (newList.goodsItem != null) {
                        newList.add(newList.goodsItem);
                    }
                }
                items.addAll(newList);
                return items;
            }

            @Override
            protected void doComplete(List<AppRecyclerAdapter.Item> object) {
                // Clearing and refilling this same object lets holders of the reference see the
                // new layout.
                BaseArrayList.this.clear();
                BaseArrayList.this.addAll(object);
                onForm.finish();
            }
        };
    }

    public void form(boolean isForm) {
        // Only sets the flag; items already in the list are not regrouped.
        this.isForm = isForm;
    }

    public interface OnForm {
        void finish();
    }
}
