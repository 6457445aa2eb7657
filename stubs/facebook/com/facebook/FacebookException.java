/* Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login, a sign-in service with no host here):
   FacebookException, the error a FacebookCallback may receive. */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
