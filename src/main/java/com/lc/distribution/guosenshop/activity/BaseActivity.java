/*
 * Common base for the app's screens. Its title-bar helpers look up views by fixed ids and do
 * nothing when the layout lacks them. Its empty click hooks are meant for subclasses to override.
 * Its back handler hides keyboards and any popup before leaving the screen. Subclasses hand over
 * their editor and popup through the setters so the back handler can clean them up.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.zcx.helper.activity.AppV4Activity;
import com.zcx.helper.util.UtilKeyBoard;

public class BaseActivity extends AppV4Activity {
    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    /**
     * Set by subclasses; onBackPressed closes its keyboard when it is not null.
     */
    public EditText editText;
    /**
     * Dismissed on back if it is showing.
     */
    public PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    public void setTitleName(String name) {
        // If the layout has no title_name view, the null lookup throws, and the catch ignores it.
        try {
            ((TextView) findViewById(R.id.title_name)).setText(name);
        } catch (Exception e) {
        }
    }

    /**
     * 设置右边文字
     */
    public void setRightName(String name) {
        try {
            TextView title = ((TextView) findViewById(R.id.title_right_name));
            // A null name leaves the right-hand text view unchanged and hidden.
            if (name != null) {
                title.setText(name);
                title.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置右边图片
     */
    public void setRightImage(int id) {
        try {
            ImageView right = ((ImageView) findViewById(R.id.title_right_image));
            right.setImageResource(id);
            right.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }
    /**
     * 设置右边第二个图片
     */
    public void setRight1Image(int id) {
        try {
            ImageView right = ((ImageView) findViewById(R.id.title_right_image1));
            right.setImageResource(id);
            right.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    public void setKeyword(String keyword) {
        try {
            ((EditText) findViewById(R.id.title_keyword)).setText(keyword);
        } catch (Exception e) {
        }
    }

    public String getKeyword() {
        String keyword = "";
        // Returns "" when the layout has no title_keyword field.
        try {
            keyword = ((EditText) findViewById(R.id.title_keyword)).getText().toString();
        } catch (Exception e) {
        }
        return keyword;
    }


    /**
     * 右边文字点击事件
     */
    public void onRightClick(View v) {
    }

    /**
     * 右边图标点击事件
     */
    public void onRightItemClick(View v) {
    }

    /**
     * Empty hook for the second right image; subclasses override it.
     */
    public void onRight1ItemClick(View v) {
    }

    /**
     * 返回按钮
     */
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        try {
            // Closes the keyboard of the title search field, if the layout has one.
            UtilKeyBoard.closeKeybord(((EditText) findViewById(R.id.title_keyword)));
        } catch (Exception e) {
        }
        if (getEditText() != null) {
            UtilKeyBoard.closeKeybord(getEditText());
        }
        if (getPopupWindow() != null && getPopupWindow().isShowing()) {
            getPopupWindow().dismiss();
        }
        // Also hides any keyboard tied to the window, whichever view has focus.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }

        // Runs last, so all cleanup happens before the screen closes.
        super.onBackPressed();

    }



}
