/*
 * Holds the login name and password that were entered, and checks that both are present.
 */
package cn.valririo.www.mo;

/**
 * The account the user logged in with.
 */
public class ValririoAccount {
    private String account;
    private String password;

    /**
     * An account is correct when both its name and password are given.
     */
    public boolean isCorrect() {
        // Only null and "" are rejected. Whitespace counts as given, so an account of " " with
        // password "x" passes.
        return account != null && !account.isEmpty() && password != null && !password.isEmpty();
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
