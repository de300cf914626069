/*
 * Holds one shared instance, created on first use, with the screen size and the logged-in user's
 * name and password. Any screen reads or writes the fields through getGlobal().
 */
package com.dornetor.util;

/**
 * Holds what every screen needs: the screen size and the user logged in.
 */
public class Global {

	private static Global global = null;

	private int screenWidth;
	private int screenHeight;
	private String userName;
	private String password;

	/**
	 * Private, so getGlobal() is the only way to get an instance.
	 */
	private Global(){}

	/**
	 * Synchronized, so two threads making the first call at once still create only one instance.
	 */
	public static synchronized Global getGlobal(){
		if(global == null){
			global = new Global();
		}

		return global;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
