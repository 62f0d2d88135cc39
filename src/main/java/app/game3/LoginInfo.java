/*
 * Holds a server URL, username and password as public fields.
 */
package app.game3;

public final class LoginInfo
{
    public String serverUrl;
    public String username;
    public String password;
}
