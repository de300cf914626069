package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.LoginResponse;

/**
 * A Client to Server DTO, logs a user in
 *
 */
public class Login extends Request<LoginResponse> {

	private String username = null;
	private String password = null;
	private int version = 0;
	private String screenSize = null;
	private String manufacturer = null;
	private String model = null;
	private boolean paid = false;

	/**
	 * The user name
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * The user name
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * The password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * The password
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * The client's version
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * The client's version
	 */
	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * The screen's width and height, joined by a plus sign
	 */
	public void setScreenSize(String screenSize) {
		this.screenSize = screenSize;
	}

	/**
	 * The device's manufacturer
	 */
	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	/**
	 * The device's model
	 */
	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * True when the client is the paid version
	 */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

}
