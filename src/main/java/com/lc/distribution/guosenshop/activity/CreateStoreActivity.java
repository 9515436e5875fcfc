/*
 * Collects a new store's logo, name and category, then submits them to create the shop. The logo
 * comes from the camera or album through AppPictureActivity, which reports the chosen path to
 * resultPhotoPath. The category arrives through DataCallBack.onData, which fills the label and
 * typeId. On submit, the checks run as logo, name, category and then emoji, and a success moves on
 * to PersonalAuthenticationActivity and closes this screen. Camera use first asks for the runtime
 * permission with request code 100, and a grant is routed to onCamera.
 */
package com.lc.distribution.guosenshop.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.PostCreateShop;
import com.lc.distribution.guosenshop.utils.StrUtils;
import com.lc.distribution.guosenshop.weight.ChageHeadDialog;
import com.zcx.helper.activity.AppPictureActivity;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.io.File;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * Function:创建店铺
 */
public class CreateStoreActivity extends AppPictureActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.ed_title)
    EditText ed_title;

    @BoundView(isClick = true, value = R.id.selectstore)
    TextView selectstore;

    @BoundView(isClick = true, value = R.id.img_head)
    ImageView img_head;

    @BoundView(isClick = true, value = R.id.complete)
    Button complete;

    /**
     * Used only to hide the soft keyboard when the user touches outside the inputs.
     */
    private InputMethodManager manager;

    /**
     * Path of the chosen logo. It stays null until resultPhotoPath runs, which the submit check
     * depends on.
     */
    private String pic;

    private File file_head;
    /**
     * Category id kept as text because the request field takes a String.
     */
    private String typeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_create_store);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Registers DataCallBack so the category chooser can report its pick back to this screen.
        setAppCallBack(new DataCallBack());
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_head:
                new ChageHeadDialog(this) {
                    @Override
                    protected void onCamera() {
                        // Only asks for permission. The camera opens later from onCamera, which
                        // PermissionGen calls when request 100 is granted.
                        PermissionGen.needPermission(CreateStoreActivity.this, 100, Manifest.permission.CAMERA);
                    }

                    @Override
                    protected void onAlbum() {
                        // Album picking asks for no runtime permission here.
                        startAlbum(null);
                    }
                }.show();
                break;
            case R.id.selectstore:
                startVerifyActivity(StoreClassificationActivity.class);
                break;
            case R.id.complete:
                // Both the preview drawable and the stored path must be present.
                if (img_head.getDrawable() == null || TextUtils.isEmpty(pic)) {
                    UtilToast.show("请上传店铺头像");
                    return;
                }
                if (TextUtils.isEmpty(ed_title.getText().toString().trim())) {
                    UtilToast.show("请输入店铺名称");
                    return;
                }
                // The label still showing its prompt means onData never ran and typeId is unset.
                // This relies on the layout text matching the prompt exactly.
                if (selectstore.getText().toString().trim().equals("请选择店铺分类")){
                    UtilToast.show("请选择店铺分类");
                    return;
                }
                // This emoji check uses the untrimmed text, while the trimmed text is what gets
                // sent.
                if (StrUtils.isEmojiCharacter(ed_title.getText().toString())) {
                    UtilToast.show("内容中含有特殊字符请修改");
                    return;
                }

                // The shop is keyed by the user id stored in preferences.
                postCreateShop.shop_id = BaseApplication.basePreferences.readUid();
                postCreateShop.title = ed_title.getText().toString().trim();
                postCreateShop.logo = file_head;
                // typeId is set only by DataCallBack.onData, and the placeholder check above guards
                // that.
                postCreateShop.type_id = typeId;
                postCreateShop.execute(this);

                break;
        }
    }

    @Override
    protected void resultPhotoPath(ImageView imageView, String photoPath) {
        // The imageView argument is ignored, and the preview always goes to img_head. The path is
        // kept both as text for the check and as a File for upload.
        GlideLoader.getInstance().get(this,photoPath, img_head);
        pic = photoPath;
        file_head = new File(photoPath);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the press itself hides the keyboard, and only when a focused view has a window to
        // hide it from.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    public class DataCallBack implements AppCallBack {
        void onData(String title,int id) {
            selectstore.setText(title);
            // Only the colour changes to mark a real choice. The placeholder check compares the
            // text, not the colour.
            selectstore.setTextColor(Color.parseColor("#212121"));
            typeId = String.valueOf(id);


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result so PermissionGen can call the method annotated for the granted
        // request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void onCamera() {
        startCamera(null);
    }
    private PostCreateShop postCreateShop = new PostCreateShop(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String data) throws Exception {
            // On success the flow moves to authentication and this screen is closed. onEnd still
            // shows the server message.
            startVerifyActivity(PersonalAuthenticationActivity.class);
            finish();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
}
