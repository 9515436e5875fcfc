// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.activity;

/**
 * The same screen base and photo API as AppV4PictureActivity.
 */
public abstract class AppPictureActivity extends AppV4PictureActivity {
}
