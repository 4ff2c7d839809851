/*
 * Event payload holding a login-result flag in a public, mutable field.
 */
package bom.brirator.pzhiboplay.eventBus;

public class LoginEventModule {
    public boolean loginOK;

    public LoginEventModule(boolean loginOK) {
        this.loginOK = loginOK;
    }
}
