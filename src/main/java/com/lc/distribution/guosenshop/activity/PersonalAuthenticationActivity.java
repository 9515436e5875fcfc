/*
 * Collects identity verification for either an individual or a business, including two photos for
 * each kind, and submits them through PostCreateAuth. The type field switches between the two form
 * sections and controls which photo slots respond. Tapping a slot records its number in state and
 * opens a dialog to pick from the album or the camera. The picked path then comes back through
 * resultPhotoPath, which uses state to decide which preview and File field to fill. Submit
 * validates the fields of the active type in a fixed order and stops at the first failure with a
 * toast.
 */
package com.lc.distribution.guosenshop.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.PostCreateAuth;
import com.lc.distribution.guosenshop.view.Check2View;
import com.lc.distribution.guosenshop.weight.ChageHeadDialog;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.io.File;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 个人认证
 */
public class PersonalAuthenticationActivity extends BasePictureActivity implements View.OnClickListener {
    @BoundView(isClick = true, value = R.id.auth_ll_person)
    ViewGroup person;
    @BoundView(isClick = true, value = R.id.auth_ll_merchant)
    ViewGroup merchant;
    @BoundView(isClick = true, value = R.id.auth_vg_person)
    ViewGroup personVg;
    @BoundView(isClick = true, value = R.id.auth_vg_merchant)
    ViewGroup merchantVg;
    @BoundView(isClick = true, value = R.id.auth_iv_check)
    Check2View check2View;
    @BoundView(isClick = true, value = R.id.auth_re_personHalf)
    ViewGroup ivPersonHalf;
    @BoundView(isClick = true, value = R.id.auth_re_personCard)
    ViewGroup ivPersonCard;
    @BoundView(isClick = true, value = R.id.auth_re_card)
    ViewGroup ivlegalCardPic;
    @BoundView(isClick = true, value = R.id.auth_re_businessLicense)
    ViewGroup ivbusinessLicense;
    @BoundView(isClick = true, value = R.id.auth_ed_personname)
    EditText personName;
    @BoundView(isClick = true, value = R.id.auth_ed_personcard)
    EditText personCard;
    @BoundView(isClick = true, value = R.id.auth_ed_legalName)
    EditText legalName;
    @BoundView(isClick = true, value = R.id.auth_ed_legalCrad)
    EditText legalCard;
    @BoundView(isClick = true, value = R.id.auth_btn_submit)
    Button submit;
    @BoundView(isClick = true, value = R.id.auth_tv_guan)
    TextView management;

    /**
     * These stay null until a photo is chosen for their slot; submit refuses to proceed while the
     * two required for the current type are null.
     */
    private File personHalf;
    private File personCardFile;
    private File legalCardFile;
    private File businessLicense;

