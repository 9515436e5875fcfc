// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.adapter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A cart-style list: shop rows, each followed by its goods rows and, optionally, a bottom row.
 * Goods are selected (isSelect) in normal mode and marked (isDelete) in delete mode; selecting a
 * shop selects all its goods, and the shop is selected when all its goods are. Other Item kinds
 * may sit in the list too.
 */
public class AppCarAdapter extends AppRecyclerAdapter {

    private boolean deleteType;

    private ShopCarCallBack shopCarCallBack;

    public AppCarAdapter(Context context) {
        super(context);
    }

    public boolean isDeleteType() {
        return deleteType;
    }

    /**
     * Registers the callback and tells it the current mode, total and select-all state at once.
     */
    public void setShopCarCallBack(ShopCarCallBack shopCarCallBack) {
        this.shopCarCallBack = shopCarCallBack;
        shopCarCallBack.onDeleteTypeChange(deleteType);
        change();
    }

    @Override
    public void setList(List<? extends Item> list) {
        super.setList(list);
        change();
    }

    public void shopSelect(ShopItem shopItem, boolean checked) {
        setFlag(shopItem, checked);
        for (GoodItem goodItem : shopItem.goods) {
            setFlag(goodItem, checked);
        }
        notifyDataSetChanged();
        change();
    }

    public void goodSelect(GoodItem goodItem, boolean checked) {
        setFlag(goodItem, checked);
        boolean all = true;
        for (GoodItem item : goodItem.shopItem.goods) {
            all &= flag(item);
        }
        setFlag(goodItem.shopItem, all);
        notifyDataSetChanged();
        change();
    }

    /**
     * Hands over the goods selected in the current mode and how many there are.
     */
    public void getSelected(OnSelectedCallBack onSelectedCallBack) {
        List<GoodItem> selected = new ArrayList<>();
        for (Item item : getList()) {
            if (item instanceof GoodItem && flag((GoodItem) item)) {
                selected.add((GoodItem) item);
            }
        }
        onSelectedCallBack.onSelected(selected, selected.size());
    }

    public void deleteGood(GoodItem goodItem) {
        remove(goodItem);
    }

    public void deleteGood(List<GoodItem> goodItems) {
        for (GoodItem goodItem : goodItems) {
            remove(goodItem);
        }
    }

    /**
     * Takes the good out of the list and out of its shop; a shop left without goods goes too,
     * with its bottom rows.
     */
    @Override
    public void remove(Item item) {
        List<Item> list = getList();
        list.remove(item);
        if (item instanceof GoodItem) {
            ShopItem shopItem = ((GoodItem) item).shopItem;
            shopItem.goods.remove(item);
            if (shopItem.goods.isEmpty()) {
                list.remove(shopItem);
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i) instanceof BottomItem && ((BottomItem) list.get(i)).shopItem == shopItem) {
                        list.remove(i);
                    }
                }
            }
        }
        notifyDataSetChanged();
        change();
    }

    private boolean flag(GoodItem goodItem) {
        return deleteType ? goodItem.isDelete : goodItem.isSelect;
    }

    private void setFlag(GoodItem goodItem, boolean checked) {
        if (deleteType) {
            goodItem.isDelete = checked;
        } else {
            goodItem.isSelect = checked;
        }
    }

    private void setFlag(ShopItem shopItem, boolean checked) {
        if (deleteType) {
            shopItem.isDelete = checked;
        } else {
            shopItem.isSelect = checked;
        }
    }

    /**
     * Reports the total (price x number of the selected goods) and whether every good is
     * selected in the current mode.
     */
    private void change() {
        if (shopCarCallBack == null) {
            return;
        }
        float total = 0;
        boolean all = true;
        int count = 0;
        for (Item item : getList()) {
            if (item instanceof GoodItem) {
                GoodItem goodItem = (GoodItem) item;
                count++;
                all &= flag(goodItem);
                if (goodItem.isSelect) {
                    total += goodItem.price * goodItem.number;
                }
            }
        }
        shopCarCallBack.onTotalChange(total);
        shopCarCallBack.onSelectAllChange(count > 0 && all);
    }

    public static class ShopItem extends Item {

        public boolean isSelect;

        public boolean isDelete;

        public List<GoodItem> goods = new ArrayList<>();
    }

    public static class GoodItem extends Item {

        public ShopItem shopItem;

        public boolean isSelect;

        public boolean isDelete;

        public int number;

        public float price;

        /**
         * The good joins its shop's goods.
         */
        public GoodItem(ShopItem shopItem) {
            this.shopItem = shopItem;
            shopItem.goods.add(this);
        }
    }

    public static class BottomItem extends Item {

        public ShopItem shopItem;

        public int count;

        public BottomItem(ShopItem shopItem) {
            this.shopItem = shopItem;
        }
    }

    /** A row of the car list: its load gets the adapter and whether the list is in delete mode. */
    public static abstract class CarViewHolder<T extends Item> extends ViewHolder<T> {

        public CarViewHolder(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public final void load(int position, T item) {
            load(context, (AppCarAdapter) adapter, item, ((AppCarAdapter) adapter).isDeleteType());
        }

        public abstract void load(Context context, AppCarAdapter adapter, T item, boolean isDelete);
    }

    public static abstract class ShopViewHolder<T extends ShopItem> extends CarViewHolder<T> {

        public ShopViewHolder(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }
    }

    public static abstract class GoodViewHolder<T extends GoodItem> extends CarViewHolder<T> {

        public GoodViewHolder(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }
    }

    public static abstract class BottomViewHolder<T extends BottomItem> extends CarViewHolder<T> {

        public BottomViewHolder(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }
    }

    public static abstract class ShopCarCallBack {

        protected abstract void onDeleteTypeChange(boolean isDelete);

        protected abstract void onTotalChange(float total);

        protected abstract void onSelectAllChange(boolean isSelectAll);
    }

    public interface OnSelectedCallBack {

        void onSelected(List<GoodItem> list, int count);
    }
}
