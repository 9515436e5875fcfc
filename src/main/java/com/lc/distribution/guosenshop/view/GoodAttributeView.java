/*
 * Shows a product's attributes as selectable chips in a RadioLineView. getView builds one chip per
 * Attribute from item_attribute and sets its text. onOn and onOff restyle a chip: white text on
 * the yellow rounded background when on, dark text on the gray one when off.
 */
package com.lc.distribution.guosenshop.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.entity.GoodAttributeEntity;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.line.RadioLineView;

public class GoodAttributeView extends RadioLineView<GoodAttributeEntity.Attribute> {
    private int white = Color.parseColor("#ffffff");
    private int black = Color.parseColor("#212121");
    /**
     * Created once in the constructor and reused for every chip that getView inflates.
     */
    private LayoutInflater layoutInflater;

    public GoodAttributeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onOff(View child) {
        TextView textView = (TextView) child.findViewById(R.id.attribute_text);
        textView.setTextColor(black);
        textView.setBackgroundResource(R.drawable.shape_gray_solid_corners);
    }

    @Override
    protected void onOn(View child) {
        TextView textView = (TextView) child.findViewById(R.id.attribute_text);
        textView.setTextColor(white);
        textView.setBackgroundResource(R.drawable.shape_yellow_solid_corners);
    }

    @Override
    protected View getView(GoodAttributeEntity.Attribute attribute) {
        // Inflating with a null root drops the layout's own root layout params, so the next line
        // sets wrap-content MarginLayoutParams explicitly; the tree passes through
        // ScaleScreenHelperFactory's loadViewGroup before use.
        View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_attribute,null));
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = (TextView) view.findViewById(R.id.attribute_text);
        textView.setText(attribute.attribute);
        return view;
    }
}
