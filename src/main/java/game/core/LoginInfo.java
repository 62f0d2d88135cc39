/*
 * Plain holder for a user name, password and server string.
 */
package game.core;

public final class LoginInfo
{
    public String userName;
    public String password;
    public String server;
}
