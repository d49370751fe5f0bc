/*
 * Shows the about screen by inflating the acercade layout; the activity keeps no state and handles
 * no input.
 */
package com.bradetro.mobile.appbook;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * About screen.
 */
public class AcercaDe extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acercade);
    }
}
