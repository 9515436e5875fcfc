/*
 * Shows action buttons for managing a product and routes each tap to an OnGoodManaferCallBack.
 * setType picks which pair of the four buttons is visible from a status code. onClick maps the
 * tapped button's id to one callback method.
 */
package com.lc.distribution.guosenshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lc.distribution.guosenshop.R;

public class GoodManagerBottom extends LinearLayout implements View.OnClickListener {
    /**
     * deleteSignIn is the btn_delete button and pairs with down; deleteStore pairs with up.
     */
    private View up, down, deleteSignIn, deleteStore;
    private OnGoodManaferCallBack onGoodManaferCallBack;

    public GoodManagerBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_good_manager_bottom, this);

        up = findViewById(R.id.btn_up);
        up.setOnClickListener(this);
        down = findViewById(R.id.btn_down);
        down.setOnClickListener(this);
        deleteStore = findViewById(R.id.btn_deleteStore);
        deleteStore.setOnClickListener(this);
        deleteSignIn = findViewById(R.id.btn_delete);
        deleteSignIn.setOnClickListener(this);
    }

    /**
     * Hides all four buttons first, then shows a pair: "0" shows down and delete, and "1" shows up
     * and store delete. Any other code leaves the bar empty, and a null type throws
     * NullPointerException from the string switch.
     */
    public void setType(String type) {
        up.setVisibility(GONE);
        down.setVisibility(GONE);
        deleteStore.setVisibility(GONE);
        deleteSignIn.setVisibility(GONE);

        switch (type) {
            case "0":
                down.setVisibility(VISIBLE);
                deleteSignIn.setVisibility(VISIBLE);
                break;
            case "1":
                up.setVisibility(VISIBLE);
                deleteStore.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Exceptions from the callback are swallowed, including the one when no callback has been
        // set.
        try {
            switch (view.getId()) {
                case R.id.btn_up:
                    onGoodManaferCallBack.onPutAway();
                    break;
                case R.id.btn_down:
                    onGoodManaferCallBack.onSoldOut();
                    break;
                case R.id.btn_delete:
                    onGoodManaferCallBack.onBlockDelete();
                    break;
                case R.id.btn_deleteStore:
                    onGoodManaferCallBack.onStoreDelete();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Can be set at any time; taps are forwarded only once it is set.
     */
    public void setOnGoodManaferCallBack(OnGoodManaferCallBack onGoodManaferCallBack) {
        this.onGoodManaferCallBack = onGoodManaferCallBack;
    }

    public interface OnGoodManaferCallBack {
        void onPutAway();
        void onSoldOut();
        void onBlockDelete();
        void onStoreDelete();
    }
}
