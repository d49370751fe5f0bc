/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.bradetro.mobile.appbook.Servicios;

class NameValuePair {
}
