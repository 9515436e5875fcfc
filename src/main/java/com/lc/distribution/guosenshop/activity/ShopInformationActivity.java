/*
 * Shows the shop's profile and lets each field be edited on its own screen. On layout init it
 * registers a `CallBack` and loads the shop data, filling the value child (index 1) of each row.
 * Each tappable row opens an editor and passes its current trimmed text as an extra; editors send
 * changes back through `CallBack.onDateChange` using a type index from 0 to 6. The avatar row
 * picks an image from the album, or from the camera after CAMERA is granted with code 100.
 * `resultPhotoPath` then uploads the file, shows the returned image and tells MyShopActivity's
 * callback to refresh.
 */
package com.lc.distribution.guosenshop.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.GetShopView;
import com.lc.distribution.guosenshop.conn.PostLogoUpdate;
import com.lc.distribution.guosenshop.weight.ChageHeadDialog;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.io.File;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class ShopInformationActivity extends BasePictureActivity implements View.OnClickListener {
    //店铺头像
    @BoundView(value = R.id.re_shophead, isClick = true)
    private ViewGroup shopAvator;
    //店铺名称
    @BoundView(value = R.id.re_shopname, isClick = true)
    private ViewGroup shopName;
    //认证方式
    @BoundView(value = R.id.tv_authentication, isClick = true)
    private TextView authentication;
    //店铺分类
    @BoundView(value = R.id.tv_classification, isClick = true)
    private TextView classification;
    //店铺摘要
    @BoundView(value = R.id.re_abstract, isClick = true)
    private ViewGroup shopAbstract;
    //配送地址
    @BoundView(value = R.id.re_delivery, isClick = true)
    private ViewGroup shopShipAddress;
    //退货地址
    @BoundView(value = R.id.re_returngoods, isClick = true)
    private ViewGroup shopReturnAddress;
    //持卡人姓名
    @BoundView(value = R.id.re_cardholder, isClick = true)
    private ViewGroup cardHoleder;
    //开户银行
    @BoundView(value = R.id.re_bank, isClick = true)
    private ViewGroup bank;
    //银行卡号
    @BoundView(value = R.id.re_cardnumber, isClick = true)
    private ViewGroup cardNumber;
    /**
     * Loads the full profile once. Every row's value view is its second child, and the layout must
     * keep that order for these casts to hold.
     */
    private GetShopView getShopView = new GetShopView(new AsyCallBack<GetShopView.Info>() {

        @Override
        public void onSuccess(String toast, int type, GetShopView.Info info) throws Exception {
            GlideLoader.getInstance().get(ShopInformationActivity.this, info.logo, (ImageView) shopAvator.getChildAt(1));
            ((TextView) shopName.getChildAt(1)).setText(info.title);
            // Type 1 shows "个人", type 2 shows "店铺", and any other code shows "自营".
            authentication.setText(info.type == 1 ? "个人" : (info.type == 2 ? "店铺" : "自营"));
            classification.setText(info.type_name);
            ((TextView) shopAbstract.getChildAt(1)).setText(info.description);
            ((TextView) shopShipAddress.getChildAt(1)).setText(info.ship_address);
            ((TextView) shopReturnAddress.getChildAt(1)).setText(info.refund_address);
            ((TextView) cardHoleder.getChildAt(1)).setText(info.cardholder_name);
            ((TextView) bank.getChildAt(1)).setText(info.bank_name);
            ((TextView) cardNumber.getChildAt(1)).setText(formatCardNumber(info.cardholder_number));
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("网络加载失败");
        }
    });
    /**
     * Uploads a new logo file set in `logo`. `onEnd` shows the server's message, and `onSuccess`
     * shows the returned image and tells MyShopActivity to refresh its own image.
     */
    private PostLogoUpdate postLogoUpdate = new PostLogoUpdate(new AsyCallBack<PostLogoUpdate.Info>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
        @Override
        public void onSuccess(String toast, int type, PostLogoUpdate.Info info) throws Exception {
            GlideLoader.getInstance().get(ShopInformationActivity.this, info.data, (ImageView) shopAvator.getChildAt(1));
            // Gets the callback that MyShopActivity registered and casts it to its CallBack type.
            MyShopActivity.CallBack callBack = getAppCallBack(MyShopActivity.class);
            callBack.onImage();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_shop_information);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("店铺信息");
        // Must be registered before any editor opens, because editors such as ShopNameActivity
        // look up `getAppCallBack(ShopInformationActivity.class)` to push their changes.
        setAppCallBack(new CallBack());
        getShopView.execute(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //店铺头像
            case R.id.re_shophead:
                new ChageHeadDialog(ShopInformationActivity.this) {
                    @Override
                    protected void onAlbum() {
                        // A null ImageView is passed, which is harmless because `resultPhotoPath`
                        // ignores that argument and only uploads the path.
                        startAlbum(null);
                    }

                    @Override
                    protected void onCamera() {
                        // Code 100 matches `@PermissionSuccess(requestCode = 100)` on `onCamera`,
                        // so the camera opens only after CAMERA is granted.
                        PermissionGen.needPermission(ShopInformationActivity.this,
                                100, new String[]{Manifest.permission.CAMERA});
                    }
                }.show();
                break;
            //店铺名称
            case R.id.re_shopname:
                // The extra key differs per editor: "name" here, "abstract" for the summary and
                // "string" for the rest. Each key must match what the target activity reads.
                startVerifyActivity(ShopNameActivity.class, new Intent().putExtra("name", ((TextView)shopName.getChildAt(1))
                        .getText().toString().trim()));
                break;
            //店铺摘要
            case R.id.re_abstract:
                startVerifyActivity(AbstractActivity.class, new Intent()
                        .putExtra("abstract", ((TextView)shopAbstract.getChildAt(1)).getText().toString().trim()));
                break;
            //配送地址
            case R.id.re_delivery:
                startVerifyActivity(DeliveryAddressActivity.class, new Intent()
                        .putExtra("string", ((TextView)shopShipAddress.getChildAt(1)).getText().toString().trim()));
                break;
            //退货地址
            case R.id.re_returngoods:
                startVerifyActivity(ReturnAddressActivity.class, new Intent()
                        .putExtra("string", ((TextView)shopReturnAddress.getChildAt(1)).getText().toString().trim()));
                break;
            //持卡人姓名
            case R.id.re_cardholder:
                startVerifyActivity(CardholderActivity.class, new Intent()
                        .putExtra("string", ((TextView)cardHoleder.getChildAt(1)).getText().toString().trim()));
                break;
            //开户银行
            case R.id.re_bank:
                startVerifyActivity(BankActivity.class, new Intent()
                        .putExtra("string", ((TextView)bank.getChildAt(1)).getText().toString().trim()));
                break;
            //银行卡号
            case R.id.re_cardnumber:
                startVerifyActivity(CardNumberActivity.class, new Intent()
                        .putExtra("string", ((TextView)cardNumber.getChildAt(1)).getText().toString().trim()));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(ShopInformationActivity.this, requestCode, permissions, grantResults);
    }
    @PermissionSuccess(requestCode = 100)
    public void onCamera() {
        startCamera(null);
    }
    @Override
    protected void resultPhotoPath(ImageView imageView, String photoPath) {
        // The file must be set before `execute`, because the request sends whatever `logo` holds
        // when it runs.
        postLogoUpdate.logo = new File(photoPath);
        postLogoUpdate.execute(this);
    }

    /**
     * 银行卡形式的转换
     */
    public StringBuilder formatCardNumber(String carNum){
        //把银行卡号变成StringBuilder，每4位插入一个空格
        StringBuilder sb=new StringBuilder(carNum.replace(" ",""));
        // `sum` is the number of gaps between groups of four. When the length is an exact multiple
        // of four, one is taken off so no space is added at the end. Example: 16 digits gives 4
        // minus 1, so 3 spaces; 13 digits gives 3 spaces and a last group of one digit.
        int sum=(sb.length()/4);
        int count=sb.length()%4;
        if(count==0){
            sum-=1;
        }
        // Inserting from the highest offset downward keeps the lower offsets valid. For
        // "1234567890123" the spaces go at 12, then 8, then 4, giving "1234 5678 9012 3". An empty
        // string gives `sum` -1, so the loop is skipped.
        for(int i=sum;i>0;i--){
            sb=sb.insert(i*4," ");
        }
        return sb;
    }
    /**
     * Receiver that editor screens use to push a saved value back into this screen's rows.
     */
    public class CallBack implements AppCallBack {
        /**
         * Type codes: 0 name, 1 summary, 2 delivery address, 3 return address, 4 cardholder, 5
         * bank, 6 card number. Any other code is ignored.
         */
        void onDateChange(int type, String text) {
            switch (type) {
                case 0:
                    ((TextView) shopName.getChildAt(1)).setText(text);
                    break;
                case 1:
                    ((TextView) shopAbstract.getChildAt(1)).setText(text);
                    break;
                case 2:
                    ((TextView) shopShipAddress.getChildAt(1)).setText(text);
                    break;
                case 3:
                    ((TextView) shopReturnAddress.getChildAt(1)).setText(text);
                    break;
                case 4:
                    ((TextView) cardHoleder.getChildAt(1)).setText(text);
                    break;
                case 5:
                    ((TextView) bank.getChildAt(1)).setText(text);
                    break;
                case 6:
                    ((TextView) cardNumber.getChildAt(1)).setText(formatCardNumber(text));
                    break;
            }
        }
    }
}
