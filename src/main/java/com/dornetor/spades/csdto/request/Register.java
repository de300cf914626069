package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.RegisterResponse;

/**
 * A Client to Server DTO, registers a new user
 *
 */
public class Register extends Request<RegisterResponse> {

	private String username = null;
	private String password = null;
	private String email = null;
	private int version = 0;

	/**
	 * The user name asked for
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * The user name asked for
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
	 * The user's email address
	 */
	public void setEmail(String email) {
		this.email = email;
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

}
