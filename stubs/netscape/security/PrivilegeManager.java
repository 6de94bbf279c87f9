// Stand-in for Netscape's browser class: outside a browser's sandbox there is no privilege to grant.
package netscape.security;

public class PrivilegeManager
{
	/**
	 * Grants nothing here; Netscape's version asks the user and throws if refused.
	 */
	public static void enablePrivilege(String target)
	{	}
}
