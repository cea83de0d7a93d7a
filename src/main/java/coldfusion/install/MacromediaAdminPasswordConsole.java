/*
 * Points the console password prompt at the administrator-password resource keys and stores the
 * answer in ADMIN_PASSWORD.
 */
package coldfusion.install;

public class MacromediaAdminPasswordConsole extends MacromediaPasswordConsole {

	public MacromediaAdminPasswordConsole() {
		this.GeneralPrompt = "AdminPassword.Prompt";
		this.GeneralTitle = "AdminPassword.Title";
		this.PasswordResultVariable = "ADMIN_PASSWORD";
	}
}
