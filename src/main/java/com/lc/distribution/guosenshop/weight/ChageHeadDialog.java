package com.lc.distribution.guosenshop.weight;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.dialog.BaseDialog;

/**
 * Bottom sheet for picking a picture: 拍照, 相册 or 取消. Subclasses decide what camera and album
 * do. The dialog dismisses itself after any of the three.
 */
public abstract class ChageHeadDialog extends BaseDialog implements View.OnClickListener {

    public ChageHeadDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_chage_head);
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.chage_head_camera).setOnClickListener(this);
        findViewById(R.id.chage_head_album).setOnClickListener(this);
        findViewById(R.id.chage_head_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chage_head_camera://拍照
                onCamera();
                break;
            case R.id.chage_head_album://相册
                onAlbum();
                break;
        }
        dismiss();
    }

    protected abstract void onCamera();

    protected abstract void onAlbum();
}
