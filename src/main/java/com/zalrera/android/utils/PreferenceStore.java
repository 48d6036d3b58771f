/*
 * Typed getters and setters over the app-wide SharedPreferences held by MyApplication.instance,
 * each value under a fixed string key, plus three flags kept only in memory. Every setter writes
 * through one shared editor and commits at once. Every getter falls back to a default when its key
 * is absent: an empty string, false or 0. All instances share that editor, so a commit from one
 * instance also writes any edit another instance left pending.
 */
package com.zalrera.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrera.android.zalrera.MyApplication;

/**
 * Preference 存储的参数类
 */
public class PreferenceStore {
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	/**
	 * MyApplication.instance must already be set when this runs, or the first field access throws
	 * NullPointerException.
	 */
	public PreferenceStore(Context context) {
		preferences = MyApplication.instance.preferences;
		editor = MyApplication.instance.editor;
	}

	public boolean isFirstInApp() {
		return preferences.getBoolean("FIRSTINAPP", false);
	}

	public void setFirstInApp(boolean flag) {
		editor.putBoolean("FIRSTINAPP", flag);
		// commit() writes synchronously on the calling thread, and its boolean result is dropped;
		// every setter below behaves the same way.
		editor.commit();
	}

	public void setGesture(String gesture) {
		editor.putString("GESTURE", gesture);
		editor.commit();
	}

	public String getGesture() {
		return preferences.getString("GESTURE", "");
	}

	public void setSelect(String cartid) {
		editor.putString("SECECT", cartid);
		editor.commit();
	}

	public String getSelect() {
		return preferences.getString("SECECT", "");
	}

	public void setToken(String token) {
		editor.putString("TOKEN", token);
		editor.commit();
	}

	public String getToken() {
		return preferences.getString("TOKEN", "");
	}

	public void setPhone(String phone) {
		editor.putString("PHONE", phone);
		editor.commit();
	}

	public String getPhone() {
		return preferences.getString("PHONE", "");
	}

	public void setEmail(String email) {
		editor.putString("EMAIL", email);
		editor.commit();
	}

	public String getEmail() {
		return preferences.getString("EMAIL", "");
	}

	public void setGpsLat(String gpsLat) {
		editor.putString("GpsLat", gpsLat);
		editor.commit();
	}

	public String getGpsLat() {
		return preferences.getString("GpsLat", "");
	}

	public void setGpsLon(String gpsLon) {
		editor.putString("GpsLon", gpsLon);
		editor.commit();
	}

	public String getGpsLon() {
		return preferences.getString("GpsLon", "");
	}

	public void setNick(String nick) {
		// Keys are case-sensitive: nick and headIcon are stored in lower case, unlike most keys
		// here.
		editor.putString("nick", nick);
		editor.commit();
	}

	public String getNick() {
		return preferences.getString("nick", "");
	}

	public String getHeadIcon() {
		return preferences.getString("headIcon", "");
	}

	public void setHeadIcon(String headIcon) {
		editor.putString("headIcon", headIcon);
		editor.commit();
	}

	public void setSex(String sex) {
		editor.putString("SEX", sex);
		editor.commit();
	}

	public String getSex() {
		return preferences.getString("SEX", "");
	}

	public void setSinaps(String sinapsstate) {
		editor.putString("SINAPS", sinapsstate);
		editor.commit();
	}

	public String getSinaps() {
		return preferences.getString("SINAPS", "");
	}

	public void setFirstInNum(String state) {
		editor.putString("FIRSTINNUM", state);
		editor.commit();
	}

	public String getFirstInNum() {
		return preferences.getString("FIRSTINNUM", "");
	}
	public boolean isMessageClose() {
		return preferences.getBoolean("MessageClose", false);
	}

	public void setMessageClose(boolean flag) {
		editor.putBoolean("MessageClose", flag);
		editor.commit();
	}

	public void setFirstPopUrl(String url) {
		editor.putString("FIRST_POPURL", url);
		editor.commit();
	}

	public void clearFirstPopUrl(String url) {
		// Removes the key, so getFirstPopUrl returns an empty string afterwards.
		editor.remove("FIRST_POPURL");
		editor.commit();
	}

	public String getFirstPopUrl() {
		return preferences.getString("FIRST_POPURL", "");
	}

	public void setFirstPopNum(int url_num) {
		editor.putInt("FIRST_POPNUM", url_num);
		editor.commit();
	}

	public int getFirstPopNum() {
		// Returns 0 until setFirstPopNum has stored a count.
		return preferences.getInt("FIRST_POPNUM", 0);
	}

	public void setPassword(String password) {
		// The md5 login password shares the key of setSelect.
		editor.putString("SECECT", password);
		editor.commit();
	}

	public String getPassword() {
		// Reads the same key as getSelect, so it returns whatever setSelect or setPassword wrote
		// last.
		return preferences.getString("SECECT", "");
	}

	public void setUserLevel(String userLevel) {
		editor.putString("USERLEVEL", userLevel);
		editor.commit();
	}

	public String getUserLevel() {
		return preferences.getString("USERLEVEL", "");
	}

	public void setUserId(String userId) {
		editor.putString("USERID", userId);
		editor.commit();
	}

	public String getUserId() {
		return preferences.getString("USERID", "");
	}

	/**
	 * Stored under USERNAME; this class has no getter for it, so reading it back needs that exact
	 * key, as with REALNAME and OPENID.
	 */
	public void setUserName(String userName) {
		editor.putString("USERNAME", userName);
		editor.commit();
	}

	public void setRealName(String realName) {
		editor.putString("REALNAME", realName);
		editor.commit();
	}

	public void setOpenId(String openId) {
		editor.putString("OPENID", openId);
		editor.commit();
	}

	// In memory only: these flags last as long as the process.
	private boolean fromBackground;
	/**
	 * These are instance fields, so each new PreferenceStore starts with fromBackground and
	 * resumed false and showAdvertisement true, whatever another instance holds.
	 */
	private boolean resumed;
	private boolean showAdvertisement = true;

	public void setFromBackground(boolean fromBackground) {
		this.fromBackground = fromBackground;
	}

	public void setResumed(boolean resumed) {
		this.resumed = resumed;
	}

	public boolean isShowAdvertisement() {
		return showAdvertisement;
	}

	public void setShowAdvertisement(boolean showAdvertisement) {
		this.showAdvertisement = showAdvertisement;
	}

}
