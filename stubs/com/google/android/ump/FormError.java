package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform SDK (not rebuilt here): an error of the consent form.
 */
public class FormError {
}
