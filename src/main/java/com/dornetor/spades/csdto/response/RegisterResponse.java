package com.dornetor.spades.csdto.response;

/**
 * This is a response object for a register request to the server side
 *
 */
public class RegisterResponse extends Response {

	private boolean registerSuccessful;

	private boolean invalidVersion = false;

	/**
	 * The name and password registered, so the client can log in with them
	 */
	private String userName;

	private String password;

	public boolean isRegisterSuccessful() {
		return registerSuccessful;
	}

	public void setRegisterSuccessful(boolean registerSuccessful) {
		this.registerSuccessful = registerSuccessful;
	}

	public boolean isInvalidVersion() {
		return invalidVersion;
	}

	public void setInvalidVersion(boolean invalidVersion) {
		this.invalidVersion = invalidVersion;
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
