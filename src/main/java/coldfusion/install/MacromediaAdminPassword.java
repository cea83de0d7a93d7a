/*
 * Sets up the password panel to prompt for the administrator password and store it in
 * ADMIN_PASSWORD.
 */
package coldfusion.install;

public class MacromediaAdminPassword extends MacromediaPasswordInput {

	public MacromediaAdminPassword() {
		this.GeneralPrompt = "AdminPassword.Prompt";
		this.GeneralTitle = "AdminPassword.Title";
		this.PasswordResultVariable = "ADMIN_PASSWORD";
	}
}
