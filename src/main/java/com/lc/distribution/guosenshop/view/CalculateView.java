/*
 * A quantity stepper that inflates view_calculate into itself. The count lives only as text in
 * calculate_number. On an add or minus press, it asks the OnCalculateCallBack whether the new
 * value may be applied, and writes it only on approval. The owner sets the callback with
 * setOnCalculateCallBack and can read or replace the count as a string with getNubmer and
 * setNumber.
 */
package com.lc.distribution.guosenshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;

public class CalculateView extends LinearLayout implements View.OnClickListener {

    private TextView number;

    public CalculateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_calculate, this);
        number = (TextView) findViewById(R.id.calculate_number);
        findViewById(R.id.calculate_add).setOnClickListener(this);
        findViewById(R.id.calculate_minus).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        try {
            // Example: text 3 and add calls onChange(4), and the text becomes 4 only if that
            // returns true.
            int num = Integer.valueOf(number.getText().toString());
            switch (view.getId()) {
                case R.id.calculate_add:
                    if (onCalculateCallBack.onChange(num + 1)) {
                        number.setText("" + (num + 1));
                    }
                    break;
                case R.id.calculate_minus:
                    // Minus never goes below 1: at 1 the && short-circuits, so the callback is not
                    // even asked.
                    if (num > 1 && onCalculateCallBack.onChange(num - 1)) {
                        number.setText("" + (num - 1));
                    }
                    break;
            }
        } catch (Exception e) {
            // non-numeric count or no callback set: leave the count unchanged
        }
    }

    /**
     * Writes the text directly without asking the callback, so the floor of 1 is not applied here;
     * a non-numeric value makes later presses do nothing.
     */
    public void setNumber(String num) {
        number.setText(num);
    }

    public String getNubmer() {
        return number.getText().toString();
    }

    /**
     * Return true to accept the proposed count, or false to keep the old value on screen.
     */
    public interface OnCalculateCallBack {
        public boolean onChange(int number);
    }

    private OnCalculateCallBack onCalculateCallBack;

    public void setOnCalculateCallBack(OnCalculateCallBack onCalculateCallBack) {
        this.onCalculateCallBack = onCalculateCallBack;
    }
}
