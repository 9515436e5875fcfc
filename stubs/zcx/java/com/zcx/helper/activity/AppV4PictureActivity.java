// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.zcx.helper.util.UtilToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a photo from the gallery or takes one with the camera, saves it as a JPEG file in the
 * cache dir and hands its path to resultPhotoPath together with the ImageView given to
 * startAlbum / startCamera.
 */
public abstract class AppV4PictureActivity extends AppV4Activity {

    private static final int REQUEST_ALBUM = 201;

    private static final int REQUEST_CAMERA = 202;

    private ImageView photoImageView;

    public void startAlbum(ImageView imageView) {
        photoImageView = imageView;
        startActivityForResult(new Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), REQUEST_ALBUM);
    }

    /**
     * The camera returns its "data" Bitmap, since no output file is given.
     */
    public void startCamera(ImageView imageView) {
        photoImageView = imageView;
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || (requestCode != REQUEST_ALBUM && requestCode != REQUEST_CAMERA)) {
            return;
        }
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (requestCode == REQUEST_ALBUM) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (IOException e) {
            e.printStackTrace();
            UtilToast.show("图片读取失败");
            return;
        }
        resultPhotoPath(photoImageView, file.getPath());
    }

    protected abstract void resultPhotoPath(ImageView imageView, String photoPath);
}
