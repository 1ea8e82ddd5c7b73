package eu.valriza.entertainment.tournamentmanager.other;

import java.security.GeneralSecurityException;

/**
 * Only decrypt declares GeneralSecurityException; encrypt implementations cannot throw checked
 * security exceptions to callers.
 */
public interface CipherServiceInterface {

	/**
	 * Method for encrypt the given password
	 * 
	 * @param password
	 * @return
	 */
	public String encrypt(String password);

	/**
	 * Method for decrypt the given encrypted password
	 * 
	 * @param encryptedPassword
	 * @return
	 * @throws GeneralSecurityException
	 */
	public String decrypt(String encryptedPassword)
			throws GeneralSecurityException;

}
