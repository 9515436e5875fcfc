/*
 * Typed save and read wrappers over a key-value store named "YC" from AppPreferences. Each save
 * writes one key. Each read returns "" or false when that key was never saved.
 */
package com.lc.distribution.guosenshop;

import android.content.Context;

import com.zcx.helper.app.AppPreferences;

public class BasePreferences extends AppPreferences {
    private String UID = "uid";
    private String USER_PASS = "user_pass";
    /**
     * Mobile is stored under "user_name", while the user name uses "username", so the two are
     * separate keys.
     */
    private String MOBILE = "user_name";
    private String  IS_FIRST = "is_first";
    private String  IS_GUIDE = "is_guide";
    private String   USER_NAME = "username";
    private String   STATUS = "status";
    private String   SHOU = "shou";
    private String   CURRENT_SCHOOL_NAME = "current_school_name";
    private String     CURRENT_SCHOOL_SID= "current_school_sid";
    private String      CURRENT_CITY_NAME= "current_city_name";
    private String  CURRENT_CIT_CID = "current_cit_cid";
    public BasePreferences(Context context) {
        // Every instance shares the "YC" store, so anything saved here is visible to any other
        // BasePreferences instance.
        super("YC");
    }

    public void saveUid(String uid){
       this.putString(UID,uid);
    }

    public String readUid(){
        return this.getString(UID,"");
    }

    public void saveStatus(String status){
        this.putString(STATUS,status);
    }

    public String readStatus(){
        return this.getString(STATUS,"");
    }

    public void saveMobile(String mobile){
        this.putString(MOBILE,mobile);
    }
    public String readMobile(){
        return this.getString(MOBILE,"");
    }

    public void saveShou(boolean  shou){
        this.putBoolean(SHOU,shou);
    }
    public boolean readShou(){
        return this.getBoolean(SHOU,false);
    }

    public void savePass(String user_pass){
        this.putString(USER_PASS,user_pass);
    }
    public String readPass(){
        return this.getString(USER_PASS,"");
    }

    public void saveName(String  username){
        this.putString(USER_NAME,username);
    }
    public String readName(){
        return this.getString(USER_NAME,"");
    }

    public void saveIsGuide(boolean  isGuide){
        this.putBoolean(IS_GUIDE,isGuide);
    }
    public boolean readIsGuide(){
        // False until saveIsGuide(true) has been called.
        return this.getBoolean(IS_GUIDE,false);
    }

    public void saveIsFirst(boolean  isFirst){
        this.putBoolean(IS_FIRST,isFirst);
    }
    public boolean readIsFirst(){
        // False until saveIsFirst(true) has been called.
        return this.getBoolean(IS_FIRST,false);
    }

}