    /**
     * 0 means individual and 1 means business; the initial 0 matches the personal section's
     * selected state.
     */
    private int type = 0;
    /**
     * Which photo slot the next picked image fills: 0 half-body photo, 1 ID front, 2 legal
     * representative's ID, 3 business license. At -1 no case in resultPhotoPath matches, so a
     * stray result is ignored.
     */
    private int state = -1;
    /**
     * onEnd shows the returned toast for every request, and onSuccess additionally opens
     * CetifacationingActivity and calls finishAllActivity on the application.
     */
    private PostCreateAuth postCreateAuth = new PostCreateAuth(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            startVerifyActivity(CetifacationingActivity.class);
            BaseApplication.INSTANCE.finishAllActivity();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_personal_authentication);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // The agreement box starts unchecked, so the user must tick it before submit passes its
        // first check.
        check2View.setCheck(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Selecting individual swaps the radio icons and shows only the personal section; a
            // repeated tap while already in that mode does nothing.
            case R.id.auth_ll_person:
                if (type != 0) {
                    type = 0;
                    ((ImageView) person.getChildAt(0)).setImageResource(R.mipmap.sp_xuanze);
                    ((ImageView) merchant.getChildAt(0)).setImageResource(R.mipmap.zf_weixuan);
                    merchantVg.setVisibility(View.GONE);
                    personVg.setVisibility(View.VISIBLE);

                }
                break;
            // Switches to business mode, swaps the radio icons and shows only the business
            // section.
            case R.id.auth_ll_merchant:
                if (type != -1) {
                    type = 1;
                    ((ImageView) person.getChildAt(0)).setImageResource(R.mipmap.zf_weixuan);
                    ((ImageView) merchant.getChildAt(0)).setImageResource(R.mipmap.sp_xuanze);
                    personVg.setVisibility(View.GONE);
                    merchantVg.setVisibility(View.VISIBLE);
                }
                break;
            // Each slot opens the picker only when its section is active: slots 0 and 1 for
            // individuals, slots 2 and 3 for businesses.
            case R.id.auth_re_personHalf:
                if (type == 0) setState(0);
                break;
            case R.id.auth_re_personCard:
                if (type == 0) setState(1);
                break;
            case R.id.auth_re_card:
                if (type == 1) setState(2);
                break;
            case R.id.auth_re_businessLicense:
                if (type == 1) setState(3);
                break;
            // Checks run in order: agreement ticked, then name, then ID number, then both photos.
            // Only the first problem is reported.
            case R.id.auth_btn_submit:
                if (!check2View.isCheck()) {
                    UtilToast.show("请同意平台管理协议");
                    return;
                }
                if (type == 0) {
                    if (TextUtils.isEmpty(personName.getText().toString().trim())) {
                        UtilToast.show("请输入您的真实姓名");
                        return;
                    }
                    if (!personName.getText().toString().trim().matches("[\u4e00-\u9fa5]+")) {
                        UtilToast.show("姓名只能输入中文");
                        return;
                    }
                    if (TextUtils.isEmpty(personCard.getText().toString().trim())) {
                        UtilToast.show("请输入身份证号");
                        return;
                    }
                    // Only the length is checked: exactly 18 characters after trimming, with no
                    // check on the digits themselves.
                    if (personCard.getText().toString().trim().length() != 18) {
                        UtilToast.show("身份证号格式错误");
                        return;
                    }
                    if (personHalf == null) {
                        UtilToast.show("请上传半身照");
                        return;
                    }
                    if (personCardFile == null) {
                        UtilToast.show("请上传身份证正面照");
                        return;
                    }
                    // Individuals are sent as type "1", with the half-body photo in picUrl and the
                    // ID front in company_img.
                    postCreateAuth.type = "1";
                    postCreateAuth.name = personName.getText().toString().trim();
                    postCreateAuth.number_id = personCard.getText().toString().trim();
                    postCreateAuth.picUrl = personHalf;
                    postCreateAuth.company_img = personCardFile;
                    postCreateAuth.execute(context);
                } else {
                    if (TextUtils.isEmpty(legalName.getText().toString().trim())) {
                        UtilToast.show("请输入您的真实姓名");
                        return;
                    }
                    if (!legalName.getText().toString().trim().matches("[\u4e00-\u9fa5]+")) {
                        UtilToast.show("姓名只能输入中文");
                        return;
                    }
                    if (TextUtils.isEmpty(legalCard.getText().toString().trim())) {
                        UtilToast.show("请输入身份证号");
                        return;
                    }
                    if (legalCard.getText().toString().trim().length() != 18) {
                        UtilToast.show("身份证号格式错误");
                        return;
                    }
                    if (legalCardFile == null) {
                        UtilToast.show("请上传法人身份证正面");
                        return;
                    }
                    if (businessLicense == null) {
                        UtilToast.show("请上传营业执照");
                        return;
                    }
                    // Businesses are sent as type "2", with the legal representative's ID in
                    // picUrl and the business license in company_img.
                    postCreateAuth.type = "2";
                    postCreateAuth.name = legalName.getText().toString().trim();
                    postCreateAuth.number_id = legalCard.getText().toString().trim();
                    postCreateAuth.picUrl = legalCardFile;
                    postCreateAuth.company_img = businessLicense;
                    postCreateAuth.execute(context);
                }
                break;
            case R.id.auth_iv_check:
                check2View.setCheck(!check2View.isCheck());
                break;
            case R.id.auth_tv_guan:
                startVerifyActivity(WebServiceActivity.class, new Intent().putExtra("tag", 2));
                break;
        }
    }

    /**
     * The slot is stored before the dialog opens so that resultPhotoPath knows where the returned
     * image belongs. The album path passes null for the image view.
     */
    private void setState(int state) {
        this.state = state;
        new ChageHeadDialog(PersonalAuthenticationActivity.this.context) {

            @Override
            protected void onAlbum() {
                PersonalAuthenticationActivity.this.startAlbum(null);
            }

            // The camera is not opened here; it asks for the CAMERA permission with request code
            // 100, and onCamera below opens the camera once the permission is granted.
            @Override
            protected void onCamera() {
                PermissionGen.needPermission(PersonalAuthenticationActivity.this,
                        100, Manifest.permission.CAMERA);

            }
        }.show();
    }

    /**
     * In each slot container, child 0 is hidden and child 1 is an ImageView that displays the
     * chosen image. The path is stored as a File for upload, replacing any earlier pick for that
     * slot.
     */
    @Override
    protected void resultPhotoPath(ImageView iv, String path) {
        switch (state) {
            case 0:
                ivPersonHalf.getChildAt(0).setVisibility(View.GONE);
                GlideLoader.getInstance().get(this, path, (ImageView) ivPersonHalf.getChildAt(1));
                personHalf = new File(path);
                break;
            case 1:
                ivPersonCard.getChildAt(0).setVisibility(View.GONE);
                GlideLoader.getInstance().get(this, path, (ImageView) ivPersonCard.getChildAt(1));
                personCardFile = new File(path);
                break;
            case 2:
                ivlegalCardPic.getChildAt(0).setVisibility(View.GONE);
                GlideLoader.getInstance().get(this, path, (ImageView) ivlegalCardPic.getChildAt(1));
                legalCardFile = new File(path);
                break;
            case 3:
                ivbusinessLicense.getChildAt(0).setVisibility(View.GONE);
                GlideLoader.getInstance().get(this, path, (ImageView) ivbusinessLicense.getChildAt(1));
                businessLicense = new File(path);
                break;
        }
    }

    /**
     * Permission results are passed to PermissionGen so it can call the method annotated with the
     * matching request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Request code 100 matches the needPermission call in setState, and it runs only when the
     * camera permission is granted.
     */
    @PermissionSuccess(requestCode = 100)
    public void onCamera() {
        startCamera(null);
    }

}
