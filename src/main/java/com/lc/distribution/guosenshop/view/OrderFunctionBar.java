/*
 * Shows the action button for an order's status and routes taps to an OnOrderFunctionCallBack. The
 * constructor inflates view_order_function_bar and registers this view as click listener on six
 * buttons, and bg is the container holding them. setType maps a status string either to at most
 * two visible buttons or to hiding the container. onClick forwards the tapped id to the matching
 * callback method.
 */
package com.lc.distribution.guosenshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lc.distribution.guosenshop.R;

public class OrderFunctionBar extends LinearLayout implements View.OnClickListener {
    private View bg, sendGood, checkLogistics, deleteOrder, check, returnGood, changeOrder, agreeGoodApply, waitReturnGood, confirmReceipt, refuseGoodApply, agreeMoneyApply, refuseMoneyApply;
    private OnOrderFunctionCallBack onOrderFunctionCallBack;

    public OrderFunctionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_order_function_bar, this);

        changeOrder = findViewById(R.id.order_function_bar_change_order);
        changeOrder.setOnClickListener(this);
        // bg gets no click listener; only setType shows or hides it.
        bg = findViewById(R.id.order_function_bar_ll);
        sendGood = findViewById(R.id.order_function_bar_send_goods);
        sendGood.setOnClickListener(this);
        checkLogistics = findViewById(R.id.order_function_bar_check_logistics);
        checkLogistics.setOnClickListener(this);
        deleteOrder = findViewById(R.id.order_function_bar_delete_order);
        deleteOrder.setOnClickListener(this);
        returnGood = findViewById(R.id.order_function_bar_send_returnGood);
        returnGood.setOnClickListener(this);

        check = findViewById(R.id.order_function_bar_check);
        check.setOnClickListener(this);
    }

    /**
     * Resets state on each call: the container is made visible and all six buttons hidden, so
     * nothing from an earlier status remains. For example, setType("3") shows only check
     * logistics, and setType("9") shows check logistics plus return good.
     */
    public void setType(String type) {
        bg.setVisibility(VISIBLE);
        changeOrder.setVisibility(GONE);
        sendGood.setVisibility(GONE);
        checkLogistics.setVisibility(GONE);
        deleteOrder.setVisibility(GONE);
        check.setVisibility(GONE);
        returnGood.setVisibility(GONE);

        // Codes not listed, such as "12", leave the container visible with every button hidden; a
        // null type throws NullPointerException from the string switch.
        switch (type) {
            case "0":
                changeOrder.setVisibility(VISIBLE);
                break;
            case "1":
                sendGood.setVisibility(VISIBLE);
                break;
            case "2":
            case "3":
            case "4":
                checkLogistics.setVisibility(VISIBLE);
                break;
            case "5":
                deleteOrder.setVisibility(VISIBLE);
                break;
            case "6":
                check.setVisibility(VISIBLE);
                break;
            // These codes hide the whole container, so no action row is shown at all.
            case "7":
            case "8":
            case "10":
            case "11":
                bg.setVisibility(GONE);
                break;
            case "9":
                checkLogistics.setVisibility(VISIBLE);
                returnGood.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The catch swallows callback exceptions, including the NullPointerException when
        // setOnOrderFunctionCallBack has not been called, so taps are then ignored.
        try {
            switch (view.getId()) {
                case R.id.order_function_bar_send_goods:
                    onOrderFunctionCallBack.onSendGood();
                    break;
                case R.id.order_function_bar_check_logistics:
                    onOrderFunctionCallBack.onCheckLogistics();
                    break;
                case R.id.order_function_bar_delete_order:
                    onOrderFunctionCallBack.onDeleteOrder();
                    break;
                case R.id.order_function_bar_change_order:
                    onOrderFunctionCallBack.onChangeOrder();
                    break;
                case R.id.order_function_bar_check:
                    onOrderFunctionCallBack.check();
                    break;
                case R.id.order_function_bar_send_returnGood:
                    onOrderFunctionCallBack.onReturnGood();
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only stores the listener; unlike setType it changes no visibility.
     */
    public void setOnOrderFunctionCallBack(OnOrderFunctionCallBack onOrderFunctionCallBack) {
        this.onOrderFunctionCallBack = onOrderFunctionCallBack;
    }

    public interface OnOrderFunctionCallBack {
        void onSendGood();

        void onCheckLogistics();

        void onDeleteOrder();

        void onChangeOrder();

        void check();

        void onReturnGood();
    }
}
