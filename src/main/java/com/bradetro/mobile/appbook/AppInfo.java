/*
 * Holds a single display name as a character sequence, set and read directly.
 */
package com.bradetro.mobile.appbook;

public class AppInfo {
    public CharSequence name;
}
