/*
 * An abstract confirmation dialog: subclasses supply onCancel and onClear, and a tap on either
 * button runs the matching one and then closes the dialog.
 */
package com.lc.distribution.guosenshop.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lc.distribution.guosenshop.R;

public abstract class ClearCacheDialog extends BaseDialog implements View.OnClickListener {
    public ClearCacheDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set first so the findViewById calls below can find the two buttons.
        setContentView(R.layout.layout_dialog_cache);
        super.onCreate(savedInstanceState);
        findViewById(R.id.clearcache_cancel).setOnClickListener(this);
        findViewById(R.id.clearcache_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearcache_cancel://取消
                onCancel();
                break;
            case R.id.clearcache_confirm://清除缓存
                onClear();
                break;
        }

        // dismiss runs after either handler, and for any other view routed here, so the handlers
        // need not close the dialog themselves.
        dismiss();
    }

    protected abstract void onCancel();

    protected abstract void onClear();
}
