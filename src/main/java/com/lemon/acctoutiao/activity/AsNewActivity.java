/*
 * Displays the activity_as_new layout as its entire content, with no further setup, data or
 * behavior.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lemon.acctoutiao.R;

public class AsNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_as_new);
    }
}
