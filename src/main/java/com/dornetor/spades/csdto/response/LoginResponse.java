package com.dornetor.spades.csdto.response;

/**
 * This is a response object for a login request to the server side
 * it is used to indicate to the client side if the request was 
 * processed correctly or not
 * 
 *
 */
public class LoginResponse extends Response{
	
	/**
	 * firstName and lastName stay null unless set.
	 */
	private String firstName;
	
	private String lastName;
	
	private boolean loginSuccessful;
	
	/**
	 * invalidVersion and alreadyInGame default to false, so a sender only sets the flag that
	 * applies. loginSuccessful also starts false until set.
	 */
	private boolean invalidVersion = false;
	
	private boolean alreadyInGame = false;

	public boolean isAlreadyInGame() {
		return alreadyInGame;
	}

	public void setAlreadyInGame(boolean alreadyInGame) {
		this.alreadyInGame = alreadyInGame;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public boolean isLoginSuccessful() {
		return loginSuccessful;
	}

	public void setLoginSuccessful(boolean loginSuccessful) {
		this.loginSuccessful = loginSuccessful;
	}

	public boolean isInvalidVersion() {
		return invalidVersion;
	}

	public void setInvalidVersion(boolean invalidVersion) {
		this.invalidVersion = invalidVersion;
	}
	
}
